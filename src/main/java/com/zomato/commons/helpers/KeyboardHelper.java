/*
 * Keeps a view's bottom padding equal to the screen height hidden below the window's visible
 * frame. It also offers static calls to show, toggle and hide the soft keyboard through
 * InputMethodManager. The constructors build a KeyboardPaddingListener holding weak references to
 * the decor view and the target view. The listener does its work on each global layout pass once
 * it is registered with a ViewTreeObserver. Because it holds only weak references, it keeps
 * neither view alive and does nothing once either is collected.
 */
package com.zomato.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.zomato.commons.network.NetworkConfigHolder;

import java.lang.ref.WeakReference;

public final class KeyboardHelper {
    public View decorView;
    public KeyboardPaddingListener paddingListener;

    public KeyboardHelper(Activity targetActivity, View targetView) {
        // Uses the activity window's decor view as the view whose visible frame is measured.
        this(targetActivity.getWindow().getDecorView(), targetView);
    }

    public KeyboardHelper(View decorView, View targetView) {
        this.decorView = decorView;
        this.paddingListener = new KeyboardPaddingListener();
        this.paddingListener.targetView = new WeakReference<>(targetView);
        KeyboardPaddingListener keyboardPaddingListener = this.paddingListener;
        WeakReference<View> weakReference = new WeakReference<>(decorView);
        keyboardPaddingListener.decorView = weakReference;
    }

    // Pads the target view's bottom by the height hidden under the soft keyboard
    public final static class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public WeakReference<View> targetView;
        public WeakReference<View> decorView;

        @Override
        public void onGlobalLayout() {
            WeakReference<View> weakReference = this.targetView;
            // Both references are checked, so a collected view ends the pass with no work done.
            if (weakReference != null && weakReference.get() != null) {
                weakReference = this.decorView;
                if (weakReference != null && weakReference.get() != null) {
                    Rect rect = new Rect();
                    this.decorView.get().getWindowVisibleDisplayFrame(rect);
                    // Display height minus the bottom of the visible frame is the part of the
                    // screen covered below it. For example, heightPixels 2000 and rect.bottom 1200
                    // give 800 px of padding.
                    int bottom = this.decorView.get()
                            .getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    if (bottom != 0) {
                        // Padding is written only when it differs. A change requests layout, which
                        // runs this listener again, and that second pass finds nothing to change.
                        if (this.targetView.get().getPaddingBottom() != bottom) {
                            // Left, top and right padding are set to 0 too, replacing any padding
                            // the view had there.
                            this.targetView.get().
                                    setPadding(0, 0, 0, bottom);
                            return;
                        }
                        return;
                    }
                    // With no covered area, a leftover bottom padding is reset to 0.
                    if (this.targetView.get().getPaddingBottom() != 0) {
                        this.targetView.get().
                                setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMetthodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMetthodManager.showSoftInput(view, 1);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        // Does nothing when no view in the activity has focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMetthodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no flags, the call opens the keyboard if it is hidden and closes it if it is
            // shown.
            inputMetthodManager.toggleSoftInput(0, 0);
        }
    }

    public static void hideKeyboardIfOpen(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides only while the input method is accepting text and the focused view has a
            // window token, because hiding needs that token.
            if ((inputMethodManager.isAcceptingText()) && (activity.getCurrentFocus() != null) &&
                    (activity.getCurrentFocus().getWindowToken() != null)) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMetthodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the root view's window token, so any view in the window can serve as the
            // anchor.
            inputMetthodManager.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
        } catch (Exception e) {
            // Any failure, such as a null context or view, is only logged, and only when a
            // communicator is set.
            if (NetworkConfigHolder.communicator != null) {
                NetworkConfigHolder.communicator.logError();
            }
        }
    }
}
