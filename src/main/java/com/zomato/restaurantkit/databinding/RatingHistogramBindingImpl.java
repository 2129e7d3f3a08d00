/*
 * Binds one histogram row of a HistogramItemViewModel to a progress bar and two text views through
 * Android data binding. setVariable and onFieldChange record changed properties as bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock. For the bits that are
 * set, it computes progress, bar colour, value text and rating text from the view model's
 * histogram, and it writes each one only when that view's mask matches. The constructor maps the
 * inflated views and calls invalidateAll, so the first pass binds all four outputs.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.data.Histogram;
import com.zomato.restaurantkit.newRestaurant.viewmodel.HistogramItemViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;

public final class RatingHistogramBindingImpl extends ViewPairBinding {

    // Each bit marks a view model property whose views need rebinding.
    public long mDirtyFlags;

    public RatingHistogramBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots with no included layouts and no extra view IDs. Slot 0 is
        // the root ConstraintLayout, and slots 1 to 3 go to the superclass view fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    /**
     * Bit 1 means the view model changed, bits 2 to 32 are the properties listed in onFieldChange, and 64
     * means invalidateAll. Each mask adds 1 and 64 to its property bits. For example, colour uses
     * 89 = 64 + 16 + 8 + 1; rating text uses 67, value text 97 and progress 69.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read from dataObservable, the field that setVariable assigns.
        HistogramItemViewModel histogramItemViewModel = (HistogramItemViewModel) this.dataObservable;
        int progress = 0;
        String valueText = null;
        ColorData colorData;
        int ratingColor;
        String ratingText;
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 89) != 0) {
                Integer ratingColorValue;
                if (histogramItemViewModel != null) {
                    Histogram histogram = histogramItemViewModel.histogram;
                    colorData = histogram != null ? histogram.getColorData() : null;
                    Histogram ratingHistogram = histogramItemViewModel.histogram;
                    Double rating;
                    int ratingValue;
                    if (ratingHistogram != null && (rating = ratingHistogram.getRating()) != null) {
                        // The rating is truncated toward zero before the lookup. For example, 4.7
                        // becomes 4 and picks getColorResIds()[3], 5.9 becomes 5 and picks index
                        // 4, and 0.8 or a null rating becomes 0 and falls back to grey. The colour
                        // array therefore needs at least five entries.
                        ratingValue = (int) rating.doubleValue();
                    } else {
                        ratingValue = 0;
                    }
                    // Ratings 1..5 map to their own colour, anything else to the fallback grey.
                    ratingColorValue = ResourceUtils.getColor((1 <= ratingValue && ratingValue < 6) ? histogramItemViewModel.getColorResIds()[ratingValue - 1]
                            : R.color.color_darkest_grey);
                } else {
                    colorData = null;
                    ratingColorValue = null;
                }
                // safeUnbox turns the null colour of a missing view model into 0.
                ratingColor = ViewDataBinding.safeUnbox(ratingColorValue);
            } else {
                colorData = null;
                ratingColor = 0;
            }
            // With a view model present, a missing histogram or rating text becomes an empty
            // string. A null view model leaves ratingText null.
            if ((dirtyFlags & 67) != 0 && histogramItemViewModel != null) {
                Histogram histogram = histogramItemViewModel.histogram;
                if (histogram != null) {
                    ratingText = histogram.getRatingText();
                    if (ratingText == null) {
                        ratingText = "";
                    }
                } else {
                    ratingText = "";
                }
            } else {
                ratingText = null;
            }
            if ((dirtyFlags & 97) != 0 && histogramItemViewModel != null) {
                Histogram histogram = histogramItemViewModel.histogram;
                if (histogram == null || (valueText = histogram.getValueText()) == null) {
                    valueText = "";
                }
            }
            // progress stays 0 when the view model, the histogram or the value is null. The bar
            // then shows as empty instead of keeping its old progress.
            if ((dirtyFlags & 69) != 0 && histogramItemViewModel != null) {
                Histogram histogram = histogramItemViewModel.histogram;
                if (histogram != null) {
                    Integer value = histogram.getValue();
                    if (value != null) {
                        progress = value;
                    }
                }
            } else {
                progress = 0;
            }
        } else {
            colorData = null;
            valueText = null;
            ratingText = null;
            progress = 0;
            ratingColor = 0;
        }
        if ((dirtyFlags & 69) != 0) {
            ((ProgressBar) this.leftView).setProgress(progress);
        }
        if ((dirtyFlags & 89) != 0) {
            ProgressBar progressBar = (ProgressBar) this.leftView;
            // A fresh drawable is loaded on every colour pass. mutate gives it its own state, so
            // the colour filter does not tint other views that load the same resource.
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.bg_progress_bar_rounded).mutate();
            // The tint is applied with SRC_IN to the android.R.id.progress layer only, and the
            // other layers are left as drawn. A drawable that is not a LayerDrawable is set
            // without any tint.
            if (drawable instanceof LayerDrawable) {
                ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress)
                        .setColorFilter(ViewUtils.resolveColor(progressBar.getContext(), colorData, ratingColor), PorterDuff.Mode.SRC_IN);
                progressBar.setProgressDrawable(drawable);
            } else {
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.bg_progress_bar_rounded));
            }
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText((ZTextView) this.centerView, valueText);
        }
        if ((dirtyFlags & 67) != 0) {
            TextViewBindingAdapter.setText((ZTextView) this.rightView, ratingText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 drops any pending bits. This still rebinds everything, because 64 is in
            // every view mask.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 is observed, which is the view model registered by setVariable.
        if (localFieldId != 0) {
            return false;
        }
        HistogramItemViewModel histogramItemViewModel = (HistogramItemViewModel) obj;
        // Recognised field IDs each set one bit and return true, and any other ID returns false.
        // For example, field ID 390 sets bit 2, which only the rating-text mask 67 includes, so
        // the next pass rewrites just rightView.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 390) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 330) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 253) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Every variable ID is accepted. The object must be a HistogramItemViewModel or the cast
        // throws ClassCastException, and the method always returns true.
        HistogramItemViewModel histogramItemViewModel = (HistogramItemViewModel) obj;
        updateRegistration(0, histogramItemViewModel);
        this.dataObservable = histogramItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    private RatingHistogramBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ProgressBar) objArr[2], (ZTextView) objArr[3], (ZTextView) objArr[1]);
        // invalidateAll below replaces this -1 with 64.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((ProgressBar) this.leftView).setTag(null);
        ((ZTextView) this.centerView).setTag(null);
        ((ZTextView) this.rightView).setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets data binding find it
        // from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
