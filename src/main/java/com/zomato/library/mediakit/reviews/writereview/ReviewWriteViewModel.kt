/*
 * Backs a write-review screen. The init block builds a ReviewWritePresenter from the fragment's
 * Bundle, sets this model as its view, restores or creates a Draft, and asks for the rating page.
 * The model takes the page back through showLoading, showRatingData, showError, showDraftRestored
 * and onReviewSaved, and publishes it as bindable fields, each change followed by a
 * notifyPropertyChanged. Rating changes, photo picks and draft saves go back out through the
 * presenter, the listener and MediaKit.communicator. Three flags decide when an edit counts as
 * pending: isFirstRating, ratingChanged and hasPendingEdit.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.BR
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.mediakit.MediaKitCommonLib
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.photos.photos.MediaPhotosLoader
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemRendererData
import com.zomato.library.mediakit.reviews.api.model.MediaItemData
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData
import com.zomato.library.mediakit.reviews.api.model.RatingItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewTextSectionItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.api.model.SubmitButtonItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.tag.RvUserTag
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagAdapter
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagFetcher
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.zdatakit.restaurantModals.BaseReview
import com.zomato.zdatakit.restaurantModals.Review
import java.util.Calendar
import java.util.UUID

/**
 * Serves three roles: the presenter's view, the gallery row's interaction handler, and the tag
 * adapter's click listener. The adapter gets this model in init.
 */
class ReviewWriteViewModel(
    arguments: Bundle,
    val listener: WriteReviewFragment.WriteReviewListener?,
    private val galleryPhotosFetcher: MediaPhotosLoader
) : RecyclerViewViewModel(),
    ReviewWritePresenter.ReviewWriteView, ZGalleryPhotoRow.Interaction, UserTagAdapter.TagClickListener {

    /**
     * Used as the fallback restaurant id when none is known, and as the rating that means no star
     * is picked.
     */
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set to null in onDestroy, so every later use reads it with a safe call.
     */
    var reviewState: ReviewWritePresenter? = null
    /**
     * Mirrors the presenter's draft for binding. It is refreshed in init, setExperienceType and
     * showDraftRestored.
     */
    var draft: Draft? = null
    /**
     * Changed only through setExperienceType. It is still null when init sends the first
     * submitRating.
     */
    var experienceType: String? = null
        private set
    /**
     * True from showLoading until showRatingData. While true, canShowReviewTags returns false.
     */
    var isLoading: Boolean = false
    /** Whether the page shows its network error (a retry clears it) and whether no star is picked. */
    var isNetworkErrorVisible: Boolean = false
    var isRatingZero: Boolean = false
    /**
     * Set true by showError and cleared by onRatingChanged. While it is set, saveDraft does
     * nothing and canShowReviewTags returns false.
     */
    private var isSubmitting: Boolean = false
    var hasTapToRate: Boolean = false
        private set
    var hasMedia: Boolean = false
        private set
    var hasReviewText: Boolean = false
        private set
    /**
     * applySections sets it to the inverse of showEmptyReviews. It is true when no
     * EMPTY_REVIEWS_SECTION section is present.
     */
    var hasEmptyReviewsSection: Boolean = false
        private set
    /**
     * canShowReviewTags needs this flag along with the others.
     */
    private var canEditTags: Boolean = false

    var title: String = ""
    var subtitle: String? = null
        private set
    var reviewText: String? = null
        private set
    var reviewTextVisibility: Int = View.GONE
        private set
    var reviewTextPlaceholder: String? = null
        private set
    var reviewTextHint: String? = null
        private set
    var mediaTitle: String? = null
        private set
    var mediaSubtitle: String? = null
        private set
    var mediaVisibility: Int = View.GONE
        private set
    var reviewToastSnippet: V2ImageTextSnippetDataType10? = null
        private set

    var ratingLabel: String? = null
        private set
    var isSubmitEnabled: Boolean = false
        private set
    var submitText: String? = null
        private set
    /**
     * The defaults 1 and 100 stay in place when the SUBMIT_BUTTON data leaves minCount or maxCount
     * null. minCharsRequired reads the lower limit.
     */
    var submitMinCount: Int = 1
        private set
    var submitMaxCount: Int = 100
        private set
    var showEmptyReviews: Boolean = false
        private set
    var reviewToastVisibility: Int = View.GONE
        private set
    var photoToastVisibility: Int = View.GONE
        private set
    /**
     * Written only through setRatingValue, which also notifies the label and selected-rating
     * bindings.
     */
    var rating: Int = 0
        private set
    /**
     * Resolved from the TAP_TO_RATE tag colour. If that cannot be resolved, yellow 400 is used.
     */
    var ratingColor: Int = 0
        private set
    var selectedUserTag: UserTag? = null
    var photoToastSnippet: V2ImageTextSnippetDataType10? = null
        private set

    /**
     * Exposed as read-only LiveData. init casts the same MutableLiveData instance into
     * reviewToastLiveData, and that field is used for posting.
     */
    val reviewToast: LiveData<ReviewToastSectionItemData> = MutableLiveData()
    private val reviewToastLiveData: MutableLiveData<ReviewToastSectionItemData>

    val photoToast: LiveData<ReviewToastSectionItemData> = MutableLiveData()
    private val photoToastLiveData: MutableLiveData<ReviewToastSectionItemData>

    /**
     * A single-shot event, so the page-load action posted by showRatingData is handled once rather
     * than again on every re-observe.
     */
    val toastEvent: SingleLiveEvent<ActionItemData> = SingleLiveEvent()

    /**
     * Starts as an empty list. Dismissing a photo edits this list in place and then sets it back
     * to notify observers.
     */
    val selectedPhotosLiveData: MutableLiveData<ArrayList<Photo>?> =
        MutableLiveData(ArrayList())
    val selectedPhotos: LiveData<ArrayList<Photo>?> = selectedPhotosLiveData

    /**
     * pageLoadEventExposed returns this same object typed as LiveData, so observers cannot post to
     * it.
     */
    val pageLoadEvent = SingleLiveEvent<Unit>()

    val pageLoadEventExposed: LiveData<Unit>
        get() = pageLoadEvent

    /**
     * Holds whichever list applySections last received. The recursion for REVIEW_CREATION and
     * TAG_QUESTIONS overwrites it with the nested item list, and saveDraft searches this list for
     * TAP_TO_RATE.
     */
    private var sections: List<ReviewSectionItem>? = null
    private var retryCount: Int = 0

    private var hasUnsavedChanges: Boolean = false
    /**
     * Set by markRatingDirty and cleared by onReviewSaved. canShowReviewTags needs it to be true.
     */
    private var hasPendingEdit: Boolean = false
    /**
     * Set true when setExperienceType applies the draft's rating on the first pass. showRatingData
     * resets it to false once isFirstRating is false.
     */
    private var ratingChanged: Boolean = false

    /**
     * Not written by any method in this class.
     */
    val ratingLiveData = MutableLiveData<Any>()

    /**
     * Receives the tag questions that applySections collects during showRatingData, posted as a
     * single list.
     */
    val tagsLiveData = MutableLiveData<List<ReviewTagSelectionData>>()

    /**
     * One adapter serves both getRecyclerAdapter and getReviewAdapter, and tagSelector's results
     * fill it.
     */
    val reviewTagAdapter: UserTagAdapter
    private val tagsEnabled = true

    /**
     * Stays true until setExperienceType finishes. That call is made once per showRatingData, so
     * the draft's rating can only be applied on the first pass.
     */
    var isFirstRating: Boolean = true

    /** Whether the tag questions have enough tags picked; the fragment counts them. */
    var areTagsValid: Boolean = true

    /** Tags the questions need in all: at least one picked. */
    val minTagsRequired: Int = 1

    /** Characters in the review's text. */
    var charCount: Int = 0

    /** Fewest characters a review's text needs: the submit section's lower limit. */
    val minCharsRequired: Int
        get() = submitMinCount

    /** Whether submit is on, as the fragment works it out from the tags, text and rating. */
    var isButtonEnabled: Boolean = false

    /** Counts the review's characters as they are typed. */
    val characterCountChangeListener = NitroTagEditText.CharacterCountListener { count ->
        charCount = count
        notifyPropertyChanged(BR.charCount)
    }

    /** Hears the text typed for a tag: the tag being typed is dropped until one is picked, and the users it names are searched. */
    val queryChangeListener = NitroTagEditText.TagQueryListener {
        selectedUserTag = null
        notifyPropertyChanged(BR.selectedUserTag)
        // Results come back through the UserTagsListener built in init, which fills
        // reviewTagAdapter or sets its loading state.
        tagSelector.fetch(it)
    }

    /** The error state's retry asks for the rating's page again. */
    val refreshListener = NoContentView.OnRefreshListener { reviewState?.submitRating(rating, experienceType) }

    /** Tells the screen that the tag answers changed. */
    fun updateValidation() = notifyPropertyChanged(BR.hasTags)

    /**
     * Assigned in init rather than at its declaration because its listener needs reviewTagAdapter
     * and listener, which are set up first.
     */
    val tagSelector: UserTagFetcher

    /**
     * The steps run in this order: bindable defaults, the tag adapter and fetcher, the toast
     * LiveData casts, the presenter with its view, tracking, resolving the draft, then the rating.
     * submitRating comes last so that it is sent with the rating already taken from the draft.
     */
    init {
        this.title = ResourceUtils.getString(R.string.ncv_add_review)
        this.reviewTextVisibility = View.GONE
        this.reviewTextPlaceholder = ResourceUtils.getString(R.string.write_detailed_review_here)
        this.mediaVisibility = View.GONE
        ColorData("red", "400")
        ViewUtils.createStrokedDrawable(
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getColor(R.color.sushi_color_disabled2),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt(),
            ResourceUtils.getDimension(R.dimen.corner_radius_base)
        )

        this.reviewToastVisibility = View.GONE
        this.photoToastVisibility = View.GONE

        // Must be assigned before tagSelector, because the fetcher's callbacks write to this
        // adapter.
        reviewTagAdapter = UserTagAdapter(this)
        // Each callback reports a count to listener.setRating: the tag count on success, and 1 on
        // empty, error or start. The adapter gets loading state 0 on start, 1 on error and 2 on
        // empty.
        tagSelector = UserTagFetcher(object : UserTagFetcher.UserTagsListener {
            override fun onTagsLoaded(tags: ArrayList<RvUserTag>) {
                listener?.setRating(tags.size)
                reviewTagAdapter.setData(tags)
            }

            override fun onEmpty() {
                listener?.setRating(1)
                reviewTagAdapter.setLoadingState(2)
            }

            override fun onError() {
                listener?.setRating(1)
                reviewTagAdapter.setLoadingState(1)
            }

            override fun onStart() {
                listener?.setRating(1)
                reviewTagAdapter.setLoadingState(0)
            }
        })

        // The cast holds because reviewToast and photoToast are initialised above as
        // MutableLiveData. Property initialisers run before this init block in source order.
        this.reviewToastLiveData = reviewToast as MutableLiveData<ReviewToastSectionItemData>
        this.photoToastLiveData = photoToast as MutableLiveData<ReviewToastSectionItemData>

        // Setting view to this model lets the presenter reach the ReviewWriteView methods below
        // until onDestroy clears it.
        val presenter = ReviewWritePresenter().apply {
            view = this@ReviewWriteViewModel
            this.arguments = arguments
            // A missing trigger_page leaves the result key as an empty string.
            resultKey = arguments.getString("trigger_page", "")
        }
        this.reviewState = presenter


        MediaKit.communicator.hideLoader()
        MediaKit.communicator.hideLoader()
        ReviewPageTrackerImpl.trackCreationPageLoad(
            presenter.resId,
            presenter.resultKey
        )

        // Store arguments in presenter
        presenter.draft = arguments.getSerializable("draft") as Draft?
        presenter.experience = arguments.getString("experience_type")

        // Init Draft
        val currentDraft = presenter.draft
        // A draft from the arguments counts as existing only when its experience matches the
        // requested experience. Otherwise a new draft may be built below.
        if (currentDraft != null &&
            currentDraft.experience.equals(presenter.experience)
        ) {
            presenter.draftExists = true
            val selectedPhotos = currentDraft.selectedPhotos
            // The draft's saved photos come back as Photo objects that are already selected, with
            // each photo's name used as its caption.
            if (!selectedPhotos.isNullOrEmpty()) {
                presenter.photos = ArrayList(
                    selectedPhotos.map {
                        Photo(it.imageUri).apply {
                            caption = it.name.orEmpty()
                            isSelected = true
                        }
                    }
                )
            }
            // price holds the draft's rating here, and it is copied into the presenter's rating as
            // well.
            presenter.price = currentDraft.rating.toDouble()
            presenter.savedDraft = currentDraft.copy()
            presenter.rating = presenter.price
        } else {

            // A missing res_id reads as 0, which triggers the fallback to the draft's resid just
            // below.
            presenter.resId = arguments.getInt("res_id")

            // Example: with res_id absent and a draft whose resid is 42, resId becomes 42.
            if (presenter.resId == DEFAULT_ZERO) {
                presenter.draft?.let {

                    presenter.resId = it.resid.toInt()

                }
            }
            val experience = presenter.experience
            // A new draft is built only when an experience type was passed. With a null or empty
            // experience, presenter.draft keeps whatever the arguments held.
            if (!experience.isNullOrEmpty()) {
                MediaKit.communicator.trackEvent(experience)

                // Clears the draft that did not match, so the draft built below starts from the
                // arguments rather than from it.
                presenter.draft = null

                // Used only when the draft has no reviewUniqueKey yet, so an existing key is kept.
                val reviewUniqueId = UUID.randomUUID().toString()
                // The current time in seconds, passed through timeAgo. It is stored on the draft
                // and also rewritten at the end of this branch.
                val friendly =
                    MediaKitCommonLib.timeAgo(System.currentTimeMillis() / 1000)

                // When editing an existing review, user_review supplies its text, id and tag map.
                // Without it the draft starts with empty text and id 0.
                val baseReview: Review? = arguments.getSerializable("user_review") as Review?
                if (presenter.draft?.resid?.toInt() != presenter.resId) {

                    var reviewId = 0
                    var review: String? = ""
                    var reviewTagMap: Map<Int, String>? = null
                    if (baseReview != null) {
                        review = baseReview.reviewText
                        reviewId = baseReview.reviewId
                        reviewTagMap = baseReview.reviewTagMap
                    }
                    presenter.reviewId = reviewId
                    // Built from the presenter's current restaurant name, resId, friendly time and
                    // price, with the base review's text.
                    presenter.draft = Draft(
                        presenter.restaurantName,
                        presenter.resId, friendly, presenter.price.toFloat(), review
                    ).apply {
                        revId = reviewId
                        tagReviewMap = reviewTagMap
                        resThumbUrl = presenter.thumbUrl
                        locality = presenter.locality
                    }
                } else {
                    presenter.draftExists = true
                }

                // After this point presenter.draft was just assigned, so the non-null assertions
                // hold.
                if (TextUtils.isEmpty(presenter.draft!!.reviewUniqueKey)) {
                    presenter.draft!!.reviewUniqueKey = reviewUniqueId
                }
                if (presenter.experience != null) {

                    presenter.draft!!.experience =
                        presenter.experience
                }
                // The friendly time is refreshed even when the draft already had one.
                presenter.draft!!.friendly = friendly
            }

        }
        // When a draft is in use, the presenter's restaurant details and rating are reloaded from
        // it so they match what the draft holds.
        if (presenter.draftExists) {
            val draft = presenter.draft

            if (draft != null) {
                presenter.resId = draft.resid.toInt()
                presenter.restaurantName = draft.name
                presenter.thumbUrl = draft.resThumbUrl
                presenter.locality = draft.locality
                presenter.price = draft.rating.toDouble()
                presenter.experience = draft.experience
            }
        }
        // toInt truncates the value: a price of 3.5 becomes rating 3.
        setRatingValue(presenter.price.toInt())
        this.draft = presenter.draft
        notifyPropertyChanged(BR.draft)
        presenter.submitRating(rating, experienceType)
    }

    /**
     * Only tracks the tap and hands the current selection to the listener. The selection list
     * itself is not changed here.
     */
    override fun onGalleryItemClick(photo: Photo, position: Int) {
        MediaKit.communicator?.run {
            hideLoader()
            ReviewPageTrackerImpl.trackPreloadedImageSelection(
                photo.isSelected,
                "delivery_dining_flow",
                reviewState?.resId,
                null,
                reviewState?.rating,
                photo.imageUri,
                position,
                photo.isPreloaded
            )
        }
        // Sends the live selection list itself, so the listener sees later edits made to that
        // list.
        listener?.setPhotoList(getSelectedPhotoList())
        Jumbo.sendEvent("review_preview_selected_photos", "write_review", "button", "", "button_tap")

    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }

    /** The tag suggestions' list shows the users a tag search found. */
    override fun getRecyclerAdapter(): RecyclerView.Adapter<*> = reviewTagAdapter

    /**
     * Walks the server's sections, sets the bindable fields, and appends every TAG_QUESTION it
     * finds to tagList. It calls itself for REVIEW_CREATION and TAG_QUESTIONS children, and shares
     * tagList with those calls so nested questions collect into one list.
     */
    fun applySections(
        tagList: ArrayList<ReviewTagSelectionData>,
        sections: List<ReviewSectionItem>?
    ) {
        // A null list returns at once and leaves every flag and the sections field as they were.
        if (sections == null) return
        this.sections = sections
        // Each nested call recomputes these flags from its own list. The values left afterwards
        // are those of the last list walked.
        hasTapToRate =
            sections.firstOrNull { it.type == "TAP_TO_RATE" } != null
        notifyPropertyChanged(BR.hasTapToRate)
        showEmptyReviews =
            sections.firstOrNull { it.type == "EMPTY_REVIEWS_SECTION" } != null
        notifyPropertyChanged(BR.showEmptyReviews)
        hasEmptyReviewsSection =
            sections.firstOrNull { it.type == "EMPTY_REVIEWS_SECTION" } == null
        notifyPropertyChanged(BR.hasEmptyReviewsSection)
        hasMedia = sections.firstOrNull { it.type == "MEDIA" } != null
        notifyPropertyChanged(BR.hasMedia)
        hasReviewText =
            sections.firstOrNull { it.type == "REVIEW_TEXT" } != null
        notifyPropertyChanged(BR.hasReviewText)
        // Sections are handled in list order. A later section of the same type overwrites the
        // fields an earlier one set.
        sections.forEach {
            when (it.getType()) {
                "TAP_TO_RATE" -> {
                    // A missing rating in the data reads as 0, which means no star is selected.
                    val data = it.getData() as RatingItemData?
                    val rating = data?.raing ?: 0
                    setRatingValue(rating)
                    val tagTextData: TextData? = data?.tagText
                    ratingLabel = tagTextData?.text
                    notifyPropertyChanged(BR.ratingLabel)
                    notifyPropertyChanged(BR.ratingColor)
                    notifyPropertyChanged(BR.selectedRating)
                    val colorInt = AtomicViewUtils.resolveColorWithAlpha(
                        ResourceUtils.getContext(), data?.tagColorData
                    )
                    // Falls back to yellow 400 when the tag colour cannot be resolved.
                    ratingColor = colorInt ?: ResourceUtils.getColor(R.color.sushi_yellow_400)
                    notifyPropertyChanged(BR.ratingColor)
                }

                "REVIEW_CREATION" -> {
                    // Recurses on the children. This replaces the sections field and the flags
                    // computed above with the values for the child list.
                    applySections(tagList, it.getItems())
                }

                "TAG_QUESTIONS" -> {
                    applySections(tagList, it.getItems())
                }

                "TAG_QUESTION" -> {
                    // A question with no data is dropped along with its tags. Children whose type
                    // is not TAG are skipped.
                    val item = it.getData() as TagQuestionItemData?

                    val tagItems =
                        it.getItems()
                    val tagDataList = ArrayList<ReviewTagItemData>()
                    if (tagItems != null) {
                        for (item in tagItems) {
                            if ("TAG" == item.getType()) {
                                tagDataList.add(item.getData() as ReviewTagItemData)
                            }
                        }
                    }
                    if (item != null) {
                        tagList.add(ReviewTagSelectionData(item, tagDataList))
                    }
                }

                "MEDIA" -> {
                    val data =
                        it.getData() as MediaItemData?
                    mediaTitle = data?.title
                    notifyPropertyChanged(BR.mediaTitle)
                    mediaSubtitle = data?.subtitle
                    notifyPropertyChanged(BR.mediaSubtitle)
                    // The media block is shown only when the subtitle has non-blank text. A title
                    // alone keeps it hidden.
                    mediaVisibility =
                        if (data?.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                    notifyPropertyChanged(BR.mediaVisibility)
                }

                "REVIEW_TEXT" -> {
                    val data =
                        it.getData() as ReviewTextSectionItemData?
                    reviewText = data?.title
                    notifyPropertyChanged(BR.reviewText)
                    reviewTextHint = data?.subtitle
                    notifyPropertyChanged(BR.reviewTextHint)
                    reviewTextPlaceholder = data?.placeholder
                    notifyPropertyChanged(BR.reviewTextPlaceholder)
                    reviewTextVisibility =
                        if (data?.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                    notifyPropertyChanged(BR.reviewTextVisibility)
                }

                "SUBMIT_BUTTON" -> {
                    val data =
                        it.getData() as SubmitButtonItemData?
                    isSubmitEnabled = !TextUtils.isEmpty(data?.text)
                    notifyPropertyChanged(BR.submitEnabled)
                    submitText = data?.text
                    notifyPropertyChanged(BR.submitText)
                    if (data?.buttonColor == null) {
                        ColorData("red", "400")
                    }
                    notifyPropertyChanged(BR.submitButtonColor)
                    // minCount is not notified directly. It changes what minCharsRequired returns
                    // the next time that is read.
                    submitMinCount = data?.minCount ?: 1
                    submitMaxCount = data?.maxCount ?: 100
                    notifyPropertyChanged(BR.submitMaxCount)
                }

                "UNRATED_O2_ORDERS" -> {
                    val items =
                        it.getItems()
                    val deliveryOrderItems =
                        ArrayList<UniversalRvData>()
                    if (items != null) {
                        for (item in items) {
                            // Only UNRATED_O2_ORDER children become rows. Data that is not
                            // DeliveryOrderItemData goes into the renderer as null.
                            if ("UNRATED_O2_ORDER" == item?.getType()) {
                                deliveryOrderItems.add(
                                    DeliveryOrderItemRendererData(
                                        item?.getData() as? DeliveryOrderItemData
                                    )
                                )
                            }
                        }
                    }
                    // The order rows go to listener.setTags, even when the list is empty.
                    listener?.setTags(deliveryOrderItems)
                }

                "TOAST" -> {
                    val data =
                        it.getData() as ReviewToastSectionItemData?
                    data?.let {
                        // The toast button's size is forced to medium before the snippet is built.
                        it.buttonData?.size = "medium"
                        // Only the review and photo toast types are handled. Any other type is
                        // ignored.
                        if ("review" == it.type) {
                            reviewToastSnippet = V2ImageTextSnippetDataType10(
                                it.title, null,
                                it.imageData,
                                it.buttonData,
                                null, null,
                                it.bgColor, null, null, null,
                                it.clickAction, null, null, null, null, null, null, null
                            )
                            notifyPropertyChanged(BR.reviewToastSnippet)
                            reviewToastVisibility = View.VISIBLE
                            notifyPropertyChanged(BR.reviewToastVisibility)
                            // postValue hands the toast over asynchronously to the main thread.
                            // Two posts made before it runs deliver only the last one.
                            reviewToastLiveData.postValue(it)
                        } else if ("photo" == it.type) {
                            photoToastSnippet = V2ImageTextSnippetDataType10(
                                it.title, null,
                                it.imageData,
                                it.buttonData,
                                null, null,
                                it.bgColor, null, null, null,
                                it.clickAction, null, null, null, null, null, null, null
                            )
                            notifyPropertyChanged(BR.photoToastSnippet)
                            photoToastVisibility = View.VISIBLE
                            notifyPropertyChanged(BR.photoToastVisibility)
                            photoToastLiveData.postValue(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Never returns null. When a list is set, this returns that same list rather than a copy.
     */
    fun getSelectedPhotoList(): ArrayList<Photo> {
        return selectedPhotos.value ?: ArrayList()
    }


    /**
     * True only when tags can be edited, the page is not in the empty-reviews, submitting or
     * loading state, the presenter reports a changed draft, and an edit is pending.
     */
    fun canShowReviewTags(
        newReviewText: String,
        tagReviewMap: HashMap<String, ArrayList<ReviewTagItemData>>
    ): Boolean = canEditTags && !showEmptyReviews && !isSubmitting && !isLoading &&
            (reviewState?.isDraftChanged(newReviewText, tagReviewMap, false) == true) && hasPendingEdit

    /**
     * Both the gallery container and the add-photo button route here.
     */
    fun onSelectPhotosClicked() {
        listener?.setPhotos(getSelectedPhotoList())
        MediaKit.communicator.hideLoader()
        ReviewPageTrackerImpl
            .trackAddMediaTapped(reviewState?.resId ?: DEFAULT_ZERO, experienceType)
        Jumbo.sendEvent("review_select_photos", "write_review", "button", "", "button_tap")
    }

    /**
     * Example: with rating 3 and a tap on 5, the flow shows reviews, stores 5.0 in the presenter,
     * sets rating to 5 and requests the page for 5. Tapping 3 again sends no request, but the tap
     * is still tracked.
     */
    fun onRatingChanged(newRating: Int) {
        isSubmitting = false
        notifyPropertyChanged(BR.submitting)
        // A rating of 0 switches the page to the empty-reviews state.
        showEmptyReviews = newRating == DEFAULT_ZERO
        notifyPropertyChanged(BR.showEmptyReviews)
        reviewState?.rating = newRating.toDouble()
        // Runs before the same-rating check, so tapping the current rating can still mark an edit
        // as pending.
        markRatingDirty()

        // The page is requested only when the star actually changes, which avoids a reload for the
        // same value.
        if (rating != newRating) {
            setRatingValue(newRating)
            reviewState?.submitRating(newRating, experienceType)

        }
        MediaKit.communicator.hideLoader()
        ReviewPageTrackerImpl
            .trackRatingSelected(
                experienceType,
                reviewState?.resId,
                newRating
            )
    }

    /**
     * Saves the text, style spans, tag answers, rating, colour and photos to the presenter's draft
     * through MediaKit.communicator. A draft with nothing in it only shows a toast.
     */
    fun saveDraft(
        editable: Editable,
        styledSpanList: HashMap<StyleSpan, Int>,
        tagReviewMap: HashMap<String, ArrayList<ReviewTagItemData>>
    ) {
        // Does nothing after showError until a rating change clears isSubmitting.
        if (isSubmitting) return
        val reviewState = reviewState ?: return
        val selectedPhotos: ArrayList<Photo> =
            getSelectedPhotoList()
        val experience: String? = experienceType
        // Takes the TAP_TO_RATE tag colour from the last section list applied, and falls back to
        // yellow 400 when it is missing.
        val ratingColorData = sections?.firstOrNull { it.type == "TAP_TO_RATE" }
            ?.data
            ?.let { it as? RatingItemData }
            ?.tagColorData ?: ColorData("yellow", "400")
        // The cast requires the editable to be a SpannableStringBuilder. Any other Editable throws
        // ClassCastException here.
        val builder = editable as SpannableStringBuilder
        var reviewString = MediaKitCommonLib.replaceStyledSpansWithUids(
            builder,
            styledSpanList
        )
        reviewState.draft?.resid

        // True when any question has at least one tag picked. Empty or null lists do not count.
        val hasTags = tagReviewMap.values.any { !it.isNullOrEmpty() }

        // Nothing is saved when the text is empty, there are no photos, no tags and the rating is
        // 0 or less. Only the communicator's toast is shown.
        if (TextUtils.isEmpty(reviewString)
            && ListUtils.isEmpty(selectedPhotos)
            && !hasTags
            && !(reviewState.rating > 0)
        ) {
            MediaKit.communicator.showToast(experience)
        } else {
            run {
                val editableeditable =
                    SpannableStringBuilder(builder)
                // Reads the StyleSpans from a copy of the builder, across its full length.
                val allStyledSpans = editableeditable.getSpans<StyleSpan?>(
                    0, editableeditable.length,
                    StyleSpan::class.java
                )
                val updatedSpanList: HashMap<Int, String> =
                    LinkedHashMap<Int, String>()
                // Each span found both in the text and in styledSpanList maps its number to the
                // text it covers. For example, a span numbered 7 over "Pasta" gives {7: "Pasta"}.
                // The LinkedHashMap keeps the order in which the spans were found.
                for (style in allStyledSpans) {
                    if (!styledSpanList.isEmpty() && styledSpanList.containsKey(style)) {
                        updatedSpanList.put(
                            styledSpanList.getValue(style),
                            editableeditable.subSequence(
                                editableeditable.getSpanStart(style),
                                editableeditable.getSpanEnd(style)
                            ).toString()
                        )
                    }
                }
                // Runs only when the presenter has a draft. With no draft, nothing is written and
                // nothing is saved.
                reviewState.draft?.run {
                    reviewState.draft?.timestamp = Calendar.getInstance().getTimeInMillis()
                    reviewState.draft?.rating = reviewState.rating.toFloat()
                    reviewState.draft?.text = reviewString
                    reviewState.draft?.tagReviewMap = updatedSpanList
                    reviewState.draft?.reviewTags = tagReviewMap
                    reviewState.draft?.experience = experience
                    reviewState.draft?.ratingColorData = ratingColorData

                    // Photos are stored as TYPE_DEVICE entries named by their caption. An empty
                    // selection stores null rather than an empty list.
                    if (!ListUtils.isEmpty(selectedPhotos)) {
                        val currentPhotos = ArrayList<SelectedPhoto>(
                            selectedPhotos.map {
                                SelectedPhoto(it.imageUri, "TYPE_DEVICE", null, (null as String?)).apply {
                                    name = it.caption
                                }
                            }
                        )
                        reviewState.draft?.selectedPhotos = currentPhotos
                    } else {
                        reviewState.draft?.selectedPhotos = null
                    }

                    // The timestamp is set to the current clock time on every save.
                    MediaKit.communicator.saveDraft(reviewState.draft)

                }
            }
        }
    }

    /**
     * Changes only the number. The label and colour fields are left as they are.
     */
    fun setRatingValue(value: Int) {
        rating = value
        notifyPropertyChanged(BR.ratingLabel)
        notifyPropertyChanged(BR.selectedRating)
    }

    /**
     * Called from showRatingData. On the first call it adopts the draft's rating if that rating is
     * non-zero and differs from the current one.
     */
    fun setExperienceType(experienceType: String) {
        this.experienceType = experienceType
        draft = reviewState?.draft
        notifyPropertyChanged(BR.draft)
        // Example: a draft rating of 4.0 against a current rating of 0 gives onRatingChanged(4). A
        // draft rating of 0, or one equal to rating, changes nothing.
        if (reviewState?.draft?.rating != null && reviewState?.draft?.rating != 0f && reviewState?.draft?.rating
                ?.toInt() != rating
        ) {
            // markRatingDirty runs inside onRatingChanged while isFirstRating is still true, so
            // adopting the draft's rating never marks an edit as pending.
            if (isFirstRating) {
                onRatingChanged(reviewState?.draft?.rating?.toInt() ?: DEFAULT_ZERO)
                ratingChanged = true
            }
        }
        // After this, later calls update experienceType and draft but never apply the draft's
        // rating again.
        isFirstRating = false
    }

    /**
     * Reports an action-sheet tap with the restaurant id, using 0 when it is unknown, and the
     * current rating.
     */
    fun trackButtonTap(type: String?) {
        val resId = reviewState?.resId ?: DEFAULT_ZERO
        // Only the experience type "delivery" maps to delivery_review. Any other value, including
        // null, maps to dining_review.
        val source: String? = if ("delivery" == experienceType)
            "delivery_review"
        else
            "dining_review"

        MediaKit.communicator?.run {
            hideLoader()
            ReviewPageTrackerImpl
                .trackActionSheetEngaged(null, type, source, resId, rating)
        }
    }

    /** Photos were picked: the photo toast, which asks for them, goes away. */
    fun onSelectedPhotosUpdated() {
        // An empty selection leaves the photo toast as it was.
        if (getSelectedPhotoList().isEmpty()) return
        photoToastVisibility = View.GONE
        notifyPropertyChanged(BR.photoToastVisibility)
    }

    /**
     * Setting the same list back with setValue still notifies observers. This must run on the main
     * thread, and a null list stays null.
     */
    override fun onGalleryItemDismissClick(photo: Photo, position: Int) {
        val currentList = selectedPhotosLiveData.value
        currentList?.remove(photo)
        selectedPhotosLiveData.value = currentList
    }

    /**
     * Re-reads the presenter's draft and takes the rating from price, truncated: 4.7 becomes 4.
     */
    override fun showDraftRestored() {
        draft = reviewState?.draft
        notifyPropertyChanged(BR.draft)
        setRatingValue(reviewState?.price?.toInt() ?: DEFAULT_ZERO)
    }

    /**
     * Clears the empty-reviews state, submit and the rating label while the page loads. The rating
     * number itself is kept.
     */
    override fun showLoading() {
        showEmptyReviews = false
        notifyPropertyChanged(BR.showEmptyReviews)
        isLoading = true
        notifyPropertyChanged(BR.loading)
        isSubmitEnabled = false
        notifyPropertyChanged(BR.submitEnabled)
        hasEmptyReviewsSection = false
        notifyPropertyChanged(BR.hasEmptyReviewsSection)
        ratingLabel = null
        notifyPropertyChanged(BR.ratingLabel)
        notifyPropertyChanged(BR.ratingColor)
        notifyPropertyChanged(BR.selectedRating)
    }

    /**
     * Marks the page as submitting, which blocks saveDraft until the next rating change.
     */
    override fun showError() {
        hasEmptyReviewsSection = false
        notifyPropertyChanged(BR.hasEmptyReviewsSection)
        isSubmitting = true
        notifyPropertyChanged(BR.submitting)
        // Sends an empty title, subtitle and section list to the listener.
        listener?.showReviewSummary("", "", emptyList())

    }

    fun getReviewAdapter(): RecyclerView.Adapter<*> {
        return reviewTagAdapter
    }

    /**
     * Applies a loaded rating page. It sets the title, stops loading, posts any page-load action,
     * applies sections and tags, then adopts the draft's experience and rating.
     */
    override fun showRatingData(data: PostRatingResponseData) {
        // An existing draft with a non-zero revId gets the edit title. Otherwise the add title is
        // used.
        title = ResourceUtils.getString(
            if (reviewState?.draft?.let { it.revId != DEFAULT_ZERO } == true)
                R.string.edit_review
            else
                R.string.ncv_add_review
        )
        notifyPropertyChanged(BR.title)

        val list =
            ArrayList<ReviewTagSelectionData>()

        isLoading = false
        notifyPropertyChanged(BR.loading)
        val pageLoadAction = data.getPageloadAction()
        if (pageLoadAction != null) {
            toastEvent.postValue(pageLoadAction)
        }

        // Sections are applied before setExperienceType, so the draft's rating is compared against
        // the rating the TAP_TO_RATE section set.
        applySections(list, data.getItems())
        notifyPropertyChanged(BR.hasTags)

        tagsLiveData.postValue(list)


        try {
            // A null experience throws and is only logged with the restaurant id. In that case
            // experienceType and draft are not refreshed, and isFirstRating stays true.
            setExperienceType(reviewState?.experience!!)
        } catch (e: NullPointerException) {
            CrashlyticsHelper.log(
                e.localizedMessage + "resId-"
                        + reviewState?.resId
                    ?.toString()
            )
        }

        // Clears the flag set during the first application of the draft's rating. Later rating
        // taps then reach hasPendingEdit through markRatingDirty.
        if (!isFirstRating) {
            ratingChanged = false
        }

        // The name-and-locality subtitle appears only when both are non-empty. Otherwise it is an
        // empty string.
        if (TextUtils.isEmpty(reviewState?.restaurantName) || TextUtils.isEmpty(reviewState?.locality)) {
            subtitle = ""
        } else {
            subtitle = ResourceUtils.getFormattedString(
                R.string.name_address_separator,
                reviewState?.restaurantName,
                reviewState?.locality
            )
        }
        notifyPropertyChanged(BR.subtitle)

        // The listener gets the raw server items, not the tag list built above.
        listener?.showReviewSummary(title, subtitle ?: "", data.getItems() ?: emptyList())

        // Track success
        MediaKit.communicator?.run {
            hideLoader()
            ReviewPageTrackerImpl.trackWritePageSuccess()
        }
    }

    /**
     * Clearing this makes canShowReviewTags false until the next rating change marks an edit
     * again.
     */
    override fun onReviewSaved() {
        hasPendingEdit = false
    }

    /**
     * Hands the presenter to the communicator, then detaches its view and drops the reference.
     * Finally it unregisters the gallery fetcher from its repository.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Must run before reviewState is set to null below, because this call reads it.
        reviewState?.let {
            MediaKit.communicator.attachReviewListener(it)
        }

        // Clears the presenter's reference back to this model.
        reviewState?.view = null
        reviewState = null
        galleryPhotosFetcher.mediaRepository.deleteObserver(galleryPhotosFetcher)
    }


    override fun onGalleryContainerClick() {
        onSelectPhotosClicked()
    }

    override fun onAddPhotoClick() {
        onSelectPhotosClicked()
    }

    /**
     * Marks an edit as pending only after the first page has been applied and the draft's rating
     * adoption has been reset. Example: a tap after showRatingData finds isFirstRating false and
     * ratingChanged false, so hasPendingEdit becomes true.
     */
    fun markRatingDirty() {
        if (!isFirstRating && !ratingChanged) {
            hasPendingEdit = true
        }
    }
}
