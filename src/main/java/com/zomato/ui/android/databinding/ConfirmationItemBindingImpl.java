/*
 * Keeps a confirmation item's views in step with a ConfirmationItemVM: three texts, a separator
 * and a button. setViewModel and onFieldChange record what changed as bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, reads from
 * the view model only the values whose bits are set, and writes just those to the views. Bit 0x1
 * (a new view model, or field id 0) and bit 0x100 (invalidateAll) are part of every mask, so
 * either one refreshes every view.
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
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ConfirmationItemBindingImpl extends ConfirmationItemBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100
     * before any bind runs.
     */
    public long dirtyFlags = -1L;
    public final NitroTextView firstText;
    public final NitroTextView secondText;
    public final NitroZSeparator separator;
    public final NitroTextView thirdText;
    public final ZUKButton zWhatsappFoundOptionButton;

    public ConfirmationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root, bindingComponent);
        // Maps the layout's six tagged views: index 0 is the root LinearLayout, and 1 to 5 are the
        // child views kept in the fields below. Each tag is cleared once its view has been found.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstText = (NitroTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (NitroTextView) bindings[2];
        this.secondText.setTag(null);
        this.separator = (NitroZSeparator) bindings[3];
        this.separator.setTag(null);
        this.thirdText = (NitroTextView) bindings[4];
        this.thirdText.setTag(null);
        this.zWhatsappFoundOptionButton = (ZUKButton) bindings[5];
        this.zWhatsappFoundOptionButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before a view model is set. With a null view model, texts become null, every view
        // is visible and the button is disabled.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and then clears under the lock, so a change flagged while the views are being
        // updated waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConfirmationItemVM viewModel = this.viewModel;
        boolean buttonEnabled = false;
        int separatorVisibility;
        int firstTextVisibility;
        int secondTextVisibility;
        View.OnClickListener clickListener;
        String buttonTitle;
        int buttonVisibility;
        String thirdTextValue;
        String secondTextValue;
        String firstTextValue;
        // 0x1ff covers every bit this binding uses. When none is set, every value takes the
        // default from the else branch, and no view is touched because each apply mask lies inside
        // 0x1ff.
        if ((0x1ffL & dirtyFlags) != 0L) {
            firstTextValue = (dirtyFlags & 0x103L) != 0L && viewModel != null ? viewModel.firstText : null;
            // Visibilities refresh on 0x1, 0x100 or a change to any text (0x2, 0x4, 0x8), so a
            // text that becomes empty or non-empty is hidden or shown with it.
            if ((dirtyFlags & 0x10fL) != 0L && viewModel != null) {
                // The separator follows the third text: an empty or null thirdText gives GONE, and
                // anything else gives VISIBLE. The third text view reuses this value below, so for
                // example thirdText "" hides both.
                if (TextUtils.isEmpty(viewModel.thirdText)) {
                    separatorVisibility = View.GONE;
                } else {
                    separatorVisibility = 0;
                }
                firstTextVisibility = TextUtils.isEmpty(viewModel.firstText) ? View.GONE : View.VISIBLE;
                if (TextUtils.isEmpty(viewModel.secondText)) {
                    secondTextVisibility = View.GONE;
                } else {
                    secondTextVisibility = 0;
                }
            } else {
                // With no view model, all three stay VISIBLE (0).
                separatorVisibility = 0;
                firstTextVisibility = 0;
                secondTextVisibility = 0;
            }
            secondTextValue = (dirtyFlags & 0x105L) != 0L && viewModel != null ? viewModel.secondText : null;
            thirdTextValue = (dirtyFlags & 0x109L) != 0L && viewModel != null ? viewModel.thirdText : null;
            if ((dirtyFlags & 0x181L) != 0L && viewModel != null) {
                buttonTitle = viewModel.buttonTitle;
            } else {
                buttonTitle = null;
            }
            // This is GONE only when a view model is set and its buttonTitle is null or empty;
            // otherwise it is VISIBLE. Field id 50 sets both 0x80 and 0x10, so a title change
            // refreshes this visibility along with the title.
            buttonVisibility = (dirtyFlags & 0x111L) != 0L && viewModel != null && TextUtils.isEmpty(viewModel.buttonTitle) ? View.GONE : View.VISIBLE;
            // Stays false when there is no view model or none of 0x1, 0x40 and 0x100 is set.
            if ((dirtyFlags & 0x141L) != 0L && viewModel != null) {
                buttonEnabled = viewModel.buttonEnabled;
            }
            if ((dirtyFlags & 0x121L) != 0L && viewModel != null) {
                clickListener = viewModel.clickListener;
            } else {
                clickListener = null;
            }
        } else {
            firstTextValue = null;
            secondTextValue = null;
            thirdTextValue = null;
            clickListener = null;
            buttonTitle = null;
            buttonVisibility = 0;
            buttonEnabled = false;
            separatorVisibility = 0;
            firstTextVisibility = 0;
            secondTextVisibility = 0;
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            TextViewBindingAdapter.setText(firstText, firstTextValue);
        }
        if ((dirtyFlags & 0x10fL) != 0L) {
            firstText.setVisibility(firstTextVisibility);
            secondText.setVisibility(secondTextVisibility);
            separator.setVisibility(separatorVisibility);
            // The third text shares the separator's visibility, so the two appear and disappear
            // together.
            thirdText.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            TextViewBindingAdapter.setText(secondText, secondTextValue);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            TextViewBindingAdapter.setText(thirdText, thirdTextValue);
        }
        if ((0x111L & dirtyFlags) != 0L) {
            zWhatsappFoundOptionButton.setVisibility(buttonVisibility);
        }
        // Replaces the listener, and clears it to null when there is no view model.
        if ((0x121L & dirtyFlags) != 0L) {
            zWhatsappFoundOptionButton.setOnClickListener(clickListener);
        }
        if ((0x141L & dirtyFlags) != 0L) {
            zWhatsappFoundOptionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            zWhatsappFoundOptionButton.setTitle(buttonTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone is enough: every apply mask contains
            // it.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Maps each observed id to its dirty bit: 0 to 0x1, 436 to 0x2 (first text), 96 to 0x4
        // (second text), 230 to 0x8 (third text), 55 to 0x10 (button visibility), 50 to 0x90, 49
        // to 0x20 (click listener) and 48 to 0x40 (enabled). Any other id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 436) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 96) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (fieldId == 230) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 50) {
            synchronized (this) {
                this.dirtyFlags |= 0x90L;
            }
        } else if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        } else {
            if (fieldId != 48) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false: no variable is accepted through setVariable, and the view model is set through
        // setViewModel instead.
        return false;
    }

    @Override
    public final void setViewModel(ConfirmationItemVM viewModel) {
        // Registers the view model as observed field 0, the only id onFieldChange accepts.
        updateRegistration(0, viewModel);
        // The field is stored before the bit is set, so the rebind requested below reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies this binding's own observers of the new model, then schedules executeBindings.
        notifyPropertyChanged(471);
        requestRebind();
    }
}
