package com.zomato.library.mediakit.initialise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zomato.android.zcommons.uploadManager.UploadListener;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl;
import com.zomato.library.mediakit.reviews.writereview.ReviewWritePresenter;
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.util.HashMap;

/**
 * Operations the media kit hands to its host: navigation, login, loaders, toasts, analytics,
 * drafts, uploads and saved state.
 */
public interface MediaKitCallbacks {
    void attachReviewListener(ReviewWritePresenter reviewWritePresenter);

    void clearCache();

    Intent createReviewIntent(FragmentActivity fragmentActivity, ReviewTag reviewTag);

    void dismissDialog();

    ReviewServiceImpl getReviewService();

    void hideKeyboard();

    void hideLoader();

    /**
     * This returns a boxed Boolean, so a caller that unboxes it must handle null.
     */
    Boolean isUserLoggedIn();

    /**
     * Takes the raw Bundle that describes the screen to launch.
     */
    void launchScreen(Context context, Bundle bundle);

    /**
     * Asks the host to load the stored draft of this experience; the review writer starts a new
     * one meanwhile.
     */
    void loadDraft(String experience);

    void notifyUploadFinished();

    void notifyUploadStarted();

    void openFeedPost(FeedPostActivity feedPostActivity);

    void openGallery(FragmentActivity fragmentActivity);

    void openMediaPreview(MediaPreviewActivity mediaPreviewActivity);

    void openWebView(FragmentActivity fragmentActivity, String url);

    /**
     * Posts the written review. The bundle carries it as "user_review", with "res_id",
     * "res_name", "edit_review" and the picked photos; it is null when the writer had no state.
     */
    void publishReview(Bundle bundle);

    void performAction(FragmentActivity fragmentActivity, ActionItemData actionItemData);

    void refreshFeed();

    void refreshPhotos();

    void refreshUploads();

    void resetState();

    void restoreState(Bundle bundle);

    void saveDraft(Draft draft);

    void setUploadListener(UploadListener uploadListener);

    void showLoginDialog();

    void showToast(String message);

    void trackAnalytics(int resId, String title, int reviewId, HashMap photos);

    void trackEvent(String eventName);

    void updateRating(int resId, double rating);
}
