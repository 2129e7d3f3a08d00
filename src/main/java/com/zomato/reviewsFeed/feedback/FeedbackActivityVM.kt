/*
 * Event hub between the feedback activity, its fragment and media view holders. It implements the
 * FeedbackMediaInteraction callbacks for photo removal and add-photo clicks, and the activity
 * posts picker results and back presses into it. Each stream is a SingleLiveEvent, and each
 * *LiveData property is a second name for the same object.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.reviewsFeed.feedback.data.PhotoClickEventData
import com.zomato.reviewsFeed.feedback.data.PhotoRemovedEventData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import java.io.Serializable

class FeedbackActivityVM : ViewModel(), FeedbackMediaViewHolder.FeedbackMediaInteraction {

    val photoClickEvent = SingleLiveEvent<PhotoClickEventData>()
    val photoClickLiveData = photoClickEvent
    val photoEvent = SingleLiveEvent<PhotoRemovedEventData>()
    val photoLiveData = photoEvent
    val mediaResultEvent = SingleLiveEvent<Pair<ArrayList<Photo>?, Any?>>()
    val mediaResultLiveData = mediaResultEvent
    val backPressEvent = SingleLiveEvent<Void>()
    val backPressLiveData = backPressEvent
    /** Actions and messages for the page that the activity's side raises. */
    val actionItemEvent = SingleLiveEvent<ActionItemData?>()
    val toastEvent = SingleLiveEvent<String?>()

    override fun onPhotoRemoved(photo: Photo, position: Int) {
        photoEvent.value = PhotoRemovedEventData(photo, position)
    }

    /**
     * The click event is set before tracking. Tracking happens only when the button data is also
     * UiTrackingData and a RequestHeaders provider exists.
     */
    override fun onAddPhotoClicked(photoList: ArrayList<Photo>?, commonParams: Serializable, clickAction: ButtonData?) {
        photoClickEvent.value = PhotoClickEventData(photoList, commonParams = commonParams)
        (clickAction as? UiTrackingData)?.let { trackingData ->
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
            }
        }
    }

    /**
     * create returns a new FeedbackActivityVM whatever class is requested; the activity requests
     * exactly that class.
     */
    class Factory(val owner: ViewModelStoreOwner) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackActivityVM() as T
        }
    }
}
