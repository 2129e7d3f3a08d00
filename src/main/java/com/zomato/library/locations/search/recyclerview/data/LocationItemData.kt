/*
 * Holds the state for one location row in a recycler list: text, tags, colours, separators,
 * loading flags, pin details and the tap action, plus tracking data from its base class. Two
 * helpers turn the delivery and pin flags into display decisions. Equality compares most display
 * fields plus the tracking list.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.snippets.SnippetResponseData

open class LocationItemData :
    BaseTrackingData(),
    RecyclerItem,
    CornerRadiusData2,
    ColorDataHolder {
    var title: String? = null
    var subTitle: CharSequence? = null
    var tag1: TagData? = null
    var tag2: TagData? = null
    var actionsList: List<ButtonData>? = null
    override var bgColor: ColorData? = null
    var showTopSeparator: Boolean = false
    var showBottomSeparator: Boolean = true
    var zomatoLocation: ZomatoLocation? = null
    var shouldShowTag: Boolean = false
    var shouldShowDelivers: Boolean = false
    var delivers: Boolean = true
    var isDisabledForPin: Boolean? = null

    var identifier: String? = null
    var loading: Boolean = false
    var loadingShare: Boolean = false
    var icon: IconData? = null
    var distance: String? = null
    var uiData: List<SnippetResponseData>? = null
    var shouldNotifyEducationTooltip = false
    var shouldNotifyShareButtonPosition = false
    var position = 0
    var clickAction: ActionItemData? = null
    var showEditOptions = false
    var isPinned: Boolean? = null
    var showShareOption: Boolean = false
    var pinRank: Int? = null
    var shouldShowPin: Boolean? = null

    /**
     * Row view type 1; PinnedLocationItemData uses 15 for the grouped pinned card.
     */
    override fun getType(): Int = 1

    /**
     * Both corners default to the base spacing dimension, read each time an instance is created.
     */
    override var topRadius: Float? = ResourceUtils.getDimension3(R.dimen.sushi_spacing_base)
    override var bottomRadius: Float? = ResourceUtils.getDimension3(R.dimen.sushi_spacing_base)

    /**
     * Runs after the property initialisers above, so every new instance starts with pinRank -1
     * rather than null.
     */
    init {
        pinRank = -1
    }

    /**
     * True when the delivery tag is not requested, or when it is requested but the row is pinned.
     * For example, shouldShowDelivers true with isPinned null gives false, so the tag is shown.
     */
    fun shouldNotShowDeliverableTag() = !shouldShowDelivers ||
        (
            shouldShowDelivers &&
                isPinned == true
            )

    /**
     * A row counts as disabled only when it is pinned and does not deliver; isPinned null or false
     * never counts as disabled.
     */
    fun shouldShowPinnedAddressDisabled() = isPinned == true && !delivers

    /**
     * Leaves out shouldShowTag, actionsList, isDisabledForPin, identifier, position, isPinned,
     * showShareOption, pinRank, shouldShowPin and the corner radii, so rows that differ only in
     * those compare equal. PinnedLocationItemData.equals and removeData both depend on this
     * method.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationItemData

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (tag1 != other.tag1) return false
        if (tag2 != other.tag2) return false
        if (bgColor != other.bgColor) return false
        if (showTopSeparator != other.showTopSeparator) return false
        if (showBottomSeparator != other.showBottomSeparator) return false
        if (zomatoLocation != other.zomatoLocation) return false
        if (shouldShowDelivers != other.shouldShowDelivers) return false
        if (delivers != other.delivers) return false
        if (showEditOptions != other.showEditOptions) return false
        if (loading != other.loading) return false
        if (loadingShare != other.loadingShare) return false
        if (icon != other.icon) return false
        if (distance != other.distance) return false
        if (uiData != other.uiData) return false
        if (shouldNotifyEducationTooltip != other.shouldNotifyEducationTooltip) return false
        if (shouldNotifyShareButtonPosition != other.shouldNotifyShareButtonPosition) return false
        if (clickAction != other.clickAction) return false
        if (trackingDataList != other.trackingDataList) return false

        return true
    }
}
