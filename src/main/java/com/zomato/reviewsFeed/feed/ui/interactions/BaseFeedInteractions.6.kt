package com.zomato.reviewsFeed.feed.ui.interactions

import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Every UILibBaseSnippetInteractionProvider callback is forwarded to impl unchanged, with nothing
 * done before or after the call. The class is open and not abstract, so listener members not
 * overridden here keep their interfaces' own bodies, and nothing reaches impl for them unless a
 * subclass forwards it. impl is private, so a subclass that overrides a method here must call
 * super, or impl stops receiving that event.
 */
open class BaseFeedInteractions(private val impl: UILibBaseSnippetInteractionProvider) :
    UILibBaseSnippetInteractionProvider,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    /**
     * Null snippet data is passed on to impl rather than dropped, here and in every nullable
     * forwarder below.
     */
    override fun onV3ImageTextSnippetType38Clicked(snippetDataType38: V3ImageTextSnippetDataType38?) {
        impl.onV3ImageTextSnippetType38Clicked(snippetDataType38)
    }

    /**
     * The adjustment flag is passed through without being read or changed here.
     */
    override fun onV3ImageTextSnippetType21Clicked(
        snippetDataType21: V3ImageTextSnippetDataType21?,
        adjustment: Boolean
    ) {
        impl.onV3ImageTextSnippetType21Clicked(snippetDataType21, adjustment)
    }

    override fun onV3ImageTextSnippetType21Decremented(snippetDataType21: V3ImageTextSnippetDataType21?) {
        impl.onV3ImageTextSnippetType21Decremented(snippetDataType21)
    }

    /**
     * This only reports the failed increment. No count is changed or restored in this class, so
     * any reaction lies with impl.
     */
    override fun onV3ImageTextSnippetType21IncrementFailed(snippetDataType21: V3ImageTextSnippetDataType21?) {
        impl.onV3ImageTextSnippetType21IncrementFailed(snippetDataType21)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(snippetDataType16: V3ImageTextSnippetDataType16?) {
        impl.onV3ImageTextSnippetType16ButtonClick(snippetDataType16)
    }

    override fun onV3ImageTextSnippetType15Click(snippetDataType15: V3ImageTextSnippetDataType15?) {
        impl.onV3ImageTextSnippetType15Click(snippetDataType15)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(snippetDataType12: ZV3ImageTextSnippetDataType12?) {
        impl.onV3ImageTextSnippetType12Subtitle4Expanded(snippetDataType12)
    }

    override fun onV2Type72BottomButtonClicked(snippetDataType72: V2ImageTextSnippetDataType72?) {
        impl.onV2Type72BottomButtonClicked(snippetDataType72)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        impl.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV2Type71ButtonClick(itemData: ActionItemData?) {
        impl.onV2Type71ButtonClick(itemData)
    }

    override fun onV2Type71SnippetClick(snippetDataType71: V2ImageTextSnippetDataType71?) {
        impl.onV2Type71SnippetClick(snippetDataType71)
    }

    /**
     * position is forwarded without any range check against data, so a negative or out-of-range
     * value reaches impl as is.
     */
    override fun onV2ImageTextSnippetType67PageSelected(
        position: Int,
        data: V2ImageTextSnippetType67Data?
    ) {
        impl.onV2ImageTextSnippetType67PageSelected(position, data)
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        impl.onV2ImageTextSnippetType67Clicked(item)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(
        buttonData: ActionItemData?,
        type65Data: ZV2ImageTextSnippetType65Data?
    ) {
        // The button's ActionItemData and the whole Type65 data are both passed, and either may be
        // null on its own.
        impl.onV2ImageTextSnippetType65ButtonClicked(buttonData, type65Data)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        clickData: ActionItemData?,
        type65Data: ZV2ImageTextSnippetType65Data?
    ) {
        impl.onV2ImageTextSnippetType65Clicked(clickData, type65Data)
    }

    override fun onV2Type29ItemClicked(snippetDataType29: V2ImageTextSnippetDataType29?) {
        impl.onV2Type29ItemClicked(snippetDataType29)
    }

    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {
        impl.onV2TextSnippetType83Interaction(type)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightIconClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightImageClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79LeftButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79Clicked(data)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79IncrementFail(data)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79StepperDecrement(data)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79StepperIncrement(data)
    }

    /**
     * This is forwarded on every tick with no throttling or de-duplication, so impl gets ticks as
     * often as the snippet fires them. id is non-null and arrives with each tick.
     * timeLeftFormatted may be null and is passed as is, never rebuilt from timeLeftInMillis.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        timeLeftInMillis: Long,
        timeLeftFormatted: String?
    ) {
        impl.onV2ImageTextSnippetType79TimerTick(id, timeLeftInMillis, timeLeftFormatted)
    }

    /**
     * This call carries no id, so impl cannot tell from it which Type79 timer ended. The only id
     * this class passes along is the one in each onV2ImageTextSnippetType79TimerTick.
     */
    override fun onV2ImageTextSnippetType79TimerEnd() {
        impl.onV2ImageTextSnippetType79TimerEnd()

    }

    /**
     * id travels alongside the button data and may be null independently of it.
     */
    override fun onV2Type13RightButtonClicked(
        data: ButtonData?,
        id: String?
    ) {
        impl.onV2Type13RightButtonClicked(data, id)
    }

    override fun onV2Type13ItemClicked(snippetDataType13: V2ImageTextSnippetDataType13?) {
        impl.onV2Type13ItemClicked(snippetDataType13)

    }


    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {
        impl.onV2TitleSubtitleSnippetType84Interacted(type)
    }

    override fun onV2ImageTextSnippetType76Clicked(snippet: V2ImageTextSnippetType76Data?) {
        impl.onV2ImageTextSnippetType76Clicked(snippet)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(snippet: V2ImageTextSnippetType76Data?) {
        impl.onV2ImageTextSnippetType76ButtonClicked(snippet)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        impl.onV2ImageTextSnippetType46Clicked(type)
    }

    override fun onV2ImageTextSnippetType64Clicked(clickItem: V2ImageTextSnippetType64Data?) {
        impl.onV2ImageTextSnippetType64Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType63Clicked(clickItem: V2ImageTextSnippetType63Data?) {
        impl.onV2ImageTextSnippetType63Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType60Clicked(clickItem: V2ImageTextSnippetType60Data?) {
        impl.onV2ImageTextSnippetType60Clicked(clickItem)
    }

    /**
     * actionCallback is handed to impl untouched and never invoked here, so whether and when it
     * runs depends on impl alone.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(
        clickItem: ButtonData?,
        actionCallback: ActionCallback?
    ) {

        impl.onV2ImageTextSnippetType60RightButtonClicked(clickItem, actionCallback)
    }

    override fun onV2ImageTextType10RightAction2Click(
        rightAction2: V2ImageTextSnippetDataType10?
    ) {
        impl.onV2ImageTextType10RightAction2Click(rightAction2)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(itemData: ActionItemData?) {
        impl.onV3ImageTextSnippetType35ButtonClicked(itemData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetDataType35: V3ImageTextSnippetDataType35?) {
        impl.onV3ImageTextSnippetType35Clicked(snippetDataType35)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(itemData: ActionItemData?) {
        impl.onV3ImageTextSnippetType22RightIconClick(itemData)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?) {
        impl.onV3ImageTextSnippetType22ButtonClick(buttonData)
    }

    override fun onV3ImageTextSnippetType22Click(snippetDataType22: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22Click(snippetDataType22)
    }

    override fun onV3ImageTextSnippetType49Clicked(
        item: V3ImageTextSnippetDataType49?,
        fromStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType49Clicked(item, fromStepper)
    }

    override fun onV3ImageTextSnippetType49Decremented(item: V3ImageTextSnippetDataType49?) {
        impl.onV3ImageTextSnippetType49Decremented(item)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(item: V3ImageTextSnippetDataType49?) {
        impl.onV3ImageTextSnippetType49IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType48Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType48Click(clickItem)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType48BottomButtonClick(clickItem)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(snippetDataType45: ZV3ImageTextSnippetDataType45?) {
        impl.onV3ImageTextSnippetType45Subtitle3Expanded(snippetDataType45)
    }

    override fun onV3ImageTextSnippetType44Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType44Click(clickItem)
    }

    override fun onV2ResCardType8StoryOpenClicked(clickItem: ActionItemData?) {
        impl.onV2ResCardType8StoryOpenClicked(clickItem)
    }

    override fun onV2ResCardType8Clicked(clickItem: ActionItemData?) {
        impl.onV2ResCardType8Clicked(clickItem)
    }

    override fun onV3ImageTextSnippetType40Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType40Click(clickItem)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        impl.onV3ImageTextSnippetType31Clicked(data)
    }

    /**
     * The Type30 stepper, left, right and click callbacks take non-null data. The increment-failed
     * and decrement callbacks accept null. Each forwarder keeps its exact nullability, so impl's
     * contract is neither widened nor narrowed.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        clickedOnStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType30StepperClicked(item, clickedOnStepper)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        impl.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        impl.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    /**
     * The fromStepper flag is forwarded as given. The same holds for clickedOnStepper above and
     * fromStepper in the Type49 click.
     */
    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        fromStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType30Clicked(item, fromStepper)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(item: V3ImageTextSnippetDataType30?) {
        impl.onV3ImageTextSnippetType30IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType30Decremented(item: V3ImageTextSnippetDataType30?) {
        impl.onV3ImageTextSnippetType30Decremented(item)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(item: V2ImageTextSnippetDataType82?) {
        impl.onV2ImageTextSnippetType82ButtonClick(item)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        impl.onV2ImageTextSnippetType82Click(type)
    }

    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {
        impl.onV3ImageTextSnippetType29IconClicked(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(clickItem: ButtonData?) {
        impl.onV3ImageTextSnippetType29BottomButtonClicked(clickItem)
    }

    override fun onV3ImageTextSnippetType28Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType28Click(clickItem)
    }

    /**
     * View events are forwarded just like clicks, with no de-duplication, so each repeated view of
     * the same item reaches impl.
     */
    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69StepperIncrease(item)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24Click(item)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24LeftButtonClick(item)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24RightButtonClick(item)
    }

    override fun onV2ImageTextSnippetType43Clicked(clickItem: ActionItemData?) {
        impl.onV2ImageTextSnippetType43Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        impl.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType32Click(
        clickedView: ActionItemData?,
        options: ZV3ImageTextSnippetDataType32?
    ) {
        // The clicked ActionItemData and the Type32 data are forwarded as a pair, in this order,
        // and either may be null.
        impl.onV3ImageTextSnippetType32Click(clickedView, options)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperIncrementFail(item)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperIncrease(item)
    }

    /**
     * Type22 has six forwarders in this class: click, button, right icon and three stepper events.
     * Overriding one of them leaves the other five going straight to impl.
     */
    override fun onV3ImageTextSnippetType22StepperDecrease(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperIncrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperIncrementFail(item)
    }

}
