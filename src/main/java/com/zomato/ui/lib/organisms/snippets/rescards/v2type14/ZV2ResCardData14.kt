/*
 * Holds the display state of a type 14 card behind read-only properties backed by private fields.
 * Each field is written only through its setter, so the view reads titleData and the rest while
 * the filling code goes through the set methods. Next to them sit plain vars for span layout, the
 * toggle, the animation state and the carousel's paging state. These start null and are not set in
 * this class. The secondary action that the interfaces see is the first of a list.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14

import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A type 14 restaurant card as its view shows it: a styled title and subtitle over a gradient, a
 * small left image, a separator and vertical subtitles; its media is a video or a carousel. The
 * setters below are what the subclasses call when filling it from the network card.
 */
open class ZV2ResCardData14 : BaseSnippetData(), ZResCardBaseData, RescardsSnippetData, VerticalSubtitlesProvider, AddCardView {

    /**
     * Backing fields stay null until their setter runs. The public getters below return them
     * unchanged.
     */
    private var _titleData: ZTextData? = null
    private var _subtitleData: ZTextData? = null
    private var _separatorData: SnippetConfigSeparator? = null
    private var _leftImageData: ImageData? = null
    private var _clickAction: ActionItemData? = null
    private var _verticalSubtitles: List<VerticalSubtitleListingData>? = null
    /**
     * Reads the stored list, so it is null until setVerticalSubtitles is called.
     */
    override val verticalSubtitles: List<VerticalSubtitleListingData>? get() = _verticalSubtitles
    private var _gradient: GradientColorData? = null
    private var _dummyBottomSubtitlesViewHeight: Int? = null

    val titleData: ZTextData? get() = _titleData
    val subtitleData: ZTextData? get() = _subtitleData
    val separatorData: SnippetConfigSeparator? get() = _separatorData
    val leftImageData: ImageData? get() = _leftImageData
    val gradient: GradientColorData? get() = _gradient
    val dummyBottomSubtitlesViewHeight: Int? get() = _dummyBottomSubtitlesViewHeight
    /**
     * The card's main action. V2ResCardBaseView makes the card clickable only when this is
     * non-null, and passes it to the interaction on a tap.
     */
    override val clickAction: ActionItemData? get() = _clickAction

    /**
     * Several secondary actions can be stored, but only the first one reaches
     * secondaryClickAction.
     */
    open var secondaryClickActions: List<ActionItemData>? = null
    open var spanLayoutConfig: SpanLayoutConfig? = null
    open override var rightToggleButton: ToggleButtonData? = null
    override var currentAnimationState: Int? = null

    /** The carousel of the card, when its media is one. */
    var mediaCarousel: List<MediaSnippetType1Data>? = null
    override var carouselData: ZCarouselGalleryRvData? = null
    /**
     * Null means unset. CarouselView.setData turns null into true, and setVisibleState starts
     * paging on its own unless this is exactly false.
     */
    var enableScrolling: Boolean? = null
    override var currentSelectedPage: Int? = null
    var nextSelectedPage: Int? = null
    var pagerScrollState: Int? = null
    var isPreloadProcessCompleted: Boolean? = null

    /**
     * Returns the first of secondaryClickActions, or null when the list is null or empty. For
     * example, a list of a then b gives a.
     */
    override val secondaryClickAction: ActionItemData?
        get() = secondaryClickActions?.firstOrNull()

    /**
     * Each setter replaces the stored value, including with null, and keeps the passed object
     * itself rather than a copy.
     */
    fun setTitleData(data: ZTextData?) { _titleData = data }
    fun setSubtitleData(data: ZTextData?) { _subtitleData = data }
    fun setSeparatorData(data: SnippetConfigSeparator?) { _separatorData = data }
    fun setLeftImageData(data: ImageData?) { _leftImageData = data }
    fun setClickAction(data: ActionItemData?) { _clickAction = data }
    fun setVerticalSubtitles(data: List<VerticalSubtitleListingData>?) { _verticalSubtitles = data }
    fun setGradient(data: GradientColorData?) { _gradient = data }
    fun setDummyBottomSubtitlesViewHeight(data: Int?) { _dummyBottomSubtitlesViewHeight = data }

}
