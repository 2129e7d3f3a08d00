/*
 * Binds a SectionHeaderRvVM to a section header made of a root layout, image, title, subtitle,
 * action button and separator. setViewModel registers the model on observable slot 0. After that,
 * each property change reaches onFieldChange, which sets one dirty bit. executeBindings then
 * clears the bits under a lock and recomputes only the values whose masks match. Every value reads
 * the model's item, so a null model or item falls back to hidden views, empty text and zero
 * margin.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Binds a SectionHeaderRvVM to the section header views. In dirtyFlags, bit 0x1 marks the view
 * model itself, bits 0x2 to 0x400 each mark one view model property, and 0x800 asks for a full
 * rebind. Every mask tested in executeBindings includes 0x1 and 0x800.
 */
@SuppressWarnings("unchecked")
public final class SectionHeaderBinding2 extends SectionHeaderBinding {

    // Data Flags
    public long dirtyFlags = -1L;

    public SectionHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SectionHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots come from view tags: 0 is the root layout, 1 the image, 2 the title, 3 the
        // action button, 4 the subtitle and 5 the separator.
        super(bindingComponent, root, (ZButton) bindings[3], (ZImageView) bindings[1], (LinearLayout) bindings[0],
                (ZTextView) bindings[4], (NitroZSeparator) bindings[5], (ZTextView) bindings[2]);
        this.actionButton.setTag(null);
        this.image.setTag(null);
        this.layout.setTag(null);
        this.subtitle.setTag(null);
        this.separator.setTag(null);
        this.title.setTag(null);
        // Tagging the root with this binding lets data binding find this instance again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the initial all-ones flags with 0x800. That bit is in every mask, so the
        // first pass still binds every view.
        invalidateAll();
    }

    // Methods

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a bit set by onFieldChange during
        // this pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionHeaderRvVM viewModel = this.viewModel;
        String subtitleText = null;
        View.OnClickListener clickListener;
        int actionVisibility;
        int separatorVisibility;
        int countryId;
        String imageUrl;
        int marginBottom;
        int imageVisibility;
        String titleText;
        int subtitleVisibility;
        // When no bit from 0x1 to 0x800 is set, the else branch supplies defaults, and no setter
        // below runs because every setter mask lies inside 0xfff.
        if ((0xfffL & dirtyFlags) != 0L) {
            // Mask 0x841 tracks the click listener: bit 0x40, the whole model 0x1, or a full
            // rebind 0x800.
            clickListener = (dirtyFlags & 0x841L) != 0L && viewModel != null ? viewModel.clickListener : null;
            if ((dirtyFlags & 0x821L) != 0L && viewModel != null) {
                SectionHeaderRvData titleItem = viewModel.item;
                // A model with a null item yields "" for the title, while a null model yields
                // null.
                titleText = titleItem != null ? titleItem.getTitle() : "";
            } else {
                titleText = null;
            }
            long actionDirty = dirtyFlags & 0x881L;
            if (actionDirty != 0L) {
                boolean hasAction;
                // The action button shows only when the item's action text is non-empty. For
                // example, an action text of "See all" makes it VISIBLE, while "" or null makes it
                // GONE.
                if (viewModel != null && viewModel.item != null) {
                    hasAction = !TextUtils.isEmpty(viewModel.item.getActionText());
                } else {
                    hasAction = false;
                }
                if (actionDirty != 0L) {
                    dirtyFlags |= hasAction ? 32768L : 16384L;
                }
                if (!hasAction) {
                    actionVisibility = View.GONE;
                } else {
                    actionVisibility = View.VISIBLE;
                }
            } else {
                actionVisibility = 0;
            }
            // Mask 0xc01 adds bit 0x400, which tracks separator visibility taken from
            // isShowSeparator.
            long separatorDirty = dirtyFlags & 0xc01L;
            if (separatorDirty != 0L) {
                SectionHeaderRvData separatorItem;
                boolean showSeparator;
                if (viewModel != null && (separatorItem = viewModel.item) != null) {
                    showSeparator = separatorItem.isShowSeparator();
                } else {
                    showSeparator = false;
                }
                if (separatorDirty != 0L) {
                    dirtyFlags |= showSeparator ? 524288L : 262144L;
                }
                if (!showSeparator) {
                    separatorVisibility = View.GONE;
                } else {
                    separatorVisibility = View.VISIBLE;
                }
            } else {
                separatorVisibility = 0;
            }
            // Mask 0x819 tracks the image source through bits 0x8 and 0x10. A null item yields
            // country id 0 and an empty URL.
            if ((dirtyFlags & 0x819L) != 0L && viewModel != null) {
                SectionHeaderRvData imageItem = viewModel.item;
                countryId = imageItem != null ? imageItem.getCountryId() : 0;
                imageUrl = imageItem != null ? imageItem.getImageUrl() : "";
            } else {
                imageUrl = null;
                countryId = 0;
            }
            SectionHeaderRvData marginItem;
            // Mask 0x803 tracks the bottom margin through bit 0x2. A missing model or item gives a
            // margin of 0.
            if ((dirtyFlags & 0x803L) != 0L && viewModel != null && (marginItem = viewModel.item) != null) {
                marginBottom = marginItem.getMarginBottom();
            } else {
                marginBottom = 0;
            }
            long imageDirty = dirtyFlags & 0x805L;
            if (imageDirty != 0L) {
                SectionHeaderRvData visibilityItem;
                boolean hasImage;
                // The image is shown for an image URL or for a country flag
                if (viewModel != null && (visibilityItem = viewModel.item) != null
                        && (!TextUtils.isEmpty(visibilityItem.getImageUrl()) || viewModel.item.getCountryId() > 0)) {
                    hasImage = true;
                } else {
                    hasImage = false;
                }
                if (imageDirty != 0L) {
                    dirtyFlags |= hasImage ? 131072L : 65536L;
                }
                if (!hasImage) {
                    imageVisibility = View.GONE;
                } else {
                    imageVisibility = View.VISIBLE;
                }
            } else {
                imageVisibility = 0;
            }
            long subtitleDirty = dirtyFlags & 0xa01L;
            if (subtitleDirty != 0L) {
                boolean hasSubtitle;
                if (viewModel != null && viewModel.item != null) {
                    // Subtitle visibility (bit 0x200) and subtitle text (bit 0x100) are tracked
                    // separately, so each can be refreshed without the other.
                    hasSubtitle = !TextUtils.isEmpty(viewModel.item.getSubTitle());
                } else {
                    hasSubtitle = false;
                }
                if (subtitleDirty != 0L) {
                    dirtyFlags |= hasSubtitle ? 8192L : 4096L;
                }
                if (!hasSubtitle) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x901L) != 0L && viewModel != null) {
                SectionHeaderRvData subtitleItem = viewModel.item;
                subtitleText = subtitleItem != null ? subtitleItem.getSubTitle() : "";
            }
        } else {
            clickListener = null;
            subtitleText = null;
            imageUrl = null;
            titleText = null;
            subtitleVisibility = 0;
            marginBottom = 0;
            separatorVisibility = 0;
            countryId = 0;
            imageVisibility = 0;
            actionVisibility = 0;
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x805L) != 0L) {
            this.image.setVisibility(imageVisibility);
        }
        // The image setters run only for the source mask 0x819; the visibility mask 0x805 is
        // applied separately above.
        if ((dirtyFlags & 0x819L) != 0L) {
            ZImageView flagImage = this.image;
            // A positive country id draws a flag and ignores the URL. Otherwise the URL is loaded,
            // so country id 0 with URL "u" loads "u", while id 3 draws flag 3.
            if (countryId <= 0) {
                ViewModelBindings.setImageUrl(flagImage, imageUrl);
            } else if (flagImage instanceof ZImageView) {
                flagImage.setCountryFlag(countryId);
            }
        }
        if ((0x803L & dirtyFlags) != 0L) {
            // The margin is applied to the root layout, so it spaces the whole header from what
            // follows.
            com.zomato.ui.lib.utils.ViewModelBindings.setMarginBottom(this.layout, marginBottom);
        }
        if ((0x901L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((0xa01L & dirtyFlags) != 0L) {
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((0xc01L & dirtyFlags) != 0L) {
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags, and again after any
     * later change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit is still set, until the next executeBindings pass clears them.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x800 lies in every mask, so one full pass refreshes every view.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Property changes arrive here because setViewModel registered the model on slot 0;
        // changes from any other slot are ignored.
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        SectionHeaderRvVM changedViewModel = (SectionHeaderRvVM) object;
        // Each observed property of the view model marks its own dirty bit
        if (fieldId == 0) {
            synchronized (this) {
                // Field 0 marks the whole model with bit 0x1, which is in every mask, so every
                // view is refreshed.
                dirtyFlags |= 0x1L;
            }
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else if (fieldId == 363) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (fieldId == 84) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else if (fieldId == 178) {
            synchronized (this) {
                // Each remaining id maps to one bit. For example, 436 sets 0x20, which only mask
                // 0x821 contains, so only the title text is reset.
                dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 436) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
        } else if (fieldId == 236) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
        } else if (fieldId == 396) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
        } else if (fieldId == 398) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
        } else {
            // An id not listed returns false, so the change triggers no rebind.
            if (fieldId != 373) {
                return handled;
            }
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
        }
        return true;
    }

    /**
     * Always false: the view model can only be supplied through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(SectionHeaderRvVM ViewModel) {
        // Registering on slot 0 replaces any earlier model's listener, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks every view dirty for the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(471);
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }
}
