/*
 * Concrete binding for a photo gallery screen that refreshes a button, a NitroOverlay and a
 * RecyclerView from a PhotoGalleryViewModel. Changes arrive as bits in dirtyFlags: onFieldChange
 * and onChangeViewModelField set them on observed changes, setViewModel sets one for a new model,
 * and invalidateAll sets one for a full refresh. executeBindings takes and clears the bits under
 * the lock, then updates only the views those bits affect. Button clicks go through a
 * ViewClickListener to handleClick, which picks an exit path from the view model's media source
 * and bundle.
 */
package com.zomato.library.mediakit.databinding;

import android.app.Activity;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zmediakit.photos.photos.MediaUtils;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.generated.callback.ViewClickListener;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoGalleryViewModel;
import com.zomato.ui.android.mvvm.viewmodel.RecyclerViewScrollRunnable;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZUKButton;

import java.util.ArrayList;

public final class PhotoGalleryOverlayBinding extends OverlayRecyclerBinding implements ViewClickListener.ClickHandler {
    public long dirtyFlags;
    public final ViewClickListener clickListener;

    public PhotoGalleryOverlayBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings resolves four slots: 0 is the root FrameLayout, 1 the RecyclerView, 2 the
        // button and 3 the overlay. The private constructor casts them in that layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private PhotoGalleryOverlayBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (ZUKButton) bindings[2],
                (NitroOverlay) bindings[3],
                (RecyclerView) bindings[1]);
        // Every bit is set here, so the binding counts as pending until invalidateAll below
        // overwrites it with 8.
        this.dirtyFlags = -1;
        // Tags are cleared on all mapped views, and the root view then carries this binding under
        // R.id.dataBinding.
        this.button.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // One listener serves the button. The id 1 returns as handleClick's int, which is not
        // consulted there.
        this.clickListener = new ViewClickListener(this, 1);
        // Runs after clickListener exists, because the first bind (bit 8) installs that listener
        // on the button.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        NitroOverlayData nitroOverlayData;
        String buttonTitle;
        int scrollPosition;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A change flagged while views
            // are being written then marks a new pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoGalleryViewModel photoGalleryViewModel = this.viewModel;
        // 15 covers every bit. Each mask below lists the bits that affect one view. Example: a
        // field-52 change gives flags 4, so only the title is refreshed (4 & 14 != 0, while 4 & 11
        // and 4 & 10 are 0).
        if ((flags & 15) != 0) {
            // The title is read only when bit 2, 4 or 8 is set. A null view model yields a null
            // title.
            buttonTitle = ((flags & 14) == 0 || photoGalleryViewModel == null) ? null : photoGalleryViewModel.buttonTitle;
            nitroOverlayData = null;
            if ((flags & 11) != 0) {
                LiveData<NitroOverlayData> liveData = photoGalleryViewModel != null ? photoGalleryViewModel.overlayLiveData : null;
                // Registers the overlay LiveData as local field 0, replacing any earlier
                // registration. A later change of its value reaches onFieldChange and sets bit 1.
                updateLiveDataRegistration(0, liveData);
                nitroOverlayData = liveData != null ? liveData.getValue() : null;
            }
            // Read only for bits 2 or 8. The default of 0 means no scroll is posted.
            scrollPosition = ((flags & 10) == 0 || photoGalleryViewModel == null) ? 0 : photoGalleryViewModel.scrollPosition;
        } else {
            buttonTitle = null;
            nitroOverlayData = null;
            scrollPosition = 0;
        }
        if ((flags & 8) != 0) {
            // Bit 8 is set only by invalidateAll, so the listener is installed on the first bind and not
            // re-set on later passes.
            this.button.setOnClickListener(this.clickListener);
        }
        if ((flags & 14) != 0) {
            this.button.setTitle(buttonTitle);
        }
        if ((flags & 11) != 0) {
            // The overlay receives the current LiveData value, which is null when there is no view
            // model or no value yet.
            this.overlay.setItem(nitroOverlayData);
        }
        if ((flags & 10) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            if (photoGalleryViewModel != null) {
                // The view model configures the RecyclerView itself. With no view model, the list
                // is left as it is.
                photoGalleryViewModel.setupRecyclerView(recyclerView);
            }
            RecyclerView recyclerView2 = this.recyclerView;
            // Only positive positions are scrolled, and the scroll is posted to the view instead
            // of run now. Example: scrollPosition 5 posts a RecyclerViewScrollRunnable for 5,
            // while 0 posts nothing.
            if (scrollPosition > 0) {
                recyclerView2.post(new RecyclerViewScrollRunnable(scrollPosition, recyclerView2));
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the overlay LiveData, and only fieldId 0 marks bit 1. Traced through
        // the masks, 1 & 11 is nonzero while 1 & 14 and 1 & 10 are 0, so only the overlay is
        // refreshed.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            // Local field 1 is the view model registered in setViewModel.
            return onChangeViewModelField(fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by 8, which satisfies all three
            // view masks and also installs the click listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    public final boolean onChangeViewModelField(int fieldId) {
        // fieldId 0 is data binding's all-properties id. It sets bit 2, which refreshes the title,
        // the overlay and the RecyclerView.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 52) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public final void handleClick(View view, int position) {
        // A click does nothing until a view model is set. Every branch reaches the activity through
        // the view model's host.
        PhotoGalleryViewModel photoGalleryViewModel = this.viewModel;
        if (photoGalleryViewModel != null) {
            SelectMediaSource mediaSource = photoGalleryViewModel.getSelectMediaSource();
            SelectMediaSource selectMediaSource = SelectMediaSource.EXTERNAL_PHOTO_SHARE;
            // An external share with no res_id in the bundle (the -1 default) hands the activity
            // to MediaKit's external share handler, and the activity is not finished here.
            if (mediaSource == selectMediaSource && photoGalleryViewModel.bundle.getInt("res_id", -1) == -1) {
                MediaKit.instance.checkInitialised();
                MediaPreviewActivity.MediaPreviewHost previewHost = photoGalleryViewModel.host;
                MediaKit.instance.handleExternalShare(previewHost.getActivity());
            } else if (mediaSource == SelectMediaSource.PHOTO_UPLOAD || (mediaSource == selectMediaSource && photoGalleryViewModel.bundle.getInt("res_id", -1) != -1)) {
                BaseBundle bundle = photoGalleryViewModel.bundle;
                MediaKit.instance.handlePhotoUpload(bundle.getString("res_name"), bundle.getInt("res_id", -1),
                        photoGalleryViewModel.getPhotoPicker().getSelectedPhotoList());
                Activity activity = photoGalleryViewModel.host.getActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (mediaSource == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
                MediaPreviewActivity.MediaPreviewHost previewHost2 = photoGalleryViewModel.host;
                ArrayList<Photo> selectedPhotos2 = photoGalleryViewModel.getPhotoPicker().getSelectedPhotoList();
                MediaUtils.finishWithSelectedPhotos(previewHost2.getActivity(), selectedPhotos2);
            } else {
                // Any other source, null included (every equality test above fails on it), closes
                // the activity with RESULT_OK without passing photos.
                Activity activity2 = photoGalleryViewModel.host.getActivity();
                activity2.setResult(Activity.RESULT_OK);
                activity2.finish();
            }
        }
    }

    @Override
    public final void setViewModel(PhotoGalleryViewModel photoGalleryViewModel) {
        // Registers the new model as local field 1 so that its property changes reach
        // onChangeViewModelField. Bit 2 then queues a refresh of the title, overlay and
        // RecyclerView.
        updateRegistration(1, photoGalleryViewModel);
        this.viewModel = photoGalleryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Observers of this binding are told that property 471 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(471);
        requestRebind();
    }
}
