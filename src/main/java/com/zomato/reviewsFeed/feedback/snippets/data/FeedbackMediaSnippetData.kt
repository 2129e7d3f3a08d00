package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.VisibleJourneyData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row's photos: those shown (posted before and picked now), those posted before, and those
 * picked on the device, which are uploaded once the feedback is sent.
 */
class FeedbackMediaSnippetData(
    @Expose @SerializedName("heading") val heading: TextData? = null,
    @Expose @SerializedName("add_photos_button") val addPhotosBtnData: ButtonData? = null,
    @Expose @SerializedName("extra_data") val extraData: FeedbackMediaItem? = null,
    @Expose @SerializedName("journey_config") override val journeyConfig: JourneyConfig? = null,
    @Expose @SerializedName("journey_left_image") override val journeyLeftImage: ImageData? = null,
    @Expose @SerializedName("left_config_icon") override val leftConfigIcon: IconData? = null,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true
) : UniversalRvData, VisibleJourneyData {
    private var shownPhotoList: ArrayList<Photo>? = null
    /** Starts with the photos posted before, once extraData is read, until the user changes them. */
    var selectedPhotoList: ArrayList<Photo>
        get() = shownPhotoList ?: extraData?.photos.orEmpty().mapNotNullTo(ArrayList()) { it.url?.let(::Photo) }.also { shownPhotoList = it }
        set(value) { shownPhotoList = value }
    val networkSelectedPhotoList: ArrayList<Photo>
        get() = selectedPhotoList.filterTo(ArrayList(), ::isPosted)
    val userDeviceSelectedPhotoList: ArrayList<String>
        get() = selectedPhotoList.filterNot(::isPosted).mapTo(ArrayList()) { it.imageUri }

    /** Whether [photo] is one posted before (its url among the post item's photos). */
    private fun isPosted(photo: Photo): Boolean = extraData?.photos?.any { it.url == photo.imageUri } == true
}
