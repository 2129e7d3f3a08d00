package com.zomato.zdatakit.userModals;

import com.zomato.android.zcommons.data.SelectedPhoto;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A review waiting to be posted: the restaurant, the text, rating, tags and photos it carries, and
 * the upload's own id and request code that the upload listeners are told.
 */
public class UploadObject implements Serializable {
    public int uploadId;
    public int requestCode;
    public int resId;
    public String resName;
    public String imageUri;
    public String review;
    public float rating;
    public int selectedPhotoCount;
    public ArrayList<SelectedPhoto> selectedPhotos;
    public String reviewUUID;
    public String withUserReview;
    public int shareFb;
    public ArrayList<ReviewTag> reviewTags;
    public String experience;
}
