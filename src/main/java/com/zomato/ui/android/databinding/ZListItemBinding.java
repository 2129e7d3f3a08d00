/*
 * Binds one observable ZListItemData to a list row: the title, description, image, left icon font,
 * right text, proceed icon, top and bottom separators, and the container's padding.
 * setListItemData registers the item in observable slot 0, and onFieldChange maps seven property
 * ids to dirty bits. executeBindings copies and clears those bits, reads only the properties whose
 * masks are hit, and writes them to the views. Most properties share mask 0x81 (whole item or full
 * refresh). The paddings, image size, right text colour and the two text view types each have
 * their own bit, so each can change alone.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ZListItemBinding extends ListItemBinding {

    /**
     * These views need only an id lookup, not binding. image_holder goes to slot 9 and
     * right_container to slot 10 of the 11-slot array passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits: 1 whole item, 2 bottom padding (36), 4 top padding (446), 8 drawable size (108), 0x10
     * title type (440), 0x20 description type (100), 0x40 right text colour (326), 0x80 full
     * refresh from invalidateAll.
     */
    public long dirtyFlags;
    public final NitroZSeparator topSeparator;
    public final RelativeLayout container;
    public final NitroZSeparator bottomSeparator;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_holder, 9);
        viewsWithIds.put(R.id.right_container, 10);
    }

    public ZListItemBinding(DataBindingComponent bindingComponent, View[] root) {
        // The root arrives as a View array. root[0] goes to the base class, and setRootTag tags
        // every root view with this binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewsWithIds));
    }

    private ZListItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slots 0, 1 and 8 are the top separator, container and bottom separator kept in this
        // class. Slots 2 to 7 are handed to the base class.
        super(bindingComponent, root[0], (NitroTextView) bindings[5], (ImageView) bindings[3], (IconFont) bindings[2], (IconFont) bindings[6], (NitroTextView) bindings[7], (NitroTextView) bindings[4]);
        this.dirtyFlags = -1;
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.leftIcon.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[0];
        this.topSeparator.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[8];
        this.bottomSeparator.setTag(null);
        this.rightIcon.setTag(null);
        this.rightTextView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with bit 0x80 and schedules the first pass.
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
            // 0x80 is in every mask executeBindings tests, so one pass after this rewrites every
            // view.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item registered in setListItemData. No other slot is observed.
        if (localFieldId != 0) {
            return false;
        }
        // Each observed property of the item marks its own dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 36) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 446) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (fieldId == 440) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 100) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        } else {
            if (fieldId != 326) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
        }
        // Returning true for a known property tells the caller that a rebind is due.
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 88, the same id setListItemData notifies, is owned by this binding.
        // Any other id returns false.
        if (variableId != 88) {
            return false;
        }
        setListItemData((ZListItemData) variable);
        return true;
    }

    @Override
    public final void setListItemData(ZListItemData listItemData) {
        // Slot 0 is the localFieldId that onFieldChange accepts, so property changes on this item reach onFieldChange.
        updateRegistration(0, listItemData);
        // Stored after registering so the observer follows the new item. Bit 1 then makes every
        // mask match, so all views refresh from it.
        this.listItemData = listItemData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners of variable 88 are told first. requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a property change during the
            // pass leaves bits set for the next pass.
            this.dirtyFlags = 0;
        }
        ZListItemData listItemData = this.listItemData;
        String imageUrl;
        CharSequence descriptionText;
        CharSequence iconFontSource;
        float iconFontSize;
        int descriptionVisibility;
        boolean descriptionGone;
        Drawable drawableResource;
        int topSeparatorVisibility;
        int imageViewVisibility;
        int bottomPadding;
        int titleColor;
        int proceedIconVisibility;
        int rightTextColor;
        int titleTextViewType;
        int descriptionTextViewType;
        int topPadding;
        int bottomSeparatorVisibility;
        int descriptionColor;
        int rightTextVisibility;
        int iconFontColor;
        int iconFontVisibility;
        String rightText;
        CharSequence titleText;
        int drawableSize;
        if ((dirtyFlags & 0xffL) != 0L) {
            // Example: only fieldId 36 changed, so dirtyFlags = 2. 2 & 0x89 is 0, so drawableSize
            // stays 0. 2 & 0x81 is 0, so the shared block takes its defaults. Only 2 & 0x83
            // matches, so just the bottom padding is read and applied.
            drawableSize = (dirtyFlags & 0x89L) != 0L && listItemData != null ? listItemData.getDrawableSize() : 0;
            long itemFlags = dirtyFlags & 0x81L;
            if (itemFlags != 0L) {
                boolean showTopSeparator;
                boolean showBottomSeparator;
                // With null data every value below falls to 0, null or false. 0 equals
                // View.VISIBLE, so the description, image, icons and right text stay visible while
                // both separators become GONE.
                if (listItemData != null) {
                    iconFontSize = listItemData.getIconFontSize();
                    imageUrl = listItemData.getImageUrl();
                    descriptionVisibility = listItemData.getDescriptionVisibility();
                    descriptionColor = listItemData.getDescriptionColor();
                    rightTextVisibility = listItemData.getRightTextVisibility();
                    showTopSeparator = listItemData.isShowTopSeparator();
                    titleText = listItemData.getTitleText();
                    drawableResource = listItemData.getDrawableResource();
                    descriptionText = listItemData.getDescriptionText();
                    showBottomSeparator = listItemData.isShowBottomSeparator();
                    iconFontColor = listItemData.getIconFontColor();
                    imageViewVisibility = listItemData.getImageViewVisibility();
                    iconFontVisibility = listItemData.getIconFontVisibility();
                    iconFontSource = listItemData.getIconFontSource();
                    titleColor = listItemData.getTitleColor();
                    rightText = listItemData.getRightText();
                    proceedIconVisibility = listItemData.getProceedIconVisibility();
                } else {
                    iconFontSize = 0.0f;
                    imageUrl = null;
                    titleText = null;
                    drawableResource = null;
                    descriptionText = null;
                    iconFontSource = null;
                    rightText = null;
                    descriptionVisibility = 0;
                    descriptionColor = 0;
                    rightTextVisibility = 0;
                    showTopSeparator = false;
                    showBottomSeparator = false;
                    iconFontColor = 0;
                    imageViewVisibility = 0;
                    iconFontVisibility = 0;
                    titleColor = 0;
                    proceedIconVisibility = 0;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= showTopSeparator ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x81L) != 0L) {
                    dirtyFlags |= showBottomSeparator ? 8192L : 4096L;
                }
                // Any description visibility but GONE, INVISIBLE included, keeps the title uncentred.
                descriptionGone = descriptionVisibility == View.GONE;
                topSeparatorVisibility = showTopSeparator ? View.VISIBLE : View.GONE;
                bottomSeparatorVisibility = showBottomSeparator ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x81L) != 0L) {
                    dirtyFlags |= descriptionGone ? 512L : 256L;
                }
            } else {
                imageUrl = null;
                titleText = null;
                drawableResource = null;
                descriptionText = null;
                iconFontSource = null;
                rightText = null;
                bottomSeparatorVisibility = 0;
                descriptionVisibility = 0;
                iconFontSize = 0.0f;
                descriptionColor = 0;
                rightTextVisibility = 0;
                topSeparatorVisibility = 0;
                iconFontColor = 0;
                imageViewVisibility = 0;
                iconFontVisibility = 0;
                titleColor = 0;
                proceedIconVisibility = 0;
                descriptionGone = false;
            }
            // Each value is read only when its own bit, the item bit or the full bit is set.
            // Otherwise the 0 is never written, because the matching apply block below uses the
            // same mask and is skipped.
            bottomPadding = (dirtyFlags & 0x83L) != 0L && listItemData != null ? listItemData.getBottomPadding() : 0;
            rightTextColor = (dirtyFlags & 0xc1L) != 0L && listItemData != null ? listItemData.getRightTextColor() : 0;
            titleTextViewType = (dirtyFlags & 0x91L) != 0L && listItemData != null ? listItemData.getTitleTextViewType() : 0;
            descriptionTextViewType = (dirtyFlags & 0xa1L) != 0L && listItemData != null ? listItemData.getDescriptionTextViewType() : 0;
            topPadding = (dirtyFlags & 0x85L) != 0L && listItemData != null ? listItemData.getTopPadding() : 0;
        } else {
            iconFontSource = null;
            descriptionText = null;
            drawableResource = null;
            imageUrl = null;
            titleText = null;
            rightText = null;
            descriptionColor = 0;
            iconFontColor = 0;
            iconFontVisibility = 0;
            descriptionVisibility = 0;
            topSeparatorVisibility = 0;
            iconFontSize = 0.0f;
            imageViewVisibility = 0;
            topPadding = 0;
            drawableSize = 0;
            rightTextVisibility = 0;
            bottomSeparatorVisibility = 0;
            descriptionGone = false;
            bottomPadding = 0;
            titleColor = 0;
            proceedIconVisibility = 0;
            rightTextColor = 0;
            titleTextViewType = 0;
            descriptionTextViewType = 0;
        }
        // The shared block writes every property read under mask 0x81 in one go, including the
        // defaults from the null-data case.
        if ((dirtyFlags & 0x81L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.descriptionView.setVisibility(descriptionVisibility);
            this.descriptionView.setTextColor(descriptionColor);
            ZListItemData.ztextview_color(this.descriptionView, descriptionColor);
            // The drawable is set before the URL is handed to BindingUtils.setImageUrl, so when
            // both are present the URL call runs last.
            this.imageView.setImageDrawable(drawableResource);
            BindingUtils.setImageUrl(this.imageView, imageUrl);
            this.imageView.setVisibility(imageViewVisibility);
            TextViewBindingAdapter.setText(this.leftIcon, iconFontSource);
            // iconFontSize is taken as pixels, not sp.
            this.leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFontSize);
            this.leftIcon.setVisibility(iconFontVisibility);
            ZListItemData.ztextview_iconfont_color(this.leftIcon, iconFontColor);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            this.rightIcon.setVisibility(proceedIconVisibility);
            TextViewBindingAdapter.setText(this.rightTextView, rightText);
            this.rightTextView.setVisibility(rightTextVisibility);
            // The title is centred vertically when there is no description below it.
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
            if (descriptionGone) {
                // Rule 15 is RelativeLayout.CENTER_VERTICAL. Removing it when a description shows
                // stops a row rebound with new data from keeping the centring of its previous
                // item.
                titleLayoutParams.addRule(15);
            } else {
                titleLayoutParams.removeRule(15);
            }
            // Setting the params back applies the changed rule at the next layout.
            this.titleView.setLayoutParams(titleLayoutParams);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.descriptionView.setNitroTextViewType(descriptionTextViewType);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            // The same drawableSize is passed to both the height helper and the width helper.
            ViewUtils.setViewHeight(this.imageView, drawableSize);
            ViewModelBindings.setViewWidth(this.imageView, drawableSize);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            // Both paddings go to the container, not to the child views of the row.
            ViewBindingAdapter.setPaddingBottom(this.container, bottomPadding);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.container, topPadding);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.rightTextView.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            // On a full pass this runs after the shared block's setTextColor, so any change
            // setNitroTextViewType makes is applied on top of the title colour.
            this.titleView.setNitroTextViewType(titleTextViewType);
        }
    }
}
