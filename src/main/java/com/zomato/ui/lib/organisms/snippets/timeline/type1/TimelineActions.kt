/*
 * Timeline tap callbacks with empty default bodies, so an implementer overrides only those it
 * needs.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

interface TimelineActions {
    fun onTimelineContainerButtonClicked(data: ButtonData?) {}

    fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?) {}
}
