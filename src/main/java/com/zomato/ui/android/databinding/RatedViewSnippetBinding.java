/*
 * Binds a RatedSnippet from the inherited data field onto a rating view, a subtitle text view and
 * a title text view, and refreshes only the views whose inputs changed. onFieldChange turns
 * property notifications from observable slot 0 into bits of dirtyFlags. invalidateAll sets a
 * full-refresh bit. executeBindings takes and clears the bits, then updates each view whose mask
 * matches. Every read or write of dirtyFlags is synchronized on the binding.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.ui.android.nitro.snippets.RatedSnippet;
import com.zomato.ui.android.rating.RatedView;

public final class RatedViewSnippetBinding extends DualViewBinding {

    /**
     * Pending-change bits: 1 whole item, 2 votes (field 288), 4 rating (278), 8 subtitle (435), 16
     * title (322), 32 full refresh from invalidateAll.
     */
    public long dirtyFlags;
    public final NitroTextView titlePostfix;

    public RatedViewSnippetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 4 tagged views of the layout into an array in the slot order the
        // private constructor reads. The two nulls mean no included layouts and no views kept only
        // for their ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RatedViewSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count, which matches the localFieldId 0 accepted by
        // onFieldChange. Slot 1 becomes primaryView and slot 2 becomes secondaryView.
        super(bindingComponent, root, 1, (RatedView) bindings[1], (NitroTextView) bindings[2]);
        // All bits stay set until invalidateAll below replaces them with the single full-refresh
        // bit 32.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titlePostfix = (NitroTextView) bindings[3];
        // The tags mapBindings used to find these views are cleared once the views are held in
        // fields.
        this.titlePostfix.setTag(null);
        ((RatedView) this.primaryView).setTag(null);
        ((NitroTextView) this.secondaryView).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // This assigns rather than ORs. Bit 32 is in every mask executeBindings tests, so the
            // next pass rewrites all four views.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the snippet, is observed. fieldId 0 means the whole object changed and sets
        // bit 1, which every view mask also contains.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 288) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 435) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 322) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false because no variable is settable by id here. executeBindings reads the
        // snippet from the inherited data field instead.
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        CharSequence textString = null;
        int votes = 0;
        float ratedViewRatingValue = 0.0f;
        CharSequence subTitleTextViewText = null;
        synchronized (this) {
            j = this.dirtyFlags;
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the pass sets fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        RatedSnippet variable = (RatedSnippet) this.data;
        if ((63 & j) != 0) {
            // Example: only property 435 changed, so j = 8. 8 & 63 is nonzero, but only 8 & 41
            // matches, so just the subtitle is read and set. With null data the values stay null,
            // 0 and 0f and are still written.
            if ((j & 35) != 0 && variable != null) {
                votes = variable.getVotes();
            }
            if ((j & 41) != 0 && variable != null) {
                subTitleTextViewText = variable.getSubtitleText();
            }
            if ((j & 37) != 0 && variable != null) {
                ratedViewRatingValue = variable.getRating();
            }
            if ((j & 49) != 0 && variable != null) {
                textString = variable.getTitleText();
            }
        }
        if ((j & 49) != 0) {
            TextViewBindingAdapter.setText(this.titlePostfix, textString);
        }
        if ((j & 35) != 0) {
            ((RatedView) this.primaryView).setVisibility(votes);
        }
        if ((j & 37) != 0) {
            ((RatedView) this.primaryView).setRating(ratedViewRatingValue);
        }
        if ((j & 41) != 0) {
            TextViewBindingAdapter.setText((NitroTextView) this.secondaryView, subTitleTextViewText);
        }
    }
}
