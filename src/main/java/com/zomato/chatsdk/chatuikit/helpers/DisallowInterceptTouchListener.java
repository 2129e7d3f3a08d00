/*
 * Touch listener whose mode picks its behaviour. Mode 0 stops the parent from intercepting the
 * gesture until ACTION_UP, and mode 1 consumes every event. Any other mode does what mode 0 does,
 * but only for the et_final view.
 */
package com.zomato.chatsdk.chatuikit.helpers;

import android.view.MotionEvent;
import android.view.View;

import com.application.zomato.partner.dining.R;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    /**
     * Fixed at construction and read on every onTouch call.
     */
    public final int mode;

    public DisallowInterceptTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(
            View v,
            MotionEvent event) {
        switch (this.mode) {
            case 0:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking drops the pointer index; ACTION_UP hands interception back to the
                // parent.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the view still handles it
                // itself.
                return false;
            case 1:
                // Returning true consumes the event, so the view's own touch handling never sees
                // it.
                return true;
            default:
                if (v.getId() == R.id.et_final) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
        }
    }
}
