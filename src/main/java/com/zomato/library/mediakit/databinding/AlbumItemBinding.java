/*
 * Base binding for an album item view; it holds the PhotoTextItemViewModel in albumViewModel,
 * which subclasses set through setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.photos.album.PhotoTextItemViewModel;

public abstract class AlbumItemBinding extends ViewDataBinding {
    public static final int defaultLayoutId = 0;
    public PhotoTextItemViewModel albumViewModel;

    public AlbumItemBinding(Object bindingComponent, View view) {
        // Reserves one observable slot for the view model.
        super(bindingComponent, view, 1);
    }

    public abstract void setViewModel(PhotoTextItemViewModel photoTextItemViewModel);
}
