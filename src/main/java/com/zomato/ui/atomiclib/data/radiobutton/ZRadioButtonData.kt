/*
 * Wraps a server RadioButtonData as a list row in a radio group, with a selection flag the list
 * can change.
 */
package com.zomato.ui.atomiclib.data.radiobutton

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A radio button row of a group (radioGroupID) in a list. */
class ZRadioButtonData(
    val radioButtonData: RadioButtonData? = null,
    val radioGroupID: String? = null,
) : UniversalRvData, Identifiable {
    var layoutConfigData: LayoutConfigData? = null
    /**
     * Starts from the server default; a null default counts as unselected.
     */
    var isSelected: Boolean = radioButtonData?.isDefaultSelected == true
    /**
     * Read through radioButtonData on each access, so changes there show here.
     */
    override val id: String? get() = radioButtonData?.id
    val clickAction: ActionItemData? get() = radioButtonData?.clickAction
}
