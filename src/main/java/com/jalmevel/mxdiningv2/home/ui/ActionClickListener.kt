/*
 * Routes one View.OnClickListener to one of many click behaviours, chosen by the integer kind
 * fixed at construction. Each branch casts the captured target and payload to fixed types, then
 * forwards the click to that target's listener, interaction, view model or action handler. Many
 * branches first flush a provider and send a tap event through TrackingDispatcher, but only when
 * RequestHeaders.provider or AtomicLibInit.trackingProvider is non-null. A kind must be created
 * with the target and payload types its branch expects, because a mismatch fails the cast at click
 * time, and any kind outside 0 to 27 falls through to the banner branch.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.app.Activity

import android.Manifest
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.app.ActivityCompat
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoriesTopContainer
import com.zomato.android.zmediakit.photos.photos.listeners.AlbumSelectListener
import com.zomato.android.zmediakit.photos.photos.view.AlbumSelectView
import com.zomato.android.zmediakit.photos.photos.view.PhotosScreenView
import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumSelectHandler
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.library.locations.LocationSettingsActionData
import com.zomato.library.locations.fragment.LocationCorrectionPromptFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipType1ItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.AtomicProvider
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonType5Snippet
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetType7
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailInteraction
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.TooltipView
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerViewHolder

/**
 * Click listener whose behaviour is chosen by [kind]; [target] and [payload] are the objects captured for it.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Dispatches on kind each time the view is clicked; the casts are unchecked until this point,
     * so a wrong target or payload throws ClassCastException here rather than at construction.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 takes the click action of the header's right icon at index 1, which is the
            // second icon; if rightIcons is null, a null action is passed on.
            0 -> with(target as TabbedHomeActivity) {
                val headerData = payload as TRHomeResponse.HeaderData
                // The handler receives the activity only through a weak reference, which does not
                // keep it alive.
                val reference = WeakReference<Activity>(this)
                val clickAction = headerData.rightIcons?.let { NullSafeUtils.getOrNull(1, it) }?.clickAction
                ClickActionHandler.handleAction(reference, clickAction)
            }
            1 -> with(target as GenericListingFragment) {
                val data = payload as ButtonData
                actionHandler?.handleClickAction(data.clickAction)
            }
            2 -> with(target as ZStoryFragmentType4) {
                val storyData = payload as ZStoriesTopContainer
                // The activity is used only while the fragment is added and the activity is
                // neither finishing nor destroyed; otherwise the action is skipped, but the
                // tracking below still runs.
                val activity = (if (isAdded) this else null)?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    (RequestHeaders.provider as InitProvider?)?.let {
                        it.interpretAction(activity, storyData.clickAction)
                    }
                }
                // The tap event reads tracking data from the fragment's own storyData property,
                // not from the payload cast above.
                AtomicLibInit.trackingProvider?.let {
                    it.flush()
                    TrackingDispatcher.sendEvent(BaseTrackingData.toTrackingData(this.storyData?.trackingDataList), "tap", null)
                }
                // This runs as a separate block, so the provider is flushed a second time before
                // the analytics event for the bottom container is tracked.
                AtomicLibInit.trackingProvider?.let {
                    it.flush()
                    ProviderHelper.AnalyticsEventHelper.trackAnalyticsEvent(TrackingDispatcher, this.storyData?.bottomContainer)
                }
            }
            // Kind 3 does nothing when the listener is null, and otherwise expects it to be an
            // AlbumSelectHandler.
            3 -> with(target as AlbumSelectListener?) {
                val albumView = payload as AlbumSelectView
                if (this == null) return@with
                val albumId = albumView.data?.id
                val presenter = (this as AlbumSelectHandler).presenter
                val photoPickerModel = presenter.photoPicker
                // The album id is stored on the picker model before notifyStatus is called, and
                // the photos screen's activity is finished afterwards, closing the picker.
                photoPickerModel.selectedAlbum = albumId
                photoPickerModel.notifyStatus(4)
                (presenter.view as PhotosScreenView).activity.finish()
            }
            4 -> with(target as DiningSearchV14Fragment) {
                val actionItem = payload as ActionItemData
                // Same live-activity guard as kind 2; with no usable activity the action item is
                // dropped without any other effect.
                val activity = (if (isAdded) this else null)?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                activity?.let {
                    DiningClickActionHandler.handleClickAction(actionItem, it, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                }
            }
            // Kind 5 compares the coupon field text with the amount held in the view model to
            // choose which click action to send.
            5 -> with(target as ZomatoPayV3CartFragment) {
                val buttonData = payload as ButtonData?
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // Commas are stripped, so "1,200" becomes "1200"; if the edit text is missing,
                // toString on the null text gives the string "null".
                val bodyInput = binding.etCoupon.inputField.editText?.text.toString().replace(",", "")
                val inputDataType4 = cartViewModel.getInputAmountLiveData().value as InputTextDataType4?
                val providedAmount = inputDataType4?.middleContainer?.inputData?.titleData?.text

                // A null title text also becomes "null" through toString. When the stripped field
                // text equals the stored amount, the input data's bottom click action is used;
                // otherwise the button's action is sent with the typed text.
                if (providedAmount.toString() == bodyInput) {
                    // The live data value is read again here instead of reusing the earlier local.
                    val inputDataType42 = cartViewModel.getInputAmountLiveData().value as InputTextDataType4?
                    val clickAction = inputDataType42?.bottomContainer?.bottomClickAction
                    cartViewModel.handleClickAction(clickAction)
                } else {
                    // Only this branch sends a tap event, and only when RequestHeaders.provider is
                    // non-null.
                    cartViewModel.handleClickAction(buttonData?.clickAction, inputText = bodyInput)
                    RequestHeaders.provider?.let {
                        it.flush()
                        TrackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                    }
                }
            }
            // Kind 6 passes the model's secondary button to the fragment, or null when the model
            // is null.
            6 -> with(target as LocationCorrectionPromptFragment) {
                val initModel = payload as LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel?
                handleSecondaryButton(initModel?.secondaryButton)
            }
            // Kind 7 does all its work only when the fragment has a context, and dismiss at the
            // end of the branch runs on every path, including when the context is null.
            7 -> with(target as UpdateLocationPromptFragment) {
                val model = payload as UpdateLocationPromptFragment.LocationPromptInitModel?
                context?.let { ctx ->
                    val trackingData = (model?.primaryButton as? UiTrackingData)?.takeIf { uiTrackingData -> uiTrackingData.trackingDataList != null }
                    // A page event is tracked only when the primary button is UiTrackingData with
                    // a non-null tracking list; otherwise the precise-location tracker is called
                    // with the model type, or an empty value when the type is null.
                    if (trackingData != null) {
                        UpdateLocationPromptFragment.trackPageEvent("tap", trackingData)
                    } else {
                        ZConsumerTracker.trackPreciseLocationActionClicked(1, NullSafeUtils.nullToEmpty(model?.type))
                    }

                    // True when the primary button's action was handled here
                    val isHandled = run {
                        (model?.primaryButton?.clickAction?.actionData as? DeeplinkActionData)?.url?.takeIf { it.isNotBlank() }?.let {
                            Utils.openUrl(ctx, it)
                            return@run true
                        }
                        val provider = RequestHeaders.provider as AtomicProvider? ?: return@run false
                        // A missing action type is looked up as the empty string; only a type that
                        // maps to LocationSettingsActionData is handled here.
                        val data = provider.getActionDataType(
                            model?.primaryButton?.clickAction?.actionType ?: "", null)
                        if (data != LocationSettingsActionData::class.java) {
                            return@run false
                        }
                        // Without a host activity the click counts as unhandled and falls back to
                        // the listener below.
                        val hostActivity = activity ?: return@run false
                        // If fine location is not yet granted, the permission is requested and the
                        // result arrives in the activity's permission callback under request code
                        // 3; if it is already granted, a location request starts at once.
                        if (!LocationService.isFineLocationGranted) {
                            ActivityCompat.requestPermissions(hostActivity,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 3)
                        } else {
                            LocationService.instance.startLocationRequest(hostActivity, false)
                        }
                        true
                    }
                    // Unhandled clicks give the primary button's action to the listener, when
                    // there is one, and then dismiss; the dismiss after this block runs as well.
                    if (!isHandled) {
                        model?.primaryButton?.clickAction?.let { listener?.onPrimaryClick(it) }
                        dismiss()
                    }
                }
                dismiss()
            }
            // Kind 8 reports the payload tag as removed to the layout's listener.
            8 -> with(target as TagInputLayout) {
            with(payload as ReviewTagItemData) {
                listener?.onTagRemoved(this)
            }
            }
            // Kind 9 expects a non-null String key as the payload.
            9 -> with(target as RatingViewHolder) {
                val postKey = payload as String
                interaction.onPostKeyClicked(postKey)
            }
            10 -> with(target as FeedSnippetType11ViewHolder) {
                val actionItemData = payload as ActionItemData
                listener?.onFeedType11Clicked(actionItemData, null)
            }
            11 -> with(target as RadioButtonType5Snippet) {
                val button = payload as ZRadioButton5Data
                interaction?.onRadioButtonSnippet5ButtonClicked(button)
            }
            // Kind 12 flips the accordion, tracks the tap, tells the interaction and then updates
            // the chevron and expanded views from the new state.
            12 -> with(target as AccordionSnippetType7) {
                val iconData = payload as IconData
                // Null and false both become true, and true becomes false; when currentData is
                // null, nothing is set and the calls below treat the state as collapsed.
                currentData?.expanded = currentData?.expanded != true
                // The tap is tracked unless the icon disables click tracking, and only when
                // RequestHeaders.provider is non-null.
                if (!iconData.disableClickTracking()) {
                    RequestHeaders.provider?.let {
                        it.flush()
                        TrackingDispatcher.trackEvent(iconData, "tap", null, null, null)
                    }
                }
                // The interaction is called after the flip, so it receives the data already in its
                // new expanded state.
                interaction?.handleAccordionSnippetType7Tap(currentData)
                chevronIcon?.let { TimelineHelper.rotateArrow(it, currentData?.expanded == true) }
                updateExpandedState(currentData?.expanded ?: false)
                toggleAnimation(true)

            }
            // Kind 13 calls the interaction only when the payload is non-null.
            13 -> with(target as CrystalSnippetType1) {
                val crystalSnippetDataType1 = payload as CrystalSnippetDataType1?
                crystalSnippetDataType1?.let { interaction?.onLeftImageClicked(it) }
            }
            14 -> with(target as CrystalSnippetV2Type1) {
                // No action for this type
            }
            15 -> with(target as CarouselGalleryHost<*>) {
               val zCarouselGalleryRvDataItem = payload as ZCarouselGalleryRvDataItem
                listener?.onCarouselGalleryItemClicked(zCarouselGalleryRvDataItem)
            }
            // Kind 16 ignores a null interaction and otherwise passes the snippet's button item,
            // which can be null.
            16 -> with(target as V2ImageTextSnippetType41.Interaction?) {
                val v2ImageTextSnippetType41 = payload as V2ImageTextSnippetType41
                if (this != null) {
                    val button = v2ImageTextSnippetType41.data?.zButtonItemData
                    onZV2ImageTextSnippetType41ButtonClicked(button)
                }
            }
            // The payload cast below still runs, so a payload that is not TextData throws even
            // though the click has no other effect.
            17 -> with(target as V2ImageTextSnippetType66) {
                // No action for this type
                val textData = payload as TextData
            }
            18 -> with(target as V3ImageTextSnippetType8.Listener?) {
                val imageTextSnippet = payload as V3ImageTextSnippetType8
                // The item's own click action is preferred, with the bottom button's action as the
                // fallback; a null result is still passed to a non-null listener.
                val clickItem = run {
                    imageTextSnippet.itemData?.clickAction
                        ?: imageTextSnippet.itemData?.bottomButton?.clickAction
                }
                this?.onV3ImageTextSnippetType8ItemClicked(clickItem)
            }
            19 -> with(target as InfoRailType3){

                // Kind 19 tracks the rail data itself as the tap event, then passes the rail's
                // clickAction together with the rail to the payload's listener.
                val interaction = payload as InfoRailInteraction
                RequestHeaders.provider?.let {
                    it.flush()
                    TrackingDispatcher.trackEvent(this, "tap", null, null, null)
                }
                interaction.listener?.onInfoRailType3Clicked(clickAction,this)
            }
            // Kind 20 runs the header click before tracking, then hands the view's data to the
            // interaction for the right icon.
            20 -> with(target as DeliveryInstructionsView) {
                val clickData = payload as IconData
                onHeaderClick()
                if (!clickData.disableClickTracking()) {
                    RequestHeaders.provider?.let {
                        it.flush()
                        TrackingDispatcher.trackEvent(clickData, "tap", null, null, null)
                    }
                }
                interaction?.onRightIconClicked(data)
            }
            // Kind 21 requires a non-null interaction that is a RestaurantClickInteraction; a null
            // interaction throws NullPointerException at the !! operator.
            21 -> with(target as ZResCardBaseHelper.BaseViewHolder){
                val data = payload as ActionItemData
                val interactions = this.interaction!! as RestaurantClickInteraction
                interactions.onRestaurantClick(cardData,null,data)
                RequestHeaders.provider?.let {
                    it.flush()
                    val trackingData = cardData as? UiTrackingData
                    TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
                }
               (cardData as? ZV2ResCardData3? )?.apply {
                   carouselData?.shouldAutoScroll = false
                   enableScrolling = false
               }

            }
            // Kind 22 tracks the card's bottom container from its own data, not the payload, then
            // forwards the payload to the interaction.
            22 -> with(target as ZV2RestaurantCardType4){
                 val data = payload as ActionItemData
                RequestHeaders.provider?.let {
                    it.flush()
                    TrackingDispatcher.trackEvent(this.data?.bottomContainer, "tap", null, null, null)
                }
                 interaction?.onBottomContainerClicked(data)
            }
            // Kind 23 fires the bottom container's click action through the position listener, if
            // one is set.
            23 -> with(target as CircularViewSwitcherViewImpl){
                val data = payload as ResBottomContainer
                switcherPositionListener?.fireAction(data.clickAction, null)
            }
            // Kind 24 tracks the item only when AtomicLibInit.trackingProvider is non-null, then
            // reports the item through the payload snippet's interaction.
            24 -> with(target as TextSnippetType17Item){
                val data = payload as TextSnippetType17
                AtomicLibInit.trackingProvider?.let {
                    it.flush()
                    TrackingDispatcher.trackEvent(this, "tap", null, null, null)
                }
                 data.interaction?.onTextSnippetType17ItemClicked(this)
            }
            // Kind 25 always attempts tracking first, before deciding what the click does.
            25 -> with(target as ZCheckBoxType3Snippet){
                val data = payload as ActionItemData
                RequestHeaders.provider?.let {
                    it.flush()
                    TrackingDispatcher.trackEvent(BaseTrackingData.toTrackingData(currentData?.trackingDataList), "tap", null, null, null)
                }
                // When the snippet has no click action of its own but its checkbox does, the
                // checkbox is toggled; for example, both null means the interaction gets the
                // payload instead.
                if(currentData?.clickAction == null && (currentData?.checkBoxData?.clickAction != null)) {
                    checkBox.toggle()
                }else{
                    interaction?.onZCheckBoxType3SnippetClicked(data)
                }
            }
            // Kind 26 gives haptic feedback, then passes the tooltip's action item and a tracking
            // object built from its tracking id; with a null payload both values are null.
            26 -> with(target as TooltipView){
                val data = payload as TooltipType1ItemData?
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                interactionListener?.onActionClicked(data?.actionItemData, BaseTrackingData(data?.trackingId))
            }
            // In kind 27 the target is the data and the payload is the view holder; the holder's
            // listener receives the data's clickAction after the analytics event.
            27 -> with(target as BGLayoutType4Data){
                val holder = payload as HorizontalListOverlayViewHolder
                AtomicLibInit.trackingProvider?.let {
                    it.flush()
                    ProviderHelper.AnalyticsEventHelper.trackAnalyticsEvent(TrackingDispatcher, this)
                }
                holder.listener?.onBGActionButtonClicked(clickAction)
            }
            else ->
                with(target as BannerViewHolder.BannerClickListener?) {
                // Every other kind lands here: the payload is cast to BannerData before the null
                // check, so a wrong payload throws even when the listener is null.
                val bannerData = payload as BannerData
                    this?.onBannerClick(
                    bannerData
                )
            }
        }
    }
}
