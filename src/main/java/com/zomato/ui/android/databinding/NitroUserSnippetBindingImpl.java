/*
 * Binds the user snippet's picture, name, reviews/followers line and follow-button visibility from
 * a UserSnippetViewModel observed in slot 0. Mask 0x5 (model change or full rebind) drives the
 * picture, the name and the follow button. Mask 0x7 also takes in the field-457 bit and drives
 * only the reviews/followers text, so a change to that one property rewrites just that line. The
 * overflow button is held by the binding but never bound.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds nitro_user_snippet: the user's picture, name and reviews/followers line, and the follow
 * button shown as the view model says. Dirty bits: 0x1 view model replaced or all changed, 0x2 the
 * reviews/followers line (field 457), 0x4 full invalidation.
 */
public final class NitroUserSnippetBindingImpl extends NitroUserSnippetBinding {
    /**
     * The follow and overflow buttons take slots 4 and 5. mapBindings finds the bound views in
     * slots 1 to 3, and the constructor clears their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x4.
     */
    public long dirtyFlags = -1L;
    public final RoundedImageView mboundView1;
    public final ZTextView mboundView2;
    public final ZTextView mboundView3;

    static {
        sViewsWithIds.put(R.id.follow_button, 4);
        sViewsWithIds.put(R.id.overflow_button, 5);
    }

    public NitroUserSnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, the three bound views and the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NitroUserSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZUKToggleButton) bindings[4], (ZIconFontTextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ZTextView) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserSnippetViewModel viewModel = this.viewModel;
        String userName = null;
        String userImageUrl = null;
        String reviewsFollowers = null;
        // Used only when bits in 0x5 are set; with a null model the follow button is left VISIBLE.
        int followVisibility = View.VISIBLE;
        // For example, flags 0x2 alone skip this block and the next write block, so only the
        // reviews/followers line is updated.
        if ((flags & 0x5L) != 0L && viewModel != null) {
            userName = viewModel.userName;
            userImageUrl = viewModel.userImageUrl;
            followVisibility = viewModel.showFollowButton ? View.VISIBLE : View.GONE;
        }
        // 0x7 covers the field-457 bit as well as the model and full-rebind bits.
        if ((flags & 0x7L) != 0L && viewModel != null) {
            reviewsFollowers = viewModel.userReviewsFollowersString;
        }
        if ((flags & 0x5L) != 0L) {
            // With a null model the picture URL and the name are set to null, which clears them.
            BindingUtils.setImageUrl(this.mboundView1, userImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, userName);
            this.followButton.setVisibility(followVisibility);
        }
        if ((flags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, reviewsFollowers);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both 0x5 and 0x7, so the next pass rewrites every view.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // A whole-model change sets 0x1, which both masks match.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 457) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id returns false and leaves the views as they are.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(UserSnippetViewModel viewModel) {
        // Moves observation from any earlier model to this one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reports property id 469 as changed to this binding's own observers.
        notifyPropertyChanged(469);
        requestRebind();
    }
}
