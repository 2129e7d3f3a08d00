package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.library.locations.address.activity.ClickActionListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import java.lang.ref.WeakReference

/**
 * Adapter that lets the restaurant page hand one object to every snippet. Almost every snippet
 * callback is passed unchanged to snippetInteractionProvider. The exceptions are
 * onBottomContainerClicked, which goes to the weakly held interaction listener instead, and the
 * player event callbacks, which are ignored. interaction is held through a WeakReference, so this
 * view model does not keep that listener alive. If the reference is null or already cleared, those
 * calls are silently dropped.
 */
class SnippetRestaurantViewModel(
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider,
    private val interaction: WeakReference<ActionItemListener>?
) :
    ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction {
    // Concurrent deeplinks are saved in the ArrayList below.
    private var deeplinkActionList: ArrayList<String>? = null

    /**
     * Removes the first entry equal to key. If the same key was added twice, one entry is left
     * behind per extra add. A key that is not in the list is ignored. If the list is still null,
     * nothing happens.
     */
    fun onDeeplinkActionCompleted(key: String) {
        deeplinkActionList?.remove(key)
    }

    /**
     * Each override from here on passes its arguments straight through. No null checks or defaults
     * are added, so nullability is exactly what the interface signatures declare.
     */
    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(data)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    override fun onAnimationComplete(id: String?) {
        snippetInteractionProvider.onAnimationComplete(id)
    }

    override fun onEditButtonClick(clickAction: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(clickAction)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(clickAction)
    }

    override fun onButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(clickAction)
    }

    override fun onBGActionButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(clickAction)
    }

    override fun onFooterType3Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(clickAction)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)
    }

    override fun onCollapsibleItemClicked(collapsibleButtonRendererData: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(collapsibleButtonRendererData)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(visible: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(visible)
    }

    /**
     * inputFieldText is non-null and callback may be null. Both are forwarded as given, so any
     * handling of a null View is left to snippetInteractionProvider.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        callback: View?
    ) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, callback)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    override fun onFormFieldType2FocusClear(forceFocusChange: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(forceFocusChange)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, data)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        galleryItemData: UniversalRvData?
    ) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, galleryItemData)
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?
    ) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, carouselData)
    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        widgetUniqueTrackingData: UiTrackingData?
    ) {
        // Arguments are passed positionally in the same order as received. Reordering them would
        // hand the tracking data to the wrong parameter.
        snippetInteractionProvider.onCarouselBottomRightTagClicked(
            data,
            carouselData,
            widgetUniqueTrackingData
        )
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(data)
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(isChecked, data)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        instruction: String?,
        callback: ActionCallback?
    ) {
        // All four values go through unchanged, including callback. Whether it is ever invoked
        // depends only on snippetInteractionProvider.
        snippetInteractionProvider.onCheckboxInstructionPillClicked(
            data,
            checkBoxData,
            instruction,
            callback
        )
    }

    override fun onAudioInstructionUpdated(
        isChanged: Boolean,
        data: InstructionsV4Data?,
        action: String?,
        msg: String?,
        callback: ActionCallback?
    ) {
        // isChanged, action and msg are forwarded together with callback, and nothing is inspected
        // here. An unchanged instruction still reaches the provider.
        snippetInteractionProvider.onAudioInstructionUpdated(
            isChanged,
            data,
            action,
            msg,
            callback
        )
    }

    override fun onAudioPillClick(item: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(item)
    }

    override fun onAudioPillCancelled(clickAction: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(clickAction)
    }

    /**
     * useUniqueViewInflationId is forwarded untouched, so the caller's choice decides how the
     * provider inflates the view.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, useUniqueViewInflationId: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, useUniqueViewInflationId)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(
        root: View,
        textboxView: TextFieldView,
        hideSoftKeyboard: Boolean
    ) {
        // root and textboxView are non-null here and are passed on as is. hideSoftKeyboard is
        // passed through, so the keyboard is not hidden at this level.
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(
            root,
            textboxView,
            hideSoftKeyboard
        )
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(data)
    }

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(type)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        // position is passed through with no range check, so an out-of-range value reaches the
        // provider unchanged.
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(data, snippetData, position)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(
            data,
            snippetData,
            position
        )
    }

    override fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(clickAction)
    }

    override fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(clickAction)
    }

    override fun onCrystalSnippetType9RatingClicked(position: Int, clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(position, clickAction)
    }

    override fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(clickAction)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(clickAction)
    }

    /**
     * pos is the clicked page index as received and is not validated here.
     */
    override fun onBillBoardType1Clicked(pos: Int, snippetData: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(pos, snippetData)
    }

    override fun onBillBoardType1PageSelected(position: Int, snippetData: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, snippetData)
    }

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(data)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(data)
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onButtonShimmerAnimationPlayed(type: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(type)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(data)
    }

    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    override fun onFormFieldType2SnippetInteracted(
        snippetClicked: FormFieldDataType2?,
        footerClickAction: ActionItemData?,
        phoneCodeList: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(
            snippetClicked,
            footerClickAction,
            phoneCodeList
        )
    }

    /**
     * playbackInfo is forwarded as received. The provider sees the playback position captured by
     * the caller at click time.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onCalculationItemClick(
        zCalculationsSnippetDataType1: ZCalculationsSnippetDataType1?
    ) {
        snippetInteractionProvider.onCalculationItemClick(zCalculationsSnippetDataType1)
    }

    override fun onCustomCardTipAmountFocusChanged(
        isFocused: Boolean,
        itemData: ZTipPillViewData?,
        tipsData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(isFocused, itemData, tipsData)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalRvData,
        recyclerView: View?
    ) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, recyclerView)
    }

    override fun onHorizontalRVItemInteraction(
        interactionData: String?,
        mdata: HorizontalRvData?
    ) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(interactionData, mdata)
    }

    /**
     * postBody and postUrl are forwarded without change. Their meaning is defined by
     * snippetInteractionProvider.
     */
    override fun onFavInteracted(postBody: Any?, postUrl: Int) {
        snippetInteractionProvider.onFavInteracted(postBody, postUrl)
    }

    override fun onBottomRightButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(clickAction)
    }

    /**
     * This callback does not go to snippetInteractionProvider. It reaches the page only through
     * interaction, as onActionDismissed with the same data. When interaction is null or its
     * referent is gone, the click has no effect.
     */
    override fun onBottomContainerClicked(data: ActionItemData) {
        interaction?.get()?.onActionDismissed(data)
    }

    /**
     * The player event callbacks from here down come from the implemented supertypes. This view
     * model does not react to them and does not forward them, so snippetInteractionProvider never
     * hears about audio, device, cue or event changes through this class.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {
        // do nothing;
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // do nothing;
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {
        // do nothing;
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
        // do nothing;
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // do nothing;
    }

    override fun onCues(cues: List<Cue>?) {
        // do nothing;
    }

    override fun onEvents(player: Player?, events: Player.Events?) {
        // do nothing;
    }

    /**
     * Builds a new ClickActionListener on every call, passing this view model and the fixed value
     * 12. Callers get a different listener object each time, so listeners cannot be compared by
     * identity.
     */
    fun onClickRetryNCV(): View.OnClickListener {
        return ClickActionListener(this, 12)
    }
}
