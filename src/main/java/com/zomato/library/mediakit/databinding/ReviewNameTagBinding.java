/*
 * Binds a review header into the shared TagViewBinding views: a tag, a rounded profile image,
 * three texts and a ConstraintLayout root. The ReviewHeaderViewModel arrives through setVariable
 * as dataObservable and is observed in slot 0. Bit 1 marks a data change and bit 2 a full
 * invalidation. Either bit refreshes the texts, image and visibility, while corner radii are
 * applied only on bit 2.
 */
package com.zomato.library.mediakit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewHeaderViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ReviewNameTagBinding extends TagViewBinding {
    /**
     * Maps the name container, which has an id but no bound values, to slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.name_container, 6);
    }

    public ReviewNameTagBinding(DataBindingComponent bindingComponent, View view) {
        // The 7-slot array holds the root in 0, the image in 1, titleText in 2, the tag in 3,
        // subtitleText in 4, the divider text in 5 and the name container in 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ReviewNameTagBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZTag) bindings[3], (RoundedImageView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[4], (ZTextView) bindings[5]);
        // The cast checks the type of the id-only name container.
        LinearLayout nameContainer = (LinearLayout) bindings[6];
        // -1 marks everything until invalidateAll at the end of the constructor sets 2.
        this.dirtyFlags = -1;
        ((ZTag) this.tagView).setTag(null);
        ((RoundedImageView) this.imageView).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ZTextView) this.divider).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String location;
        String name;
        String timestamp;
        String text;
        int visibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewHeaderViewModel reviewHeaderViewModel = (ReviewHeaderViewModel) this.dataObservable;
        // 3 covers bit 1 (data changed) and bit 2 (invalidateAll).
        long changed = 3 & flags;
        if (changed != 0 && reviewHeaderViewModel != null) {
            // TextUtils.isEmpty treats a null name the same as an empty one.
            boolean isNameEmpty = TextUtils.isEmpty(reviewHeaderViewModel.name);
            // The values are routed as follows: location becomes the profile image URL, timestamp
            // the titleText, name the subtitleText and text the divider view's text.
            location = reviewHeaderViewModel.location;
            name = reviewHeaderViewModel.name;
            timestamp = reviewHeaderViewModel.timestamp;
            text = reviewHeaderViewModel.text;
            // With a view model the tag and root are hidden (8 is GONE) only when the name is empty.
            // Without one they are visible (0) and all texts are cleared.
            visibility = isNameEmpty ? 8 : 0;
        } else {
            location = null;
            visibility = 0;
            text = null;
            name = null;
            timestamp = null;
        }
        // The tag and the root share one visibility, so an empty name hides the whole header, not
        // only the tag.
        if (changed != 0) {
            ((ZTag) this.tagView).setVisibility(visibility);
            BindingUtils.setProfileImageUrl((RoundedImageView) this.imageView, location);
            this.mboundView0.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.titleText, timestamp);
            TextViewBindingAdapter.setText(this.subtitleText, name);
            TextViewBindingAdapter.setText((ZTextView) this.divider, text);
        }
        // The corner radii do not depend on the data, so they are set only on full invalidation.
        // Both the tag and the root use the corner_radius_small dimension.
        if ((flags & 2) != 0) {
            androidx.appcompat.widget.AppCompatTextView tagView = this.tagView;
            ViewModelBindings.setCornerRadius((ZTag) tagView, ((ZTag) tagView).getResources().getDimension(R.dimen.corner_radius_small));
            ConstraintLayout constraintLayout = this.mboundView0;
            ViewModelBindings.setCornerRadius(constraintLayout, constraintLayout.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces pending bits. 3 & 2 is non-zero, so all views still refresh and
            // the radii are set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the data observable, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDataObservable((ReviewHeaderViewModel) object, fieldId);
    }

    /**
     * Sets the data observable. The object must be a ReviewHeaderViewModel or the cast throws. It
     * is registered in slot 0 and marks bit 1, and the method returns true; an id other than 88
     * (data) is not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (variableId != 88) return false;
        ReviewHeaderViewModel reviewHeaderViewModel = (ReviewHeaderViewModel) object;
        updateRegistration(0, reviewHeaderViewModel);
        this.dataObservable = reviewHeaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies id 88 and then schedules executeBindings.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    /**
     * Only field id 0 sets bit 1, so changes of single properties on the header model do not cause
     * a rebind.
     */
    private boolean onChangeDataObservable(ReviewHeaderViewModel reviewHeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
