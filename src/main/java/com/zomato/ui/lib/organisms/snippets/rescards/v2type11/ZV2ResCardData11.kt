/*
 * Keeps the shown values of a type 11 card in private fields, each behind a read-only property, so
 * only the matching set method changes them. The border animation, accessibility text, expandable
 * rows and animation state are plain vars. One stored toggle serves three readers:
 * ZResCardBaseData's rightToggleButton, ToggleButtonHolder's getToggleButton and
 * RescardsSnippetData. Anything never set stays null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A type 11 restaurant card as its view shows it: styled title and subtitles, a top left image
 * and tag, ratings, a bookmark toggle, vertical subtitles, an animated border and rows that
 * expand. Subclasses (video, carousel) fill it from the network card; the setters below are what
 * they call.
 */
open class ZV2ResCardData11 : BaseSnippetData(), ZResCardBaseData, RescardsSnippetData, ToggleButtonHolder,
    VerticalSubtitlesProvider {

    /**
     * All start null; each is written only by its setter below and read through the property of
     * the same name.
     */
    private var _titleData: ZTextData? = null
    private var _subtitleData: ZTextData? = null
    private var _subtitle2Data: ZTextData? = null
    private var _subtitle3Data: ZTextData? = null
    private var _topLeftImageData: ImageData? = null
    private var _topLeftTag: TagData? = null
    private var _ratingSnippetItemData: List<RatingSnippetItemData>? = null
    private var _rightToggleButton: ToggleButtonData? = null
    private var _verticalSubtitles: List<VerticalSubtitleListingData>? = null
    /**
     * Lets a VerticalSubtitlesProvider reader see exactly the list last passed to
     * setVerticalSubtitles.
     */
    override val verticalSubtitles: List<VerticalSubtitleListingData>? get() = _verticalSubtitles
    private var _clickAction: ActionItemData? = null
    private var _isInActive: Boolean? = null
    private var _border: Border? = null

    val titleData: ZTextData? get() = _titleData
    val subtitleData: ZTextData? get() = _subtitleData
    val subtitle2Data: ZTextData? get() = _subtitle2Data
    val subtitle3Data: ZTextData? get() = _subtitle3Data
    val topLeftImageData: ImageData? get() = _topLeftImageData
    val topLeftTag: TagData? get() = _topLeftTag
    val border: Border? get() = _border
    /**
     * These four override ZResCardBaseData's null defaults, so the shared binder sees them. title,
     * subtitle, imageData and bgColor are not overridden, so they stay null, and the interface's
     * empty setters drop writes to bgColor, borderColor and isGridItem. The styled texts are
     * reached only through titleData and the subtitle properties.
     */
    override val ratingSnippetItemData: List<RatingSnippetItemData>? get() = _ratingSnippetItemData
    override val rightToggleButton: ToggleButtonData? get() = _rightToggleButton
    override val clickAction: ActionItemData? get() = _clickAction
    override val isInActive: Boolean? get() = _isInActive

    /** The height up to which the animated border is drawn; follows the card as it resizes. */
    var borderAnimYFactor: Int? = null
    var shouldAnimateBorder: Boolean? = null
    var contentDescription: AccessibilityVoiceOverData? = null
    var expandableContainerData: ExpandableContainerData? = null
    /**
     * Lives on the data so the animation state survives a rebind; it is null until something
     * records a state.
     */
    override var currentAnimationState: Int? = null

    /**
     * Each setter overwrites without checks; passing null clears the value.
     */
    fun setTitleData(data: ZTextData?) { _titleData = data }
    fun setSubtitleData(data: ZTextData?) { _subtitleData = data }
    fun setSubtitle2Data(data: ZTextData?) { _subtitle2Data = data }
    fun setSubtitle3Data(data: ZTextData?) { _subtitle3Data = data }
    fun setTopLeftImageData(data: ImageData?) { _topLeftImageData = data }
    fun setTopLeftTag(data: TagData?) { _topLeftTag = data }
    fun setRatingSnippetItemData(data: List<RatingSnippetItemData>?) { _ratingSnippetItemData = data }
    /**
     * Changes what rightToggleButton and getToggleButton both return.
     */
    fun setRightToggleButton(data: ToggleButtonData?) { _rightToggleButton = data }
    fun setVerticalSubtitles(data: List<VerticalSubtitleListingData>?) { _verticalSubtitles = data }
    fun setClickAction(data: ActionItemData?) { _clickAction = data }
    fun setInActive(data: Boolean?) { _isInActive = data }
    fun setBorder(data: Border?) { _border = data }


    /**
     * Ignores dataId: every id, null included, gets the card's single toggle.
     */
    override fun getToggleButton(dataId: String?): ToggleButtonData? = _rightToggleButton
}
