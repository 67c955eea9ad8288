/*
 * Runs a chain from photo to dictionary entry. onCreate checks for the CAMERA permission, and
 * either a grant or the retry button starts the camera app. The camera returns a thumbnail in
 * onActivityResult. The Vision TextRecognizer reads it into text, which is shown on screen, and
 * the first word made only of letters is searched in DictionaryDatabase. The chosen ListItem goes
 * to DetailActivity under "word". Recognition and the database query both run on the main thread.
 */
package com.zentavan.telugudictionary.ocr;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.ui.DetailActivity;

import java.io.IOException;
import java.util.List;

/**
 * Takes a photo with the camera app, reads its text, and opens DetailActivity for the first word
 * found in the dictionary.
 */
public class OcrCaptureActivity extends AppCompatActivity {

    // Request code of the CAMERA permission request.
    static final int CAMERA_PERMISSION_CODE = 100;
    // Request code of the camera app's result.
    static final int CAPTURE_CODE = 101;

    TextView resultText;
    Button captureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_capture);

        resultText = findViewById(R.id.ocr_result_text);
        captureButton = findViewById(R.id.ocr_capture_again);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });

        // With the permission already granted, the camera opens at once. Otherwise the answer
        // arrives in onRequestPermissionsResult, which either opens the camera or closes this
        // screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled. An empty grantResults, which comes back when the
        // request is interrupted, counts as a denial and finishes the activity.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_SHORT).show();
                startCamera();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void startCamera() {
        try {
            // ACTION_IMAGE_CAPTURE with no output URI makes the camera app return only a small
            // bitmap, in the result extras under "data". When no app handles the intent, the
            // screen stays open and the retry button still works.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A cancelled capture leaves the screen as it is, so the user can try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, non-OK results and results without extras end here, and any earlier
        // result text stays on screen.
        if (requestCode != CAPTURE_CODE || resultCode != RESULT_OK
                || data == null || data.getExtras() == null) {
            return;
        }
        // A result with extras but no thumbnail stops at the null check, and no toast is shown.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap != null) {
            recognizeText(bitmap);
        }
    }

    private void recognizeText(Bitmap bitmap) {
        // A new recognizer is built for every photo. When isOperational reports false, the photo
        // is dropped with a toast and nothing is read.
        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        if (!recognizer.isOperational()) {
            Toast.makeText(this, "Text recognition is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // detect runs synchronously on this thread. valueAt walks the blocks in key order, and a
        // newline after each block keeps words from separate blocks from joining.
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            text.append(blocks.valueAt(i).getValue()).append("\n");
        }
        // The full recognized text is shown even when no dictionary word is found later.
        resultText.setText(text.toString().trim());

        // The first word, lowercased, with everything but letters removed.
        String letters = text.toString().toLowerCase().replaceAll("[^a-z\\s]", "").trim();
        // For the text "3 Apples!" the cleanup gives "3 apples!", then " apples", then "apples",
        // and the first word is "apples". Because of the trim, the split never starts with an
        // empty element from leading spaces. Text with no letters a to z becomes "", which the
        // check below catches.
        String word = letters.split("\\s+")[0];
        if (word.isEmpty()) {
            Toast.makeText(this, "No text found", Toast.LENGTH_SHORT).show();
            return;
        }
        openWord(word);
    }

    /**
     * Opens the exact match when the prefix search returns one, otherwise its first result.
     */
    private void openWord(String word) {
        // createDatabase and openFontDatabase run only when fontFileExists is false, so later
        // launches skip them. An IOException from either is only printed, and the search below
        // still runs.
        DictionaryDatabase database = new DictionaryDatabase(getApplicationContext());
        try {
            if (!database.fontFileExists()) {
                database.createDatabase();
                database.openFontDatabase();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The database is closed as soon as the list comes back, before any result is read.
        List<ListItem> matches = database.searchWords(word);
        database.close();
        if (matches.isEmpty()) {
            Toast.makeText(this, "\"" + word + "\" is not in the dictionary", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts from the first result, then takes the first case-insensitive exact match instead.
        // For the word "app" with results "apple" and "App", the second one opens.
        ListItem match = matches.get(0);
        for (ListItem item : matches) {
            if (word.equalsIgnoreCase(item.EnglishWord)) {
                match = item;
                break;
            }
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("word", match);
        startActivity(intent);
    }
}
