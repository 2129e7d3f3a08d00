package com.zomato.ui.android.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

public final class ViewHeightAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public ViewHeightAnimation(EditText editText, int i) {
        this.view = editText;
        this.targetHeight = i;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i;
        View view = this.view;
        // The last frame sets wrap-content (-2), so later content changes still resize the view.
        if (f == 1.0f) {
            i = -2;
        } else {
            // A target of 400 at f 0.25 gives a height of 100.
            i = (int) (this.targetHeight * f);
        }
        view.getLayoutParams().height = i;
        this.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
