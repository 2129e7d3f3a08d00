/*
 * A Runnable that enlarges a view's tap area by touchSlop pixels on every side and installs the
 * enlarged area as its parent's TouchDelegate.
 */
package com.zomato.ui.android.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {

    public final View view;
    public final int touchSlop;

    public TouchAreaExpander(View view, int touchSlop) {
        this.view = view;
        this.touchSlop = touchSlop;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        View view = this.view;
        // The hit rect is read when run, so before layout it has no size.
        view.getHitRect(rect);
        // A hit rect of (10, 20, 110, 70) with a slop of 8 becomes (2, 12, 118, 78).
        rect.top -= this.touchSlop;
        rect.bottom += this.touchSlop;
        rect.left -= this.touchSlop;
        rect.right += this.touchSlop;
        TouchDelegate touchDelegate = new TouchDelegate(rect, view);
        // A parent holds a single TouchDelegate, so this replaces any earlier one; a GONE view or
        // a non-View parent gets none.
        if (view.getVisibility() != View.GONE && (view.getParent() instanceof View)) {
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
