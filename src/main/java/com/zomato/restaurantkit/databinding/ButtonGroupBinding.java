/*
 * Holds the views of a LinearLayout that contains five rows, and wraps each row in an
 * ItemRowBinding. The static bind looks up the five rows by ID under the given view and binds each
 * one through ItemRowBinding.bind. It then casts the root to LinearLayout and passes everything to
 * the constructor, which only stores the references. Callers reach the container through getRoot
 * and the rows through button1 to button5.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import androidx.viewbinding.ViewBindings;

public final class ButtonGroupBinding {

    public final LinearLayout rootView;

    public final ItemRowBinding button1;

    public final ItemRowBinding button2;

    public final ItemRowBinding button3;

    public final ItemRowBinding button4;

    public final ItemRowBinding button5;

    public ButtonGroupBinding(LinearLayout linearLayout, ItemRowBinding itemRowBinding, ItemRowBinding itemRowBinding2, ItemRowBinding itemRowBinding3, ItemRowBinding itemRowBinding4, ItemRowBinding itemRowBinding5) {
        this.rootView = linearLayout;
        this.button1 = itemRowBinding;
        this.button2 = itemRowBinding2;
        this.button3 = itemRowBinding3;
        this.button4 = itemRowBinding4;
        this.button5 = itemRowBinding5;
    }

    /**
     * All five rows are required and are checked in order from button1 to button5. The first findChildViewById
     * result that is null stops the bind, and later rows are never checked. Each row is bound as
     * soon as it is found, so ItemRowBinding.bind can throw for an earlier row before a later row
     * is checked.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonGroupBinding bind(View view) {
        // missingId moves forward just before each lookup, so when a lookup fails it still holds
        // the ID of the row that was not found. For example, if button1 to button3 are found but
        // button4 is not, missingId is R.id.button4 when the throw runs.
        int missingId = R.id.button1;
        View button1View = ViewBindings.findChildViewById(view, R.id.button1);
        if (button1View != null) {
            ItemRowBinding button1Binding = ItemRowBinding.bind(button1View);
            missingId = R.id.button2;
            View button2View = ViewBindings.findChildViewById(view, R.id.button2);
            if (button2View != null) {
                ItemRowBinding button2Binding = ItemRowBinding.bind(button2View);
                missingId = R.id.button3;
                View button3View = ViewBindings.findChildViewById(view, R.id.button3);
                if (button3View != null) {
                    ItemRowBinding button3Binding = ItemRowBinding.bind(button3View);
                    missingId = R.id.button4;
                    View button4View = ViewBindings.findChildViewById(view, R.id.button4);
                    if (button4View != null) {
                        ItemRowBinding button4Binding = ItemRowBinding.bind(button4View);
                        missingId = R.id.button5;
                        View button5View = ViewBindings.findChildViewById(view, R.id.button5);
                        if (button5View != null) {
                            // The root is cast only after all five rows are found. A root that is
                            // not a LinearLayout throws ClassCastException here rather than the
                            // missing-view exception.
                            return new ButtonGroupBinding((LinearLayout) view, button1Binding, button2Binding, button3Binding, button4Binding, ItemRowBinding.bind(button5View));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
