/*
 * Binds a ZTextButtonViewModel, held in the inherited loader field, to one ZTextButton: its text,
 * size type, colour, alpha, caps, visibility, three paddings and clicks. setVariable and
 * onFieldChange set bits in dirtyFlags and request a rebind. executeBindings takes and clears them
 * under the lock, re-reads from loader.data only the groups whose bits are set, then applies them.
 * Bit 0x1 refreshes everything except the click listener, which is attached only on bit 0x20 from
 * invalidateAll. Clicks go through ClickCallback to onClick, which calls the loader's listener at
 * click time.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ZTextButtonBinding extends ButtonLoaderBinding implements ClickCallback.ClickListener {
    public long dirtyFlags = -1L;
    public final ZTextButton textButton;
    public final ClickCallback clickCallback;

    public ZTextButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.textButton = (ZTextButton) bindings[0];
        this.textButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The callback gets this binding as its listener, so clicks land in onClick.
        this.clickCallback = new ClickCallback(this, 1);
        // Sets 0x20, so the first pass fills every property and attaches the click callback.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ZTextButtonViewModel loader = (ZTextButtonViewModel) this.loader;
        // alpha stays 0 when no loader is bound, so the button is fully transparent. With a loader
        // but no data, it is 1.0.
        float alpha = 0.0F;
        int topPadding = 0;
        Integer topPaddingValue = null;
        int sidePadding;
        int textSizeType;
        int visibility;
        boolean allCaps;
        int color;
        String text;
        int bottomPadding;
        if ((0x3fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x23L) != 0L) {
                Integer sidePaddingValue;
                if (loader != null) {
                    ZTextButtonRvData data = loader.data;
                    // No data gives a padding of 0. No loader gives null, which safeUnbox also
                    // turns into 0.
                    sidePaddingValue = data != null ? data.getSidePadding() : 0;
                } else {
                    sidePaddingValue = null;
                }
                sidePadding = ViewDataBinding.safeUnbox(sidePaddingValue);
            } else {
                sidePadding = 0;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                Float alphaValue;
                Integer colorValue;
                if (loader != null) {
                    ZTextButtonRvData sizeData = loader.data;
                    textSizeType = sizeData != null ? sizeData.getSize() : 0;
                    ZTextButtonRvData textData = loader.data;
                    // Text is "" when data or its text is null, and null only when no loader is
                    // bound.
                    if (textData == null || (text = textData.getText()) == null) {
                        text = "";
                    }
                    ZTextButtonRvData alphaData = loader.data;
                    alphaValue = alphaData != null ? alphaData.getAlpha() : 1.0F;
                    ZTextButtonRvData visibilityData = loader.data;
                    // Visibility comes from ViewUtils.getEmptyVisibility applied to the raw text,
                    // which may be null, not to the "" fallback.
                    visibility = ViewUtils.getEmptyVisibility(visibilityData != null ? visibilityData.getText() : null);
                    ZTextButtonRvData colorData = loader.data;
                    colorValue = colorData != null ? colorData.getColor() : 0;
                    ZTextButtonRvData allCapsData = loader.data;
                    allCaps = allCapsData != null ? allCapsData.getAllCaps() : false;
                } else {
                    colorValue = null;
                    text = null;
                    alphaValue = null;
                    textSizeType = 0;
                    allCaps = false;
                    visibility = 0;
                }
                if (alphaValue != null) {
                    alpha = alphaValue;
                }
                // A null colour, which happens when no loader is bound, becomes 0.
                color = ViewDataBinding.safeUnbox(colorValue);
            } else {
                text = null;
                textSizeType = 0;
                allCaps = false;
                color = 0;
                visibility = 0;
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                Integer bottomPaddingValue;
                if (loader != null) {
                    ZTextButtonRvData data = loader.data;
                    bottomPaddingValue = data != null ? data.getBottomPadding() : 0;
                } else {
                    bottomPaddingValue = null;
                }
                bottomPadding = ViewDataBinding.safeUnbox(bottomPaddingValue);
            } else {
                bottomPadding = 0;
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                if (loader != null) {
                    ZTextButtonRvData data = loader.data;
                    if (data != null) {
                        // topPadding stays 0 when data is null. When loader is null,
                        // topPaddingValue stays null and safeUnbox gives 0.
                        topPadding = data.getTopPadding();
                    }
                    topPaddingValue = topPadding;
                }
                topPadding = ViewDataBinding.safeUnbox(topPaddingValue);
            }
        } else {
            text = null;
            alpha = 0.0F;
            sidePadding = 0;
            textSizeType = 0;
            allCaps = false;
            color = 0;
            visibility = 0;
            topPadding = 0;
            bottomPadding = 0;
        }
        // All text and style properties change together on bit 0x1 or 0x20; none of the observed
        // ids sets them on its own.
        if ((dirtyFlags & 0x21L) != 0L) {
            // setAlpha exists from API 11 onward, hence the check.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                this.textButton.setAlpha(alpha);
            }
            this.textButton.setVisibility(visibility);
            this.textButton.setButtonText(text);
            this.textButton.setTextSizeType(textSizeType);
            this.textButton.setColor(color);
            this.textButton.setAllCaps(allCaps);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            ZTextButton textButton = this.textButton;
            // The same side padding goes to both start and end, so it mirrors in right-to-left
            // layouts.
            float sidePaddingPx = sidePadding;
            ViewBindingAdapter.setPaddingEnd(textButton, sidePaddingPx);
            ViewBindingAdapter.setPaddingStart(this.textButton, sidePaddingPx);
        }
        if ((0x25L & dirtyFlags) != 0L) {
            RestaurantSnippetViewModel.setTopPadding(this.textButton, topPadding);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            ViewModelBindings.setBottomPadding(this.textButton, bottomPadding);
        }
        // Attached only on invalidateAll's 0x20. Because onClick reads the loader at click time, a
        // new loader needs no new listener.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.textButton.setOnClickListener(clickCallback);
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
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the loader registered in setVariable, is observed; other ids are reported as
        // unhandled.
        if (localFieldId != 0) {
            return false;
        }
        // Ids map to bits: 0 to 0x1 (everything but the listener), 381 to 0x2 (side padding), 446
        // to 0x4 (top padding) and 36 to 0x8 (bottom padding). Id 88 maps to 0xe, which covers all
        // three paddings without re-reading text or style.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 381) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 88) {
            synchronized (this) {
                this.dirtyFlags |= 0xeL;
            }
        } else if (fieldId == 446) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            if (fieldId != 36) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 88 is accepted; any other returns false and leaves the current loader
        // in place.
        if (variableId != 88) {
            return false;
        }
        ZTextButtonViewModel loader = (ZTextButtonViewModel) variable;
        // Registers the new loader as observed field 0, the only id onFieldChange accepts.
        updateRegistration(0, loader);
        this.loader = loader;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies this binding's observers of the change, then schedules executeBindings.
        notifyPropertyChanged(88);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int childViewId) {
        ZTextButtonViewModel loader = (ZTextButtonViewModel) this.loader;
        // Does nothing when there is no loader or no clickListener; childViewId is not used.
        if (loader != null && loader.clickListener != null) {
            loader.clickListener.onClick(view);
        }
    }
}
