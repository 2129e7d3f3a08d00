/*
 * Turns a ReviewTagViewModel's tag state into the chip's look and routes chip taps back to that
 * model. setVariable registers the model as observed field 0, so its property changes reach
 * onFieldChange, which only sets dirty bits. executeBindings later takes and clears those bits
 * under the lock and refreshes only the parts whose bits are set. Taps pass through one listener
 * to handleClick, which reads the current model at click time.
 */
package com.zomato.library.mediakit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.generated.callback.ViewClickListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

/**
 * Binds a tag chip from the ReviewTagViewModel held in data. The frame gets the background,
 * elevation and click listener, and the text view gets the styled text.
 */
public final class ReviewTagBinding2 extends DualViewBinding implements ViewClickListener.ClickHandler {
    // Dirty bits: 1 = view model, 2/4/8 = its properties, 16 = full rebind.
    public long dirtyFlags;
    public final ViewClickListener rootClickListener;

    public ReviewTagBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects two views: the frame at index 0 and the text view at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ReviewTagBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument 1 tells the base class that one local field is observed. This matches
        // the updateRegistration(0, ...) call in setVariable.
        super(bindingComponent, view, 1, (FrameLayout) bindings[0], (ZTextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) this.primaryView).setTag(null);
        ((ZTextView) this.secondaryView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.rootClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 31 covers every bit, so a call with nothing dirty skips all work.
        if ((flags & 31) != 0) {
            ZTextData zTextData = null;
            GradientDrawable gradientDrawable = null;
            // Mask 19 (bits 16, 2 and 1) gates the background: a full rebind, a model swap or the
            // property reported as field 14.
            if ((flags & 19) != 0) {
                ReviewTagViewModel reviewTagViewModel = (ReviewTagViewModel) this.data;
                if (reviewTagViewModel != null) {
                    // A clickable, selected tag passes blue_400 twice, and a clickable, unselected
                    // tag passes blue_050 and blue_200. A non-clickable tag passes grey_100 twice,
                    // whatever its selection.
                    if (reviewTagViewModel.tag.isClickable()) {
                        if (reviewTagViewModel.tag.isSelected()) {
                            gradientDrawable = reviewTagViewModel.buildBackgroundDrawable(R.color.sushi_blue_400, R.color.sushi_blue_400);
                        } else {
                            gradientDrawable = reviewTagViewModel.buildBackgroundDrawable(R.color.sushi_blue_050, R.color.sushi_blue_200);
                        }
                    } else {
                        gradientDrawable = reviewTagViewModel.buildBackgroundDrawable(R.color.sushi_grey_100, R.color.sushi_grey_100);
                    }
                }
            }
            // Mask 25 (bits 16, 8 and 1) gates the text, which field 423 drives. A rich text
            // object wins over the plain tag text, and the colour is white when the tag is
            // selected, otherwise grey_800.
            if ((flags & 25) != 0) {
                ReviewTagViewModel reviewTagViewModel2 = (ReviewTagViewModel) this.data;
                if (reviewTagViewModel2 != null) {
                    ReviewTag tag = reviewTagViewModel2.tag;
                    TextData textObject = tag.getTextObject();
                    if (textObject != null) {
                        zTextData = ZTextData.Companion.create(ZTextData.Companion, 23, textObject, null, null, null, null, null, 0, reviewTagViewModel2.tag.isSelected() ? R.color.sushi_white : R.color.sushi_grey_800, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null, 67108604);
                    } else {
                        zTextData = ZTextData.Companion.create(ZTextData.Companion, 23, null, tag.getText(), null, null, null, null, 0, reviewTagViewModel2.tag.isSelected() ? R.color.sushi_white : R.color.sushi_grey_800, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null, 67108602);
                    }
                }
            }
            // With a null model, gradientDrawable is still null here, so the frame's background is
            // cleared rather than left from the previous model.
            if ((flags & 19) != 0) {
                ((FrameLayout) this.primaryView).setBackground(gradientDrawable);
            }
            // Mask 21 (bits 16, 4 and 1) ties elevation to field 111, and elevation is reset to 0
            // each time. The SDK check guards setElevation, which exists only from API 21.
            if ((21 & flags) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
                ((FrameLayout) this.primaryView).setElevation(0);
            }
            // The listener is attached only on a full rebind. A later model swap needs no
            // re-attach, because handleClick reads this.data on each tap.
            if ((flags & 16) != 0) {
                ((FrameLayout) this.primaryView).setOnClickListener(rootClickListener);
            }
            if ((flags & 25) != 0) {
                ViewModelBindings.setZTextData((ZTextView) this.secondaryView, zTextData);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ReviewTagViewModel reviewTagViewModel = (ReviewTagViewModel) object;
        // Field 0 is the whole model, and fields 14, 111 and 423 map to bits 2, 4 and 8. Any other
        // id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 423) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 88 is accepted; any other id returns false and leaves the model
        // untouched.
        if (variableId != 88) return false;
        ReviewTagViewModel reviewTagViewModel = (ReviewTagViewModel) variable;
        updateRegistration(0, reviewTagViewModel);
        this.data = reviewTagViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    @Override
    public final void handleClick(View view, int position) {
        // Tapping with no model or no click listener does nothing. Otherwise the listener receives
        // the tag itself, not the view model.
        ReviewTagViewModel reviewTagViewModel = (ReviewTagViewModel) this.data;
        if (reviewTagViewModel != null) {
            ReviewTagViewModel.ReviewTagClickListener reviewTagClickListener = reviewTagViewModel.clickListener;
            if (reviewTagClickListener != null) {
                reviewTagClickListener.onTagClick(reviewTagViewModel.tag);
            }
        }
    }
}
