// Stand-in for com.google.android.gms.vision.Frame from Google Play services vision, which is
// not served from a public Maven repository. Only the members OcrCaptureActivity calls.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * One image handed to a detector. Only bitmap frames are supported.
 */
public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * This builds even when no bitmap was set, giving a null one; the real builder throws
         * instead.
         */
        public Frame build() {
            return frame;
        }
    }
}
