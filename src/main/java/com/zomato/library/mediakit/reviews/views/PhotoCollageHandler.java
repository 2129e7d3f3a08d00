/*
 * Forwards collage clicks from an ImageCollageView to the snippet's image click listener,
 * translating a clicked photo into its position in the photo list.
 */
package com.zomato.library.mediakit.reviews.views;

import com.zomato.ui.android.snippets.ImageCollageView;
import com.zomato.zdatakit.interfaces.ReviewActionListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public final class PhotoCollageHandler implements ImageCollageView.Listener {

    public final ReviewTextSnippetForList snippet;
    /**
     * Raw list searched with indexOf, so element equals decides which position is reported.
     */
    public final List photos;

    public PhotoCollageHandler(ReviewTextSnippetForList mediaCollage, List photos) {
        this.snippet = mediaCollage;
        this.photos = photos;
    }

    @Override
    public final void onPhotoClick(ZPhotoDetails zPhotoDetails) {
        // The listener is read from the snippet at click time, so one set after construction still
        // receives clicks.
        ReviewActionListener reviewActionListener = snippet.reviewImageClickListener;
        if (reviewActionListener == null || zPhotoDetails == null) {
            return;
        }
        // A photo not found in the list is reported at index -1.
        reviewActionListener.onImageClicked(null, photos.indexOf(zPhotoDetails));
    }

    @Override
    public final void onViewAllClick() {
        ReviewActionListener listener = snippet.reviewImageClickListener;
        if (listener != null) {
            // View-all always reports the fixed index 4.
            listener.onImageClicked(null, 4);
        }
    }
}
