package com.zomato.android.zcommons.aerobar

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * One bar of the aero bar stack: what it shows (title, subtitle, image, actions, progress) and the
 * state the views keep on it. [type] says what the bar is about (1 a review upload, 2 a photo
 * upload). The id and res id are fields, so their getter forms can be written out for callers
 * that use them.
 */
class AeroBarData(val type: Int) {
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

    fun getId(): String? = id

    fun getResID(): String? = resID

    fun getIsCompleteAeroBarTappable(): Boolean = isCompleteAeroBarTappable

    fun getItemPositionInStack(): Int = itemPositionInStack
}
