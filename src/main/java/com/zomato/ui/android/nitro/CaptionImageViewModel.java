package com.zomato.ui.android.nitro;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

/**
 * The view model of a photo with a caption under it: the photo, and the caption's text and
 * background colours (hex).
 */
public class CaptionImageViewModel extends ViewModel {
    public final Data data = new Data();

    public static class Data {
        public ZPhotoDetails imageData;
        public String backgroundColor;
        public String textColor;
    }
}
