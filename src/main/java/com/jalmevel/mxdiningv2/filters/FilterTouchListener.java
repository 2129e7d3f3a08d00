/*
 * Handles touch events on a view in one of three modes chosen by type. Mode 0 controls whether the
 * parent may intercept the gesture, mode 1 moves focus to the touched view, and any other value
 * consumes every event. The return value tells the framework whether the event was consumed.
 */
package com.jalmevel.mxdiningv2.filters;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationFragment;

public final class FilterTouchListener implements View.OnTouchListener {

    // Selects which of the listener's behaviours applies.
    public final int type;

    public FilterTouchListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = false;
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                NewUserLocationFragment.Companion companion = NewUserLocationFragment.Companion;
                // Any type other than 0 or 1 ends here and consumes the event.
                return true;
            }
            WebDialog.Companion companion = WebDialog.Companion;
            // The view asks for focus only when it lacks it. False is returned either way, so the
            // view's own touch handling still runs.
            if (view.hasFocus()) {
                return false;
            }
            view.requestFocus();
            return false;
        }
        // Keeps the parent from intercepting while the view is pressed or dragged.
        FilterV14Fragment.Companion companion = FilterV14Fragment.Companion;
        int action = motionEvent.getAction();
        // Down and move return false. Up lets the parent intercept again and returns true. Any
        // other action value, such as cancel, returns true and leaves the parent's flag as it was.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return consumed;
                }
            } else {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            consumed = true;
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return consumed;
    }
}
