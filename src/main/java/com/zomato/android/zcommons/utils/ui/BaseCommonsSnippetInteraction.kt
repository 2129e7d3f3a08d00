package com.zomato.android.zcommons.utils.ui

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import java.lang.ref.WeakReference

/**
 * The kits' snippet interaction provider: a snippet's click action runs through the host app's
 * commons communicator, on [activity] (held weakly). [commonsTag] is the kit that shows the
 * snippets and [interactionSource] the screen they sit on; subclasses override what their screen
 * handles itself.
 */
open class BaseCommonsSnippetInteraction @JvmOverloads constructor(
    val commonsTag: String? = null,
    activity: FragmentActivity? = null,
    open val interactionSource: String? = null,
    /** The shared preferences' tag of the kit, when it keeps its own. */
    val commonsSharedPrefsTag: String? = null,
) : IBaseCommonSnippetInteractionProvider, ActionHandler {

    private val activityRef = WeakReference(activity)

    open val activity: FragmentActivity?
        get() = activityRef.get()

    /** Runs the action on the activity; a null action does nothing. */
    open fun performAction(actionItemData: ActionItemData?) {
        actionItemData ?: return
        FeedCommunicatorHolder.communicator.performClickAction(actionItemData, activity)
    }

    override fun handleClickAction(clickAction: ActionItemData) = performAction(clickAction)

    override fun onActionItemClicked(actionItemData: ActionItemData, useUniqueViewInflationId: Boolean) {
        performAction(actionItemData)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        performAction(clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        performAction(data?.rightButtonData?.clickAction)
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        performAction(data?.clickAction)
    }

    override fun onTimelineFooterRightIconClicked(buttonData: ActionItemData?) {
        performAction(buttonData)
    }

    override fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?) {
        performAction(data)
    }

    override fun onRiderTipAmountClicked(clickAction: ActionItemData?, data: ZTipPillViewData?) {
        performAction(clickAction)
    }

    override fun onTipRiderButtonClicked(seeAllBottomSheet: Boolean?) {}

    override fun onDateRangeNegativeButtonClicked(id: String) {}

    override fun onDateRangePositiveButtonClicked(id: String, startDate: String?, endDate: String?) {}

    override fun trackRightIconClick(data: IconData?, isSelected: Boolean) {}
}
