/*
 * Turns feed post interactions into one-shot UI events: action sheets, photo collages and the
 * likes people list each go through their own SingleLiveEvent, which a screen observes to open the
 * matching view. It extends BaseFeedViewModel and implements FeedPostCommunicator. The comment
 * callbacks are left empty here, and FeedPostViewModel overrides both.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostCommunicator
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

import kotlinx.coroutines.CoroutineDispatcher

open class FeedInteractionViewModel(
    feedDataCurator: FeedCurator,
    eventManager: EventBus,
    feedActionManager: FeedActionManager,
    reviewUserActionObservable: ReviewUserActionObservable,
    networkCoroutineContext: CoroutineDispatcher
) : BaseFeedViewModel(
    feedDataCurator,
    eventManager,
    feedActionManager,
    reviewUserActionObservable,
    networkCoroutineContext
), FeedPostCommunicator {

    private val nextPageActionSheetLiveData: SingleLiveEvent<NextPageActionSheetData> =
        SingleLiveEvent<NextPageActionSheetData>()
    /**
     * Public handle to the same event instance, for the screen to observe.
     */
    val nextPageActionSheetEvent: SingleLiveEvent<NextPageActionSheetData> = nextPageActionSheetLiveData

    private val photosLiveData: SingleLiveEvent<Pair<List<ZPhotoDetails>?, Int>> =
        SingleLiveEvent<Pair<List<ZPhotoDetails>?, Int>>()

    /**
     * Pairs the photo list with the position the collage was tapped at.
     */
    val photosEvent: SingleLiveEvent<Pair<List<ZPhotoDetails>?, Int>> = photosLiveData

    private val peopleTypeLiveData: SingleLiveEvent<FeedPeopleFragment.TypeData> =
        SingleLiveEvent<FeedPeopleFragment.TypeData>()

    val peopleTypeEvent: SingleLiveEvent<FeedPeopleFragment.TypeData> = peopleTypeLiveData

    /**
     * No-op at this level; a subclass that shows comments overrides it.
     */
    override fun openComments() {
    }

    override fun openCommentEditor(postId: String?, text: String?, commentId: String?) {
    }

    override fun showActionSheet(data: NextPageActionSheetData?) {
        nextPageActionSheetLiveData.setValue(data)
    }

    override fun showLikes(id: String?, list: List<TrackingData?>?) {
        // A null id becomes an empty string, so the people screen always gets a non-null id.
        val typeData = FeedPeopleFragment.TypeData(3, id.orEmpty())
        peopleTypeLiveData.setValue(typeData)
        // Tracks the view with var1 set to viewLikes. Null entries are dropped from the tracking
        // list, and a null list is passed on as null.
        TrackingUtils.addCommonPayloadAndTrack(hashMapOf("var1" to "viewLikes"), list?.filterNotNull())
    }

    override fun openPhotoCollage(position: Int, photoDetails: ArrayList<ZPhotoDetails?>?) {
        // Null photo entries are removed before emitting. A null list yields a pair whose first
        // item is null, with the position kept.
        photosLiveData.setValue(Pair(photoDetails?.filterNotNull(), position))
    }
}
