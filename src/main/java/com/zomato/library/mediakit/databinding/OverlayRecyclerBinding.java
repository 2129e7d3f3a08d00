/*
 * Abstract binding for a screen built from a button, a NitroOverlay and a RecyclerView, driven by
 * a PhotoGalleryViewModel that subclasses store through setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoGalleryViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class OverlayRecyclerBinding extends ViewDataBinding {
    public final ZUKButton button;
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    public PhotoGalleryViewModel viewModel;
    
    public OverlayRecyclerBinding(Object bindingComponent, View view, ZUKButton zUKButton, NitroOverlay nitroOverlay, RecyclerView recyclerView) {
        // Two local fields are declared. PhotoGalleryOverlayBinding uses slot 0 for the overlay
        // LiveData and slot 1 for the view model.
        super(bindingComponent, view, 2);
        this.button = zUKButton;
        this.overlay = nitroOverlay;
        this.recyclerView = recyclerView;
    }
    
    public abstract void setViewModel(PhotoGalleryViewModel arg1);
}
