package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/*
 * View model that forwards snippet interaction callbacks to the snippet interaction provider,
 * and that also works out whether the bottom button of a form should be enabled,
 * and which field should be scrolled to.
 */
class GenericFormBottomSheetVMImpl(private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM, IBaseCommonSnippetInteractionProvider {

    /**
     * Updates from a type-2 form field are handled here instead of being forwarded to the
     * provider. The selection, when present, goes to the resolve-click action first, and then the
     * button state is refreshed from the field's own validity.
     */
    override fun onFormFieldType2SnippetInteracted(formFieldDataType2: FormFieldDataType2?, selectedActionItemData: ActionItemData?, dataList: List<ActionItemData>?) {
        // A null selection posts nothing, so the resolve-click action keeps whatever value it held
        // before.
        selectedActionItemData?.let {
            getResolveClickAction().value = it
        }
        // When formFieldDataType2 is null, the enabled state is set to null rather than false.
        getBottomButtonEnabledLD().value = formFieldDataType2?.isValid
    }

    /**
     * Focus changes in a type-2 text box are turned into a scroll request instead of being
     * forwarded.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean) {
        // The request is posted on both focus gain and focus loss. The scroll target is the
        // field's root view, not the text box itself.
        getScrollToFieldLD().value = root
    }

    /**
     * From here on, callbacks are passed to snippetInteractionProvider unchanged, with nulls
     * included. Only the type-2 and type-3 form callbacks above and the empty player callbacks
     * below are handled by this class itself.
     */
    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(hasFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    /**
     * The type-3 form is valid only when every TextFieldData among its input fields passes its
     * checks. Input fields of any other type are skipped and never affect the result.
     */
    override fun onFormFieldType3SnippetInteracted(formFieldDataType3: FormFieldDataType3?) {
        // Starts as valid, so a null form, a null field list or an empty one all enable the bottom
        // button.
        var isFormValid = true
        // There is no early exit. Once one field fails, later fields are still visited, but the
        // result stays false.
        formFieldDataType3?.inputFields?.forEach { inputType ->
            (inputType.formFieldData as? TextFieldData)?.let { textFieldData ->
                val text = textFieldData.getText()?.text
                // validate text
                val validationRegex = textFieldData.getValidationRegex()
                //todo we are checking only TextField at the moment
                val maxTextLength = textFieldData.getMaxTextLength()
                // A field passes only when all three checks hold. The text must be non-empty. If a
                // regex is set, it must match the whole text, so "[0-9]+" rejects "12a" even
                // though it starts with digits. If a max length is set, the text must not exceed
                // it, so a limit of 10 accepts "abc" (3) and rejects an 11-character text. A null
                // or empty regex and a null max length each disable their check. The elvis binds
                // tighter than <=, so the length part reads as (length ?: 1) <= maxTextLength.
                // Because of the non-empty check before it, text is never null at that point.
                val isTextValid = !text.isNullOrEmpty() &&
                        (validationRegex.isNullOrEmpty() || text?.matches(validationRegex.toRegex()) == true) &&
                        (maxTextLength == null || text?.length ?: 1 <= maxTextLength)
                // Failures are not recorded per field. Only the overall flag is kept, so the
                // caller cannot tell which field failed.
                if (!isTextValid) {
                    isFormValid = false
                }
            }
        }
        // The result is posted once, after all fields are checked, and it replaces any earlier
        // state. This includes a state set by the type-2 handler.
        getBottomButtonEnabledLD().value = isFormValid
    }

    override fun onCustomCardTipAmountFocusChanged(isFocused: Boolean, data: ZTipPillViewData?, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(isFocused, data, item)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(item: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(item)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(item: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(item)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(item: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(item)
    }

    /**
     * This player callback does nothing and is not forwarded to the provider. The same holds for
     * onDeviceInfoChanged, onDeviceVolumeChanged and onEvents below.
     */
    override fun onCues(cues: MutableList<Cue>?) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player?, events: Player.Events?) {

    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(item: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(item)
    }

    override fun onDateRangeNegativeButtonClicked(id: String) {
        snippetInteractionProvider.onDateRangeNegativeButtonClicked(id)
    }

    /**
     * fromDate and endDate are nullable and passed through as given. Any check that the range is
     * set or in order is left to the provider.
     */
    override fun onDateRangePositiveButtonClicked(id: String, fromDate: String?, endDate: String?) {
        snippetInteractionProvider.onDateRangePositiveButtonClicked(id, fromDate, endDate)
    }

    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(actionItemData)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(item: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(item)
    }

    override fun onImageTextType26ItemClicked(item: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(item)
    }

    override fun onHorizontalRVItemInteraction(id: String?, data: HorizontalRvData?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(id, data)
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onEditButtonClick(item: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(item)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(hasError: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(hasError)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    override fun onCrystalVideoSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(item)
    }

    override fun onCrystalSnippet1RatingStarBarClicked(
        item: PostOrderReviewActionData?,
        parentItem: CrystalSnippetDataType1?,
        rating: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(item, parentItem, rating)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        item: ActionItemData?,
        parentItem: CrystalSnippetDataType1?,
        rating: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(item, parentItem, rating)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    override fun onCrystalSnippetType9Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(item)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(rating, item)
    }

    override fun onCrystalSnippetType9ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(item)
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    /**
     * position is passed through as received, with no range check against any list here.
     */
    override fun onFavInteracted(data: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(data, position)
    }

    override fun onFavoriteIconClicked(dataType38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(dataType38)
    }

    /**
     * inputFieldText is non-null, but it is forwarded without trimming or validation.
     */
    override fun onFormActionButtonClicked(item: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(item, inputFieldText, view)
    }

    override fun onFormSnippetEditTextHasFocus(item: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(item)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(item: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(item)
    }

    override fun onHorizontalListActionViewed(item: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(item)
    }

    override fun onImageTextType25Click(dataType25: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(dataType25)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextType14V2RightActionClick(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(item)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(item)
    }

    override fun onImageTextType18Click(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(dataType18)
    }

    override fun onImageTextType18OverlayImageClick(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(dataType18)
    }

    override fun onImageTextType22Click(dataType22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(dataType22)
    }

    override fun onImageTextType23Click(dataType23: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(dataType23)
    }

    override fun onImageTextType1Click(dataType1: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(dataType1)
    }

    override fun onImageTextType2Click(dataType2: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(dataType2)
    }

    override fun onImageTextType18Impression(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(dataType18)
    }

    override fun onImageTextType21Click(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(item)
    }

    override fun onImageTextType21Impression(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(item)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(item)
    }

    override fun onImageTextType22Impression(dataType22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(dataType22)
    }

    override fun onImageTextType1V2Click(item: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(item)
    }

    override fun onImageTextType10BottomButtonClick(item: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(item)
    }

    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextSnippetType11Click(dataType11: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(dataType11)
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(item)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextType17Click(dataType17: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(dataType17)
    }

    override fun onImageTextType26ItemViewed(item: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(item)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }
}
