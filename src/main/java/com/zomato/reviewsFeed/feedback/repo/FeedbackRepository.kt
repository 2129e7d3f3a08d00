/*
 * Loads a feedback form from the server, turns the user's answers into a nested submission, and
 * reports progress through LiveData and one-shot events. reset() builds a request from the starter
 * model's params, fetches the page, and drives the shared overlay between loading, success and
 * no-content states. updateItems() walks the on-screen snippet list in order, groups section,
 * sub-section and input snippets into FeedbackParamBody trees, and submits them. After a
 * successful submit it broadcasts refresh and close events and maps device-picked photos to
 * returned feedback ids. validateFeedback() checks sub-sections against their validation rules
 * before submitting.
 */
package com.zomato.reviewsFeed.feedback.repo

import androidx.lifecycle.MutableLiveData

import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.MLEventBusKeysUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.FeedbackPOSubSection
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.FeedbackValidation
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBody
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.utils.ReviewsFeedTypeUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

import retrofit2.Call
import retrofit2.Response

/**
 * Holds the page's request state in initModel and keeps one in-flight fetch call and one in-flight
 * submit call, each cancelled before it is replaced.
 */
class FeedbackRepository(starter: FeedbackInitModel, private val service: FeedbackApi) : FeedbackViewModel {
    /**
     * Read from params under the key "source", not from initModel.title, which reset() fills from
     * the server's page title.
     */
    override val title: String?
        get() = initModel.params["source"]
    override val initModel = starter

    /** The page's result so far: the rating given and the page's title. */
    fun getResult(): FeedbackInitModel = initModel

    /**
     * Shared helper that turns snippet extra data into request bodies, appends non-empty bodies
     * and checks bodies for validity in updateItems() and validateFeedback().
     */
    private val paramBuilder: FeedbackParamBuilder = FeedbackParamBuilder()

    /**
     * Kept so that a new reset() or updateItems() can cancel the previous request; the error
     * callbacks then return early for cancelled calls.
     */
    private var feedbackCall: Call<FeedbackResponse>? = null
    private var submitCall: Call<SubmitFeedbackResponse>? = null

    override val overlayLiveData: MutableLiveData<NitroOverlayData>
        = MutableLiveData()
    /**
     * One mutable overlay object is reused and re-posted on every state change, so any field
     * changed by showNoContent() persists until it is set again. Its refresh click calls reset(),
     * so tapping retry on the no-content view reruns the whole fetch.
     */
    private val overlayData: NitroOverlayData = NitroOverlayData().apply {
        overlayType = 2
        sizeType = 1
        progressBarType = 1
        setNcvRefreshClickListener { reset() }
    }

    private val toastEvent = SingleLiveEvent<String>()
    private val feedbackResource = MutableLiveData<Resource<FeedbackResponse>>()
    private val submitResource = MutableLiveData<Resource<SubmitFeedbackResponse>>()

    /**
     * The getters' names do not match their values: the message event is finishEvent, the action
     * event carries toast strings, the loading LiveData is the submit result, and the dismiss
     * LiveData is the page fetch result.
     */
    override fun getMessageEvent(): SingleLiveEvent<Unit> = finishEvent
    override fun getActionEvent(): SingleLiveEvent<String> = toastEvent
    override fun getLoadingLiveData(): MutableLiveData<Resource<SubmitFeedbackResponse>> = submitResource
    override fun getBgColor() = ColorData("indigo", "050")
    override fun getDismissLiveData(): MutableLiveData<Resource<FeedbackResponse>> = feedbackResource
    private val finishEvent = SingleLiveEvent<Unit>()

    /**
     * Fetches the feedback page. The rating and delta are first written back into params, so a
     * retry sends the latest local state.
     */
    override fun reset() {
        feedbackResource.value = Resource.loading()
        // Cancelling the earlier call makes its handleError return early on isCanceled, so a stale
        // failure cannot overwrite the new loading state.
        feedbackCall?.cancel()
        initModel.apply {
            val deltaString = MxDiningHelper.toJsonString(initModel.deltaData)
            params["rating"] = rating?.toString() ?: ""
            params["delta"] = deltaString
            // Default network params are merged last, so any key they share with the page's own
            // params takes their value.
            params.putAll(NetworkUtils.getDefaultParams())

            // The request map copies every param but sends "rating" and "subject_id" as Int. For
            // example, "4" becomes 4 and an empty string becomes 0. Both must be empty or parse as
            // an Int, because toInt throws on other text.
            val requestParam = HashMap<String, Any>()
            params.keys.forEach { key ->
                when (key) {
                    "rating" -> requestParam[key] = when (params.getValue(key).isNotEmpty()) {
                        true -> params.getValue(key).toInt()
                        false -> 0
                    }
                    "subject_id" -> requestParam[key] = when (params.getValue(key).isNotEmpty()) {
                        true -> params.getValue(key).toInt()
                        false -> 0
                    }
                    else -> requestParam[key] = params.getValue(key)
                }
            }
            feedbackCall = service.postFeedback(
                FeedbackApi.url,
                requestParam
            )
            // Before the call is queued, the overlay type is set back to the value used when
            // loading, since an earlier failure may have left it on the no-content type.
            overlayData.overlayType = 2
            overlayLiveData.value = overlayData
            feedbackCall?.enqueue(object : APICallback<FeedbackResponse>() {
                override fun handleError(call: Call<FeedbackResponse>?, t: Throwable?) {
                    // Cancelled calls are ignored, so only the latest fetch can change LiveData.
                    if (call?.isCanceled == true) return
                    feedbackResource.value = Resource.error()
                    // showNoContent() only mutates overlayData, so the overlay must be re-posted
                    // on the next line for the view to see the change.
                    showNoContent()
                    overlayLiveData.value = overlayData
                }

                override fun handleSuccess(
                    call: Call<FeedbackResponse>?,
                    response: Response<FeedbackResponse>?
                ) {
                    // A body with status "failed", a null body or a null response all go to the
                    // error branch below, which uses the server's message when one is present.
                    response?.body()?.takeIf { it.status != "failed" }?.let {
                        initModel.title = it.pageTitle?.text ?: ""
                        // The old rating is saved into the delta before it is overwritten. The
                        // next reset() therefore sends both the previous rating and the server's
                        // current rating. The server's rating is also written back to
                        // params["rating"] so it is reused.
                        initModel.deltaData.previousRating = initModel.rating
                        initModel.rating = it.rating ?: initModel.rating
                        params["rating"] = initModel.rating?.toString() ?: ""
                        feedbackResource.value = Resource.success(it)
                        overlayData.overlayType = 2
                    } ?: run {
                        feedbackResource.value = Resource.error(response?.body()?.message)
                        showNoContent()
                    }
                    overlayLiveData.value = overlayData
                }
            })
        }
    }

    /**
     * Switches the shared overlay to its no-content type. The view type differs depending on
     * whether the network is available at that moment. The caller is responsible for posting
     * overlayLiveData afterwards.
     */
    private fun showNoContent() {
        overlayData.overlayType = 1
        overlayData.sizeType = 1
        overlayData.progressBarType = 1
        overlayData.noContentViewData = NoContentViewData().apply {
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        }
    }

    /**
     * Builds the submission by walking the snippet list in order and then posts it. The walk
     * relies on the list's layout: a PO section is followed by its sub-section rate items, and
     * each of those is followed by its own inputs, until the next section or sub-section starts.
     */
    override fun updateItems(data: List<UniversalRvData>) {
        submitResource.value = Resource.loading()
        submitCall?.cancel()
        // submitResource was just set to loading, so this block runs on every call.
        submitResource.value?.let {
            val deltaString = MxDiningHelper.toJsonString(initModel.deltaData)
            initModel.params["delta"] = deltaString

            val items = ArrayList<FeedbackParamBody>()
            val requestParam = HashMap<String, Any>()
            // first index not yet consumed by a PO section
            var nextIndex = 0
            data.forEachIndexed { index, item ->
                when {
                    // A top-level rating snippet always adds a body. If its extra data is not a
                    // FeedbackRatingItem, the body is added with no post id or data.
                    item is FeedbackRatingSnippetData -> {
                        val body = FeedbackParamBody()
                        (item.extraData as? FeedbackRatingItem)?.let { ratingItem ->
                            body.postId = ratingItem.postId
                            body.data = paramBuilder.buildData(initModel.params, ratingItem)
                        }
                        items.add(body)
                        nextIndex = index + 1
                    }
                    item is FeedbackReviewTagsSnippetData -> {
                        val tagsExtras = FeedbackParamBody()
                        tagsExtras.postId = item.extraData?.postId
                        tagsExtras.postbackParams = item.extraData?.postbackParams
                        // Each tag is sent as its own child body, with data holding its selected
                        // state as the string "true" or "false".
                        tagsExtras.items = item.tags.map { tagData ->
                            FeedbackParamBody().also { tagItem ->
                                tagItem.postId = tagData.extraData?.postId
                                tagItem.postbackParams = tagData.extraData?.postbackParams
                                tagItem.data = FeedbackParamData(tagData.isSelected.toString())
                            }
                        }
                        items.add(tagsExtras)
                        nextIndex = index + 1
                    }
                    // Scans forward from the section's next index to collect its sub-sections. The
                    // scan ends at the next PO section, or at any snippet that is not a rate,
                    // review input, media or separator snippet; a null also ends it. Trace for
                    // [section 1, sub-rate 2, input 3, media 4, section 5]: the sub-rate at 2 gets
                    // children [3, 4], the scan stops at 5, and nextIndex becomes 6, so the rate
                    // item at 2 is not added again at the top level.
                    item is FeedbackPOSectionSnippetData -> {
                        val postFeedbackItem = paramBuilder.getParamBody(item.extraData)
                        val subSectionItems = ArrayList<FeedbackParamBody>()
                        var i = index + 1
                        var universalRvData: UniversalRvData? = getSafely(i, data)
                        while (universalRvData !is FeedbackPOSectionSnippetData) {
                            if (universalRvData is FeedbackItemRateSnippetData) {
                                // Only rate items whose extra data is a FeedbackPOSubSection open
                                // a sub-section. Any other rate item inside a section is stepped
                                // over without being sent.
                                if (universalRvData.extraData is FeedbackPOSubSection) {
                                    val bodyItem = paramBuilder.getParamBody(universalRvData.extraData)
                                    i++
                                    var inputData: UniversalRvData? = getSafely(i, data)
                                    val inputTextItems = ArrayList<FeedbackParamBody>()
                                    // Collects this sub-section's inputs until the end of the
                                    // list, the next PO section or the next sub-section rate item.
                                    // The next sub-section item is left at index i so the outer
                                    // loop handles it.
                                    while (i < data.size && inputData !is FeedbackPOSectionSnippetData) {
                                        if ((inputData as? FeedbackItemRateSnippetData)?.extraData is FeedbackPOSubSection) {
                                            break
                                        }
                                        when (inputData) {
                                            is FeedbackItemRateSnippetData -> {
                                                paramBuilder.addBody(
                                                    paramBuilder.getParamBody(inputData.extraData),
                                                    inputTextItems
                                                )
                                            }
                                            is FeedbackReviewInputV2SnippetData -> {
                                                val inputBody = paramBuilder.getParamBody(inputData.extraData)
                                                // Blank text leaves data unset on the body, and
                                                // addBody is still called with it.
                                                inputData.text?.takeIf { text -> text.isNotBlank() }?.let { text ->
                                                    inputBody.data = paramBuilder.buildData(
                                                        text,
                                                        inputData.extraData as? FeedbackPostItem
                                                    )
                                                }
                                                paramBuilder.addBody(inputBody, inputTextItems)
                                            }
                                            is FeedbackReviewInputSnippetData -> {
                                                paramBuilder.addReviewInput(inputData, inputTextItems)
                                            }
                                            is FeedbackMediaSnippetData -> {
                                                val mediaSnippetData = inputData
                                                val mediaBody = paramBuilder.getParamBody(mediaSnippetData.extraData)
                                                // Photos from the server that are no longer among
                                                // the network-selected photos are sent as
                                                // "removed_photos", matched by url against imageUri.
                                                // For example, if the server photos are A, B and C
                                                // and only A remains selected, the ids of B and C
                                                // are sent. Photos without an id are dropped, and an
                                                // empty result leaves data unset.
                                                mediaSnippetData.extraData?.photos?.filterNot { photo ->
                                                    mediaSnippetData.networkSelectedPhotoList.any { selectedPhoto ->
                                                        photo.url == selectedPhoto.imageUri
                                                    }
                                                }?.mapNotNull { photo ->
                                                    photo.id
                                                }?.takeIf { removedPhotos ->
                                                    removedPhotos.isNotEmpty()
                                                }?.let { removedPhotos ->
                                                    mediaBody.data = paramBuilder.buildData(
                                                        mapOf("removed_photos" to removedPhotos),
                                                        mediaSnippetData.extraData
                                                    )
                                                }
                                                paramBuilder.addBody(mediaBody, inputTextItems)
                                            }
                                        }
                                        i++
                                        inputData = getSafely(i, data)
                                    }
                                    // children are attached only when at least one input was
                                    // added, so a sub-section with no answers carries no items
                                    // list.
                                    inputTextItems.takeIf { list -> list.isNotEmpty() }?.let { list ->
                                        bodyItem.items = list
                                    }
                                    paramBuilder.addBody(bodyItem, subSectionItems)
                                    // i already points at the snippet that stopped the inner scan,
                                    // so the outer loop looks at it next without skipping it.
                                    universalRvData = getSafely(i, data)
                                } else {
                                    i++
                                    universalRvData = getSafely(i, data)
                                }
                            } else if (universalRvData is FeedbackReviewInputSnippetData) {
                                paramBuilder.addReviewInput(universalRvData, subSectionItems)
                                i++
                                universalRvData = getSafely(i, data)
                            } else if (universalRvData is FeedbackMediaSnippetData) {
                                // This handles a media snippet that sits directly inside a
                                // section, not inside a sub-section. Its removed-photos rule is
                                // the same as in the sub-section case above.
                                val mediaSnippetData = universalRvData
                                val mediaBody = paramBuilder.getParamBody(mediaSnippetData.extraData)
                                (mediaSnippetData.extraData as? FeedbackMediaItem)?.photos?.let { photos ->
                                    val photosToBeRemoved = photos.filterNot { photo ->
                                        mediaSnippetData.networkSelectedPhotoList.any { selectedPhoto ->
                                            photo.url == selectedPhoto.imageUri
                                        }
                                    }

                                    photosToBeRemoved.mapNotNull { photo ->
                                        photo.id
                                    }.takeIf { removedPhotos ->
                                        removedPhotos.isNotEmpty()
                                    }?.let { removedPhotos ->
                                        mediaBody.data = paramBuilder.buildData(
                                            mapOf("removed_photos" to removedPhotos),
                                            mediaSnippetData.extraData as FeedbackPostItem
                                        )
                                    }
                                }
                                paramBuilder.addBody(mediaBody, subSectionItems)
                                i++
                                universalRvData = getSafely(i, data)
                            } else {
                                // Separator snippets are stepped over. Any other unmatched
                                // snippet, including a null, ends the section's scan.
                                if (universalRvData !is SnippetConfigSeparatorType) {
                                    break
                                }
                                i++
                                universalRvData = getSafely(i, data)
                            }
                        }

                        if (subSectionItems.isNotEmpty()) postFeedbackItem.items = subSectionItems
                        paramBuilder.addBody(postFeedbackItem, items)
                        // i is the index where the scan stopped, so the top-level rate branch
                        // skips every index up to and including i.
                        nextIndex = i + 1
                    }
                    item is FeedbackItemRateSnippetData && index >= nextIndex -> {
                        paramBuilder.addBody(
                            paramBuilder.getParamBody(item.extraData),
                            items
                        )
                        nextIndex = index + 1
                    }
                }
            }
            // The request body holds only the items list.
            requestParam["items"] = items

            submitCall = service.submitFeedback(
                requestParam
            )
            // Success, server failure and non-cancelled network errors all set finishEvent. A
            // cancelled call sets nothing.
            submitCall?.enqueue(object : APICallback<SubmitFeedbackResponse>() {
                override fun handleError(call: Call<SubmitFeedbackResponse>?, t: Throwable?) {
                    if (call?.isCanceled == true) return
                    submitResource.value = Resource.error()
                    toastEvent.value = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    finishEvent.value = null
                }

                override fun handleSuccess(
                    call: Call<SubmitFeedbackResponse>?,
                    response: Response<SubmitFeedbackResponse>?
                ) {
                    // Only a body whose status is exactly "success" counts as success. Any other
                    // status, a null body or a null response shows the generic error toast.
                    val body = response?.body()?.takeIf { it.status == "success" }
                    if (body != null) {
                        submitResource.value = Resource.success(body)

                        // After a successful submit, other screens are told to refresh the feed
                        // and to close with the current rating as the payload.
                        EventBusImpl.post(
                            Event(
                                ReviewsFeedTypeUtils.FORCE_REFRESH,
                                null
                            )
                        )

                        EventBusImpl.post(
                            Event(
                                MLEventBusKeysUtils.CLOSE_SUCCESS,
                                initModel.rating
                            )
                        )

                        // Photo tracking runs only when the server returned at least one feedback
                        // id.
                        body.feedbackIds?.takeIf { ids ->
                            ids.isNotEmpty()
                        }?.let { feedbackIds ->
                            val reviewId = body.reviewId
                            val globalMediaId = body.globalFeedbackId
                            // photos picked on the device, keyed by the feedback id they belong to
                            val photoMapPostItem = HashMap<Int, ArrayList<String>>()

                            // a sub-section's media snippet is matched to its post id in body.feedbackIds,
                            // a media snippet outside sub-sections goes to the global feedback id
                            var i = 0
                            // Each sub-section rate item is matched with the first media snippet
                            // after it, before the next sub-section or PO section. Its
                            // device-picked photos are stored under the id whose postId equals the
                            // sub-section's postId. Media snippets reached outside that matching
                            // go under globalFeedbackId. Trace for [sub 0, input 1, media 2, media
                            // 3]: media 2 goes to sub 0's id, i jumps to 3, and media 3 goes to
                            // the global id.
                            while (i < data.size) {
                                val followingIndex = i + 1
                                val universalRvData = data[i]
                                if (universalRvData is FeedbackItemRateSnippetData && universalRvData.extraData is FeedbackPOSubSection) {
                                    var index = followingIndex
                                    var candidate: UniversalRvData? = getSafely(index, data)
                                    var mediaResult: Pair<FeedbackMediaSnippetData?, Int>? = null
                                    while (true) {
                                        // When a media snippet is found, the next index past it
                                        // becomes the resume point. Reaching the end without one
                                        // gives a null result, so i simply moves to the next
                                        // index.
                                        if (candidate is FeedbackMediaSnippetData || index >= data.size) {
                                            mediaResult = if (candidate is FeedbackMediaSnippetData) Pair(candidate, ++index) else null
                                            break
                                        }
                                        if ((candidate is FeedbackItemRateSnippetData && candidate.extraData is FeedbackPOSubSection)
                                            || candidate is FeedbackPOSectionSnippetData
                                        ) {
                                            // When a boundary is reached without media, i resumes
                                            // at the boundary itself, so the next sub-section is
                                            // checked rather than skipped.
                                            mediaResult = Pair(null, index)
                                            break
                                        }
                                        index++
                                        candidate = getSafely(index, data)
                                    }
                                    if (mediaResult != null) {
                                        i = mediaResult.second
                                        mediaResult.first?.let { mediaSnippet ->
                                            val postingId =
                                                feedbackIds.firstOrNull { it.postId == (universalRvData.extraData as FeedbackPOSubSection).postId }
                                                    ?.data?.value as? Double
                                            postingId?.let {
                                                photoMapPostItem[it.toInt()] = ArrayList(mediaSnippet.userDeviceSelectedPhotoList)
                                            }
                                        }
                                        continue
                                    }
                                } else if (universalRvData is FeedbackMediaSnippetData && globalMediaId != null) {
                                    photoMapPostItem[globalMediaId.toInt()] =
                                        ArrayList(universalRvData.userDeviceSelectedPhotoList)
                                }
                                i = followingIndex
                            }

                            // The restaurant id comes from the earlier page fetch, with 0 used
                            // when that fetch has no data. A missing review id is passed as -1.
                            MediaKit.trackAnalytics(
                                feedbackResource.value?.data?.resId ?: 0,
                                initModel.title,
                                reviewId ?: -1,
                                photoMapPostItem
                            )
                        }
                    } else {
                        submitResource.value = Resource.error()
                        toastEvent.value = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                    // finishEvent fires after both the success and failure branches of a completed
                    // response.
                    finishEvent.value = null
                }
            })
        }
    }

    /**
     * Returns the first sub-section validation that fails, or null when every sub-section passes.
     * A sub-section with a validation fails only when three things hold: none of its star-rated
     * items has a non-zero value, at least one star item is unrated, and at least one other answer
     * is filled. For example, an unrated star item with a typed comment fails, and the same
     * comment with no star items passes.
     */
    override fun validateFeedback(data: List<UniversalRvData>): FeedbackValidation? {
        data.forEachIndexed { filteredItemIndex, filteredItem ->
            if (filteredItem is FeedbackItemRateSnippetData) {
                filteredItem.extraData.let {
                    if (it is FeedbackPOSubSection && it.validation != null) {
                        var unratedItemCount = 0
                        var inputTextCount = 0
                        var isRated = false
                        val inputItems = ArrayList<FeedbackParamBody>()
                        var currentIndex = filteredItemIndex + 1
                        var nextItem: UniversalRvData? = getSafely(currentIndex, data)
                        // The scan covers only this sub-section's own snippets. It stops at the
                        // end of the list, at the next PO section or at the next sub-section rate
                        // item.
                        while (
                            nextItem != null
                            && (nextItem is FeedbackPOSectionSnippetData).not()
                            && ((nextItem as? FeedbackItemRateSnippetData)?.extraData is FeedbackPOSubSection).not()
                        ) {
                            val current = nextItem
                            when {
                                // Any non-zero star value marks the sub-section as rated. The loop
                                // then exits, so the check below cannot fail for it.
                                current is FeedbackItemRateSnippetData && current.starRatingData != null -> {
                                    if (current.starRatingData?.value != null &&
                                        current.starRatingData?.value != 0
                                    ) {
                                        isRated = true
                                        break
                                    }
                                    unratedItemCount++
                                }
                                current is FeedbackItemRateSnippetData -> {
                                    // Rate items without star data count as filled answers when
                                    // the helper considers their body valid.
                                    if (paramBuilder.isValid(paramBuilder.getParamBody(current.extraData))) {
                                        inputTextCount++
                                    }
                                }
                                current is FeedbackReviewInputV2SnippetData -> {
                                    val body = paramBuilder.getParamBody(current.extraData)
                                    // Text is put into the body the same way updateItems() does,
                                    // so validation judges the same body that would be submitted.
                                    current.text?.takeIf { text -> text.isNotBlank() }?.let { text ->
                                        body.data = paramBuilder.buildData(
                                            text,
                                            current.extraData as? FeedbackPostItem
                                        )
                                    }
                                    if (paramBuilder.isValid(body)) {
                                        inputTextCount++
                                    }
                                }
                                current is FeedbackMediaSnippetData -> {
                                    // The media check uses selectedPhotoList, which is a different
                                    // list from the network and device lists used in
                                    // updateItems().
                                    if (current.selectedPhotoList.isNotEmpty()) {
                                        inputTextCount++
                                    }
                                }
                            }
                            if (inputItems.isNotEmpty()) inputTextCount++
                            nextItem = getSafely(++currentIndex, data)
                        }

                        // Returning here ends the whole check at the first failing sub-section, so
                        // any later sub-section is not examined.
                        if (!isRated && unratedItemCount != 0 && inputTextCount != 0) {
                            return it.validation
                        }
                    }
                }
            }
        }
        return null
    }
}
