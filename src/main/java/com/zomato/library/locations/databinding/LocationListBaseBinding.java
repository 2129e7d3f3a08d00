/*
 * Holds typed references to the views of a location list screen, including a nested binding for
 * the map pin card. Subclasses fill the fields once, through the constructor, from the views they
 * look up in the layout. The static inflate helper lets DataBindingUtil build whichever binding is
 * registered for fragment_new_user_location.
 */
package com.zomato.library.locations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class LocationListBaseBinding extends ViewDataBinding {
    public final ZTextView addressHeader;
    public final ZButton bottomButton;
    public final ZProgressView bottomButtonProgress;
    public final ConstraintLayout bottomContainer;
    public final ZTouchInterceptRecyclerView contentList;
    public final ZTextView mapHeader;
    public final BaseNitroOverlay overlay;
    public static final int defaultFlags = 0;
    public final MapPinCardBindingBase newUserLocationMap;

    /**
     * The parameters do not follow the field order, so subclasses must pass views in exactly this
     * sequence. For example, LocationListBinding passes bindings[6] first, as addressHeader, and
     * bindings[2] fifth, as the map binding.
     */
    public LocationListBaseBinding(Object bindingComponent, View root, ZTextView addressHeader, ZButton bottomButton, ZProgressView bottomButtonProgressView, ZTextView mapHeader, MapPinCardBindingBase newUserLocationMapView, ConstraintLayout bottomContainerLayout, BaseNitroOverlay overlay, ZTouchInterceptRecyclerView contentList) {
        // The 1 reserves one observable local field in ViewDataBinding. LocationListBinding uses
        // slot 0 for the included map binding.
        super(bindingComponent, root, 1);
        this.addressHeader = addressHeader;
        this.bottomButton = bottomButton;
        this.bottomButtonProgress = bottomButtonProgressView;
        this.mapHeader = mapHeader;
        this.newUserLocationMap = newUserLocationMapView;
        this.bottomContainer = bottomContainerLayout;
        this.overlay = overlay;
        this.contentList = contentList;
    }

    /** Inflates R.layout.fragment_new_user_location and binds it. */
    public static LocationListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_user_location, root, attachToRoot);
    }
}
