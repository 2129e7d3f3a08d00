/*
 * Binds a ConstraintLayout row and keeps references to four of its children: the icon and three
 * text views. bind requires eleven child IDs to be present: four barriers, an icon container, a
 * Lottie view, a tag and the four kept views. It keeps only the four and drops the rest after the
 * presence check. Each lookup is cast to its expected type, and the first absent child ends the
 * bind with an exception naming that child. ButtonGroupBinding relies on this method for each of
 * its five rows, so any row without these children makes the whole group bind fail.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.zomato.partner.dining.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemRowBinding {

    public final ConstraintLayout rootLayout;

    public final ZIconFontTextView icon;

    public final ZTextView subtitle1;

    public final ZTextView subtitle2;

    public final ZTextView title;

    /**
     * The three ZTextView arguments are taken in the order subtitle1, subtitle2, title, and bind
     * passes them in that order.
     */
    public ItemRowBinding(ConstraintLayout constraintLayout, ZIconFontTextView zIconFontTextView, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        this.rootLayout = constraintLayout;
        this.icon = zIconFontTextView;
        this.subtitle1 = zTextView;
        this.subtitle2 = zTextView2;
        this.title = zTextView3;
    }

    public static ItemRowBinding bind(View view) {
        // missingId is set before each lookup, so the exception names the first child that is
        // absent. Lookups after it never run.
        int missingId = R.id.bottom_barrier;
        // Each found child is cast to its expected class. A child with the right ID but a
        // different class throws ClassCastException rather than the missing-view exception.
        if (((Barrier) ViewBindings.findChildViewById(view, R.id.bottom_barrier)) != null) {
            // The root is cast only after bottom_barrier is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before any later child is
            // checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.end_barrier;
            if (((Barrier) ViewBindings.findChildViewById(view, R.id.end_barrier)) != null) {
                missingId = R.id.icon;
                ZIconFontTextView zIconFontTextView = (ZIconFontTextView) ViewBindings.findChildViewById(view, R.id.icon);
                if (zIconFontTextView != null) {
                    missingId = R.id.icon_container;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.icon_container)) != null) {
                        missingId = R.id.lottieAnimationView;
                        if (((ZLottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimationView)) != null) {
                            missingId = R.id.start_barrier;
                            if (((Barrier) ViewBindings.findChildViewById(view, R.id.start_barrier)) != null) {
                                missingId = R.id.subtitle1;
                                ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.subtitle1);
                                if (zTextView != null) {
                                    missingId = R.id.subtitle2;
                                    ZTextView zTextView2 = (ZTextView) ViewBindings.findChildViewById(view, R.id.subtitle2);
                                    if (zTextView2 != null) {
                                        missingId = R.id.tip1;
                                        if (((ZTag) ViewBindings.findChildViewById(view, R.id.tip1)) != null) {
                                            missingId = R.id.title;
                                            ZTextView zTextView3 = (ZTextView) ViewBindings.findChildViewById(view, R.id.title);
                                            if (zTextView3 != null) {
                                                missingId = R.id.top_barrier;
                                                if (((Barrier) ViewBindings.findChildViewById(view, R.id.top_barrier)) != null) {
                                                    // The barriers, icon_container, lottieAnimationView
                                                    // and tip1 were only checked for presence and are
                                                    // not stored.
                                                    return new ItemRowBinding(constraintLayout, zIconFontTextView, zTextView, zTextView2, zTextView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID of the first missing child into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
