/*
 * View model for one photo row: setItem binds a Photo and notifies data-binding observers, and
 * captionWatcher writes every edited caption back into that Photo, so the text field and the model
 * stay in step.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class PhotoItemViewModel2 extends ItemViewModel {
    public Photo photo;
    public final boolean editable;
    public SelectedMediaAdapter.SelectionListener listener;

    /**
     * Reads the photo field at each edit, so after setItem rebinds, typing updates the new Photo;
     * setItem must have run before any edit reaches this watcher.
     */
    public final TextWatcher captionWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable editable) {
            photo.setCaption(editable.toString());
        }
    };

    public PhotoItemViewModel2(boolean editable) {
        this.editable = editable;
    }

    @Override
    public final void setItem(Object item) {
        this.photo = (Photo) item;
        notifyChange();
    }
}
