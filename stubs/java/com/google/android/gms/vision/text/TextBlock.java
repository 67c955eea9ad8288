// Stand-in for com.google.android.gms.vision.text.TextBlock from Google Play services vision,
// which is not served from a public Maven repository. Only the members OcrCaptureActivity calls.
package com.google.android.gms.vision.text;

/**
 * One paragraph of recognized text.
 */
public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
