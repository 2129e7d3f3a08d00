/*
 * Routes clicks from many screens and snippets through one View.OnClickListener, where the integer
 * kind picks a branch that casts target and payload to the types that branch expects. On a click,
 * the chosen branch pulls a click action or data item out of one object and hands it to a
 * listener, fragment, view model or ClickActionHandler taken from the other. Some branches also
 * send a "tap" event through TrackingDispatcher, but only when a tracking provider is set. The
 * casts are unchecked, so a kind registered with the wrong pair of objects throws at click time,
 * not at construction. Any kind outside 0 to 28 falls through to the ticket branch.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.app.Activity
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.reviews.ReviewReplyFragment
import com.jalmevel.mxdiningv2.reviews.ReviewReplyResponse
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.dining.trBookingFlowV2.BottomContainerData
import com.zomato.dining.trBookingFlowV2.view.TrBookingFragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.zomato.library.locations.address.ui.UserAddressAdapter
import com.zomato.library.locations.address.ui.UserAddressMenuListener
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.address.ui.items.UserAddressItem
import com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder
import com.zomato.library.locations.address.v2.views.LocationSearchView
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.recyclerview.viewmodel.TopSearchSnippetVM
import com.zomato.library.locations.search.recyclerview.views.LocationItemView
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.AlertPopupHolder
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantEventItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResEventItemVH
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemDataIdentifier
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3View
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.ZV3ImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView
import com.zomato.ui.lib.organisms.snippets.inforail.type14.ZInfoRailType14
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.organisms.snippets.ticket.type5.TicketSnippetType5View
import java.lang.ref.WeakReference

/**
 * Click listener shared by several screens and snippets; [kind] selects which handler runs.
 *
 * @property kind Selects the handler for the view that registered this listener.
 * @property target First object captured for the handler.
 * @property payload Second object captured for the handler.
 */
class MultiClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * The view argument matters only in kinds 1, 6 and 8, where it anchors the action, gets haptic
     * feedback or anchors the popup menu. Every other branch ignores it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The nullable cast lets a null payload through, and a null click action is then
                // passed on to handleAction.
                val data = payload as IconData?
                val c = target as TabbedHomeActivity
                ClickActionHandler.handleAction(WeakReference(c), data?.clickAction)
            }
            1 -> {
                val data = payload as ReviewReplyResponse.HeaderData?
                val c = target as ReviewReplyFragment
                // The fragment's activity can be null when the fragment is not attached, and the
                // WeakReference then holds null.
                val context = WeakReference<Activity>(c.activity)
                // Only the right icon at index 0 is used. The tapped view is passed as anchorView
                // so the handler can position relative to it.
                ClickActionHandler.handleAction(
                    context,
                    data?.rightIcons?.let { NullSafeUtils.getOrNull(0, it) }?.clickAction,
                    anchorView = view
                )
            }
            2 -> {
                // A null target is allowed here and the click then does nothing. The payload must
                // still be a DmxSnippetType2View.
                val helper = target as DmxSnippetType2View.ButtonClickListener?
                val snippetView = payload as DmxSnippetType2View
                // Only the bottom-container button at index 0 is read, and it goes to the
                // left-button handler.
                helper?.handleLeftButtonClickAction(
                    snippetView.data?.bottomContainer?.buttons?.let { ListUtils2.safeGet(0, it) }?.clickAction
                )
            }
            3 -> {
                val data = payload as CartLocationData
                val viewHolder = target as LocationSnippetViewHolder
                // With no listener on the view holder, the click is dropped.
                viewHolder.listener?.onActionItemClick(data.primaryaction?.clickAction)
            }
            4 -> {
                val data = payload as ZStoryType3Data
                val fragment = target as ZStoryFragmentType3
                fragment.handleAction(
                    data.topContainer.clickAction,
                    FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                    null
                )
                // The provider's getTracker() is called first. The event itself goes through
                // TrackingDispatcher with the top container as the tracked object, and only after
                // the action has been handled.
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(data.topContainer, "tap", null, null, null)
                }
            }
            5 -> {
                val data = payload as ButtonData
                val fragment = target as MessageFeedbackFragment
                fragment.handleAction(data.clickAction)
            }
            6 -> {
                val data = payload as BottomContainerData
                val fragment = target as TrBookingFragment
                // The steps run in order: haptic feedback first, then the click action, then
                // tracking. A null view skips only the feedback.
                view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                fragment.resolveClickAction(data.buttonData?.clickAction)
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(data.buttonData, "tap", null, null, null)
                }
            }
            7 -> {
                val data = payload as ZPayDiningStatusPageBottomContainer?
                val fragment = target as ZPayDiningStatusFragment
                // The same button reaches the view model twice: first as a button click, then as
                // its click action with a null second argument. A null view model skips both.
                fragment.viewModel?.onButtonClick(data?.button)
                fragment.viewModel?.onActionClick(data?.button?.clickAction, null)
            }
            8 -> {
                // The payload is cast to the listener type here and then to UserAddressesActivity
                // below, so it must actually be that activity.
                val data = payload as UserAddressAdapter.UserAddressAdapterListener?
                val viewHolder = target as UserAddressViewHolder
                // Without an address item on the view holder, no menu is shown.
                viewHolder.addressItem?.also { addressItem: UserAddressItem ->
                    val context = data as UserAddressesActivity
                    val id = addressItem.address.id
                    var saveAddress: UserAddress? = null
                    // This is a linear search by id that skips null entries, and the first match
                    // wins. For example, with ids [4, null, 7] and an item id of 7, the third
                    // entry is picked. With no match, no popup appears.
                    for (item in context.userAddresses) {
                        if (item != null && item.id == id) {
                            saveAddress = item
                            break
                        }
                    }
                    if (saveAddress != null) {
                        val popup =
                            PopupMenu(context, view, Gravity.END)
                        // The fixed menu resource is inflated first, then each action is appended
                        // with its list index as the item id. For example, actions "Edit" and
                        // "Delete" get ids 0 and 1, which lets the menu listener map a tapped id
                        // back to an action.
                        popup.inflate(R.menu.account_page_address_options)
                        if (addressItem.actions != null) {
                            for (i in addressItem.actions.indices) {
                                popup.menu.add(
                                    Menu.NONE,
                                    i,
                                    Menu.NONE,
                                    addressItem.actions[i].text
                                )
                            }
                        }
                        // The listener receives the activity, the matched saved address and the
                        // address item.
                        popup.setOnMenuItemClickListener(UserAddressMenuListener(context, saveAddress, addressItem))
                        popup.show()
                    }
                }
            }
            9 -> {
                val data = payload as LocationSearchViewData
                val searchView = target as LocationSearchView
                searchView.interaction?.onSearchViewClicked(data)
            }
            10 -> {
                val data = payload as LocationsAdapter
                val viewHolder = target as TopSearchSnippetVM
                val actionType = viewHolder.snippet?.clickAction?.actionType
                // Only the exact action type "use_current_location" sends the "search" text to the
                // adapter's listener. Any other value, including null, takes the else path.
                if (actionType == "use_current_location") {
                    data.listener?.onSearchTextChanged("search")
                } else {
                    // Both calls in this path run in this order and take no input from the click.
                    MeasurementEventKeyProvider.communicator.ensureInitialized()
                    TagRegistry.resetTag("MxDining")
                }
            }
            11 -> {
                // Here the roles are swapped: target carries the data and payload carries the
                // view.
                val data = target as LocationItemData?
                val v = payload as LocationItemView
                // The location is handed to the selection listener first, then the fragment's
                // list goes back to the top.
                data?.let { v.interactionListener?.onLocationSelected(it) }
                // scrollToTop runs even when the location data is null and no selection was
                // reported.
                v.fragmentInteractionListener?.scrollToTop()
            }
            12 -> {
                val data = payload as AlertData
                val holder = target as AlertPopupHolder
                // Only the positive action's click action is submitted.
                holder.communicator.onSubmitClicked(data.positiveAction?.clickAction)
            }
            13 -> {
                val data = payload as ReviewTagItemData
                val v = target as ClickableTagsLayout
                v.listener?.onTagClicked(data)
            }
            14 -> {
                // Target is the data here and payload the view holder. Only a deeplink action
                // yields a URL. Any other action type, or a null URL, means no callback fires.
                val data = target as RestaurantEventItemRendererData
                val vm = payload as ResEventItemVH
                val url =
                    data.restaurantEventItemData?.clickAction?.actionData as? DeeplinkActionData
                url?.url?.let {
                    vm.listener?.onEventTagSelected(it)
                }
            }
            15 -> {
                val data = payload as ActionItemData
                val viewHolder = target as RatingViewHolder
                // The interaction is called without a null check, so the view holder must have one
                // set.
                viewHolder.interaction.onRatingInfoClicked(data)
            }

            //feedSnippetType11
            16 -> {
                val item = payload as ActionItemData
                val viewHolder = target as FeedSnippetType11ViewHolder
                // The second argument is always null from this path.
                viewHolder.listener?.onFeedType11Clicked(item, null)
            }
            17 -> {
                val data = payload as ActionItemData
                val vm = target as ActionSnippet
                vm.interaction?.handleButtonClickInteraction(data)
            }
            18 -> {
                val data = payload as ZRadioButton3Data
                val radioView = target as RadioButtonType3View
                radioView.interaction?.onRadioButtonSnippet3ButtonClicked(data)
            }
            19 -> {
                // Target is the button data and payload the view holder, the reverse of most
                // branches.
                val data = target as ZButtonItemData
                val viewModel = payload as ZButtonViewHolder
                // This branch tracks through AtomicLibInit.trackingProvider rather than
                // RequestHeaders.provider, and it tracks before the action is dispatched.
                AtomicLibInit.trackingProvider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(data, "tap", null, null, null)
                }
                // The boolean is true only when the button's identifier is OPEN_O2_MENU. With no
                // action set, no listener call is made, but the pressed state is still reset
                // below.
                data.action?.also { action: ActionItemData ->
                    viewModel.itemActionListener?.onActionItemClicked(
                        action,
                        data.identifier == ZButtonItemDataIdentifier.OPEN_O2_MENU
                    )
                }

                // The pressed state is cleared 100 ms later through a runnable posted on the
                // button. This happens whether or not an action was dispatched.
                viewModel.zButton.postDelayed(
                    { viewModel.zButton.isPressed = false },
                    100
                )
            }
            20 -> {
                val data = payload as ZMultiScrollViewRvDataItem
                val viewHolder = target as ZMultiScrollViewRvAdapter.ItemViewHolder
                viewHolder.interaction?.onItemClicked(data)
            }
            21 -> {
                val data = payload as ImageTextSnippetDataType35?
                val snippet = target as ImageTextSnippetType35View
                // A null payload is forwarded as is, so the interaction must accept null data.
                snippet.interaction?.onImageTextType35Click(data)
            }
            22 -> {
                // This button has no click handling.
            }
            23 -> {
                // Payload is the interaction here and target the snippet. The callback fires only
                // when both the interaction and the snippet's data are non-null.
                val data = payload as ZV3ImageTextSnippetType37.Interaction?
                val snippet = target as ZV3ImageTextSnippetType37
                val snippetData = snippet.data
                if (snippetData != null && data != null) {
                    data.onZV3ImageTextSnippetType37Click(snippetData)
                }
            }
            24 -> {
                // Payload is the item view and target its listener. The view's bottom button is
                // forwarded, and it may be null.
                val data = payload as V3ImageTextSnippetType8ItemView
                val onActionItemClickListener =
                    target as V3ImageTextSnippetType8ItemView.Interaction?
                onActionItemClickListener?.onV3ImageTextSnippetType8ItemButtonClicked(data.data?.bottomButton)
            }
            25 -> {
                val data = payload as ZInfoRailType14
                val interaction = target as ZInfoRailType14.ZInfoRailType14Listener?
                interaction?.onZInfoRailType14Clicked(data.data)
            }
            26 -> {
                val data = payload as ResBottomContainer
                val viewModel = target as CircularViewSwitcherViewImpl
                // The click action is fired with a null second argument. A missing position
                // listener drops the click.
                viewModel.switcherPositionListener?.fireAction(data.clickAction, null)
            }
            27 -> {
                val data = payload as ActionItemData
                val textFieldView = target as TextFieldView
                textFieldView.interaction?.handleClickAction(data)
            }
            28 -> {
                val data = payload as IconData
                val snippetView = target as TextSnippetType3View
                // Tracking is skipped when the icon disables click tracking, but the click action
                // is still delivered. The callback wraps the snippet view so the interaction can
                // act on it.
                if (!data.disableClickTracking()) {
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(data, "tap", null, null, null)
                    }
                }
                data.clickAction?.let {
                    snippetView.interaction?.onTextSnippetType3RightIconClick(
                        it,
                        TextSnippetType3View.TextSnippetActionCallback(snippetView)
                    )
                }
            }
            else -> {
                // This branch catches every kind not matched above, including negative values and
                // values above 28.
                val listener = target as TicketSnippetType5View.TicketSnippetType5Listener?
                val ticketView = payload as TicketSnippetType5View
                listener?.onTicketSnippetType5Clicked(ticketView.data?.clickAction)
            }
        }

    }

    /**
     * The constructor fixes kind 28 and swaps the argument order: the icon becomes the payload and
     * the snippet view becomes the target, which is what branch 28 casts them to.
     */
    constructor(iconData: IconData, textSnippetType3View: TextSnippetType3View) :
        this(28, textSnippetType3View, iconData)

}
