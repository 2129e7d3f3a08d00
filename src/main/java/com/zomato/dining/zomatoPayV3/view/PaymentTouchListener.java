/*
 * Touch handler whose behavior is chosen by the kind passed at construction. Every kind returns
 * true, so the event is always consumed and the view's own touch handling never runs. Only kind 1
 * acts on the event, turning a finger lift into a click. Kind 0 and all other values do nothing
 * further with the event.
 */
package com.zomato.dining.zomatoPayV3.view;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76;

import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment;

public final class PaymentTouchListener implements View.OnTouchListener {
    public final int kind;

    public PaymentTouchListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ZomatoPayV3CartFragment.ZomatoPayCartCompanion cartCompanion = ZomatoPayV3CartFragment.ZomatoPayCartCompanion;
                return true;
            case 1:
                // Kind 1 turns the finger-up action into a click. Other actions are swallowed
                // without one. A null view is tolerated.
                if (view != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            default:
                PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
                return true;
        }
    }
}
