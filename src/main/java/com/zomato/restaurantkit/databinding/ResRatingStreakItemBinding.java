/*
 * Binds a ResRatingStreakViewModel to a rating streak block: a title, a list of streak items, and
 * a dismissible tip shown through container with a rounded background on titleView2. The view
 * model is registered in slot 0, and its property changes set dirty bits that executeBindings maps
 * to the title, the tip visibility or the item list. Tapping iconView or container calls onClick,
 * which stores rating_streak_tip_disabled as true and notifies property 217 on the view model.
 * That change comes back as bit 0x4, and the next pass hides the tip.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.locationkit.data.DrawableHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.generated.callback.ItemClickCallback;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.AtomicViewExtensions;

import java.util.ArrayList;

public final class ResRatingStreakItemBinding extends ResRatingStreakBaseBinding implements com.zomato.restaurantkit.generated.callback.ItemClickCallback.ItemClickListener, com.zomato.restaurantkit.generated.callback.ClickCallback.ClickListener {

    /**
     * Starts at -1 so all bits are pending until the first executeBindings.
     */
    public long mDirtyFlags = -1;
    // views
    public final ZTextView titleView2;
    public final AppCompatImageView iconView;
    // listeners
    public final ItemClickCallback tipClickCallback;
    public final ClickCallback rowClickCallback;

    public ResRatingStreakItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ResRatingStreakItemBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // Slot 2 is container, 1 titleView, 5 itemsContainer, 3 titleView2 and 4 iconView; slot 0
        // is the root ConstraintLayout, which only has its tag cleared.
        super(bindingComponent, root, (LinearLayout) viewArray[2], (ZTextView) viewArray[1], (LinearLayout) viewArray[5]);
        ((ConstraintLayout) viewArray[0]).setTag(null);
        titleView2 = (ZTextView) viewArray[3];
        titleView2.setTag(null);
        this.iconView = (AppCompatImageView) viewArray[4];
        this.iconView.setTag(null);
        container.setTag(null);
        titleView.setTag(null);
        itemsContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        tipClickCallback = new ItemClickCallback(this, 2);
        // onClick ignores sourceId, so every click routed through these callbacks runs the same
        // dismissal.
        rowClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }
/**
 * @return True if the data has been invalidated.
 */
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
return mDirtyFlags != 0;
}
}
@Override
public final void invalidateAll() {
synchronized(this) {
// 0x10 is in masks 0x13, 0x15 and 0x19 and is the only bit that sets the tip background and click
// listeners, so those are set only on a full invalidation.
mDirtyFlags = 0x10L;
}
requestRebind();
}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    public final void setViewModel(ResRatingStreakViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.model = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResRatingStreakViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ResRatingStreakViewModel viewModel, int fieldId) {
        // Field 0 sets 0x1; 436 sets 0x2 (title), 217 sets 0x4 (tip visibility) and 289 sets 0x8
        // (streak items); any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 436) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 217) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 289) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList viewModelStreakItems = null;
        String ratingStreakTitle = null;
        ResRatingStreakViewModel model;
        int tipVisibility = 0;
        model = this.model;

        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {

                    if (model != null) {
                        // read model.data
                        ResRatingStreakData streakData = model.data;

                        // Null data or a null title gives an empty title; only a null view model
                        // passes null to setText.
                        if (streakData != null) {
                            // read model.data.getRatingStreakTitle()
                            ratingStreakTitle = streakData.getRatingStreakTitle();
                            if (ratingStreakTitle == null) {
                                ratingStreakTitle = "";
                            }
                        } else {
                            ratingStreakTitle = "";
                        }
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                // With a null view model tipVisibility stays 0, which is View.VISIBLE. Otherwise
                // the preference is read on every pass with bit 0x1, 0x4 or 0x10 set, so a value
                // stored by onClick takes effect once property 217 is notified.
                if ((model) != null) {
                    // read BasePreferencesManager.getBoolean("rating_streak_tip_disabled", false)
                    boolean tipDisabled = BasePreferencesManager.getBoolean("rating_streak_tip_disabled", false);
                    // GONE is the default whenever a view model exists. For example, itemCount 8
                    // with the preference unset turns it to VISIBLE, while itemCount 7 or a stored
                    // true keeps GONE.
                    tipVisibility = View.GONE;
                    // the tip shows only while not dismissed and at eight streak items
                    if (!tipDisabled && model.itemCount == 8) {
                        tipVisibility = View.VISIBLE;
                    }
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {


                    if (model != null) {
                        // read model.streakItems
                        viewModelStreakItems = model.streakItems;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            View tipView = this.titleView2;
            // The tip background is a rounded drawable in sushi_grey_200 with the
            // corner_radius_small radius, built once per full invalidation.
            int tipColor = ViewDataBinding.getColorFromResource(tipView, R.color.sushi_grey_200);
            float cornerRadius = this.titleView2.getResources().getDimension(R.dimen.corner_radius_small);
            tipView.setBackground(AtomicViewExtensions.getRoundedDrawable(cornerRadius, tipColor, tipView));
            // The tip counts as dismissed once its close icon is tapped.
            this.iconView.setOnClickListener(rowClickCallback);
            this.container.setOnClickListener(rowClickCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The tip's visibility is applied to container, the same view whose click dismisses
            // it.
            this.container.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, ratingStreakTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Each streak item is bound into itemsContainer with the
            // item_res_interstial_rating_block layout.
            ViewModelBindings.setViewModelItems(this.itemsContainer, viewModelStreakItems, R.layout.item_res_interstial_rating_block);
        }
    }
    public final void onClick(View view, int sourceId) {
        // Without a view model the click does nothing and the preference stays unchanged.
        ResRatingStreakViewModel viewModel = this.model;
        if (viewModel != null) {
            // remember that the tip was dismissed
            BasePreferencesManager.putBoolean("rating_streak_tip_disabled", true);
            // Property 217 maps to bit 0x4 in onChangeViewModel, so this triggers a pass that
            // rereads the now-true preference and sets the tip to GONE.
            viewModel.notifyPropertyChanged(217);
        }
    }
}
