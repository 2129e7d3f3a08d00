/*
 * Routes view clicks from many unrelated screens through one listener class. The integer kind
 * picks a branch, and that branch casts target and payload to the pair of types it expects. It
 * then forwards the tap to a handler, listener, view model or tracker. Nothing is kept between
 * clicks, and each branch reads its objects' state at tap time. Many branches also send a tracking
 * event through the request-headers provider, and only when that provider is set; depending on the
 * branch, tracking runs before or after the action.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.view.View

/**
 * Each instance is built with a kind and the two objects its branch needs, and the three vals
 * never change. A kind paired with objects of other types fails with a ClassCastException on the
 * first click. A null target or payload also throws in any branch whose cast is to a non-null
 * type.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : View.OnClickListener {

    /**
     * The view argument is used only by kind 7, which requires it to be non-null.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0: a home header tap runs the header's click action, with the activity wrapped
            // in a WeakReference.
            0 -> {
                val activity = target as TabbedHomeActivity
                val headerData = payload as com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse.HeaderData
                com.jalmevel.mxdiningv2.helpers.ClickActionHandler.handleAction(java.lang.ref.WeakReference(activity), headerData.clickAction)
                return
            }
            1 -> {
                val listener = target as com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View.ButtonClickListener?
                val snippetView = payload as com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
                // When the listener is null the tap is ignored. Otherwise the click action found
                // through data, right container and button is passed on, and it is null if any
                // link in that chain is missing.
                if (listener != null) { listener.handleTopRightButtonClick(snippetView.data?.rightContainerData?.buttonData?.clickAction) }
                return
            }
            2 -> {
                val table = target as com.zomato.android.zcommons.aerobar.database.ActiveOrderTable
                val wrapper = payload as com.zomato.android.zcommons.aerobar.database.BackUpActiveOrderDBWrapper
                val context = wrapper.context
                // Both branches report the same order click to the feed communicator with the
                // application context. Only the tracking event name differs: non-null table data
                // tracks an order click, and null data tracks a support click.
                if (table.data != null) {
                    com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder.communicator.handleOrderClick(context.getApplicationContext())
                    table.orderId
                    com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper.trackEvent("order_clicked_from_error_page", table.orderId, "", "")
                } else {
                    com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder.communicator.handleOrderClick(context.getApplicationContext())
                    table.orderId
                    com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper.trackEvent("support_clicked_from_error_page", table.orderId, "", "")
                }
                return
            }
            3 -> {
                val filterItem = target as com.zomato.android.zcommons.filters.data.FilterObject.FilterItem?
                val checkBoxRef = payload as kotlin.jvm.internal.Ref.ObjectRef<com.zomato.ui.atomiclib.atom.ZCheckBox>
                // The box is read at click time, so whichever checkbox is stored in it by then
                // receives the forwarded click, and performClick runs that checkbox's own
                // listener. A null filter item skips this.
                if (filterItem != null) { checkBoxRef.element.performClick() }
                return
            }
            4 -> {
                // Kind 4 consumes the tap with no effect.
                return
            }
            5 -> {
                val listener = target as com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel.PhotoSelectionListener?
                val photoItemView = payload as com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
                if (listener != null) {
                    val imageItem = photoItemView.photo!!
                    // The listener is expected to be a PhotoSelectionHandler so that its view
                    // model can be reached; any other listener type throws here.
                    val psh = listener as com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoSelectionHandler
                    val viewModel = psh.viewModel
                    val source = viewModel.source
                    val photoPicker = viewModel.mediaLoader
                    // This list is fetched before anything changes. After the change, the row of
                    // each of its items is refreshed, as well as the tapped item's row.
                    val old = photoPicker.getSelectedPhotoList()
                    // Tapping a selected item deselects it: its entry is removed from the map
                    // keyed by image URI, and the removed item's flag is cleared.
                    if (imageItem.isSelected) {
                        val uri = imageItem.imageUri
                        val selected = photoPicker.selectedPhotos
                        if (selected != null) { selected.remove(uri)?.isSelected = false }
                    } else {
                        // In the edit-profile source, a tap clears any earlier selection before
                        // adding the tapped item, so the new pick replaces the old one. No limit
                        // or duration check applies in this path.
                        if (source == com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource.EDIT_PROFILE) {
                            if (photoPicker.selectedPhotos == null) { photoPicker.selectedPhotos = java.util.LinkedHashMap() }
                            else { photoPicker.clearSelection() }
                            imageItem.isSelected = true
                            val selected = photoPicker.selectedPhotos
                            if (selected != null) { selected.put(imageItem.imageUri, imageItem) }
                        } else {
                            val args = viewModel.arguments
                            // Both limits come from the view model's arguments and default to 30
                            // and 1 seconds.
                            val maxVideoSeconds = args.getInt("max_video_seconds_allowed", 30)
                            val minVideoSeconds = args.getInt("min_video_seconds_allowed", 1)
                            var isValid = true
                            // At the limit, the item is refused with a toast naming maxSelect, and
                            // the duration check below is skipped.
                            if (photoPicker.getSelectedCount() >= viewModel.maxSelect) {
                                isValid = false
                                android.widget.Toast.makeText(viewModel.context, com.zomato.ui.atomiclib.init.AtomicLibInit.getString(com.application.zomato.partner.dining.R.string.limit_exceeded, viewModel.maxSelect), android.widget.Toast.LENGTH_SHORT).show()
                            } else if (imageItem is com.zomato.android.zmediakit.photos.photos.model.Video) {
                                // Duration is in milliseconds and is rounded up. So 30500 ms gives
                                // 31 seconds and fails the default 30-second cap, 400 ms gives 1
                                // and passes the default minimum, and 0 ms gives 0 and fails it.
                                val seconds = kotlin.math.ceil((imageItem.duration.toDouble() / 1000)).toInt()
                                if (seconds > maxVideoSeconds) { android.widget.Toast.makeText(viewModel.context, com.zomato.ui.atomiclib.init.AtomicLibInit.getString(com.application.zomato.partner.dining.R.string.max_video_duration, maxVideoSeconds), android.widget.Toast.LENGTH_SHORT).show() }
                                else if (seconds < minVideoSeconds) { android.widget.Toast.makeText(viewModel.context, com.zomato.ui.atomiclib.init.AtomicLibInit.getString(com.application.zomato.partner.dining.R.string.min_video_duration, minVideoSeconds), android.widget.Toast.LENGTH_SHORT).show() }
                                isValid = seconds <= maxVideoSeconds && seconds >= minVideoSeconds
                            }
                            // The count is checked again, so an item is added only below the limit
                            // and, for a video, only within the duration range. The map is created
                            // on first use.
                            if (photoPicker.getSelectedCount() < viewModel.maxSelect && isValid) {
                                if (photoPicker.selectedPhotos == null) { photoPicker.selectedPhotos = java.util.LinkedHashMap() }
                                imageItem.isSelected = true
                                val selected = photoPicker.selectedPhotos
                                if (selected != null) { selected.put(imageItem.imageUri, imageItem) }
                            }
                        }
                    }
                    // Whichever branch ran, the live count is updated so that observers see the
                    // new total.
                    viewModel.selectedCountLive.setValue(photoPicker.getSelectedCount())
                    val position = viewModel.adapter.data.indexOf(imageItem)
                    // indexOf returns -1 for an item not in the adapter, and the range check also
                    // skips positions at or past getItemCount, so no out-of-range row is notified.
                    if ((position in 0..(viewModel.adapter.getItemCount() - 1))) { viewModel.adapter.notifyItemChanged(position) }
                    if (old != null) {
                        for (oldImage in old) {
                            val oldPosition = viewModel.adapter.data.indexOf(oldImage)
                            if ((oldPosition in 0..(viewModel.adapter.getItemCount() - 1))) { viewModel.adapter.notifyItemChanged(oldPosition) }
                        }
                    }
                    viewModel.updateDoneButton()
                }
                return
            }
            6 -> {
                val chatBaseAction = target as com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
                val fragment = payload as com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
                // Tracking runs first, then ensureInitialized, then the fragment handles the
                // action as a one-element list. This branch has no return but is the last
                // statement run.
                com.zomato.chatsdk.chatcorekit.utils.ChatUtils2.trackAction(chatBaseAction)
                com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata(logMessage = null)
                com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager.ensureInitialized()
                fragment.handleActions(listOf(chatBaseAction))
            }
            7 -> {
                val holder = target as com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
                val actionableIcon = payload as com.zomato.chatsdk.chatuikit.data.ActionableIcon
                // The icon's action reaches the listener only when a listener is set.
                if (holder.listener !== null) {
                    val action = actionableIcon.action
                    java.lang.ref.WeakReference<android.view.View>(holder.itemView)
                    holder.listener?.onIconClicked(action)
                }
                // The keyboard is hidden on every tap, with or without a listener, and a null view
                // throws here.
                com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper.hideKeyboard(v!!)
                return
            }
            8 -> {
                val bubbleView = target as com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
                val imageBubbleData = payload as com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
                // When the bubble holds image data, that data is flagged for download and rebound
                // so the view redraws with the flag. In either case the interaction is told of the
                // download request with the payload data.
                if (bubbleView.imageData !== null) { val image = bubbleView.imageData; if (image != null) { image.shouldDownload = true; bubbleView.bindImage(image) } }
                bubbleView.interaction?.onDownloadRequested(imageBubbleData)
                return
            }
            9 -> {
                // The bottom tag's click action, which is null when the container or tag is null,
                // is handled first with the fragment's activity. Then a tap event and an
                // impression event go out for the same tag, each only when the provider is set.
                val fragment = target as com.zomato.dining.resPageV2.ResPageV2Fragment
                val container = payload as com.zomato.dining.resPageV2.TopContainer?
                fragment.handleClickAction(container?.bottomTag?.clickAction, fragment.activity)
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(container?.bottomTag, "tap", null, null, null) }
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(container?.bottomTag, "impression", null, null, null) }
                return
            }
            10 -> {
                val fragment = target as com.zomato.dining.search.view.DiningSearchV14Fragment
                val query = payload as String
                // There are three outcomes. With no action type, the search page opens with no
                // action item. With OpenSearchClickActionData, it opens with the bar's action
                // item. Any other action data goes to the view model's handleActionItemData. Both
                // search-page calls receive the typed query and the tracking list.
                if (fragment.searchBarData?.actionItemData?.actionType == null) {
                    val actionType = fragment.searchBarData?.trackingDataList
                    fragment.getViewModel().enableAutoCompleteFlag
                    fragment.openSearchPage(null, actionType, query)
                } else {
                    val actionItemData = fragment.searchBarData?.actionItemData
                    val actionData = actionItemData?.actionData
                    if (actionData is com.zomato.android.zcommons.search.data.OpenSearchClickActionData) {
                        val actionItemData = fragment.searchBarData?.actionItemData
                        val actionType = fragment.searchBarData?.trackingDataList
                        fragment.getViewModel().enableAutoCompleteFlag
                        fragment.openSearchPage(actionItemData, actionType, query)
                    } else { fragment.getViewModel().handleActionItemData(fragment.searchBarData?.actionItemData) }
                }
                return
            }
            11 -> {
                val bottomContainerData = target as com.zomato.dining.zomatoPayV3.statusPage.data.BottomContainerData
                val fragment = payload as com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
                // The tap is tracked before the action runs. The action is dropped when the
                // fragment has no view model.
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(bottomContainerData.bottomButtonContainer, "tap", null, null, null) }
                fragment.viewModel?.let { it.onActionClick(bottomContainerData.bottomButtonContainer?.clickAction, null) }
                return
            }
            12 -> {
                val iconData = target as com.zomato.ui.atomiclib.data.IconData
                val fragment = payload as com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
                // Tracking runs before the cart view model handles the icon's click action.
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(iconData, "tap", null, null, null) }
                fragment.cartViewModel.handleClickAction(iconData.clickAction)
                return
            }
            13 -> {
                val holder = target as com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder
                val listener = payload as com.zomato.library.locations.address.ui.UserAddressAdapter.UserAddressAdapterListener
                // Only a button whose click action carries action data does anything, and a
                // GenericBottomSheetData action opens a ConsumerGenericBottomSheet.
                val clickItem = holder.addressItem.button?.clickAction
                if (clickItem != null && clickItem.actionData != null) {
                    if (clickItem.actionData is com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction) {
                        val deliveryInstructionAction = clickItem.actionData as com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
                    } else if (clickItem.actionData is com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData) {
                        val genericBottomSheetData = clickItem.actionData as com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
                        // The listener must be the UserAddressesActivity, whose fragment manager
                        // hosts the sheet under a fixed tag.
                        val activity = listener as com.zomato.library.locations.address.ui.UserAddressesActivity
                        val fragment = com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet.newInstance(genericBottomSheetData)
                        fragment.show(activity.supportFragmentManager, "ConsumerGenericBottomSheet")
                    }
                }
                return
            }
            14 -> {
                val popupHolder = target as com.zomato.library.mediakit.reviews.writereview.AlertPopupHolder
                val alertData = payload as com.zomato.ui.atomiclib.data.AlertData
                // The neutral action's click action, or null if there is no neutral action, goes
                // to the communicator's cancel handler.
                popupHolder.communicator.onCancelClicked(alertData.neutralAction?.clickAction)
                return
            }
            15 -> {
                val holder = target as com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ContactViewHolder
                val number = payload as String
                // The payload string is forwarded unchanged as the clicked number.
                holder.listener.onNumberClicked(number)
                return
            }
            16 -> {
                val holder = target as com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResTabHeaderViewHolder
                val headerData = payload as com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
                // Null is passed when the header has no right icon.
                holder.interaction.onActionItemClick(headerData.rightIcon?.clickAction)
                return
            }
            17 -> {
                val viewModel = target as com.zomato.restaurantkit.newRestaurant.viewmodel.FeedItemBaseViewModel<*>
                // The header's callbacks (FeedItemCallbacks) declare nothing to call and nothing
                // implements them; the merged helper the shrinker left here (media session c_2.B)
                // is in no file, so the tap does nothing.
                return
            }
            18 -> {
                val activity = target as com.zomato.reviewsFeed.ReviewActivity
                val buttonData = payload as com.zomato.ui.atomiclib.data.button.ButtonData
                // With no review-feed interactions registered the tap does nothing; otherwise the
                // activity is passed as context along with the button's click action.
                val reviewFeedInteractions = com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions
                reviewFeedInteractions?.handleAction(activity, buttonData.clickAction, null)
                return
            }
            19 -> {
                val snippetData = target as com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
                val holder = payload as com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
                val clickAction = snippetData.buttonData?.clickAction
                // Only a button with a click action reaches the listener, which also receives the
                // holder's data as it stands at tap time.
                if (clickAction != null) { val listener = holder.listener; listener?.onFeedType11Clicked(clickAction, holder.data) }
                return
            }
            20 -> {
                val holder = target as com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
                val actionItemData = payload as com.zomato.ui.atomiclib.data.action.ActionItemData
                // The second argument is null when the holder has no view model.
                holder.listener?.onFeedSnippetType3PersonDetailsClicked(actionItemData, holder.viewModel?.data)
                return
            }
            21 -> {
                val snippet = target as com.zomato.ui.atomiclib.snippets.ActionSnippet
                val actionItemData = payload as com.zomato.ui.atomiclib.data.action.ActionItemData
                // Here and in the next branch, the payload is forwarded only when the view has an
                // interaction set.
                snippet.interaction?.handleButtonClickInteraction(actionItemData)
                return
            }
            22 -> {
                val snippetView = target as com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View
                val itemData = payload as com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
                snippetView.interaction?.onZAccordionSnippetType10ItemClicked(itemData)
                return
            }
            23 -> {
                val snippet = target as com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
                val snippetData = payload as com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
                snippet.interaction?.onCrystalSnippet1Clicked(snippetData)
                // The interaction runs first, and tracking follows unless the snippet data
                // disables click tracking.
                if (!snippetData.disableClickTracking()) { com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(snippetData, "tap", null, null, null) } }
                return
            }
            24 -> {
                val snippetData = target as com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
                val holder = payload as com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalType3ViewHolder
                // This branch only tracks: the bottom button's tap is sent unless that button
                // disables click tracking.
                if (!snippetData.getBottomButton().disableClickTracking()) {
                    com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(snippetData.getBottomButton(), "tap", null, null, null) }
                }
                return
            }
            25 -> {
                val buttonData = target as com.zomato.ui.lib.data.action.ActionSheetButtonData
                val holder = payload as com.zomato.ui.lib.organisms.snippets.genericsheet.GenericSheetViewHolder
                val clickAction = buttonData.getClickAction()
                // A button with no click action is ignored.
                if (clickAction != null) { holder.listener?.onSheetActionClicked(clickAction) }
                return
            }
            26 -> {
                val holder = target as com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageText24Snippet.ImageText24ViewHolder
                val snippetData = payload as com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
                // The payload snippet data is reported as dismissed to the holder's listener, if
                // one is set.
                holder.listener?.onSnippetDismissed(snippetData)
                return
            }
            27 -> {
                val snippetData = target as com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
                val snippet = payload as com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
                val interaction = snippet.interaction
                // Here tracking comes before the interaction and uses the right button, while the
                // interaction receives the whole snippet data.
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(snippetData.rightButton, "tap", null, null, null) }
                interaction?.onImageTextType7V10ActionClick(snippetData)
                return
            }
            28 -> {
                val snippet = target as com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68
                val snippetData = payload as com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
                snippet.listener?.v2ImageTextSnippetType68Clicked(snippetData)
                // Tracking reads the snippet's own data at tap time rather than the payload handed
                // to the listener.
                com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider?.let { it.getTracker(); com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher.trackEvent(snippet.data, "tap", null, null, null) }
                return
            }
            else -> {
                // Any kind not matched above, including negative values and values above 28, lands
                // here and needs a V3Type63ViewHolder target, so a wrong kind throws on this cast.
                val holder = target as com.zomato.ui.lib.organisms.snippets.imagetext.v3type63.V3Type63ViewHolder
                val buttonData = payload as com.zomato.ui.atomiclib.data.button.ButtonData
                holder.listener?.onZV3ImageTextSnippetType63BottomButtonClicked(buttonData.clickAction)
                return
            }
        }
    }
}
