package com.zomato.library.mediakit.photos.photo;

/**
 * The screen a MerchantPhotosPresenter serves (MerchantPhotosActivity).
 */
public interface MerchantPhotosView {
}
