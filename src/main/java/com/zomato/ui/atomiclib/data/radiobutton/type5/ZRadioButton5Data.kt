/*
 * Holds a type 5 radio button card for a list, with its texts already in ZTextData and its image
 * in ZImageData. isSelected and parentId can change after it is built, and four constructor
 * arguments are stored under other property names.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A radio button card (type 5) ready for RadioButtonType5Snippet; isSelected follows the user. */
class ZRadioButton5Data(
    override val id: String? = null,
    val value: String? = null,
    val metaData: String? = null,
    val titleData: ZTextData? = null,
    val tagData: TagData? = null,
    val topTagsData: List<TagData>? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val stepper: StepperData? = null,
    buttonData: ButtonData? = null,
    val imageData: ZImageData? = null,
    var isSelected: Boolean = false,
    val selectedBorderColor: ColorData? = null,
    val postBody: String? = null,
    rightTitle: ZTextData? = null,
    iconColor: ColorData? = null,
    val clickAction: ActionItemData? = null,
    val secondaryClickActions: List<ActionItemData>? = null,
    val bgColor: ColorData? = null,
    bottomRightTitle: ZTextData? = null,
    val elevation: Float? = null,
    val submitActions: List<ActionItemData>? = null,
    var parentId: String? = null,
) : BaseTrackingData(), Identifiable, UniversalRvData {
    /**
     * buttonData is kept in button, a var, so the button can be replaced after construction.
     */
    var button: ButtonData? = buttonData
    /**
     * rightTitle, bottomRightTitle and iconColor are read back as rightTitleData,
     * bottomRightTitleData and iconColorData.
     */
    val rightTitleData: ZTextData? = rightTitle
    val bottomRightTitleData: ZTextData? = bottomRightTitle
    val iconColorData: ColorData? = iconColor
    /**
     * The radii are not constructor arguments: they stay null until a caller sets them after
     * building.
     */
    var topRadius: Float? = null
    var bottomRadius: Float? = null
}
