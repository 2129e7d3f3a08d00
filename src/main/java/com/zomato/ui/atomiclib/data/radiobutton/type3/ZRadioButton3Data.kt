/*
 * Holds a radio button card for a list, built from the server RadioButton3Data by from, with an
 * isSelected flag the list flips as the user chooses.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type3

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A radio button card in a list; isSelected follows the user's choice. */
class ZRadioButton3Data(
    override val id: String? = null,
    val titleData: TextData? = null,
    val subtitleData: TextData? = null,
    val rightTitleData: TextData? = null,
    val bottomRightTitleData: TextData? = null,
    val imageData: ImageData? = null,
    val tagData: TagData? = null,
    val button: ButtonData? = null,
    val iconColorData: ColorData? = null,
    val selectedBorderColor: ColorData? = null,
    var isSelected: Boolean = false,
    val elevation: Float? = null,
    val clickAction: ActionItemData? = null,
) : BaseTrackingData(), Identifiable, UniversalRvData {
    companion object {
        /**
         * Copies the server fields positionally, so their order must match this constructor's. A
         * null or false default selection becomes false. extractAndSaveBaseTrackingData is then
         * called on the new object with the source before it is returned.
         */
        @JvmStatic
        fun from(data: RadioButton3Data): ZRadioButton3Data = ZRadioButton3Data(
            data.id, data.titleData, data.subtitleData, data.rightTitleData, data.bottomRightTitleData,
            data.imageData, data.tagData, data.button, data.iconColorData, data.selectedBorderColor,
            data.isDefaultSelected == true, data.elevation, data.clickAction
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
