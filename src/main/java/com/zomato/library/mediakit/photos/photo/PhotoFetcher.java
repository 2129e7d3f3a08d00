/*
 * Fetches a restaurant's photos of one type with Retrofit and reports the outcome to a
 * PhotoListView. Loading is switched on before the request and off on either result. The view then
 * gets either the error state or the photos, with pageIndex as the index to show first. The last
 * response is kept in the response field.
 */
package com.zomato.library.mediakit.photos.photo;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.photos.network.PhotosApi;
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class PhotoFetcher {
    public CategoryPhotoResponse response;
    public final PhotoListView view;

    public int resId;
    public String sortOrder;
    public String photoType;
    public int pageIndex;
    public String userTag;
    public String filter;
    public String searchQuery;
    public String resName;

    public PhotoFetcher(PhotoListView view) {
        this.view = view;
    }

    // Requests the first 24 photos of photoType for resId
    public final void loadPhotos() {
        view.setLoading(true);
        HashMap hashMap = new HashMap<>(NetworkUtils.getDefaultParams());
        // Entries built from userTag are added after the defaults and replace any default with the
        // same key.
        hashMap.putAll(NetworkUtils.getParams(userTag));
        Call<CategoryPhotoResponse> call = MxDiningHelper.createService(PhotosApi.class).getPhotos(resId, photoType, 24, 0, hashMap);
        call.enqueue(new APICallback<CategoryPhotoResponse>() {
            @Override
            public void handleError(Call<CategoryPhotoResponse> call, Throwable th) {
                // Stores an empty response on failure, so the response field is not left null
                // after an error.
                PhotoFetcher.this.response = new CategoryPhotoResponse();
                view.setLoading(false);
                view.showError();
            }

            @Override
            public void handleSuccess(Call<CategoryPhotoResponse> call, Response<CategoryPhotoResponse> sVar) {
                // A failed status check and a missing or empty photo list both go to handleError. As
                // a result, an empty result shows the error state.
                if (!sVar.isSuccessful()) {
                    // The message joins the status code and text with no space; for example, 404
                    // and Not Found give 404Not Found.
                    handleError(call, new Throwable(sVar.code() + sVar.message()));
                    return;
                }
                PhotoFetcher.this.response = sVar.body();
                CategoryPhotoResponse body = PhotoFetcher.this.response;
                if (body == null || body.getPhotoList() == null || body.getPhotoList().size() == 0) {
                    handleError(call, new Throwable(sVar.code() + sVar.message()));
                    return;
                }
                view.setLoading(false);
                view.showPhotos(PhotoFetcher.this.response, pageIndex);
            }
        });
    }
}
