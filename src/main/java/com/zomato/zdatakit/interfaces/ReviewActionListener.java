package com.zomato.zdatakit.interfaces;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Told when a photo of a review is tapped: the tapped view (null where the caller has none) and the
 * photo's position among the review's photos.
 */
public interface ReviewActionListener {
    void onImageClicked(RoundedImageView view, int index);
}
