/*
 * Holds every setting of a list title row, passed in through the constructor rather than read from
 * JSON, since no field carries a serialized name. A few constructor values are copied into body
 * properties that implement the interfaces. The two LiveData members are @Transient, so Java
 * serialization skips them. The body properties start from those values but can then change on
 * their own.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibleItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import java.io.Serializable

/**
 * A list's title row: the title (or a styled textData), a subtitle, images above, beside and
 * below it, tags under it and a right button (buttonData). hideRightButtonLD hides the button
 * while true. The section it heads may round its top and bottom corners, be highlighted or
 * bordered, and drop its offset.
 */
open class TitleRvData(
    var titleData: TextData? = null,
    val subtitleData: TextData? = null,
    val containerColorData: ColorData? = null,
    rightButton: ButtonData? = null,
    val titleImage: ImageData? = null,
    val isTextWrapped: Boolean = false,
    val hasBottomSpacing: Boolean = false,
    val textData: ZTextData? = null,
    val letterSpacing: Float = 0f,
    val top: Int? = null,
    val bottom: Int? = null,
    topRightButton: ButtonData? = null,
    val id: Int? = null,
    var layoutConfigData: LayoutConfigData? = null,
    val makeCornersRounded: Boolean = false,
    @Transient val recyclerViewScrollListener: LiveData<*>? = null,
    val topImage: ImageData? = null,
    val bottomImage: ImageData? = null,
    val topSpacingSize: Int? = null,
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    val bottomTags: List<TagData>? = null,
    val isAllCaps: Boolean = false,
    val buttonTextSpacing: Int? = null,
    var disableSnippetTracking: Boolean = false,
    val topCornerRadius: Float? = null,
    val bottomCornerRadius: Float? = null,
    override var highlightData: HighlightData? = null,
    var border: Border? = null,
    val shouldRemoveOffset: Boolean? = null,
) : UniversalRvData, AccessibleItem, Serializable, CornerRadiusData2, HighlightDataProvider {
    /**
     * rightButton wins when both are given: passing a right button and a top-right button keeps
     * the right one, and topRightButton is used only when rightButton is null.
     */
    var buttonData: ButtonData? = rightButton ?: topRightButton
    /**
     * Each instance gets its own MutableLiveData with no value set, so observers see nothing until
     * something posts true or false.
     */
    @Transient val hideRightButtonLD: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as containerColorData but is a var, so changing it leaves containerColorData as it
     * was passed in.
     */
    override var bgColor: ColorData? = containerColorData
    /**
     * topRadius and bottomRadius likewise copy the corner radii once; a later change to one does
     * not touch the constructor value it came from.
     */
    override var topRadius: Float? = topCornerRadius
    override var bottomRadius: Float? = bottomCornerRadius
    /**
     * Null until a caller sets it.
     */
    override var contentDescription: AccessibilityVoiceOverData? = null
}
