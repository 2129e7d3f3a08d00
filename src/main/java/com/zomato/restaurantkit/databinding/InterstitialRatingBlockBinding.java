/*
 * Binds one item of a rating streak to an interstitial rating block view, setting its size, right
 * margin, rating value and colour. The view model sits in the inherited loader field and is set
 * through setVariable, which registers it at observation slot 0. onFieldChange then maps each
 * changed field id to one bit of dirtyFlags. executeBindings reads and clears those bits under the
 * lock and updates only the view properties whose bits are set. Bit 128 marks a full invalidation
 * and bit 1 a replaced view model, so either one refreshes every property.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.atomiclib.data.ColorData;

public final class InterstitialRatingBlockBinding extends ButtonLoaderBinding {
    /**
     * Pending-change bits guarded by this object's lock: bits 1 to 64 are view-model changes and
     * 128 is invalidateAll.
     */
    public long dirtyFlags;
    public final InterstitialRatingBlock ratingBlock;

    public InterstitialRatingBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(1, root, bindingComponent);
        // This all-ones value is overwritten straight away by invalidateAll, which leaves only bit
        // 128.
        this.dirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.ratingBlock = (InterstitialRatingBlock) bindings[0];
        this.ratingBlock.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change that arrives while the views update sets
            // fresh bits that are kept for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        RatingStreakItemViewModel ratingItem = (RatingStreakItemViewModel) this.loader;
        float rating = 0f;
        int colorData = 0;
        String tint = null;
        int padding = 0;
        String colorData1 = null;
        int horizontalPadding = 0;
        // Each mask below is 128 plus 1 plus one field bit, e.g. 131 = 128 | 1 | 2 for the minimum
        // width; with a null view model the defaults (0, 0f, null) are still pushed to the view.
        if ((dirtyFlags & 0xffL) != 0) {
            if (((dirtyFlags & 137) != 0) && ratingItem != null) {
                final int lastIndex = ratingItem.totalCount - 1;
                // Every block except the last gets a right margin; with totalCount 5, the item at
                // position 4 keeps margin 0.
                if (ratingItem.position != lastIndex) {
                    horizontalPadding = ResourceUtils.getDimensionPixelSize3(R.dimen.nitro_vertical_padding_2);
                }
            }
            if (((dirtyFlags & 145) != 0) && ratingItem != null) {
                rating = (float) ratingItem.rating;
            }
            if (((dirtyFlags & 161) != 0) && ratingItem != null) {
                final ColorData colorData2 = ratingItem.colorData;
                if (colorData2 != null) {
                    tint = colorData2.getTint();
                }
            }
            if (((dirtyFlags & 131) != 0) && ratingItem != null) {
                // Screen width left after the outer padding and eight gaps, shared by eight blocks
                int gap = ResourceUtils.getDimensionPixelSize3(R.dimen.nitro_vertical_padding_4);
                // Integer division truncates: screen 1080, horizontalPadding 40 and gap 10 give
                // (1080 - 40 - 80) / 8 = 120.
                padding = (AtomicViewUtils.getScreenWidth() - ratingItem.horizontalPadding - gap * 8) / 8;
            }
            if (((dirtyFlags & 133) != 0) && ratingItem != null) {
                // This local holds the minimum height in pixels, not a colour, as its use at
                // setInterstitialBlockMinHeight shows.
                colorData = ResourceUtils.getDimensionPixelSize3(R.dimen.nitro_vertical_padding_24);
            }
            if (((dirtyFlags & 193) != 0) && ratingItem != null) {
                final ColorData colorData3 = ratingItem.colorData;
                if (colorData3 != null) {
                    colorData1 = colorData3.getType();
                }
            }
        }
        if ((dirtyFlags & 131) != 0) {
            ratingBlock.setInterstitialBlockMinWidth(padding);
        }
        if ((dirtyFlags & 133) != 0) {
            ratingBlock.setInterstitialBlockMinHeight(colorData);
        }
        if ((dirtyFlags & 137) != 0) {
            ViewModelBindings.setRightMargin(ratingBlock, horizontalPadding);
        }
        if ((dirtyFlags & 145) != 0) {
            ratingBlock.setInterstitialRating(rating);
        }
        if ((dirtyFlags & 161) != 0) {
            ratingBlock.setInterstitialRatingColorTint(tint);
        }
        if ((dirtyFlags & 193) != 0) {
            ratingBlock.setInterstitialRatingColorType(colorData1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        RatingStreakItemViewModel ratingStreakItemViewModel = (RatingStreakItemViewModel) object;
        boolean bl = false;
        // Field id 0 means the whole object changed; each other known id sets its own bit, and an
        // unknown id returns false so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            bl = true;
        } else if (fieldId == 475) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            bl = true;
        } else if (fieldId == 153) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            bl = true;
        } else if (fieldId == 203) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            bl = true;
        } else if (fieldId == 287) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            bl = true;
        } else if (fieldId == 280) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            bl = true;
        } else if (fieldId == 281) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The variable id is not checked; every call casts the object to the rating item view
        // model.
        RatingStreakItemViewModel ratingStreakItemViewModel = (RatingStreakItemViewModel) object;
        this.updateRegistration(0, ratingStreakItemViewModel);
        this.loader = ratingStreakItemViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new view model refreshes all six properties.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(88);
        requestRebind();
        return true;
    }
}
