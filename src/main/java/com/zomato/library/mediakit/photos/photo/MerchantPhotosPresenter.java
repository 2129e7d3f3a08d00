package com.zomato.library.mediakit.photos.photo;

import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

/**
 * What MerchantPhotosActivity shows: the restaurant and the album its launch extras name. The view
 * is dropped when the screen is destroyed.
 */
public class MerchantPhotosPresenter {
    public MerchantPhotosView view;
    public int resId;
    public String resName;
    public String resLocalityVerbose;
    public String resThumbImage;
    public PhotoAlbum photoAlbum;

    public MerchantPhotosPresenter(MerchantPhotosView view) {
        this.view = view;
    }
}
