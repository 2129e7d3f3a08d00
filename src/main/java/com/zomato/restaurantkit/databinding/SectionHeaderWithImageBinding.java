/*
 * Binds a SectionHeaderWithImageVM, read from the inherited data slot, to a header row inside a
 * RelativeLayout. The row has a rounded image (primaryView), a title (secondaryView) and a
 * subtitle view. View model changes arrive through onFieldChange for local field 0 and set one bit
 * per header property; invalidateAll sets 0x40, which every mask includes. executeBindings clears
 * the flags under the lock, derives only the values whose masks meet the snapshot, and then
 * applies them. The image and the subtitle are hidden with GONE when their strings are empty. Both
 * text colors are parsed from header strings, with the black color resource passed as the default.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.databinding.DualViewBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.SectionHeaderModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.SectionHeaderWithImageVM;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;

public final class SectionHeaderWithImageBinding extends DualViewBinding {
    /**
     * Bits: 0x1 for id 0, 0x2 for id 168 (image), 0x4 for id 439 (title text), 0x8 for id 437
     * (title color), 0x10 for id 416 (subtitle text), 0x20 for id 411 (subtitle color), and 0x40
     * for a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final NitroTextView subtitleView;

    public SectionHeaderWithImageBinding(DataBindingComponent loaderComponent, View root) {
        // Four mapped views: 0 the RelativeLayout, 1 the rounded image, 2 the title and 3 the
        // subtitle.
        this(loaderComponent, root, ViewDataBinding.mapBindings(loaderComponent, root, 4, null, null));
    }

    private SectionHeaderWithImageBinding(DataBindingComponent loaderComponent, View root, Object[] bindings) {
        // The image and title go to the base class as its primary and secondary views, and one
        // local field is observed.
        super(loaderComponent, root, 1, (RoundedImageView) bindings[1], (NitroTextView) bindings[2]);
        ((RoundedImageView) this.primaryView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.subtitleView = (NitroTextView) bindings[3];
        this.subtitleView.setTag(null);
        ((NitroTextView) this.secondaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String headerDataSubtitleText = null;
        int headerDataTitleColorIntColorBlack = 0;
        SectionHeaderWithImageVM vm = (SectionHeaderWithImageVM) this.data;
        String vmHeaderDataTitleText = null;
        int headerDataSubtitleColorIntColorBlack = 0;
        int vmHeaderDataSubtitleTextIsEmptyVISIBLEGONE = 0;
        String headerDataImage = null;
        int vmHeaderDataImageIsEmptyVISIBLEGONE = 0;
        // 0x7f covers every bit. If none is set, every local keeps its null or 0 default and no
        // setter below runs.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x45L) != 0L) {
                if (vm != null) {
                    // read data.headerData.titleText
                    SectionHeaderModel pojoHeaderDataTitleText = vm.getHeaderData();
                    if (pojoHeaderDataTitleText != null) {
                        vmHeaderDataTitleText = pojoHeaderDataTitleText.getTitleText();
                    }
                }
            }
            if ((dirtyFlags & 0x49L) != 0L) {

                if (vm != null) {
                    // read data.headerData.titleColor
                    SectionHeaderModel pojoHeaderDataTitleColor = vm.getHeaderData();
                    String vmHeaderDataTitleColor = null;
                    if (pojoHeaderDataTitleColor != null) {
                        vmHeaderDataTitleColor = pojoHeaderDataTitleColor.getTitleColor();
                    }
                    // A null header passes a null color string. With no view model the color stays
                    // 0, and 0 is still applied to the title.
                    headerDataTitleColorIntColorBlack = AtomicViewUtils.parseColor(ResourceUtils.getColor2(R.color.color_black), vmHeaderDataTitleColor);
                }
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                if (vm != null) {
                    // read data.headerData.subtitleText
                    SectionHeaderModel pojoHeaderDataSubtitle = vm.getHeaderData();
                    if (pojoHeaderDataSubtitle != null) {
                        headerDataSubtitleText = pojoHeaderDataSubtitle.getSubtitleText();
                    }
                }
            }
            // Visibility is recomputed for bits 0x1, 0x2 (image), 0x10 (subtitle) and 0x40, so a
            // change to the image or subtitle also updates its visibility.
            if ((dirtyFlags & 0x53L) != 0L) {

                // With no view model both visibility values stay 0, which is View.VISIBLE, so the
                // image and subtitle are shown.
                if (vm != null) {
                    // read TextUtils.isEmpty(data.headerData.subtitleText)
                    SectionHeaderModel vmHeaderData = vm.getHeaderData();
                    String pojoHeaderDataSubtitleText = null;
                    if (vmHeaderData != null) {
                        pojoHeaderDataSubtitleText = vmHeaderData.getSubtitleText();
                    }
                    vmHeaderDataSubtitleTextIsEmptyVISIBLEGONE = TextUtils.isEmpty(pojoHeaderDataSubtitleText) ? View.GONE : View.VISIBLE;
                    // read TextUtils.isEmpty(data.headerData.image)
                    SectionHeaderModel vmHeaderDataTextView3 = vm.getHeaderData();
                    String vmHeaderDataTextView3Image = null;
                    if (vmHeaderDataTextView3 != null) {
                        vmHeaderDataTextView3Image = vmHeaderDataTextView3.getImage();
                    }
                    boolean vmHeaderDataTextView3ImageIsEmpty = TextUtils.isEmpty(vmHeaderDataTextView3Image);
                    // Image and subtitle visibility are computed in the same block, so a subtitle
                    // text change (0x10) also re-reads the image, and an image change (0x2) also
                    // re-reads the subtitle.
                    vmHeaderDataImageIsEmptyVISIBLEGONE = (vmHeaderDataTextView3ImageIsEmpty) ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                if (vm != null) {
                    // read data.headerData.image
                    SectionHeaderModel pojoHeaderDataImage = vm.getHeaderData();
                    if (pojoHeaderDataImage != null) {
                        headerDataImage = pojoHeaderDataImage.getImage();
                    }
                }
            }
            if ((dirtyFlags & 0x61L) != 0L) {

                if (vm != null) {
                    // read data.headerData.subtitleColor
                    SectionHeaderModel pojoHeaderDataSubtitleColor = vm.getHeaderData();
                    String vmHeaderDataSubtitleColor = null;
                    if (pojoHeaderDataSubtitleColor != null) {
                        vmHeaderDataSubtitleColor = pojoHeaderDataSubtitleColor.getSubtitleColor();
                    }
                    // Same rule as the title color, with subtitleColor in place of titleColor.
                    headerDataSubtitleColorIntColorBlack = AtomicViewUtils.parseColor(ResourceUtils.getColor2(R.color.color_black), vmHeaderDataSubtitleColor);
                }
            }

        }
        if ((dirtyFlags & 0x53L) != 0L) {
            ((RoundedImageView) this.primaryView).setVisibility(vmHeaderDataImageIsEmptyVISIBLEGONE);
            this.subtitleView.setVisibility(vmHeaderDataSubtitleTextIsEmptyVISIBLEGONE);
        }
        // Example: id 168 sets 0x2. 0x2 & 0x43 and 0x2 & 0x53 are both non-zero, so the image is
        // reloaded and both visibilities are reapplied, while the text setters (0x45 and 0x51) are
        // skipped.
        if ((dirtyFlags & 0x43L) != 0L) {
            // When the header or the view model is missing, the null url is passed as is.
            BindingUtils.loadImage((RoundedImageView) this.primaryView, headerDataImage);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, headerDataSubtitleText);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.subtitleView.setTextColor(headerDataSubtitleColorIntColorBlack);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            TextViewBindingAdapter.setText((NitroTextView) this.secondaryView, vmHeaderDataTitleText);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            ((NitroTextView) this.secondaryView).setTextColor(headerDataTitleColorIntColorBlack);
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
            return onChangeDataHeaderData((SectionHeaderWithImageVM) observable, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed field as dirty.
    private boolean onChangeDataHeaderData(SectionHeaderWithImageVM Data, int fieldId) {
        // An id not listed here returns false and leaves mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 439) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 437) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 411) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; the view model is read from the base class's data slot.
        return false;
    }
}
