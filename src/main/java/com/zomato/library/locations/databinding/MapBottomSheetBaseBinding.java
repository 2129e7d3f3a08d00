/*
 * Holds typed references to the containers of a map screen with a bottom sheet, such as the map,
 * dim overlay, cross button and the different address panels. A subclass fills every field once,
 * through the constructor, from its mapped view array. No observable state lives here.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MapBottomSheetBaseBinding extends ViewDataBinding {
    public final FrameLayout addAddressContainer;
    public final FrameLayout bottomSheetContainer;
    public final FrameLayout changeLocationContainer;
    public final ConstraintLayout constraintRoot;
    public final FrameLayout crossButtonContainer;
    public final View dimBackground;
    public final FrameLayout dimBackgroundContainer;
    public final FrameLayout mapContainer;
    public final FrameLayout maplessSaveAddressContainer;
    /**
     * This is separate from the rootView handed to ViewDataBinding. MapLocationBinding fills it
     * from slot 0 of its mapped array.
     */
    public final CoordinatorLayout root;
    public final FrameLayout saveAddressContainer;
    public final FrameLayout selectLocationContainer;

    /**
     * The argument order differs from the field order, so subclasses must follow this signature
     * exactly. For example, MapLocationBinding passes slot 9 first, as addAddressContainer.
     */
    public MapBottomSheetBaseBinding(Object bindingComponent, View rootView, FrameLayout addAddressContainer, FrameLayout bottomSheetContainer, FrameLayout changeLocationContainer, ConstraintLayout constraintRoot, FrameLayout crossButtonContainer, View dimBackground, FrameLayout dimBackgroundContainer, FrameLayout mapContainer, FrameLayout maplessSaveAddressContainer, CoordinatorLayout root, FrameLayout saveAddressContainer, FrameLayout selectLocationContainer) {
        // The 0 means no observable local fields are reserved, so nothing in this layout triggers
        // onFieldChange.
        super(bindingComponent, rootView, 0);
        this.addAddressContainer = addAddressContainer;
        this.bottomSheetContainer = bottomSheetContainer;
        this.changeLocationContainer = changeLocationContainer;
        this.constraintRoot = constraintRoot;
        this.crossButtonContainer = crossButtonContainer;
        this.dimBackground = dimBackground;
        this.dimBackgroundContainer = dimBackgroundContainer;
        this.mapContainer = mapContainer;
        this.maplessSaveAddressContainer = maplessSaveAddressContainer;
        this.root = root;
        this.saveAddressContainer = saveAddressContainer;
        this.selectLocationContainer = selectLocationContainer;
    }
}
