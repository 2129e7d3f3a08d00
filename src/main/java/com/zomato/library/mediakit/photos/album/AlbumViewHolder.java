/*
 * Binds album rows: the view holder takes its item view model from the binding's albumViewModel,
 * and VIEW_TYPE gives this row kind the value 0.
 */
package com.zomato.library.mediakit.photos.album;

import com.zomato.library.mediakit.databinding.AlbumItemBinding;
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder;

public final class AlbumViewHolder extends RecyclerViewHolder<PhotoTextItemData, PhotoTextItemViewModel> {
    public static final int VIEW_TYPE = 0;

    public AlbumViewHolder(AlbumItemBinding albumItemBinding) {
        super(albumItemBinding, albumItemBinding.albumViewModel);
    }
}
