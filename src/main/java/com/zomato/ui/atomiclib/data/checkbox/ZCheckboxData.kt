/*
 * Builds a checkbox view's data from a server CheckBoxData, turning its title and subtitle into
 * typed text and its nullable flags into plain booleans. All three factory methods give the same
 * result, as the two others call create.
 */
package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/** A check box ready for a ZCheckBox: its title text, state and colour. */
class ZCheckboxData(
    val checkBoxData: CheckBoxData? = null,
    val title: ZTextData? = null,
    var isChecked: Boolean = false,
    val isDisabled: Boolean = false,
    val color: ColorData? = null,
    val clickAction: ActionItemData? = null,
    val subtitle: ZTextData? = null,
) : Serializable {
    companion object {
        /**
         * A null data or a missing flag gives an unchecked, enabled box; title and subtitle share
         * titleType, 23 unless given, and stay null when absent.
         */
        @JvmStatic
        @JvmOverloads
        fun create(data: CheckBoxData?, titleType: Int = 23): ZCheckboxData = ZCheckboxData(
            checkBoxData = data,
            title = data?.titleData?.let { ZTextData.create(titleType, it) },
            isChecked = data?.isChecked == true,
            isDisabled = data?.isDisabled == true,
            color = data?.color,
            clickAction = data?.clickAction,
            subtitle = data?.subtitleData?.let { ZTextData.create(titleType, it) },
        )

        /**
         * Another name for create, with the same default type.
         */
        @JvmStatic @JvmOverloads
        fun fromCheckBoxData(data: CheckBoxData?, titleType: Int = 23) = create(data, titleType)

        /**
         * Also delegates to create unchanged.
         */
        @JvmStatic @JvmOverloads
        fun build(data: CheckBoxData?, titleType: Int = 23) = create(data, titleType)
    }
}
