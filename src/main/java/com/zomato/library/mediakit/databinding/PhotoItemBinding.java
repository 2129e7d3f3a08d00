/*
 * Binds one selected photo in an edit list: the photo image and its height, an editable caption
 * field, a caption text that opens the photo editor and a delete icon that asks for confirmation.
 * The view model sits in slot 1 and its Photo in slot 0, and the photo is registered again on each
 * executeBindings pass. Dirty bit 1 means the photo changed, 2 the view model and 4 a full
 * invalidation. Image, caption and height refresh for any of these bits, the watcher and edit
 * visibility for bit 2 or 4, and both click listeners are attached only for bit 4. handleClick
 * reaches the hosting activity through the view model's listener chain.
 */
package com.zomato.library.mediakit.databinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.generated.callback.ViewClickListener;
import com.zomato.library.mediakit.photos.photos.adapter.MediaSelectionHandler;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.view.PhotoDeleteListener;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2;
import com.zomato.library.mediakit.photos.photos.viewmodel.PreviewHostHolder;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zimageloader.ZImageLoader;

public final class PhotoItemBinding extends PhotoEditBinding implements ViewClickListener.ClickHandler {
    /**
     * Sends delete icon taps to handleClick with source id 1.
     */
    public final ViewClickListener deleteClickListener;
    public long dirtyFlags;
    /**
     * Sends caption text taps to handleClick with source id 2.
     */
    public final ViewClickListener editClickListener;

    public PhotoItemBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 holds the root LinearLayout, 1 the photo, 2 the delete icon, 3 the caption text
        // and 4 the edit field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZEditTextFinal) bindings[4], (NitroTextView) bindings[3], (IconFont) bindings[2], (ImageView) bindings[1]);
        // -1 marks everything until invalidateAll replaces it with 4 at the end of the
        // constructor.
        this.dirtyFlags = -1;
        this.editText.setTag(null);
        this.captionText.setTag(null);
        this.deleteIcon.setTag(null);
        this.photoImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.deleteClickListener = new ViewClickListener(this, 1);
        this.editClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        TextWatcher textWatcher;
        boolean editable;
        Photo photo;
        String imageUri;
        String caption;
        int editTextVisibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoItemViewModel2 photoItemViewModel = this.photoViewModel;
        int height = 0;
        // 7 covers bits 1, 2 and 4, and 6 covers bits 2 and 4. A photo-only change (bit 1) skips
        // the watcher and visibility block.
        if ((flags & 7) != 0) {
            if ((flags & 6) != 0) {
                if (photoItemViewModel != null) {
                    textWatcher = photoItemViewModel.captionWatcher;
                    editable = photoItemViewModel.editable;
                } else {
                    textWatcher = null;
                    editable = false;
                }
                if ((flags & 6) != 0) {
                    if (editable) {
                        flags |= 16;
                    } else {
                        flags |= 8;
                    }
                }
                // The edit field is shown (View.VISIBLE, 0) only when the item is editable.
                // Otherwise it is hidden (View.GONE, 8), which includes the case of no view model.
                if (editable) {
                    editTextVisibility = 0;
                } else {
                    editTextVisibility = 8;
                }
            } else {
                editTextVisibility = 0;
                textWatcher = null;
            }
            if (photoItemViewModel != null) {
                photo = photoItemViewModel.photo;
            } else {
                photo = null;
            }
            // Points slot 0 at the current photo so its changes reach onFieldChange; a null photo
            // clears the registration.
            updateRegistration(0, photo);
            // Without a photo the height stays 0 and the caption and image URI are null.
            if (photo != null) {
                height = photo.getHeight();
                caption = photo.getCaption();
                imageUri = photo.getImageUri();
            } else {
                caption = null;
                imageUri = null;
            }
        } else {
            caption = null;
            textWatcher = null;
            editTextVisibility = 0;
            imageUri = null;
        }
        if ((flags & 7) != 0) {
            // These are rewritten for any of the three bits. A photo change alone (flags 1)
            // redraws them but keeps the current watcher and visibility.
            this.editText.setText(caption);
            ZImageLoader.loadImageSimple(this.photoImage, imageUri, null);
            ViewUtils.setViewHeight(this.photoImage, height);
        }
        if ((flags & 6) != 0) {
            this.editText.setTextWatcher(textWatcher);
            this.editText.setVisibility(editTextVisibility);
        }
        // Click listeners are attached only on full invalidation, so once after construction.
        if ((flags & 4) != 0) {
            this.captionText.setOnClickListener(this.editClickListener);
            this.deleteIcon.setOnClickListener(this.deleteClickListener);
        }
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
            // Assigning 4 replaces pending bits. Bit 4 alone still passes both masks 7 and 6, so
            // every view is refreshed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Photo and slot 1 the view model; other slots are ignored.
        if (localFieldId == 0) {
            return onChangeViewModelPhoto((Photo) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        // The cast checks the type of the changed object.
        PhotoItemViewModel2 photoItemViewModel = (PhotoItemViewModel2) object;
        return onChangeViewModel(fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No variable id is accepted; the view model is set only through setViewModel.
        return false;
    }

    @Override
    public final void handleClick(View view, int sourceId) {
        // Source 1 is the delete icon and source 2 the caption text; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                PhotoItemViewModel2 photoItemViewModel = this.photoViewModel;
                if (photoItemViewModel != null) {
                    SelectedMediaAdapter.SelectionListener selectionListener = photoItemViewModel.listener;
                    if (selectionListener != null) {
                        // Requires the view model's photo to be non-null.
                        String imageUri = photoItemViewModel.photo.getImageUri();
                        // The listener must be a MediaSelectionHandler and the preview holder a
                        // PreviewHostHolder, or the casts throw. Without a preview holder the tap
                        // does nothing.
                        SelectedMediaAdapter.PreviewHolderListener previewHolder = ((MediaSelectionHandler) selectionListener).adapter.getPreviewHolder();
                        if (previewHolder != null) {
                            MediaPreviewActivity.MediaPreviewHost actions = ((PreviewHostHolder) previewHolder).owner.host;
                            ComponentActivity activity = actions.getActivity();
                            Intent intent = new Intent(activity, EditPhotoActivity.class);
                            // The editor receives the photo's URI under the extra key
                            // original_path, and its result returns to the host activity with
                            // request code 1.
                            intent.putExtra("original_path", imageUri);
                            activity.startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        } else {
            PhotoItemViewModel2 photoItemViewModel = this.photoViewModel;
            if (photoItemViewModel != null) {
                // Unselects the photo first, whether or not a listener or dialog follows.
                photoItemViewModel.photo.setSelected(false);
                SelectedMediaAdapter.SelectionListener selectionListener = photoItemViewModel.listener;
                if (selectionListener != null) {
                    String imageUri = photoItemViewModel.photo.getImageUri();
                    MediaSelectionHandler mediaSelectionHandler = (MediaSelectionHandler) selectionListener;
                    SelectedMediaAdapter selectedMediaAdapter = mediaSelectionHandler.adapter;
                    if (selectedMediaAdapter.getPreviewHolder() != null) {
                        // The holder's adapter position is captured now and passed, with the host
                        // and the image URI, to PhotoDeleteListener, which receives the dialog
                        // button clicks.
                        int adapterPosition = mediaSelectionHandler.holder.getAdapterPosition();
                        MediaPreviewActivity.MediaPreviewHost actions = ((PreviewHostHolder) selectedMediaAdapter.getPreviewHolder()).owner.host;
                        Context context = actions.getActivity();
                        ZCustomDialog.Builder builder = new ZCustomDialog.Builder(context);
                        builder.title = context.getString(R.string.delete_photo_title);
                        builder.message = context.getString(R.string.delete_photo_message);
                        builder.setPositiveButtonText(R.string.yes);
                        builder.setNegativeButtonText(R.string.no);
                        builder.dialogClickListener = new PhotoDeleteListener(actions, adapterPosition, imageUri);
                        builder.show();
                    }
                }
            }
        }
    }

    @Override
    public final void setViewModel(PhotoItemViewModel2 photoItemViewModel) {
        // Registers the view model in slot 1, replacing the previous registration there.
        updateRegistration(1, photoItemViewModel);
        this.photoViewModel = photoItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies property id 471 and schedules executeBindings.
        notifyPropertyChanged(471);
        requestRebind();
    }

    private boolean onChangeViewModelPhoto(Photo photo, int fieldId) {
        // Only field id 0, a change of the whole Photo, sets bit 1; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 1; only field id 0 marks the view model dirty through bit 2.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
