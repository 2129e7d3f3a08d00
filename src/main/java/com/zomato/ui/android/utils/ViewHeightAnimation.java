/*
 * Expands an EditText by raising its layout height from zero toward targetHeight as the animation
 * runs, then switches it to WRAP_CONTENT on the last frame. That final step gives the view its
 * natural size, which can differ from targetHeight. Reporting willChangeBounds as true tells the
 * framework the view's bounds change during the animation.
 */
package com.zomato.ui.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

public final class ViewHeightAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public ViewHeightAnimation(EditText editText, int targetHeight) {
        this.view = editText;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        int height;
        View view = this.view;
        // Exact comparison: an interpolator that never reaches precisely 1.0 leaves the view at
        // the last fixed height.
        if (interpolatedTime == 1.0f) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // A target of 400 at interpolatedTime 0.25 gives a height of 100.
            height = (int) (this.targetHeight * interpolatedTime);
        }
        view.getLayoutParams().height = height;
        // A new layout pass is needed for the changed height to show.
        this.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
