// Stand-in for com.google.android.gms.vision.text.TextRecognizer from Google Play services vision,
// which is not served from a public Maven repository. Only the members OcrCaptureActivity calls.
// The text is read by the tesseract command line program (Debian package tesseract-ocr).
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Recognizes text in a bitmap frame. Each block is a run of lines separated from the next by a
 * blank line in tesseract's output.
 */
public class TextRecognizer {
    private final Context context;

    private TextRecognizer(Context context) {
        this.context = context;
    }

    /**
     * True when the tesseract program can be started and exits normally.
     */
    public boolean isOperational() {
        try {
            // This needs tesseract on the PATH, whereas the real check reports whether the
            // on-device text model is available.
            return run("tesseract", "--version") != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the frame's bitmap to a temporary PNG and returns tesseract's text for it. The result
     * is empty when the frame has no bitmap or nothing could be read.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        if (frame.getBitmap() == null) {
            return blocks;
        }
        File image = null;
        try {
            image = File.createTempFile("ocr", ".png", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(image);
            frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // Each call blocks until a separate tesseract process exits, whereas the real
            // recognizer runs inside the app's process.
            String text = run("tesseract", image.getAbsolutePath(), "stdout");
            if (text != null) {
                for (String block : text.replace("\f", "").split("\\n\\s*\\n")) {
                    if (!block.trim().isEmpty()) {
                        blocks.append(blocks.size(), new TextBlock(block.trim()));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    /**
     * Runs a command and returns its standard output, or null when it exits with an error.
     * Standard error (tesseract's progress messages) is discarded.
     */
    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command)
                .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")))
                .start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return process.waitFor() == 0 ? output : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }
}
