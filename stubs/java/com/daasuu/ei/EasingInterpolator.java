// Stand-in for the EasingInterpolator library's EasingInterpolator (not served here): computes the curve of its Ease.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    /**
     * Stored but never read in this stub; the library chooses its curve from this value.
     */
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        // QUART_OUT, the only Ease here: 1 - (1 - t)^4.
        float u = 1f - input;
        return 1f - u * u * u * u;
    }
}
