/*
 * Collapses an EditText by lowering its layout height from targetHeight toward zero as the
 * animation runs, and hides the view with GONE on the final frame. Reporting willChangeBounds as
 * true tells the framework the view's bounds move during the animation.
 */
package com.zomato.ui.android.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

public final class HideViewAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public HideViewAnimation(EditText editText, int targetHeight) {
        view = editText;
        this.targetHeight = targetHeight;
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = this.view;
        // The exact comparison only matches if the interpolator ends at precisely 1.0; on that
        // frame the height is left at its last value and the view is hidden instead.
        if (interpolatedTime == 1.0f) {
            view.setVisibility(View.GONE);
            return;
        }
        // A target of 400 at interpolatedTime 0.25 gives 400 - 100 = 300.
        view.getLayoutParams().height = this.targetHeight - ((int) (this.targetHeight * interpolatedTime));
        // Without a new layout pass the changed height would not be shown.
        view.requestLayout();
    }
}
