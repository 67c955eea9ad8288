/*
 * Drives OcrCaptureActivity through a full camera round trip. Camera permission is granted, and
 * the activity must start the image-capture intent as soon as it is set up. A drawn bitmap is then
 * handed back as that intent's result. The tests check what the activity starts next: a detail
 * screen for a recognised word, or nothing but a toast for a blank image.
 */
package com.zentavan.telugudictionary.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.ui.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The "photo" is drawn on a Canvas; native graphics gives it real pixels for tesseract. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrCaptureActivityTest {

    /** Takes a photo showing word (blank when null) and returns what the screen started next. */
    private Intent capture(String word) {
        // Granted before the activity is built, so it already holds camera permission when setup()
        // runs and the first started activity is the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OcrCaptureActivity activity = Robolectric.buildActivity(OcrCaptureActivity.class).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // At 640x200 there is room for 96 px text drawn from x 40 on baseline 130. Black on white
        // gives strong contrast, and a null word leaves the image all white.
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (word != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(96);
            canvas.drawText(word, 40, 130, paint);
        }

        // The bitmap goes back under the "data" extra, the key ACTION_IMAGE_CAPTURE uses for its
        // thumbnail result.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void photographedWordOpensItsDetails() {
        Intent detail = capture("elephant");
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("elephant", ((ListItem) detail.getSerializableExtra("word")).EnglishWord);
    }

    @Test
    public void blankPhotoToastsNoText() {
        // A blank image starts no activity, so getNextStartedActivity gives null and the toast is
        // the only outcome.
        assertNull(capture(null));
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
    }
}
