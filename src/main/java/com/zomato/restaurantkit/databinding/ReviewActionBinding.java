/*
 * Binds the IconItemData of a ReviewPageViewModel into a relative layout with an image, an
 * icon-font title and a description text. onFieldChange maps each observed property id to its own
 * dirty bit, and invalidateAll sets bit 32. executeBindings reads only the values whose mask
 * contains a set bit, so a change to one property updates one view. The model comes from the
 * inherited data field, and the click callback on the image leads to onClick.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewPageViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ReviewActionBinding extends DualViewBinding implements ClickCallback.ClickListener {
    public final ClickCallback clickListener;
    public final ZTextView textView;
    /**
     * Bits: 1 for a model change or field 0, 2 for field 167, 4 for field 158, 8 for field 159, 16
     * for field 426 and 32 for a full invalidation; -1 marks all of them before the first pass.
     */
    public long dirtyFlags = -1L;

    public ReviewActionBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots come back: the root layout at 0, the icon font at 1, the description text at
        // 2 and the image at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ReviewActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image and the icon font become the parent's primaryView and secondaryView, and 1 is
        // the observable local field count.
        super(bindingComponent, view, 1, (ImageView) bindings[3], (IconFont) bindings[1]);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textView = (ZTextView) bindings[2];
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The callback carries source id 1 and forwards image clicks to onClick.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewPageViewModel reviewPageViewModel = (ReviewPageViewModel) this.data;
        String title = null;
        String description;
        int textViewType;
        Drawable drawable;
        int textColor;
        boolean hasDescription;
        // Mask 63 covers every bit, and each sub-mask below is 32 | 1 plus one property bit, so a
        // full invalidation or a model change recomputes every value while a single property
        // change recomputes one.
        if ((63 & flags) != 0) {
            if ((49 & flags) != 0 && reviewPageViewModel != null) {
                IconItemData iconItemData = reviewPageViewModel.iconItemData;
                description = iconItemData != null ? iconItemData.getDescription() : null;
                if (description == null) {
                    // A missing description is bound as an empty string.
                    description = "";
                }
            } else {
                description = null;
            }
            if ((33 & flags) != 0 && reviewPageViewModel != null) {
                IconItemData iconItemData = reviewPageViewModel.iconItemData;
                // When the model exists but has no icon data, the size falls back to 22 and the
                // drawable to null; with no model the size is 0.
                textViewType = iconItemData != null ? iconItemData.getSizeDp() : 22;
                drawable = iconItemData != null ? iconItemData.getIcon() : null;
            } else {
                drawable = null;
                textViewType = 0;
            }
            textColor = 0;
            // The count, when present, is applied directly as the secondary view's text colour,
            // and a null count leaves 0.
            if ((41 & flags) != 0 && reviewPageViewModel != null) {
                IconItemData iconItemData = reviewPageViewModel.iconItemData;
                Integer count = iconItemData != null ? iconItemData.getCount() : null;
                if (count != null) {
                    textColor = count;
                }
            }
            if ((35 & flags) != 0 && reviewPageViewModel != null) {
                IconItemData iconItemData = reviewPageViewModel.iconItemData;
                String rawDescription = iconItemData != null ? iconItemData.getDescription() : null;
                // The text row is shown only for a non-empty description; for example, an empty
                // description gives false and View.GONE below.
                hasDescription = rawDescription != null && rawDescription.length() != 0;
            } else {
                hasDescription = false;
            }
            if ((37 & flags) != 0 && reviewPageViewModel != null) {
                IconItemData iconItemData = reviewPageViewModel.iconItemData;
                title = iconItemData != null ? iconItemData.getTitle() : null;
                if (title == null) {
                    // A null title is bound as an empty string.
                    title = "";
                }
            }
        } else {
            // No bit of mask 63 is set, so none of the view updates below runs and these defaults
            // reach no view.
            title = null;
            description = null;
            drawable = null;
            textColor = 0;
            hasDescription = false;
            textViewType = 0;
        }
        if ((32 & flags) != 0) {
            // The click listener is attached only on a full invalidation (bit 32), never on a
            // property change.
            this.primaryView.setOnClickListener(this.clickListener);
        }
        // Example: a change to field 167 sets only bit 2, so of the blocks below only the
        // visibility block (mask 35) runs.
        if ((33 & flags) != 0) {
            ((ImageView) this.primaryView).setImageDrawable(drawable);
            this.textView.setTextViewType(textViewType);
        }
        if ((35 & flags) != 0) {
            this.textView.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        }
        if ((37 & flags) != 0) {
            TextViewBindingAdapter.setText((IconFont) this.secondaryView, title);
        }
        if ((41 & flags) != 0) {
            ((IconFont) this.secondaryView).setTextColor(textColor);
        }
        if ((49 & flags) != 0) {
            TextViewBindingAdapter.setText(this.textView, description);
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
            // Assignment replaces pending bits with 32 alone, and every mask in executeBindings
            // includes 32.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // The generic setter refuses every variable id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0 is observed, and its object is cast to ReviewPageViewModel.
        return onChangeViewModel((ReviewPageViewModel) obj, fieldId);
    }

    private boolean onChangeViewModel(ReviewPageViewModel reviewPageViewModel, int fieldId) {
        // Each recognised field id sets its own bit and returns true so that a rebind follows; any
        // other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 167) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 158) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 159) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 426) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // The icon click has no action of its own.
    }
}
