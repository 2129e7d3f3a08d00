package com.zomato.dining.commons.ui

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15

/**
 * Maps snippet callbacks to handleClickAction. The class is open and the empty overrides do
 * nothing, so a subclass must override any event it wants to handle. A null snippet or null nested
 * field always reaches handleClickAction as null; nothing here filters it out.
 */
open class DiningSnippetInteractionProvider : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
        // Required by interface
    }

    /**
     * The timer end is a no-op here; subclasses that care about expiry must override it.
     */
    override fun onV2ImageTextSnippetType79TimerEnd() {
    }

    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeTillFinish: Long, timeLabel: String?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {
        // Required by interface
    }

    /**
     * The Type10 stepper, top button and second right button each carry their own clickAction;
     * keep each handler reading its own field so the taps stay distinct.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        // This and the other Type10, Type15, Type16 and Type30 handlers go through
        // withActiveActivity, while the rest call handleClickAction directly. Moving a call into
        // or out of the wrapper changes which path it takes.
        withActiveActivity {
            val clickAction = type?.stepperData?.clickAction
            handleClickAction(clickAction)
        }
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        withActiveActivity {
            val clickAction = type?.topButtonData?.clickAction
            handleClickAction(clickAction)
        }
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        withActiveActivity {
            val clickAction = type?.rightButton2Data?.clickAction
            handleClickAction(clickAction)
        }
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        withActiveActivity {
            handleClickAction(type?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * The callback already supplies the button's ActionItemData, so it is forwarded without
     * looking into the snippet data.
     */
    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        type?.rightButton
        // Only the right button's action is forwarded, not a snippet-level clickAction, so an item
        // tap runs whatever the right button carries.
        handleClickAction(type?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Increment and decrement both forward the same stepper clickAction, so the action itself gets
     * no step direction from here.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        handleClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        handleClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        handleClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        // Uses the action from the stepper's limitConfigData, not the stepper's own clickAction,
        // so reaching the limit runs a different action from a normal step.
        handleClickAction(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        // The bottom button uses its own clickAction, separate from the one used for checkbox or
        // snippet taps above.
        handleClickAction(type?.bottomButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        withActiveActivity {
            val actionData = type?.stepper?.clickAction
            handleClickAction(actionData)
        }
    }

    /**
     * Only the ActionItemData argument is forwarded; typeData is not read here, and the same holds
     * for onV2ImageTextSnippetType65Clicked.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, typeData: ZV2ImageTextSnippetType65Data?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, typeData: ZV2ImageTextSnippetType65Data?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        withActiveActivity { handleClickAction(data) }
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        withActiveActivity {
            // The qualified receiver pins the call to this provider's handleClickAction, even if
            // the withActiveActivity block has a receiver with a member of the same name.
            this@DiningSnippetInteractionProvider.handleClickAction(type?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        handleClickAction(type?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        handleClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        // Only the right button's action is used here; a tap on the snippet body goes through
        // onV2ImageTextSnippetType76Clicked.
        handleClickAction(data?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        handleClickAction(data?.clickAction)
    }
}
