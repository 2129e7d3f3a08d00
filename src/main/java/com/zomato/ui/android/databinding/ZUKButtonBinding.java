/*
 * Binds a ButtonViewModel, held in the inherited loader field, and its ButtonData2 item to one
 * ZUKButton: visibility, clickable-when-disabled, enabled state, gradient colour, primary text and
 * subtext. onFieldChange sets one dirty bit per property, and executeBindings takes and clears the
 * bits under the lock, re-reading only the matching values. Bit 0x1 refreshes all of those; 0x80
 * from invalidateAll does the same and also attaches the click callback. setVariable accepts
 * nothing here. Clicks reach onClick, which forwards them to the loader's listener only when it is
 * a ButtonListener.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.buttons.viewModel.ButtonViewModel;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ListenableItemViewDataModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.data.button.ButtonData2;

public final class ZUKButtonBinding extends ButtonLoaderBinding implements ClickCallback.ClickListener {
    public long dirtyFlags = -1L;
    public final ZUKButton button;
    public final ClickCallback clickCallback;

    public ZUKButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.button = (ZUKButton) bindings[0];
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The callback gets this binding as its listener, so presses land in onClick.
        this.clickCallback = new ClickCallback(this, 1);
        // Sets 0x80, so the first pass fills every property and attaches the click callback.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // loader comes from ButtonLoaderBinding and may be null; every read below checks it.
        ButtonViewModel loader = (ButtonViewModel) this.loader;
        Boolean enabledValue = null;
        boolean clickableIfDisabled;
        String subText;
        int gradientColor;
        boolean enabled;
        int visibility;
        String primaryText;
        if ((0xffL & dirtyFlags) != 0L) {
            // The button keeps its space but is hidden whenever a loader is bound and
            // pendingUpdate is false. With no loader it stays visible.
            visibility = (dirtyFlags & 0x83L) != 0L && loader != null && !loader.pendingUpdate ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0x85L) != 0L) {
                ButtonData2 item;
                Boolean clickableWhenDisabled;
                // A missing loader or item leaves clickableWhenDisabled null, which safeUnbox
                // turns into false.
                if (loader != null && (item = (ButtonData2) loader.item) != null) {
                    clickableWhenDisabled = item.clickableWhenDisabled;
                } else {
                    clickableWhenDisabled = null;
                }
                clickableIfDisabled = ViewDataBinding.safeUnbox(clickableWhenDisabled);
            } else {
                clickableIfDisabled = false;
            }
            ButtonData2 primaryItem;
            // primaryText is null when the loader or item is missing, or when none of its bits is
            // set.
            if ((dirtyFlags & 0xa1L) != 0L && loader != null && (primaryItem = (ButtonData2) loader.item) != null) {
                primaryText = primaryItem.primaryText;
            } else {
                primaryText = null;
            }
            ButtonData2 subTextItem;
            if ((dirtyFlags & 0xc1L) != 0L && loader != null && (subTextItem = (ButtonData2) loader.item) != null) {
                subText = subTextItem.subtitleText;
            } else {
                subText = null;
            }
            if ((dirtyFlags & 0x91L) != 0L) {
                ButtonData2 colorItem;
                Integer gradientColorValue;
                if (loader != null && (colorItem = (ButtonData2) loader.item) != null) {
                    gradientColorValue = colorItem.gradientColor;
                } else {
                    gradientColorValue = null;
                }
                // A missing gradientColor becomes 0.
                gradientColor = ViewDataBinding.safeUnbox(gradientColorValue);
            } else {
                gradientColor = 0;
            }
            if ((dirtyFlags & 0x89L) != 0L) {
                if (loader != null) {
                    ButtonData2 enabledItem = (ButtonData2) loader.item;
                    if (enabledItem != null) {
                        enabledValue = enabledItem.enabled;
                    }
                }
                // enabledValue stays null without a loader or item, so the button is disabled; for
                // example, a loader whose item is null gives enabled false.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                enabled = false;
            }
        } else {
            primaryText = null;
            subText = null;
            enabled = false;
            clickableIfDisabled = false;
            gradientColor = 0;
            visibility = 0;
        }
        // Attached only when invalidateAll set 0x80. Because onClick reads the loader when the
        // button is pressed, later loaders need no new listener.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.button.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            this.button.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            this.button.setClickableIfDisabled(clickableIfDisabled);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            ZUKButton button = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.DEFAULT_ORIENTATION;
            button.setGradientColor(gradientColor);
        }
        if ((0xa1L & dirtyFlags) != 0L) {
            ZUKButton button = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.DEFAULT_ORIENTATION;
            // An empty or null primaryText is not applied, so the button keeps its previous
            // primary text. A non-empty one is set, and refreshViews is called after it.
            if (!TextUtils.isEmpty(primaryText)) {
                button.setButtonPrimaryText(primaryText);
                button.refreshViews();
            }
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            ZUKButton button = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.DEFAULT_ORIENTATION;
            // Unlike the primary text, the subtext is applied even when it is null or empty.
            button.setButtonSubText(subText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because it is part of every apply mask.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Ids map to bits: 0 to 0x1 (all values), 186 to 0x2 (visibility), 74 to 0x4 (clickable
        // when disabled), 48 to 0x8 (enabled), 134 to 0x10 (gradient), 53 to 0x20 (primary text)
        // and 51 to 0x40 (subtext). Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 186) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 74) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (fieldId == 134) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 53) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        } else {
            if (fieldId != 51) {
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
        // Always false: this binding takes no variable through setVariable.
        return false;
    }

    @Override
    public final void onClick(View view, int childViewId) {
        ButtonViewModel loader = (ButtonViewModel) this.loader;
        // Nothing happens without a loader or item, or when the loader's listener is not a
        // ButtonListener; childViewId is not used.
        if (loader != null && loader.item != null) {
            ListenableItemViewDataModel.ActionListener actionListener = loader.listener;
            ButtonViewModel.ButtonListener buttonListener;
            if (actionListener instanceof ButtonViewModel.ButtonListener) {
                buttonListener = (ButtonViewModel.ButtonListener) actionListener;
            } else {
                buttonListener = null;
            }
            if (buttonListener != null) {
                buttonListener.onAction();
            }
        }
    }
}
