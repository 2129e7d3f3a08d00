/*
 * Binds a QaBinaryViewModel to a question text view and two ZUKButtons. setViewModel and changes
 * to the view model's observed fields OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object's lock and updates only the
 * views whose bits are set. Bit 0x10 comes from invalidateAll and bit 0x1 from a new view model.
 * Every mask includes both bits, so either one refreshes all four views.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class QaBinaryBinding extends QaBinaryBaseBinding {
    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 0x10 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final NitroTextView mboundView1;

    public QaBinaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: the root LinearLayout at 0, the question text at 1,
        // and the two buttons at 2 and 3, which go to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private QaBinaryBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (ZUKButton) os[2], (ZUKButton) os[3]);
        ((LinearLayout) os[0]).setTag(null);
        mboundView1 = (NitroTextView) os[1];
        mboundView1.setTag(null);
        noButton.setTag(null);
        yesButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared inside the lock. A change that arrives during the
        // update then sets fresh bits for another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QaBinaryViewModel viewModel = this.viewModel;
        String yesTitle;
        String noTitle;
        View.OnClickListener yesListener;
        View.OnClickListener noListener;
        String question;
        // Masks per view: 0x13 is the question (bits 0x1, 0x2, 0x10), 0x15 the no listener (adds
        // 0x4), 0x19 the yes listener (adds 0x8) and 0x11 the titles. With a null view model every
        // value stays null, so the views are set to null.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x11L) != 0L && viewModel != null) {
                // Fall back to the default labels when no custom text is set.
                yesTitle = TextUtils.isEmpty(viewModel.primaryText) ? ResourceUtils.getString(R.string.ui_kit_yes) : viewModel.primaryText;
                // An empty or null secondaryText yields the ui_kit_no string. For example, ""
                // gives that default, while "Skip" is used as is.
                noTitle = TextUtils.isEmpty(viewModel.secondaryText) ? ResourceUtils.getString(R.string.ui_kit_no) : viewModel.secondaryText;
            } else {
                yesTitle = null;
                noTitle = null;
            }
            yesListener = (dirtyFlags & 0x19L) != 0L && viewModel != null ? viewModel.yesClickListener : null;
            noListener = (dirtyFlags & 0x15L) != 0L && viewModel != null ? viewModel.noClickListener : null;
            question = (dirtyFlags & 0x13L) != 0L && viewModel != null ? viewModel.text : null;
        } else {
            question = null;
            yesTitle = null;
            noTitle = null;
            yesListener = null;
            noListener = null;
        }
        if ((0x13L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, question);
        }
        if ((0x15L & dirtyFlags) != 0L) {
            noButton.setOnClickListener(noListener);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            noButton.setTitle(noTitle);
            yesButton.setTitle(yesTitle);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            yesButton.setOnClickListener(yesListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only registration slot 0, the view model from setViewModel, is observed.
        if (localFieldId != 0) {
            return false;
        }
        QaBinaryViewModel model = (QaBinaryViewModel) object;
        // fieldId 0 sets bit 0x1 and refreshes every view. Ids 275, 226 and 267 set 0x2, 0x4 and
        // 0x8, which redo only the question, the no listener or the yes listener. Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 275) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else if (fieldId == 226) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else {
            if (fieldId != 267) {
                return changed;
            }
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable is accepted through this path, so the view model has to be set with
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(QaBinaryViewModel viewModel) {
        // Registering at slot 0 routes the model's property changes into onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
}
