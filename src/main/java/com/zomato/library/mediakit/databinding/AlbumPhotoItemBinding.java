/*
 * Binds one album cell, with a root RelativeLayout, a rounded photo and title and subtitle texts,
 * from a PhotoTextItemViewModel. setViewModel and observed changes of the model set dirty bits and
 * request a rebind. executeBindings then reads and clears the bits under the lock and pushes the
 * image URL, the texts and a computed height to the views. Bit 1 marks a view-model change and bit
 * 2 a full invalidation, which also attaches the root click listener. Taps reach handleClick,
 * which passes the item data to the view model's listener.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.generated.callback.ViewClickListener;
import com.zomato.library.mediakit.photos.album.PhotoTextItemData;
import com.zomato.library.mediakit.photos.album.PhotoTextItemViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.textViewNew.PhotoTextData;
import com.zomato.ui.android.nitro.textViewNew.PhotoTextViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;

public final class AlbumPhotoItemBinding extends AlbumItemBinding implements ViewClickListener.ClickHandler {
    /**
     * Views that have ids but no bound values, mapped to slots 4 and 5 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout mboundView0;
    public final RoundedImageView photoImage;
    public final NitroTextView titleText;
    public final NitroTextView subtitleText;
    /**
     * Sends root taps to handleClick with source id 1.
     */
    public final ViewClickListener containerClickListener;

    static {
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.bottom, 5);
    }

    public AlbumPhotoItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 6-slot array: slots 0 to 3 hold the bound
        // views and slots 4 and 5 the id-only views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private AlbumPhotoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        // The casts check the types of the id-only views.
        LinearLayout bottomLayout = (LinearLayout) bindings[5];
        ImageView topImage = (ImageView) bindings[4];
        // -1 sets every bit, and invalidateAll at the end of the constructor then replaces it with
        // 2.
        this.dirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.photoImage = (RoundedImageView) bindings[1];
        this.photoImage.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[3];
        this.subtitleText.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        this.containerClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int height;
        String imageUrl;
        String title;
        String subtitle;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // fresh bits and causes another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoTextViewModel photoTextViewModel = this.albumViewModel;
        // 3 covers bit 1 (view model set or changed) and bit 2 (invalidateAll), and either one
        // refreshes all four views.
        long changed = 3 & flags;
        if (changed != 0 && photoTextViewModel != null) {
            imageUrl = photoTextViewModel.getImageUrl();
            // data must be a PhotoTextItemData or the cast throws. Null data gives a null subtitle.
            PhotoTextItemData photoAlbumItem = (PhotoTextItemData) photoTextViewModel.data;
            if (photoAlbumItem != null) {
                subtitle = photoAlbumItem.getSubtitle();
            } else {
                subtitle = null;
            }
            int placeholderHeight = ResourceUtils.getDimensionPixelSize3(R.dimen.photo_album_top_placeholder_image_height_large);
            // This is half the width left after three side paddings, plus the placeholder height.
            // For example, a 1080 px screen, 48 px padding and a 100 px placeholder give (1080 -
            // 144) / 2 + 100 = 568, using integer division.
            height = (AtomicViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize3(R.dimen.nitro_side_padding) * 3) / 2 + placeholderHeight;
            title = photoTextViewModel.getTitle();
        } else {
            // Without a view model the views are reset: height 0 and a null image and texts.
            height = 0;
            imageUrl = null;
            title = null;
            subtitle = null;
        }
        if (changed != 0) {
            ViewUtils.setViewHeight(this.mboundView0, height);
            BindingUtils.setImageUrl(this.photoImage, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // The listener is attached only on full invalidation, so it is set once after construction
        // and is kept when the view model is swapped.
        if ((flags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.containerClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, meaning a rebind is still pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits. Bit 2 alone still makes executeBindings
            // refresh every view and attach the click listener.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PhotoTextItemViewModel) object, fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the view model is set only through setViewModel.
        return false;
    }

    @Override
    public final void handleClick(View view, int sourceId) {
        // sourceId is not checked, since containerClickListener is the only click source.
        PhotoTextItemViewModel.ItemClickListener itemClickListener;
        boolean hasViewModel;
        PhotoTextItemViewModel photoTextItemViewModel = this.albumViewModel;
        if (photoTextItemViewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }
        if (!hasViewModel) {
            return;
        }
        PhotoTextData photoTextData = photoTextItemViewModel.data;
        // Nothing happens without data or a listener. The data must be a PhotoTextItemData or the
        // cast throws.
        if (photoTextData != null && (itemClickListener = photoTextItemViewModel.getListener()) != null) {
            itemClickListener.onItemClick((PhotoTextItemData) photoTextData);
        }
    }

    @Override
    public final void setViewModel(PhotoTextItemViewModel photoTextItemViewModel) {
        // Registers the new model in slot 0 so its changes call onFieldChange, replacing the
        // previous registration in that slot.
        updateRegistration(0, photoTextItemViewModel);
        this.albumViewModel = photoTextItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property id 469 and then schedules executeBindings.
        notifyPropertyChanged(469);
        requestRebind();
    }

    private boolean onChangeViewModel(PhotoTextItemViewModel photoTextItemViewModel, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the model dirty; specific
        // property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
