package com.zomato.android.zcommons.aerobar

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * One bar of the aero bar stack: what it shows (title, subtitle, image, actions, progress) and the
 * state the views keep on it. [type] says what the bar is about (1 a review upload, 2 a photo
 * upload, 3 a bar from the server, whose impression is tracked with its tracking data). The id and res id are fields, so their getter forms can be written out for callers
 * that use them.
 */
class AeroBarData(val type: Int) : UiTrackingData {
    override var trackingDataList: List<TrackingData>? = null
    override var isTracked: Boolean = false

    @JvmField
    var id: String? = null

    @JvmField
    var resID: String? = null

    var title: String? = null
    var subtitle: String? = null
    var subtitleTextData: TextData? = null
    var imageUrl: String? = null
    var photosCount: Int = 0
    var showProgress: Boolean = false
    var showFailureContainer: Boolean = false
    var showLeftIconAction: Boolean = false
    var showRightIconAction: Boolean = false
    var leftActionText: String? = null
    var rightActionText: String? = null
    var aeroBarClickListener: AeroBarClickListener? = null

    /** What a screen reader reads for the bar. */
    var contentDescription: AccessibilityVoiceOverData? = null
    /** The bar's compound action button: its texts and colours. */
    var compoundBtnActionTitleData: TextData? = null
    var compoundBtnActionSubtitleData: TextData? = null
    var compoundBtnActionBgColor: ColorData? = null
    var compoundBtnActionBorderColor: ColorData? = null
    /** The first subtitle as styled text (before the plain [subtitle]). */
    var subtitle1TextData: TextData? = null
    /** A drawable shown when there is no [imageUrl]; 0 for none. */
    var imageResourceId: Int = 0
    var lottieUrl: String? = null
    var rightIconSize: Float? = null
    var rightIconTalkBackText: String? = null
    var rightActionTackbackText: String? = null

    @JvmField
    var isCompleteAeroBarTappable: Boolean = true

    var isRatingSnippetVisible: Boolean = false
    var ratingAnimationPlayed: Boolean? = null
    val isRatingAnimationPlayed: Boolean
        get() = ratingAnimationPlayed == true

    /** Position in the manager's stack when it was added. */
    @JvmField
    var itemPositionInStack: Int = 0

    /** The saved carts shown together on a multi-card bar, newest first. */
    var multiCardAeroBarData: ArrayList<AeroBarData>? = null
    var multiCardAeroBarExpanded: Boolean? = null
    var currentAeroBarItemHeight: Int? = null
    var currentAeroBarItemWidth: Int? = null

    private var shouldTrackMultiCartImpression = true
    val isShouldTrackMultiCartImpression: Boolean
        get() = shouldTrackMultiCartImpression

    fun setShouldTrackMultiCartImpression(shouldTrack: Boolean) {
        shouldTrackMultiCartImpression = shouldTrack
    }

    fun canShowRightIconAction(): Boolean = showRightIconAction

    fun getId(): String? = id

    fun getResID(): String? = resID

    fun getIsCompleteAeroBarTappable(): Boolean = isCompleteAeroBarTappable

    fun getItemPositionInStack(): Int = itemPositionInStack
}
