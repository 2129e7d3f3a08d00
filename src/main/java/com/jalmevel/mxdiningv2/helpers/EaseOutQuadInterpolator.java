/*
 * Eases an animation out, so progress rises fast and then slows: getInterpolation(0.5) gives 1 -
 * 0.5² = 0.75.
 */
package com.jalmevel.mxdiningv2.helpers;

import android.view.animation.Interpolator;

public final class EaseOutQuadInterpolator implements Interpolator {

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        return (float) (1 - Math.pow(1.0f - f, 2.0d));
    }
}
