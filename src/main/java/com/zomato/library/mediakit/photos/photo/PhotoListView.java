/*
 * Receives PhotoFetcher's results: the loading flag, the error state, or the photo response with
 * the index to open first.
 */
package com.zomato.library.mediakit.photos.photo;

import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse;

public interface PhotoListView {
    void setLoading(boolean isLoading);

    void showError();

    void showPhotos(CategoryPhotoResponse categoryPhotoResponse, int defaultIndex);
}
