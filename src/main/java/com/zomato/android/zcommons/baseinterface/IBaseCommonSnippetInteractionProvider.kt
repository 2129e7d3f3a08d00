package com.zomato.android.zcommons.baseinterface

import com.google.android.exoplayer2.Player
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipInteraction
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Everything the kits' snippet lists report to their provider: the UI library's snippets, the
 * video player, the rider tip, the date-range picker and the timeline snippets.
 */
interface IBaseCommonSnippetInteractionProvider : UILibBaseSnippetInteractionProvider, Player.Listener, RiderTipInteraction {
    fun onDateRangeNegativeButtonClicked(id: String)

    fun onDateRangePositiveButtonClicked(id: String, startDate: String?, endDate: String?)

    fun onTimelineContainerButtonClicked(data: ButtonData?)

    fun onTimelineFooterRightIconClicked(buttonData: ActionItemData?)

    fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?)

    fun trackRightIconClick(data: IconData?, isSelected: Boolean)
}
