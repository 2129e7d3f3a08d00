/*
 * Binds a RatingItemViewModel to a rating row with title, subtitle and caption texts, a star bar,
 * a comment box, a button view and an included response layout. Changes arrive through
 * setRatingItem or as property ids reported for observable slot 1, and each id maps to one or more
 * bits in dirtyFlags. executeBindings reads only the model fields whose mask is hit, writes only
 * the matching views, and then runs the included ResponseItemBinding. Bit 2 (model swap) and bit
 * 65536 (full rebind) appear in every mask, so either one refreshes everything.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class RatingItemBinding extends ActionButtonBinding {
    /**
     * Describes the single included layout so that mapBindings can create its child binding.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;
    public final ZEditTextFinal commentEditText;
    public final NitroTextView captionView;
    public final ResponseItemBinding responseItemBinding;
    public final ZStarRatingBar ratingBar;
    public final NitroTextView subtitleView;
    public final NitroTextView titleView;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includes = includedLayouts;
        // The item_response layout is included under view 0, and its binding lands in slot 7 of
        // the eight-slot array.
        includedLayouts.setIncludes(0, new String[]{"item_response"}, new int[]{7}, new int[]{R.layout.item_response});
    }

    public RatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 the outer layout, 1 to 3 the title, subtitle and caption, 4 the star bar,
        // 5 the button passed to the superclass, 6 the comment box and 7 the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, null));
    }

    private RatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZButton) bindings[5]);
        // Every bit stays set until invalidateAll below narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.responseItemBinding = (ResponseItemBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.responseItemBinding);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.captionView = (NitroTextView) bindings[3];
        this.captionView.setTag(null);
        this.ratingBar = (ZStarRatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.commentEditText = (ZEditTextFinal) bindings[6];
        this.commentEditText.setTag(null);
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes that land during the pass
        // schedule a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RatingItemViewModel ratingItemViewModel = this.ratingItemViewModel;
        // The visibility defaults of 0 equal View.VISIBLE, so a view is hidden only when its bit
        // is set and the model asks for it.
        int responseVisibility = 0;
        int rating = 0;
        ZStarRatingBar.OnRatingChangeListener ratingListener = null;
        String text = null;
        int commentVisibility = 0;
        String hint = null;
        ResponseItemVM responseItem = null;
        TextWatcher textWatcher = null;
        int buttonVisibility = 0;
        int captionVisibility = 0;
        // 131071 combines bits 1 through 65536, so any pending change enters this block.
        if ((131071 & dirtyFlags) != 0) {
            // Mask 73730 is 65536 + 8192 + 2. Fields 302 and 371 set 8192, so either one
            // re-evaluates the response layout, which goes GONE only while selected is false.
            if ((73730 & dirtyFlags) != 0 && ratingItemViewModel != null && !ratingItemViewModel.selected) {
                responseVisibility = View.GONE;
            }
            if ((65666 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                rating = ratingItemViewModel.rating;
            }
            if ((65794 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                ratingListener = ratingItemViewModel.ratingListener;
            }
            if ((65542 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                text = ratingItemViewModel.text;
            }
            // Mask 67586 is 65536 + 2048 + 2, reached by fields 372 and 318; the comment box goes
            // GONE while enabled is false.
            if ((67586 & dirtyFlags) != 0 && ratingItemViewModel != null && !ratingItemViewModel.enabled) {
                commentVisibility = View.GONE;
            }
            if ((65546 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                hint = ratingItemViewModel.hint;
            }
            // Mask 65539 adds bit 1, which is set by a response item change or by field 301, so
            // the included binding is given its model again.
            if ((65539 & dirtyFlags) != 0) {
                if (ratingItemViewModel != null) {
                    responseItem = ratingItemViewModel.responseItem;
                }
                // Re-registering slot 0 moves the observer to the current response item; with no
                // model the item is null and the previous one is unregistered.
                updateRegistration(0, responseItem);
            }
            if ((69634 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                textWatcher = ratingItemViewModel.textWatcher;
            }
            if ((66562 & dirtyFlags) != 0 && ratingItemViewModel != null) {
                buttonVisibility = ratingItemViewModel.maxRating;
            }
            if ((65570 & dirtyFlags) != 0 && ratingItemViewModel != null && TextUtils.isEmpty(null)) {
                captionVisibility = View.GONE;
            }
        }
        // Writes use the same masks as the reads above, so each view is touched only when its
        // value was refreshed.
        if ((73730 & dirtyFlags) != 0) {
            this.responseItemBinding.getRoot().setVisibility(responseVisibility);
        }
        if ((65539 & dirtyFlags) != 0) {
            this.responseItemBinding.setResponseItem(responseItem);
        }
        if ((65542 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((65546 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, hint);
        }
        // Mask 65554 uses bit 16, which only field 394 sets, as part of 48.
        if ((65554 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.captionView, null);
        }
        if ((65570 & dirtyFlags) != 0) {
            this.captionView.setVisibility(captionVisibility);
        }
        if ((65602 & dirtyFlags) != 0) {
            this.ratingBar.setVisibility(0);
        }
        if ((65666 & dirtyFlags) != 0) {
            this.ratingBar.setRating(rating);
        }
        if ((65794 & dirtyFlags) != 0) {
            ZStarRatingBar ratingBar = this.ratingBar;
            if (ratingBar != null) {
                ratingBar.setOnRatingChangeListener(ratingListener);
            }
        }
        if ((67586 & dirtyFlags) != 0) {
            this.commentEditText.setVisibility(commentVisibility);
        }
        if ((69634 & dirtyFlags) != 0) {
            this.commentEditText.setTextWatcher(textWatcher);
        }
        if ((66050 & dirtyFlags) != 0) {
            this.root.setOnClickListener(null);
        }
        if ((66562 & dirtyFlags) != 0) {
            this.root.setVisibility(buttonVisibility);
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(this.responseItemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending if the included binding has unapplied changes, even when this binding's
        // own flags are clear.
        return this.responseItemBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and every mask in executeBindings includes it, so the next pass
            // refreshes every view.
            this.dirtyFlags = 65536L;
        }
        // The included binding is invalidated as well, so both refresh together.
        this.responseItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResponseItem((ResponseItemVM) object, fieldId);
            case 1:
                return onChangeRatingItem(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the model is supplied only through setRatingItem.
        return false;
    }

    @Override
    public final void setRatingItem(RatingItemViewModel ratingItemViewModel) {
        // Slot 1 observes the model, and its changes reach onChangeRatingItem.
        updateRegistration(1, ratingItemViewModel);
        this.ratingItemViewModel = ratingItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announces property 471 to listeners of this binding.
        notifyPropertyChanged(471);
        requestRebind();
    }

    private boolean onChangeResponseItem(ResponseItemVM responseItemVM, int fieldId) {
        // Field 0 means all of the response item changed; bit 1 gives it to the included binding
        // again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each property id of the rating model to its dirty bit; field 0 (all properties) sets
     * bit 2, the same as a model swap.
     */
    public final boolean onChangeRatingItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 439) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 99) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        // 48 is 16 + 32, so field 394 refreshes both the caption text and the caption visibility,
        // whereas 393 below sets only 32.
        if (fieldId == 394) {
            synchronized (this) {
                this.dirtyFlags |= 48;
            }
            return true;
        }
        if (fieldId == 393) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == 288) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == 93) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == 94) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == 300) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        // Fields 372 and 318 share bit 2048, the comment visibility bit.
        if (fieldId == 372) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        if (fieldId == 318) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        if (fieldId == 320) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        // Fields 302 and 371 share bit 8192, the response visibility bit.
        if (fieldId == 302) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        if (fieldId == 371) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        // Field 301 sets bit 1, the same bit as a response item change, so the responseItem
        // reference is reread and re-registered.
        if (fieldId == 301) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Unknown ids return false and leave the views as they are.
        return false;
    }
}
