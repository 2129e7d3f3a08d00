/*
 * Drives the write-review screen. submitRating posts the chosen rating and experience, then reads
 * the response sections to set the rating, switch the experience, build or restore a Draft and
 * fill in restaurant details before handing the data to the attached ReviewWriteView. The
 * presenter also registers itself as the upload listener and forwards upload start and finish to
 * the view and the communicator. State is shared through public fields: arguments, resId, price
 * and the restaurant fields must be set before submitRating or createDraft run. isDraftChanged
 * compares edited text, tags and rating against either the draft or the posted review, using the
 * static map and list helpers.
 */
package com.zomato.library.mediakit.reviews.writereview;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.zcommons.data.SelectedPhoto;
import com.zomato.android.zcommons.uploadManager.UploadListener;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCommonLib;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.api.ReviewApiService;
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData;
import com.zomato.library.mediakit.reviews.api.model.RatingItemData;
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem;
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData;
import com.zomato.reviewsFeed.ReviewPageTrackerImpl;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public final class ReviewWritePresenter implements UploadListener {

    /**
     * Created once in the constructor; every rating post goes through it.
     */
    public final ReviewApiService api;

    /**
     * Source of the serialized user_review read by createDraft; it must be non-null before that
     * runs.
     */
    public Bundle arguments;
    /**
     * Kept as a double and narrowed to float whenever a Draft is built.
     */
    public double price;
    /**
     * The posted review from the latest rating response metadata; while it is non-null,
     * isDraftChanged can use it as a baseline.
     */
    public Review userReview;
    public String resultKey;
    public int reviewId;
    /**
     * Set from the TAP_TO_RATE section of the response and compared with the baseline rating in
     * isDraftChanged.
     */
    public double rating;
    public int resId;
    /**
     * The draft being edited; createDraft replaces it when the experience changes, and the first
     * response that carries a posted review fills it in.
     */
    public Draft draft;
    /**
     * Result of draft.copy(), taken as the last step of createDraft.
     */
    public Draft savedDraft;
    public String experience;
    /**
     * Set once the posted review has been copied into the draft, so later responses only refresh
     * its review id and experience.
     */
    public boolean draftExists;
    /**
     * May be null; the network and upload callbacks check it before use.
     */
    public ReviewWriteView view;
    public String restaurantName;
    public String thumbUrl;
    public String locality;
    /**
     * Rebuilt by createDraft from the draft's selected photos, and left as is when there are none.
     */
    public ArrayList<Photo> photos;
    /**
     * The in-flight rating request, kept so the next submitRating can cancel it.
     */
    public Call<PostRatingResponseData> ratingCall;


    public interface ReviewWriteView {
        void showDraftRestored();

        void showError();

        void showLoading();

        void showRatingData(PostRatingResponseData responseData);

        void onReviewSaved();
    }

    /**
     * Registers this presenter as the communicator's upload listener, so MediaKit.communicator
     * must be initialised before construction.
     */
    public ReviewWritePresenter() {
        this.api = MxDiningHelper.createService(ReviewApiService.class);
        MediaKit.communicator.setUploadListener(this);
    }

    /**
     * Posts selectedRating with the current experience and applies the response in handleSuccess.
     * Earlier requests are cancelled first, so only the newest one updates state.
     */
    public final void submitRating(final int selectedRating, String selectedExperience) {
        Call<PostRatingResponseData> previousCall = this.ratingCall;
        // Cancels the previous request unless it has both run and already been cancelled;
        // handleError ignores cancelled calls, so a superseded request shows no error.
        if (previousCall != null && (!previousCall.isExecuted() || !this.ratingCall.isCanceled())) {
            this.ratingCall.cancel();
            this.ratingCall = null;
        }
        // A non-null selectedExperience replaces the stored one, while null keeps the previous
        // experience for this post.
        if (selectedExperience != null && selectedExperience != experience) {
            experience = selectedExperience;
        }
        view.showLoading();
        int restaurantId = resId;
        String currentExperience = experience;
        // Default parameters from NetworkUtils are sent along with every rating post.
        HashMap params = NetworkUtils.getDefaultParams();
        (this.ratingCall = this.api.postRating(restaurantId, selectedRating, currentExperience, params)).enqueue(new APICallback<PostRatingResponseData>() {
            @Override
            public final void handleError(Call<PostRatingResponseData> call, Throwable throwable) {
                // Cancelled calls end silently, including those superseded by a later
                // submitRating.
                if (!call.isCanceled()) {
                    ReviewWriteView reviewWriteView = ReviewWritePresenter.this.view;
                    if (reviewWriteView == null) {
                        return;
                    }
                    reviewWriteView.showError();
                }
            }

            @Override
            public final void handleSuccess(Call<PostRatingResponseData> call, Response<PostRatingResponseData> response) {
                ReviewWritePresenter presenter = ReviewWritePresenter.this;
                // With no view attached the whole response is dropped and presenter state stays
                // untouched.
                if (presenter.view == null) {
                    return;
                }
                PostRatingResponseData responseData = response.body();
                // A usable response needs HTTP success, a body and a status other than failed in
                // any letter case; anything else falls through to handleError with a null
                // throwable.
                if (response.raw().isSuccessful() && responseData != null && !"failed".equalsIgnoreCase(responseData.getStatus())) {
                    List<ReviewSectionItem> items = responseData.getItems();
                    if (items != null) {
                        for (ReviewSectionItem item : items) {
                            // Every TAP_TO_RATE section is read, so when there are several, the
                            // last one with rating data decides rating.
                            if (item != null && item.getType() != null && "TAP_TO_RATE".contentEquals(item.getType())) {
                                RatingItemData ratingData = (RatingItemData) item.getData();
                                if (ratingData != null && ratingData.getRaing() != null && ratingData.getOriginalRating() != null) {
                                    // A zero current rating falls back to the original: original 4
                                    // and current 0 gives 4, original 4 and current 3 gives 3,
                                    // original 0 and current 2 gives 2.
                                    if (ratingData.getOriginalRating().intValue() != 0.0 && ratingData.getRaing().intValue() == 0.0) {
                                        presenter.rating = ratingData.getOriginalRating().intValue();
                                        continue;
                                    }
                                    presenter.rating = ratingData.getRaing().intValue();
                                }
                            }
                        }
                    }
                    // The communicator receives twice the selected value for this restaurant, e.g.
                    // 4 becomes 8.
                    MediaKit.communicator.updateRating(presenter.resId, selectedRating * 2);
                    // The experience comes from the TOGGLE_OBJECTS section when there is one,
                    // otherwise from the TAP_TO_RATE data; createDraft does nothing when the
                    // experience is unchanged.
                    ReviewSectionItem toggleSection = findItemByType(presenter, responseData.getItems(), "TOGGLE_OBJECTS");
                    if (toggleSection != null) {
                        // Each selected toggle calls createDraft, so with several selected, the
                        // last one that differs decides the draft.
                        for (ReviewSectionItem toggleItem : toggleSection.getItems()) {
                            ToggleItemData toggleData = (ToggleItemData) toggleItem.getData();
                            if (toggleData != null && toggleData.isSelected()) {
                                presenter.createDraft(toggleData.getExperience());
                            }
                        }
                    } else {
                        ReviewSectionItem rateSection = findItemByType(presenter, responseData.getItems(), "TAP_TO_RATE");
                        // The instanceof check guards the cast to RatingItemData.
                        if (rateSection != null && rateSection.getData() != null && rateSection.getData() instanceof RatingItemData) {
                            presenter.createDraft(((RatingItemData) rateSection.getData()).getExperience());
                        }
                    }
                    if (responseData.getMetadata() != null) {
                        // The posted review is copied into the draft only while draftExists is
                        // false; later responses just refresh the review id, experience and flag.
                        if (responseData.getMetadata().getReviewData() != null) {
                            Review reviewData = responseData.getMetadata().getReviewData();
                            try {
                                presenter.userReview = reviewData;
                                if (!presenter.draftExists) {
                                    presenter.draftExists = true;
                                    // With no draft yet, a new one is made from the current
                                    // restaurant fields, with empty text and the current time in
                                    // seconds passed to timeAgo.
                                    if (presenter.draft == null) {
                                        CrashlyticsHelper.log("It was null and hence we created a new draft object!");
                                        MediaKit.communicator.loadDraft(presenter.experience);
                                        presenter.draft = new Draft(presenter.restaurantName, presenter.resId, MediaKitCommonLib.timeAgo(System.currentTimeMillis() / 1000), (float) presenter.price, "");
                                    }
                                    presenter.draft.setTagReviewMap(reviewData.getReviewTagMap());
                                    presenter.draft.setText(reviewData.getReviewText());
                                    presenter.draft.setRevId(reviewData.getReviewId());
                                    presenter.reviewId = reviewData.getReviewId();
                                    // Server tags are converted per category into
                                    // ReviewTagItemData under the same key; categories with a null
                                    // list are left out.
                                    HashMap<String, ArrayList<ReviewTagItemData>> draftTags = new HashMap<>();
                                    if (reviewData.getReviewTags() != null) {
                                        for (Map.Entry entry : reviewData.getReviewTags().entrySet()) {
                                            if (entry.getValue() == null) {
                                                continue;
                                            }
                                            ArrayList<ReviewTagItemData> tagItems = new ArrayList<>();
                                            for (ReviewTag tag : (ArrayList<ReviewTag>) entry.getValue()) {
                                                tagItems.add(new ReviewTagItemData(tag.getTagId(), tag.getText(),
                                                        tag.getPostKey()));
                                            }
                                            draftTags.put((String) entry.getKey(), tagItems);
                                        }
                                    }
                                    presenter.draft.setReviewTags(draftTags);
                                    presenter.draft.setRating((float) reviewData.getRating());
                                }
                                // Runs for every response that carries a review, whether or not
                                // the draft was filled just above.
                                presenter.draft.setRevId(reviewData.getReviewId());
                                presenter.draft.setExperience(presenter.experience);
                                presenter.reviewId = reviewData.getReviewId();
                                presenter.draft.getRating();
                                presenter.draftExists = true;
                            } catch (NullPointerException e) {
                                // A null draft or review field lands here; the state is logged and
                                // showDraftRestored still runs afterwards.
                                CrashlyticsHelper.logException(e.fillInStackTrace());
                                CrashlyticsHelper.log("isDraftExsits - " + presenter.draftExists);
                                CrashlyticsHelper.log(new StringBuilder("Selected draft was null - ")
                                        .append(presenter.draft == null).append("").toString());
                                CrashlyticsHelper.log("resId - " + presenter.resId);
                                CrashlyticsHelper.log("experience - " + presenter.experience);
                            }
                            presenter.view.showDraftRestored();
                        }
                        // Restaurant details overwrite the presenter fields and, when a draft
                        // exists, the draft's copies; a draft built earlier in this response by
                        // createDraft held the previous values until this point.
                        RestaurantCompact restaurant = responseData.getMetadata().getRestaurant();
                        if (restaurant != null) {
                            presenter.restaurantName = restaurant.getName();
                            presenter.thumbUrl = restaurant.getThumbimage();
                            presenter.locality = restaurant.getLocalityVerbose();
                            Draft currentDraft = presenter.draft;
                            if (currentDraft != null) {
                                currentDraft.setName(presenter.restaurantName);
                                presenter.draft.setResThumbUrl(presenter.thumbUrl);
                                presenter.draft.setLocality(presenter.locality);
                            }
                        }
                    }
                    // Reached only for a usable response, after rating, draft and restaurant
                    // fields are updated.
                    presenter.view.showRatingData(responseData);
                    return;
                }
                handleError(call, null);
            }
        });
    }


    /**
     * Returns the first item whose type equals type exactly, or null for a null or empty list.
     * Items in the list must be non-null.
     */
    public static ReviewSectionItem findItemByType(ReviewWritePresenter reviewWritePresenter, List<ReviewSectionItem> list, String type) {
        if (!(list == null || list.size() <= 0)) {
            for (ReviewSectionItem reviewSectionItem : list) {
                if (!(reviewSectionItem.getType() == null || !type.contentEquals(reviewSectionItem.getType()))) {
                    return reviewSectionItem;
                }
            }
        }
        return null;
    }

    /**
     * Compares two tag maps by key, treating lists as sets and missing or empty lists alike:
     * {a:[1], b:[]} against {a:[1]} gives false, and {a:[1]} against {a:[1], b:[2]} gives true
     * through the extra-key scan.
     */
    public static boolean tagsChanged(HashMap hashMap, HashMap hashMap2) {
        // Two maps with no non-empty list count as equal, e.g. null and {a:[]}.
        if (allListsEmpty(hashMap)) {
            return !allListsEmpty(hashMap2);
        }
        if (allListsEmpty(hashMap2)) {
            return true;
        }
        // Keys must be Strings; any key of the first map whose list differs from the second map's
        // list means a change.
        Set<String> keySet = hashMap.keySet();
        for (String key : keySet) {
            if (listsDiffer((List) hashMap.get(key), (List) hashMap2.get(key))) {
                return true;
            }
        }
        Set<String> keySet2 = hashMap2.keySet();
        // Keys found only in the second map are checked only when the key counts differ, and they
        // count only when their list is non-empty.
        if (keySet.size() != hashMap2.size()) {
            for (String key : keySet2) {
                if (!hashMap.containsKey(key)) {
                    List arrayList = (List) hashMap2.get(key);
                    if (arrayList != null && !arrayList.isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Order and duplicates are ignored and null equals empty, so [1,1,2] against [2,1] gives false
     * and [1] against [1,2] gives true; element equals and hashCode decide matches.
     */
    public static boolean listsDiffer(List list, List list2) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        if (list != null) {
            hashSet.addAll(list);
        }
        if (list2 != null) {
            hashSet2.addAll(list2);
        }
        if (hashSet.size() == hashSet2.size()) {
            HashSet hashSet3 = new HashSet(hashSet);
            hashSet3.addAll(hashSet2);
            // Equal sizes and a union no larger than either set mean both sets hold the same
            // elements.
            if (hashSet.size() == hashSet3.size()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for a null map; values that are not Lists are ignored.
     */
    public static boolean allListsEmpty(HashMap hashMap) {
        if (hashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if ((entry.getValue() instanceof List) && !((List) entry.getValue()).isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void onUploadFinished(int taskId, int uploadStatus, Object taskResponse, int retryTime, boolean willRetry, String errorMessage, String retryMessage, Object extraObject) {
        // Tasks 1520 and 1521 tell the view the review was saved; every finished upload then
        // notifies the communicator and records draft changes.
        if (taskId == 1520 || taskId == 1521) {
            ReviewWriteView reviewWriteView = this.view;
            if (reviewWriteView != null) {
                reviewWriteView.onReviewSaved();
            }
        }
        MediaKit.communicator.notifyUploadFinished();
        ReviewPageTrackerImpl.INSTANCE.trackDraftChanges();
    }

    /**
     * Every start first notifies the communicator. Task 1 then shows loading without a refresh,
     * task 0 refreshes and shows loading, and any other task only refreshes.
     */
    @Override
    public final void onUploadStarted(int taskId, int uploadStatus) {
        MediaKit.communicator.notifyUploadStarted();
        if (taskId != 1) {
            MediaKit.communicator.refreshUploads();
            if (taskId != 0) {
                return;
            }
        }
        ReviewWriteView reviewWriteView = this.view;
        if (reviewWriteView != null) {
            reviewWriteView.showLoading();
        }
    }

    /**
     * editedText and editedTags are the edited text and tags. comparePosted picks the baseline:
     * the posted review when true, otherwise the draft. No draft means unchanged.
     */
    public final boolean isDraftChanged(String editedText, HashMap<String, ArrayList<ReviewTagItemData>> editedTags, boolean comparePosted) {
        String baselineText;
        double baselineRating;
        if (this.draft == null) {
            return false;
        }
        // Draft tags are used only in the branch without a posted review; draft text also serves
        // as the draft baseline below.
        HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = this.draft.getReviewTags();
        String text = this.draft.getText();
        if (this.userReview == null) {
            // Without a posted review, comparePosted alone counts as a change; text is compared
            // ignoring case, e.g. "Good" and "good" match.
            if (comparePosted) {
                return true;
            }
            return (editedText == null || !editedText.equalsIgnoreCase(text) || tagsChanged(reviewTags, editedTags)
                    || this.rating != ((double) this.draft.getRating())) ? true : false;
        }
        // With a posted review, text, tags and rating all come from the same source, chosen by
        // comparePosted.
        if (comparePosted) {
            baselineText = this.userReview.getReviewText();
        } else {
            baselineText = text;
        }
        HashMap baselineTags;
        if (comparePosted) {
            baselineTags = this.userReview.getReviewTags();
        } else {
            baselineTags = this.draft.getReviewTags();
        }
        if (comparePosted) {
            baselineRating = this.userReview.getRating();
        } else {
            baselineRating = (double) this.draft.getRating();
        }
        try {
            // Takes the inner text when the review text is wrapped in a markup tag
            Matcher matcher = Pattern.compile("<[A-Za-z_:][\\w:.-]*(?=\\s)(?!(?:[^>\"\\']|\"[^\"]*\"|\\'[^\\']*\\')*?(?<=\\s)(?:term|range)\\s*=)(?!\\s*\\/?>)\\s+(?:\".*?\"|\\'.*?\\'|[^>]*?)+>(.*)<\\/[A-Za-z_:][\\w:.-]*>").matcher(baselineText);
            // With no match, group(1) throws IllegalStateException, which the catch absorbs, so
            // baselineText keeps the full text; a null baselineText ends up there too.
            matcher.find();
            if (matcher.groupCount() > 0) {
                baselineText = matcher.group(1);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // editedText must be non-null here. Unchanged only when text matches exactly, case
        // included, and tags and rating equal the baseline.
        return (editedText.equals(baselineText) && !tagsChanged(baselineTags, editedTags) && this.rating == baselineRating) ? false : true;
    }

    /**
     * experienceName must be non-null; nothing happens when it equals the current experience.
     * Otherwise the experience switches and a fresh draft is built.
     */
    public final void createDraft(String experienceName) {
        if (!experienceName.equals(experience)) {
            experience = experienceName;
            // The communicator is asked to load the draft for the new experience before the local
            // draft is cleared and rebuilt.
            MediaKit.communicator.loadDraft(experienceName);
            this.draft = null;
            // A fresh key is generated on every switch but used only when the draft has none.
            String uniqueKey = String.valueOf(UUID.randomUUID());
            String timeAgo = MediaKitCommonLib.timeAgo(System.currentTimeMillis() / 1000);
            // Text, review id and tag map come from the serialized user_review argument; without
            // one, the text is empty and the id is 0.
            Review review = (Review) arguments.getSerializable("user_review");
            if (this.draft == null || this.draft.getResid() != resId) {
                String reviewText = "";
                int reviewId = 0;
                Map<Integer, String> tagMap = null;
                if (review != null) {
                    reviewText = review.getReviewText();
                    reviewId = review.getReviewId();
                    tagMap = review.getReviewTagMap();
                }
                // price is narrowed to float, and thumbnail and locality take the presenter fields
                // as they stand at this moment.
                this.draft = new Draft(restaurantName, resId, timeAgo, (float) price, reviewText);
                this.draft.setRevId(reviewId);
                this.draft.setTagReviewMap(tagMap);
                this.draft.setResThumbUrl(thumbUrl);
                this.draft.setLocality(locality);
            } else {
                draftExists = true;
            }
            if (TextUtils.isEmpty(this.draft.getReviewUniqueKey())) {
                this.draft.setReviewUniqueKey(uniqueKey);
            }
            if (experience != null) {
                this.draft.setExperience(experience);
            }
            // The friendly time is set to the same timeAgo value that was passed to the
            // constructor.
            this.draft.setFriendly(timeAgo);
            ArrayList<SelectedPhoto> selectedPhotos = this.draft.getSelectedPhotos();
            // Each selected photo becomes a selected Photo with its name as the caption; an empty
            // list leaves photos as it was.
            if (!ListUtils.isEmpty(selectedPhotos)) {
                int size = selectedPhotos.size();
                photos = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    SelectedPhoto selectedPhoto = selectedPhotos.get(index);
                    Photo photo = new Photo(selectedPhoto.getImageUri());
                    photo.setCaption(selectedPhoto.getName());
                    photo.setSelected(true);
                    photos.add(photo);
                }
            }
            this.draft.getRating();
            // Taken last, after the key, experience, time and photos have been applied.
            this.savedDraft = this.draft.copy();
        }
    }
}
