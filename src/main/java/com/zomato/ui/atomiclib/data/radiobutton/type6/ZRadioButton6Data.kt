/*
 * Holds the display model for a type-6 radio button row, the type that RadioButton6View binds and
 * ZRadioButtonType6VR renders. Unlike RadioButton6Data it carries no serialization keys. It adds
 * list-layout fields: corner radii, spacing, border, offset and a parent id. Its isSelected flag
 * is a plain non-null Boolean that the view reads on each bind.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.SelectableData
import com.zomato.ui.atomiclib.data.interfaces.TagHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider

/**
 * isSelected is var and defaults to false, so a row is unchecked unless it is set. The radius,
 * spacing, parentId, border and offset properties are var too, so they can be adjusted after
 * construction. shouldAddOffset is a nullable Boolean that still defaults to false rather than
 * null.
 */
class ZRadioButton6Data(
    override val id: String? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    override val tagData: TagData? = null,
    var isSelected: Boolean = false,
    val clickAction: ActionItemData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var parentId: String? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    val bottomSeparator: SnippetConfigSeparator? = null,
    override var shouldAddOffset: Boolean? = false,
    override var border: Border? = null,
    val leftImage: ImageData? = null
): BaseTrackingData(),
    SelectableData,
    RvItemHelper,
    BorderHolder,
    TagHolder,
    CornerRadiusData2,
    ColorDataHolder,
    UniversalRvData,
    SpacingConfigurationHolder,
    SpacingProvider {

    /**
     * An empty companion object, so extensions can be declared on ZRadioButton6Data.Companion.
     */
    companion object
}
