/*
 * Consumes a touch event only when its raw, unmasked action code equals 2; all other events pass
 * through.
 */
package com.zomato.chatsdk.chatuikit.snippets;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == 2;
    }
}
