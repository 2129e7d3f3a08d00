package com.zomato.dining.commons.ui

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

/**
 * Default click routing for dining snippets. Most callbacks pass the tapped element's clickAction
 * to handleClickActionEvent, and callbacks the class does not act on are empty. The class is open,
 * so a screen can override one callback and keep the rest.
 */
open class DiningSnippetInteractionProvider : BaseCommonsSnippetInteraction(),
    IDiningSnippetInteractionProvider {

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Star bar taps do nothing; only the rating view click dispatches an action, and neither uses
     * parentData or index.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        ratedData: PostOrderReviewActionData?,
        parentData: CrystalSnippetDataType1?,
        index: Int
    ) {
    }

    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        parentData: CrystalSnippetDataType1?,
        index: Int
    ) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Player events (cues, device info, volume and combined events) are ignored, and no playback
     * state is tracked.
     */
    override fun onCues(cues: MutableList<Cue>?) {
    }

    override fun onDetailPageAnimationCompleted() {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // The explicit return only ends the call, so focus changes are ignored, as in
        // onFormSnippetEditTextHasFocus.
        return
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Form submissions, with their input text and view, are ignored unless a subclass overrides
     * this.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
    }

    override fun onFormFieldType2SnippetInteracted(
        data: FormFieldDataType2?,
        clickAction: ActionItemData?,
        keyValueList: List<ActionItemData>?
    ) {
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        return
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(
        snippetHeaderData: HeaderSnippetDataType6?
    ) {
        // Only the bottom container's right button dispatches. A null header, container or button
        // yields a null action.
        handleClickActionEvent(snippetHeaderData?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(
        parentData: HeaderSnippetDataType7?
    ) {
        // Type 7 reads its action from the header data itself (actionItemData), not from the
        // bottom container.
        handleClickActionEvent(parentData?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(parentData: HeaderSnippetDataType9?) {
        handleClickActionEvent(parentData?.bottomContainer?.clickAction)
    }

    /**
     * The button arrives on its own, so the parent header is not available here.
     */
    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType2RightButtonClicked(snippetHeaderType2Data: SnippetHeaderType2Data?) {
        // Only the right button's action is handled here, not the header's own clickAction. It
        // goes to handleActionItemData with the activity supplied by withActiveActivity, rather
        // than through handleClickActionEvent.
        withActiveActivity { activity ->
            handleActionItemData(activity, snippetHeaderType2Data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType5ShareButtonClicked(snippetHeaderData: HeaderSnippetDataType5?) {
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(
        data: V2ImageTextSnippetDataType32
    ) {
        // Type 32 has three independent targets: the snippet, its button and imageData2, each with
        // its own clickAction.
        handleClickActionEvent(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // Like the type 34 and type 30 handlers, this routes through withActiveActivity and
        // handleActionItemData, so the action is handled together with an activity.
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(
        data: V2ImageTextSnippetDataType34BottomContainer
    ) {
        // The bottom container carries its own clickAction, separate from the one handled by
        // onImageTextSnippetDataType34Clicked.
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        // Only the right action dispatches for type 14; impressions are ignored.
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    /**
     * Of the three type 15 callbacks, only the bottom button dispatches. The action and right
     * action clicks do nothing.
     */
    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onImageTextType15V2RightActionClick(dat: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        handleClickActionEvent(dataType16.clickAction)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType26ItemClicked(snippetDataType26: ImageTextSnippetDataType26?) {
        handleClickActionEvent(snippetDataType26?.clickAction)
    }

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType2V2Click(item: V2ImageTextSnippetDataType2?) {
        // V2 types 2 and 3, and type 31, read actionitemData rather than clickAction.
        handleClickActionEvent(item?.actionitemData)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        // data is nullable here, so handleActionItemData receives a null action when the snippet
        // is missing.
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        handleClickActionEvent(data?.actionitemData)
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType3V2Click(item: V2ImageTextSnippetDataType3?) {
        handleClickActionEvent(item?.actionitemData)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * For type 43, parentData is not consulted. The button's action, or the supplied action, is
     * dispatched as given.
     */
    override fun onImageTextType43ButtonClick(button: ButtonData?, parentData: ImageTextSnippetDataType43?) {
        handleClickActionEvent(button?.clickAction)
    }

    override fun onImageTextType43Click(clickAction: ActionItemData?, parentData: ImageTextSnippetDataType43?) {
        handleClickActionEvent(clickAction)
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }
}
