package com.zomato.android.book.nitro.summary.viewmodel;

import android.view.View;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * The restaurant's map on the booking summary: its address, the map's image and whether the
 * restaurant has a phone to call; a tap on the map goes to the callback.
 */
public final class MapDataViewModel extends ViewModel {
    public interface MapCallback {
        void onMapClicked();
    }

    public final String address;
    public final String mapImageUrl;
    public final MapCallback callback;
    public final boolean hasPhone;
    public final View.OnClickListener mapClickListener;

    public MapDataViewModel(String address, String mapImageUrl, MapCallback callback, boolean hasPhone) {
        this.address = address;
        this.mapImageUrl = mapImageUrl;
        this.callback = callback;
        this.hasPhone = hasPhone;
        this.mapClickListener = v -> {
            if (callback != null) callback.onMapClicked();
        };
    }
}
