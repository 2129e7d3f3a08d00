/*
 * Routes a view click to one of many screen-specific handlers, chosen by an integer action type
 * fixed at construction. The listener holds the action type, an untyped target and an untyped
 * payload. On click, it switches on the type, casts the two objects to the classes that branch
 * expects, and forwards a click action or data object to a listener, fragment, activity or helper.
 * Some branches send a tracking event first, and several skip the work when a listener, data field
 * or host activity is absent. Whoever builds the listener must pair each action type with matching
 * target and payload objects, because the casts are only checked when the click happens.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.view.View
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.android.zcommons.rating.RatingPopupHolder
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardHelper
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerAtom
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.resPageV2.TopContainer
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.ui.AddressShareCallback
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder
import com.zomato.library.locations.address.v2.views.LocationHeaderView
import com.zomato.library.locations.address.v2.views.LocationSearchView
import com.zomato.library.mediakit.reviews.writereview.AlertPopupHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResTabHeaderViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RestaurantItemVH
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.ImageTextType47Snippet
import com.zomato.ui.lib.organisms.snippets.inforail.type14.ZInfoRailType14
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.ticket.type5.TicketSnippetType5View
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType2Renderer
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.wallet.ZWalletCartFragment

/**
 * One instance is bound per clickable view. The meaning of target and payload depends entirely on
 * actionType, and their roles swap between cases: for 0 the target is the activity and the payload
 * the data, while for 4 or 9 the target is the data and the payload the screen.
 */
class MultiActionClickListener(
    val actionType: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Refer the Companion Object for Action Type Constants
     */
    override fun onClick(v: View) {
        // Each branch uses Kotlin's unsafe cast. A target or payload of the wrong class throws
        // ClassCastException on the click, and a null passed where a non-null type is cast also
        // throws. Only the branches that cast to a nullable type tolerate null.
        when (actionType) {
            // The header's click action goes to the shared ClickActionHandler. The activity is
            // wrapped in a WeakReference so the handler does not hold the activity strongly.
            ACTION_RES_HEADER_BUTTON -> {
                val activity = target as TabbedHomeActivity
                val headerData = payload as TRHomeResponse.HeaderData
                ClickActionHandler.handleAction(WeakReference(activity), headerData.clickAction)
            }
            // Here the target is the listener and the payload is the snippet view itself. The
            // listener cast is nullable, so a null listener makes the whole branch a no-op.
            ACTION_RESTAURANT_SNIPPET_TYPE_2 -> {
                val buttonClickListener = target as DmxSnippetType2View.ButtonClickListener?
                val snippetView = payload as DmxSnippetType2View
                // Index 1, the second bottom-container button, supplies the action. If the data,
                // container, list or that button yields null along the chain, null is handed to
                // handleRightButtonClick rather than skipping the call.
                buttonClickListener?.handleRightButtonClick(
                    snippetView
                        .data
                        ?.bottomContainer
                        ?.buttons
                        ?.let { getSafely(1, it) }
                        ?.clickAction
                )
            }
            // The primary action's click action may be null. It is still passed to the view
            // holder's listener, and the branch does nothing only when that listener is null.
            ACTION_CART_LOCATION_PRIMARY_BTN -> {
                val viewHolder = target as LocationSnippetViewHolder
                val data = payload as CartLocationData
                viewHolder.listener?.onActionItemClick(data.primaryaction?.clickAction)
            }
            ACTION_RATING_ALERT_POSITIVE_BTN -> {
                target as RatingPopupHolder
                payload as ActionItemData
                // This click path has no handler and always fails.
                throw NullPointerException()
            }
            // Here the target is the data and the payload is the activity, the reverse of most
            // other cases.
            ACTION_DETAILED_SCRATCH_CARD_BUTTON -> {
                val bottomContainerData = target as DetailedScratchCardData.BottomContainerData
                val detailedScratchCardActivity = payload as DetailedScratchCardActivity
                val button = bottomContainerData.button
                // Tracking, notification and the click action happen only when the button exists
                // and has a click action. The notification and the action are also skipped once
                // the activity is finishing or destroyed.
                if (button != null && button.clickAction != null) {
                    // The button is read again from the container here. It is the same object as
                    // the local button already checked for null.
                    AtomicLibInit.provider?.getTracker()?.trackButtonClick(bottomContainerData.button)
                    if (!detailedScratchCardActivity.isFinishing && !detailedScratchCardActivity.isDestroyed) {
                        TagRegistry.resetTag(detailedScratchCardActivity.commonsKitTag)
                    }
                    // Unlike the tag reset just above, this resolution is not inside the
                    // finishing/destroyed check. It runs whenever the button has a click action,
                    // with the activity's init-model source or null when that model is absent.
                    ReferralScratchCardHelper.resolveClickAction(detailedScratchCardActivity, button.clickAction, detailedScratchCardActivity.initModel?.src, null)
                }
            }
            ACTION_CHAT_ICON_SNIPPET_ICON -> {
                val feedbackFragment = target as MessageFeedbackFragment
                val iconData = payload as IconData
                // The fragment receives the icon's click action as is, even when it is null.
                feedbackFragment.handleAction(iconData.clickAction)
            }
            // The payload is the selection callback and may be null.
            ACTION_CHAT_DATE_PICKER -> {
                val datePicker = target as ChatDateRangePickerAtom
                val selectionCallback = payload as ChatDateRangePickerAtom.DateRangeSelectionCallback?
                val id = datePicker.data?.id
                if (id != null && selectionCallback != null) {
                    // The callback fires only when both the picker data's id and the callback are
                    // present. With either missing, the tap is silently ignored.
                    selectionCallback.onDateRangeSelected(id)
                }
            }
            ACTION_MESSAGE_INPUT_SNIPPET_ATTACHMENT_ICON_SELECTED -> {
                val messageInputSnippet = target as MessageInputSnippet
                val attachmentIconData = payload as AttachmentIconData
                // The typed text and the reply go with the picked attachment type.
                messageInputSnippet.onAttachmentClick(attachmentIconData.iconType)
            }
            ACTION_RES_TOP_CONTAINER_CALL_ICON -> {
                val restaurantFragment = target as ResPageV2Fragment
                val topContainer = payload as TopContainer
                // The fragment's activity is read at click time. A fragment that is no longer
                // attached yields a null activity, which is passed on unchanged along with the
                // info container's click action.
                restaurantFragment.handleClickAction(
                    topContainer.infoContainer?.clickAction,
                    restaurantFragment.activity
                )
            }

            // The target is the icon data and the payload is the status fragment.
            ACTION_ZPAY_DINING_SNIPPET_TYPE_2_ICON_CLICKED -> {
                val iconData = target as IconData
                val statusFragment = payload as ZPayDiningStatusFragment
                // The tap is tracked before the action runs, and it is tracked even if the
                // fragment has no view model.
                RequestHeaders.provider?.getTracker()?.trackEvent(iconData, "tap", null, null, null)
                statusFragment.viewModel?.onActionClick(iconData.clickAction, null)
            }

            // Nothing runs when the view holder has no bound address item. In that case the
            // payload is never cast, so a wrong payload goes unnoticed.
            ACTION_ADDRESS_IDENTIFICATION_SHARE -> {
                val viewHolder = target as UserAddressViewHolder
                val addressItem = viewHolder.addressItem
                if (addressItem != null) {
                    val activity = payload as UserAddressesActivity
                    // The numeric id is kept for the share call. Its string form is used only as
                    // the event's entity id.
                    val addressId = addressItem.address.id
                    val addressIdString = addressId.toString()
                    val source = LocationSearchSource.ADDRESS_BOOK.source
                    // The tracking event is built and sent before sharing starts, so it is
                    // recorded whatever the share outcome. It carries the current location session
                    // id as the fourth value and the address-book search source as the fifth.
                    val eventBuilder = ZConsumerTracker.createBaseRequest()
                    eventBuilder.eventName = "ShareAddressTapped"
                    eventBuilder.fourthValue = LocationSessionHandler.getSessionId()
                    eventBuilder.entityId = addressIdString
                    eventBuilder.fifthValue = source
                    Jumbo.sendEvent(eventBuilder.build())
                    // The callback is given the activity and the same id, so the share result can
                    // be reported back to the address screen.
                    val shareCallback = AddressShareCallback(activity, addressId)
                    activity.addressShareHelper.shareAddress(addressId, shareCallback)
                }
            }

            ACTION_CART_LOCATION_HEADER_RIGHT_BUTTON -> {
                val locationHeaderView = target as LocationHeaderView
                // A null ButtonData is not passed on.
                val originalButtonData = payload as ButtonData?
                originalButtonData?.let { locationHeaderView.listener?.onChangeButtonClicked(it) }
            }
            ACTION_LOCATION_SEARCH_VIEW -> {
                val searchView = target as LocationSearchView
                val searchViewData = payload as LocationSearchViewData
                // The whole search-view data object is forwarded, not just a click action. A null
                // interaction on the view drops the tap.
                searchView.interaction?.onSearchViewClicked(searchViewData)
            }
            ACTION_RES_REVIEWS_ALERT_POPUP_NEGATIVE_BTN -> {
                val alertPopupHolder = target as AlertPopupHolder
                val alertData = payload as AlertData
                // Only the negative action's click action is passed, and it is null when the alert
                // has no negative action. The communicator is called directly, without a null
                // check on it.
                alertPopupHolder.communicator.onDiscardClicked(alertData.negativeAction?.clickAction)
            }

            ACTION_RESTAURANT_ITEM -> {
                val restaurantItemVH = target as RestaurantItemVH
                val featureItemData = payload as RestaurantCoreFeatureItemData
                // The deeplink is forwarded directly to the view holder's interaction, which is
                // called without a null check.
                restaurantItemVH.interaction.openDeeplink(featureItemData.deepLink)
            }
            ACTION_OFFER_ITEM -> {
                val tabHeaderViewHolder = target as ResTabHeaderViewHolder
                val tabsHeaderData = payload as ResTabsHeaderData
                // The right button's click action is sent, or null when the header has no right
                // button.
                tabHeaderViewHolder.interaction.onActionItemClick(tabsHeaderData.rightButton?.clickAction)
            }
            ACTION_ACTION_SNIPPET_INTERACTION_ON_TAP -> {
                val actionSnippet = target as ActionSnippet
                val actionData = payload as ActionItemData
                // The complete action item is passed, so the interaction decides what to do with
                // it.
                actionSnippet.interaction?.handleButtonClickInteraction(actionData)
            }
            // The item data is the target and the view holder is the payload. The tap is tracked
            // before the interaction is told, and tracking happens even when the interaction is
            // null.
            ACTION_TAG_LAYOUT_TYPE_1_ITEM_SELECTED -> {
                val tagLayoutType1ItemData = target as TagLayoutItemDataType1
                val tagLayoutType1ViewHolder = payload as TagLayoutType1ViewHolder
                RequestHeaders.provider?.getTracker()?.trackEvent(tagLayoutType1ItemData, "tap", null, null, null)
                tagLayoutType1ViewHolder.interaction?.onTagLayoutType1Clicked(tagLayoutType1ItemData)
            }
            // The button data is used only for tracking. The snippet's postback params, not the
            // button, are what the interaction receives.
            ACTION_IMAGE_TEXT_SNIPPET_TYPE_47_ON_BUTTON_CLICK -> {
                val buttonData = target as ButtonData
                val context = payload as ImageTextType47Snippet
                RequestHeaders.provider?.getTracker()?.trackEvent(buttonData, "tap", null, null, null)
                context.interaction?.onZV2ImageTextSnippetType47BottomButtonClick(context.postbackParams)
            }
            ACTION_INFO_RAIL_SNIPPET_TYPE_14_ON_CLICK -> {
                // Both the listener and the snippet's bottom container data may be null. Only a
                // null listener skips the call.
                val clickListener = target as ZInfoRailType14.ZInfoRailType14Listener?
                val clickContext = payload as ZInfoRailType14
                clickListener?.onZInfoRailType14BottomContainerClicked(clickContext.bottomContainerData)
            }
            // The data cast is nullable. A null data object or a null click action means no
            // interaction call.
            ACTION_INFO_RAIL_SNIPPET_TYPE_4_ON_TITLE_CLICK -> {
                val infoRailData = target as InfoRailType4Data?
                val viewData = payload as InfoRailType4View
                infoRailData?.clickAction?.let { clickAction ->
                    viewData.interaction.onInfoRailType4Clicked(clickAction)
                }
            }
            // The button cast is nullable. A null button is still tracked and passed to the
            // interaction, so both receivers must accept null.
            ACTION_MULTILINE_SNIPPET_TYPE_5_BOTTOM_BUTTON_CLICKED -> {
                val buttonData = target as ButtonData?
                val context = payload as MultiLineTextSnippetType5
                RequestHeaders.provider?.getTracker()?.trackEvent(buttonData, "tap", null, null, null)
                context.interaction?.onMultilineType4ButtonClicked(buttonData)
            }
            ACTION_TICKET_SNIPPET_TYPE_5_BOTTOM_BUTTON_CLICKED -> {
                val clickListener = target as TicketSnippetType5View.TicketSnippetType5Listener?
                val clickContext = payload as TicketSnippetType5View

                // Every step to the click action is null-safe. A missing data, container, button
                // or action passes null, and only a null listener skips the call.
                clickListener?.onTicketSnippetType5BottomContainerButtonClicked(clickContext.data?.bottomContainerData?.buttonData?.clickAction)
            }
            ACTION_RESTAURANT_ITEM_TITLE -> {
                val interactor = target as TextSnippetType2Renderer.TextSnippetType2Interactor
                val actionItem = payload as ActionItemData
                // The action item is forwarded unchanged to the interactor.
                interactor.onTextSnippetType2Clicked(actionItem)
            }

            else -> {
                // Any action type not matched above falls here, including 16 and values above 24.
                // That means the target must be a ZWalletCartFragment, or the cast throws.
                val zWalletCartFragment = target as ZWalletCartFragment
                val actionItemData = payload as ActionItemData
                // The payment action runs only while the fragment is added and its activity exists
                // and is neither finishing nor destroyed. Otherwise the click is dropped without
                // error. The fragment's referrer is passed along with the action item.
                zWalletCartFragment.takeIf { it.isAdded }?.activity?.let { activity ->
                    activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        PaymentActionHandler.handleClickAction(activity, actionItemData, zWalletCartFragment.referrer)
                    }
                }
            }
        }
    }

    /**
     * Supported Action Type Values
     */

    companion object {
        /**
         * These values are the only link between where a listener is created and the branch in
         * onClick. A new value needs its own case, or it is routed to the wallet branch. No
         * constant here uses 16.
         */
        const val ACTION_RES_HEADER_BUTTON = 0
        const val ACTION_RESTAURANT_SNIPPET_TYPE_2 = 1
        const val ACTION_CART_LOCATION_PRIMARY_BTN = 2
        const val ACTION_RATING_ALERT_POSITIVE_BTN = 3
        const val ACTION_DETAILED_SCRATCH_CARD_BUTTON = 4
        const val ACTION_CHAT_ICON_SNIPPET_ICON = 5
        const val ACTION_CHAT_DATE_PICKER = 6
        const val ACTION_MESSAGE_INPUT_SNIPPET_ATTACHMENT_ICON_SELECTED = 7
        const val ACTION_RES_TOP_CONTAINER_CALL_ICON = 8
        const val ACTION_ZPAY_DINING_SNIPPET_TYPE_2_ICON_CLICKED = 9
        const val ACTION_ADDRESS_IDENTIFICATION_SHARE = 10
        const val ACTION_CART_LOCATION_HEADER_RIGHT_BUTTON = 11
        const val ACTION_LOCATION_SEARCH_VIEW = 12
        const val ACTION_RES_REVIEWS_ALERT_POPUP_NEGATIVE_BTN = 13
        const val ACTION_RESTAURANT_ITEM = 14
        const val ACTION_OFFER_ITEM = 15
        const val ACTION_ACTION_SNIPPET_INTERACTION_ON_TAP = 17
        const val ACTION_TAG_LAYOUT_TYPE_1_ITEM_SELECTED = 18
        const val ACTION_IMAGE_TEXT_SNIPPET_TYPE_47_ON_BUTTON_CLICK = 19
        const val ACTION_INFO_RAIL_SNIPPET_TYPE_14_ON_CLICK = 20
        const val ACTION_INFO_RAIL_SNIPPET_TYPE_4_ON_TITLE_CLICK = 21
        const val ACTION_MULTILINE_SNIPPET_TYPE_5_BOTTOM_BUTTON_CLICKED = 22
        const val ACTION_TICKET_SNIPPET_TYPE_5_BOTTOM_BUTTON_CLICKED = 23
        const val ACTION_RESTAURANT_ITEM_TITLE = 24

    }
}
