/*
 * Touch listener that IconFont installs when touch feedback is on. A press tints the icon with the
 * color returned by AtomicViewUtils.adjustColorValue; a release, move or cancel restores the
 * font's defaultTextColor.
 */
package com.zomato.ui.atomiclib.atom;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.ui.atomiclib.utils.AtomicViewUtils;

public final class IconFontTouchListener implements View.OnTouchListener {
    public final IconFont font;

    public IconFontTouchListener(IconFont font) {
        this.font = font;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                font.setTextColor(AtomicViewUtils.adjustColorValue(1f,
                        0.7f, font.defaultTextColor));
                break;
            case MotionEvent.ACTION_UP:
                font.setTextColor(font.defaultTextColor);
                // onTouch returns true for every event, so the view's own click handling never
                // sees them; the click is therefore triggered here on release.
                view.performClick();
                break;
            // Any movement drops the pressed tint, though the click still fires on the later
            // release.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                font.setTextColor(font.defaultTextColor);
                break;
            default:
                break;
        }

        return true;
    }
}
