/*
 * Holds the views of a bottom sheet list with a shimmer placeholder: title, close button, list,
 * save button, shimmer view and containers. The constructor fills every field once.
 * SaveAddressSheetBinding is one subclass, passing slot 0 as rootLayout.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class ShimmerListBaseBinding extends ViewDataBinding {
    public final LinearLayout bottomSheetContainer;
    public final ZIconFontTextView closeButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final ZButton saveButton;
    public final ShimmerView shimmerView;
    public final ZTextView title;

    /**
     * The parameter order is not the field order. For example, the second argument is saveButton
     * and the fifth is rootLayout, so subclasses must match this signature.
     */
    public ShimmerListBaseBinding(Object bindingComponent, View root, LinearLayout bottomSheetContainerLayout, ZButton saveButton, ZIconFontTextView closeButton, RecyclerView recyclerView, ConstraintLayout rootLayout, ShimmerView shimmerView, ZTextView title) {
        super(bindingComponent, root, 0);
        this.bottomSheetContainer = bottomSheetContainerLayout;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.shimmerView = shimmerView;
        this.title = title;
    }
}
