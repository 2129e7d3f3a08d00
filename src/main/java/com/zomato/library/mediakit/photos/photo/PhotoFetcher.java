package com.zomato.library.mediakit.photos.photo;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.photos.network.PhotosApi;
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse;

import java.util.HashMap;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.s;

/**
 * Holds query state for one restaurant's photos. loadPhotos reads only resId, photoType, userTag
 * and pageIndex.
 */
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
        HashMap hashMap = new HashMap<>(NetworkUtils.getBaseParams());
        hashMap.putAll(NetworkUtils.getParams(userTag));
        Call<CategoryPhotoResponse> call = MxDiningHelper.createService(PhotosApi.class).getPhotos(resId, photoType, 24, 0, hashMap);
        call.enqueue(new APICallback<CategoryPhotoResponse>() {
            @Override
            public void onFailure(Call<CategoryPhotoResponse> call, Throwable th) {
                // After a failure, response is an empty object rather than null.
                PhotoFetcher.this.response = new CategoryPhotoResponse();
                view.setLoading(false);
                view.showError();
            }

            @Override
            public void onResponse(Call<CategoryPhotoResponse> call, s<CategoryPhotoResponse> sVar) {
                Response response = sVar.a;
                // A failed status check and a missing or empty photo list both go to onFailure. As
                // a result, an empty result shows the error state.
                if (!response.L) {
                    onFailure(call, new Throwable(response.c + response.d));
                    return;
                }
                PhotoFetcher.this.response = sVar.b;
                CategoryPhotoResponse body = PhotoFetcher.this.response;
                if (body == null || body.getPhotoList() == null || body.getPhotoList().size() == 0) {
                    onFailure(call, new Throwable(response.c + response.d));
                    return;
                }
                view.setLoading(false);
                // pageIndex is handed to the view unchanged.
                view.showPhotos(PhotoFetcher.this.response, pageIndex);
            }
        });
    }
}
