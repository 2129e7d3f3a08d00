package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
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
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

// Forwards snippet interaction callbacks from the view model to the wrapped snippet
// interaction provider.
open class BaseGenericBottomSheetVMImpl(

    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider

) : BaseCommonsKitViewModel(),
    IBaseCommonSnippetInteractionProvider,
    BaseGenericBottomSheetVM {

    /**
     * Every forwarding method in this class passes its arguments on unchanged, nulls included.
     * Nothing is checked, filtered or converted in between, so the wrapped provider must cope with
     * null snippet data itself. A subclass that overrides one of these without calling super stops
     * that event from reaching the provider.
     */
    override fun onCollapsibleItemClicked(item: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(item)
    }

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(type)
    }

    override fun onCounterSnippetType1ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(button)
    }

    override fun onCrystalHeaderBannerRightIconClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(item)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(item)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(item)
    }

    /**
     * The snippet data may be null while clickAction may not, so the provider can receive an
     * action with no snippet attached.
     */
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(item: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(item)
    }

    /**
     * The data here is non-null, unlike most callbacks in this class.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The position is forwarded without a bounds check. Whatever it indexes into is the provider's
     * concern.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        ratingBarData: PostOrderReviewActionData?,
        item: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(ratingBarData, item, pos)
    }

    /**
     * As with the star bar callback, the position goes through unchecked and either object may be
     * null.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        item: ActionItemData?,
        data: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(item, data, pos)
    }

    override fun onCrystalSnippetType9ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(item)
    }

    override fun onCrystalSnippetType9Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(item)
    }

    /**
     * Position comes first here, unlike the crystal snippet rating callbacks where it comes last.
     * Keep the order when forwarding, since both arguments are easy to swap by mistake.
     */
    override fun onCrystalSnippetType9RatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(pos, item)
    }

    override fun onCrystalVideoSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(item)
    }

    /**
     * This Player callback is not passed on to the wrapped provider, so cue updates stop here. A
     * subclass that needs captions has to override this itself.
     */
    override fun onCues(cues: MutableList<Cue>?) {
    }

    override fun onCustomCardTipAmountFocusChanged(
        hasFocus: Boolean,
        viewData: ZTipPillViewData?,
        type: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, viewData, type)
    }

    /**
     * Only the id is forwarded, with no dates attached.
     */
    override fun onDateRangeNegativeButtonClicked(id: String) {
        snippetInteractionProvider.onDateRangeNegativeButtonClicked(id)
    }

    /**
     * startDate and endDate go through as raw strings and either may be null. No parsing or
     * ordering check happens here, so an end before the start reaches the provider as is.
     */
    override fun onDateRangePositiveButtonClicked(
        id: String,
        startDate: String?,
        endDate: String?
    ) {
        snippetInteractionProvider.onDateRangePositiveButtonClicked(id, startDate, endDate)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    /**
     * Left empty like the other Player callbacks, so device info changes are not forwarded to the
     * provider.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
    }

    /**
     * Volume and mute changes are dropped here. Nothing reads them, so no range or clamping rule
     * applies in this class.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(item: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(item)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    /**
     * Forwarded on every call, even when the value repeats the previous one. Any de-duplication
     * has to happen in the provider.
     */
    override fun onErrorStateChanged(error: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(error)
    }

    /**
     * Player events end here and the provider is not told about them. Handling playback state
     * needs an override in a subclass.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun onExpandCollapseTriggered(item: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(item)
    }

    override fun onExpandableTextClicked(item: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(item)
    }

    /**
     * originalObject is untyped, so the provider has to check its type before using it.
     */
    override fun onFavInteracted(originalObject: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(originalObject, position)
    }

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(type)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(item)
    }

    /**
     * The input text is passed exactly as typed, with no trimming. Empty text still triggers the
     * call, and the view may be null.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        v: View?
    ) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, v)
    }

    /**
     * The flag is forwarded as given, so a call with false still reaches the provider.
     */
    override fun onFormFieldType2FocusClear(clearFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(clearFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    /**
     * itemsList may be null or empty and is forwarded without change. clickAction can be null even
     * when item is not.
     */
    override fun onFormFieldType2SnippetInteracted(
        item: FormFieldDataType2?,
        clickAction: ActionItemData?,
        itemsList: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(
            item,
            clickAction,
            itemsList
        )
    }

    /**
     * root and textboxView are non-null here, so the provider can use them without null checks.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(
        root: View,
        textboxView: TextFieldView,
        hasFocus: Boolean
    ) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(root, textboxView, hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(item: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(item)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    /**
     * Both the video data and its playback info are required, so a full-screen request can't be
     * forwarded without playback state.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(
            data,
            playbackInfo
        )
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

    override fun onHeaderSnippetType9BottomContainerClicked(item: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(item)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(item)
    }

    override fun onHeaderType2Clicked(item: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(item)
    }

    override fun onHeaderType2RightButtonClicked(item: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(item)
    }

    override fun onHeaderType3Clicked(item: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(item)
    }

    override fun onHeaderType4Clicked(item: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(item)
    }

    override fun onHeaderType5ShareButtonClicked(item: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(item)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    /**
     * No de-duplication happens here, so each view callback reaches the provider. Counting a view
     * once is the provider's job.
     */
    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /**
     * The type string is not matched or validated here, and a null type is forwarded too.
     */
    override fun onHorizontalRVItemInteraction(type: String?, data: HorizontalRvData?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(type, data)
    }

    /**
     * The view may be null, but the rail data may not.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(item: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(item)
    }

    override fun onImageTextSnippet55RightButtonClicked(item: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(item)
    }

    /**
     * The non-null data applies to all three type 32 callbacks, so the provider never gets null
     * from them.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    /**
     * Only the bottom container data is forwarded, not the surrounding snippet.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(item: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(item)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    /**
     * Impressions are forwarded every time they fire. Repeated calls for the same data all reach
     * the provider.
     */
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextType10BottomButtonClick(item: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(item)
    }

    /**
     * Like the other impression callbacks, this one is passed on every call and the item may be
     * null.
     */
    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextType14V2RightActionClick(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(item)
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(item)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(item)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(item)
    }

    /**
     * This is one of the few image text callbacks with a non-null argument.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(item: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(item)
    }

    override fun onImageTextType18Click(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(item)
    }

    /**
     * Impression calls are not filtered here, so the provider sees each one.
     */
    override fun onImageTextType18Impression(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(item)
    }

    override fun onImageTextType18OverlayImageClick(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(item)
    }

    override fun onImageTextType1Click(item: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(item)
    }

    override fun onImageTextType1V2Click(item: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(item)
    }

    override fun onImageTextType21Click(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(item)
    }

    /**
     * Impression calls are forwarded on every call, with no de-duplication.
     */
    override fun onImageTextType21Impression(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(item)
    }

    override fun onImageTextType22Click(item: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(item)
    }

    /**
     * Every impression call reaches the provider, including repeats for the same item.
     */
    override fun onImageTextType22Impression(item: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(item)
    }

    override fun onImageTextType23Click(item: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(item)
    }

    override fun onImageTextType25Click(item: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(item)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(data)
    }

    /**
     * Every view event reaches the provider unfiltered, and data may be null.
     */
    override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(data)
    }

    override fun onImageTextType2Click(item: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(item)
    }

}
