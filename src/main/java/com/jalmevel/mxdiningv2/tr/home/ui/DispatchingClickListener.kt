/*
 * A single View.OnClickListener routes each click to one of many handlers chosen by the integer
 * `kind`, and `first` and `second` carry the two objects that handler needs. Each branch casts
 * both slots to the types it expects, so whoever creates the listener must pair a kind with
 * matching objects, or the click throws ClassCastException. Many branches share one sequence: if
 * RequestHeaders.provider is non-null, call prepareTracking and then TrackingDispatcher.trackClick
 * with "tap"; after that, forward a click action to an interaction, listener or action handler
 * held by one of the slots. Kinds 0 to 28 are listed, and any other value falls to the last
 * branch.
 */
package com.jalmevel.mxdiningv2.tr.home.ui

import android.app.Dialog
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.offline.OfflineOrderData
import com.zomato.android.zcommons.aerobar.offline.OfflineOrderViewHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.zStories.ViewSnapshotView
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.utils.ChatCallback
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.commons.helpers.ListHelper
import com.zomato.dining.resPageV2.BottomContainer
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.DeliveryOrderItemViewHolder
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetView
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2Type29Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2Type45Snippet
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultiLineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextType2StickyContainer
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4

import java.lang.ref.WeakReference

// Shared click listener; `kind` selects which of the bound pair of objects handles the click.
class DispatchingClickListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    /**
     * `view` is the clicked view; kinds 8 and 14 use it for haptic feedback and kind 18 passes it
     * on to its callback, while every other kind ignores it and works only on the bound pair.
     */
    override fun onClick(view: View) {
        // Branches do not fall through, and any kind not listed, including negative values,
        // reaches the else branch and is cast as a trailing-block/restaurant-card pair.
        when (kind) {
            0 -> {
                // `as` binds tighter than the infix `to`, so both casts happen first and the Pair
                // is then destructured; the other branches use the same pattern.
                val (fragment, data) = first as TRHomeFragment to second as TRHomeResponse.FabButtonData
                // The activity is wrapped in a WeakReference, and it may be null when the fragment
                // is detached.
                ClickActionHandler.handleAction(WeakReference(fragment.activity), data.clickAction)
            }

            // 1 was material's own Snackbar action click (the caller's listener, then the bar's
            // dismiss), which the shrinker merged in here; the library sets that listener itself,
            // and nothing in the program creates this kind.
            1 -> Unit

            2 -> {
                // Offline order card: `data` holds the order and `holder` supplies a view to reach
                // a context from.
                val (data, holder) = first as OfflineOrderData to second as OfflineOrderViewHolder
                val orderData = data.data
                val rootView = holder.rootView
                // The branch depends only on whether the nested order data is present. Both paths
                // make the same communicator call and differ only in the event name; for example,
                // null nested data logs "support_clicked_from_error_page".
                if (orderData != null) {
                    val communicator = FeedCommunicatorHolder.communicator
                    // The application context is passed instead of the view's own context, so the
                    // handler does not hold on to the card's activity.
                    val applicationContext = rootView.context.applicationContext
                    data.orderId
                    communicator.handleOfflineOrderClick(applicationContext)
                    // Tracking runs after the click is handed off, and the last two tracking
                    // arguments are empty strings.
                    AeroBarTrackingHelper.trackOfflineOrderEvent("order_clicked_from_error_page", data.orderId, "", "")
                } else {
                    val communicator = FeedCommunicatorHolder.communicator
                    val applicationContext = rootView.context.applicationContext
                    data.orderId
                    communicator.handleOfflineOrderClick(applicationContext)
                    AeroBarTrackingHelper.trackOfflineOrderEvent("support_clicked_from_error_page", data.orderId, "", "")
                }
            }

            3 -> {
                val (pillView, state) = first as PillView to second as FilterObject.FilterButtonState
                // Haptic feedback fires on every pill tap, before either the toggle or the modal
                // path is chosen.
                pillView.triggerHapticFeedback()
                // Only an exact true counts as a toggle; a null or false isToggleButton takes the
                // modal path below.
                if (state.isToggleButton == true) {
                    val applied = state.isApplied
                    // A null isApplied is read as false, so the first tap sets it true. The state
                    // object is changed in place before the listener runs, so the listener already
                    // sees the new value.
                    state.isApplied = !(applied ?: false)
                    // The action is chosen after the flip: a pill going from unapplied to applied
                    // sends selectedClickAction, and one going back sends unselectedClickAction.
                    val clickAction = if (state.isApplied == true) state.selectedClickAction else state.unselectedClickAction
                    pillView.pillListener?.onFilterButtonClicked(state, clickAction)
                } else {
                    // A non-toggle pill reports only its modal key, and the second argument is
                    // always null.
                    pillView.pillListener?.onFilterPillClicked(state.modalKey, null)
                }
            }

            4 -> {
                val (actionHandler, data) = first as ActionHandler? to second as HeaderSnippetType1Data
                // The bottom button's click action is dispatched only when a handler is bound and
                // the action is non-null, but tracking below still runs without a handler.
                if (actionHandler != null) {
                    val bottomButton = data.bottomButton
                    bottomButton?.clickAction?.let { actionHandler.handleClickAction(it) }
                }
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.prepareTracking()
                    // The bottom button, which may be null, is passed as the tracked item.
                    TrackingDispatcher.trackClick(data.bottomButton, "tap", null, null, null)
                }
            }

            5 -> {
                val (fragment, data) = first as GenericListingFragment to second as HeaderData
                val buttonList = data.buttonList
                // Only the action of the first button in buttonList is used; a null list gives a
                // null action and nothing is dispatched.
                val clickAction = if (buttonList != null) ListHelper.getItemAt(0, buttonList)?.clickAction else null
                if (clickAction != null) {
                    // The action is resolved with the crystal action-item flow type instead of the
                    // plain action-item flow used elsewhere.
                    fragment.handleAction(clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
                }
            }

            6 -> {
                val (textView, sequence) = first as TextView to second as CharSequence
                // Each click replaces the view's text with the bound sequence.
                textView.text = sequence
            }

            7 -> {
                val (fragment, data) = first as ZStoryFragmentType2 to second as ZStoryType2Data?
                val activity = fragment.activity
                // When the activity is gone, finishing or destroyed, nothing in this branch runs,
                // not even tracking.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val uiProvider = RequestHeaders.provider
                    if (uiProvider != null) {
                        uiProvider.prepareTracking()
                        // Tracking tolerates a null `data`, but the next line dereferences it with
                        // !!, so `data` must be non-null once the activity check passes.
                        TrackingDispatcher.trackClick(data?.bottomContainer, "tap", null, null, null)
                    }
                    val clickAction = data!!.bottomContainer.clickAction
                    // Only the "screenshot" action type takes the capture path; any other type,
                    // including a null action, goes to the interaction path in the else branch.
                    if (clickAction?.actionType == "screenshot") {
                        // If the action data is not ScreenshotActionData, no capture layout is
                        // built, but handleAction below is still called.
                        val screenshotActionData = data.bottomContainer.clickAction?.actionData as? ScreenshotActionData
                        if (screenshotActionData != null) {
                            // Off-screen copy of the story views that is captured for sharing
                            var layout: FrameLayout? = null
                            // The fragment must still be added and its activity alive before views
                            // are created from it; otherwise `layout` stays null.
                            if (fragment.isAdded && fragment.activity?.isFinishing != true && fragment.activity?.isDestroyed != true) {
                                val fragmentActivity = fragment.activity
                                if (fragmentActivity != null) {
                                    // The root FrameLayout holds a full-size copy of the story
                                    // media, and a vertical LinearLayout added last is drawn on
                                    // top of it.
                                    val frameLayout = FrameLayout(fragmentActivity)
                                    frameLayout.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    val linearLayout = LinearLayout(fragmentActivity)
                                    linearLayout.orientation = LinearLayout.VERTICAL
                                    val params = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    params.gravity = Gravity.CENTER_VERTICAL
                                    linearLayout.layoutParams = params
                                    linearLayout.gravity = Gravity.CENTER_HORIZONTAL
                                    frameLayout.removeAllViews()
                                    linearLayout.removeAllViews()
                                    // Each of the five story views is included only when non-null;
                                    // a missing view is left out and the rest keep their order of
                                    // media, logo, title, subtitle, footer.
                                    val mediaView = fragment.storyImage
                                    if (mediaView != null) {
                                        val snapshot = ViewSnapshotView(mediaView.context, mediaView)
                                        snapshot.layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        frameLayout.addView(snapshot)
                                    }
                                    val logoView = fragment.topImage
                                    if (logoView != null) {
                                        val snapshot = ViewSnapshotView(logoView.context, logoView)
                                        // The logo copy gets a fixed height from the size_40
                                        // dimension and a width that wraps its content.
                                        val height = fragment.resources.getDimensionPixelSize(R.dimen.size_40)
                                        val childParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
                                        childParams.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                                        childParams.leftMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        childParams.rightMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        snapshot.layoutParams = childParams
                                        linearLayout.addView(snapshot)
                                    }
                                    val titleView = fragment.titleView
                                    if (titleView != null) {
                                        val snapshot = ViewSnapshotView(titleView.context, titleView)
                                        val childParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        childParams.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                                        childParams.leftMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        childParams.rightMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        snapshot.layoutParams = childParams
                                        linearLayout.addView(snapshot)
                                    }
                                    val subtitleView = fragment.subtitle1View
                                    if (subtitleView != null) {
                                        val snapshot = ViewSnapshotView(subtitleView.context, subtitleView)
                                        val childParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        // Subtitle and footer use the looser top spacing, while
                                        // logo and title use the extra spacing.
                                        childParams.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                                        childParams.leftMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        childParams.rightMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        snapshot.layoutParams = childParams
                                        linearLayout.addView(snapshot)
                                    }
                                    val footerView = fragment.bottomContainer
                                    if (footerView != null) {
                                        val snapshot = ViewSnapshotView(footerView.context, footerView)
                                        val childParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        childParams.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                                        childParams.leftMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        childParams.rightMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        // Only the footer gets a bottom margin, which gives the
                                        // column padding at its end.
                                        childParams.bottomMargin = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        snapshot.layoutParams = childParams
                                        linearLayout.addView(snapshot)
                                    }
                                    frameLayout.addView(linearLayout)
                                    // Alpha 0 hides the layout on screen, but the layout is still
                                    // measured and laid out once it is attached to the container.
                                    frameLayout.alpha = 0.0f
                                    // With no container the layout is built but never attached,
                                    // and it is still handed to the action data.
                                    fragment.container?.addView(frameLayout)
                                    layout = frameLayout
                                }
                            }
                            // The layout is held only weakly by the action data, and the reference
                            // can hold null when the checks above failed.
                            screenshotActionData.view = WeakReference(layout)
                            screenshotActionData.shouldShare = true
                        }
                        // This runs for every screenshot-type action, whether or not the action
                        // data was filled in above.
                        fragment.handleAction(
                            data.bottomContainer.clickAction,
                            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                            null
                        )
                    } else {
                        // Non-screenshot actions go through a commons snippet interaction tagged
                        // with the story-type-2 source key; requireActivity cannot throw here
                        // because the activity was checked non-null above.
                        val pageSource = fragment.commonsKitTag
                        val activity1 = fragment.requireActivity()
                        val provider = BaseCommonsSnippetInteraction(
                            pageSource,
                            activity1,
                            "key_interaction_source_story_type_2"
                        )
                        val bottomContainer = data.bottomContainer
                        // Nothing is dispatched when the bottom container has no click action.
                        bottomContainer?.clickAction?.let { provider.handleClickAction(it) }
                    }
                }
            }

            8 -> {
                val (data, candidate) = first as ZStoryType3Data to second as ZStoryFragmentType3
                // The flag asks for feedback even when the user has turned haptics off in system
                // settings.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                val shareIcon = data.shareIcon
                // Tracking happens only when the story has a share icon.
                if (shareIcon != null) {
                    val uiProvider = RequestHeaders.provider
                    if (uiProvider != null) {
                        uiProvider.prepareTracking()
                        TrackingDispatcher.trackClick(shareIcon, "tap", null, null, null)
                    }
                }
                // A fragment that is not added is treated as absent, so the share action is
                // skipped but tracking has already run.
                val fragment = if (candidate.isAdded) candidate else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val uiProvider = RequestHeaders.provider
                        if (uiProvider != null) {
                            // The share action is re-read from data.shareIcon and may be null; how
                            // a null action is handled is up to interpretAction.
                            uiProvider.interpretAction(activity, data.shareIcon?.clickAction)
                        }
                    }
                }
            }

            9 -> {
                val (sheet, button) = first as ActionInputBottomSheetFragmentType1 to second as ActionableButton
                // The result goes to the listener before the sheet is dismissed; with no listener
                // the sheet is only dismissed.
                sheet.listener?.onResult(button.action)
                sheet.dismiss()
            }

            10 -> {
                first as ChatSnippetViewHolder
                second as ChatSnippetData
            }

            11 -> {
                val (bubbleData, bubbleView) = first as ImageBubbleDataInterface to second as ImageBubbleView
                // Upload is requested for TO_BE_UPLOADED, and download for LOCATION and
                // TO_BE_DOWNLOADED; every other state ignores the tap.
                when (bubbleData.imageNetworkState) {
                    ImageNetworkState.TO_BE_UPLOADED -> {
                        bubbleView.interaction?.onUploadRequested(bubbleData)
                    }

                    ImageNetworkState.LOCATION, ImageNetworkState.TO_BE_DOWNLOADED -> {
                        bubbleView.interaction?.onDownloadRequested(bubbleData)
                    }

                    else -> {}
                }
            }

            12 -> {
                val (dialog, chatCallback) = first as Dialog to second as ChatCallback
                // The dialog is dismissed before the callback runs, so onComplete sees it already
                // closed.
                dialog.dismiss()
                chatCallback.onComplete()
            }

            13 -> {
                val (listener, bannerView) = first as ErrorStateBannerView.ButtonClickListener to second as ErrorStateBannerView
                // The listener is called only when the banner has data, and it receives that data.
                bannerView.bannerData?.let { listener.onButtonClick(it) }
            }

            14 -> {
                val (fragment, button) = first as ResPageV2Fragment to second as BottomContainer
                // KEYBOARD_TAP without the ignore flag respects the user's system haptic setting,
                // unlike kind 8.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val button1 = button.button1
                // The fragment is called even when button1 or its click action is null, so a null
                // action reaches handleClickAction.
                fragment.handleClickAction(button1?.clickAction, fragment.activity)
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.prepareTracking()
                    TrackingDispatcher.trackClick(button.button1, "tap", null, null, null)
                }
            }

            15 -> {
                val (viewModel, checker) = first as AudioPlayerViewModel2 to second as PermissionChecker?
                viewModel.delete()
                checker?.trackEvent("delete")
            }

            16 -> {
                val (data, holder) = first as DeliveryOrderItemData to second as DeliveryOrderItemViewHolder
                val clickAction = data.clickAction
                val actionData = clickAction?.actionData
                // The item callback fires only for a rating action that carries a non-empty tabId;
                // for example, a tabId of "" or any other action data type does nothing.
                val ratingActionData = actionData as? CrystalDeliveryRatingClickActionData
                if (ratingActionData != null) {
                    val tabId = ratingActionData.tabId
                    if (tabId != null && tabId.length > 0) {
                        holder.listener?.onItemClick(data)
                    }
                }
            }

            17 -> {
                // The slots are in the opposite order from most kinds: button data first, activity
                // second.
                val data = first as ButtonData
                val activity = second as ReviewActivity
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.prepareTracking()
                    TrackingDispatcher.trackClick(data, "tap", null, null, null)
                }
                // The action is performed whether or not tracking ran, with the activity as its
                // host.
                RestaurantKitInitialiser.communicator.performAction(activity, data.clickAction)
            }

            18 -> {
                val (snippet, callback) = first as SocialActionSnippet to second as ClickCallback
                // A logged-out user is sent to the login flow instead of the callback, so the
                // callback runs only for logged-in users.
                if (!CommonLib.isUserLoggedIn()) {
                    val communicator = MeasurementEventKeyProvider.communicator
                    ZcommonsUtils.findActivity(snippet.context)
                    communicator.onLogin()
                } else {
                    callback.onClick(view)
                }
            }

            19 -> {
                val (accordionView, item) = first as AccordionSnippetView to second as AccordionSnippetDataType12.AccordionSnippetDataType12Item
                // Only the item's click action is forwarded, not the item itself.
                accordionView.listener?.onAccordionSnippetType12ItemClicked(item.clickAction)
            }

            20 -> {
                // The host is cast with a star projection because its type argument is not needed
                // to reach the listener.
                val (galleryHost, item) = first as CarouselGalleryHost<*> to second as ZCarouselGalleryRvDataItem
                galleryHost.listener?.onCarouselGalleryItemClicked(item)
            }

            21 -> {
                val (listener, snippetView) = first as ImageTextType29View.ImageTextType29Listener? to second as ImageTextType29View
                // The snippet must already hold data, because `!!` throws on null even when a
                // listener is bound.
                listener?.onType29ItemClicked(snippetView.snippetData!!)
            }

            22 -> {
                val (snippet, data) = first as ZV2ImageTextSnippetType10 to second as V2ImageTextSnippetDataType10
                snippet.interaction?.onBottomButtonClicked(data)
            }

            23 -> {
                val (snippet, data) = first as V2Type29Snippet to second as V2ImageTextSnippetDataType29
                snippet.interaction?.onV2Type29ItemClicked(data)
            }

            24 -> {
                val (data, snippet) = first as V2ImageTextSnippetDataType45.TopContainerData to second as V2Type45Snippet
                // When the top container disables click tracking, the event is skipped but the
                // click still reaches the interaction.
                if (!data.disableClickTracking()) {
                    val uiProvider = RequestHeaders.provider
                    if (uiProvider != null) {
                        uiProvider.prepareTracking()
                        TrackingDispatcher.trackClick(data, "tap", null, null, null)
                    }
                }
                // The interaction receives the snippet's current data, not the top container that
                // was tracked.
                snippet.interaction?.onZV2ImageTextSnippetType45Clicked(snippet.currentData)
            }

            25 -> {
                val (instructionView, data) = first as CartDeliveryInstructionView to second as CartDeliveryInstructionData
                instructionView.interaction?.onCartDeliveryInstructionClicked(data)
            }

            26 -> {
                // The click is handed to DeliveryInstructionsView's own handler along with the
                // bound button.
                DeliveryInstructionsView.onBottomButtonClick(first as DeliveryInstructionsView, second as ButtonData)
            }

            27 -> {
                val (stickyContainer, data) = first as MultilineTextType2StickyContainer to second as MultiLineTextSnippetType2
                val button = stickyContainer.button
                val clickAction = button?.clickAction
                val interaction = data.interaction
                // A sticky button with a click action takes the button path; a missing button or
                // action falls back to a click on the whole snippet with its current data.
                if (clickAction != null) {
                    interaction?.onMultilineType2BottomContainerButtonClick(stickyContainer.button)
                } else {
                    interaction?.onMultilineType2SnippetClick(data.currentData)
                }
            }

            28 -> {
                val (data, snippetView) = first as ButtonData to second as OrderHistorySnippetType2View
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.prepareTracking()
                    TrackingDispatcher.trackClick(data, "tap", null, null, null)
                }
                // Both the snippet's data and the button's click action must be non-null when an
                // interaction is set, or `!!` throws.
                snippetView.interaction?.onOrderHistoryType2ButtonClicked(snippetView.data!!, data.clickAction!!)
            }

            else -> {
                // Catch-all branch: any kind not listed above lands here, so its slots must hold a
                // nullable trailing block and a type-4 restaurant card.
                val (data, card) = first as ZTrailingBlockData? to second as ZV2RestaurantCardType4
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.prepareTracking()
                    // Tracking accepts a null trailing block.
                    TrackingDispatcher.trackClick(data, "tap", null, null, null)
                }
                val interaction = card.interaction
                if (interaction != null) {
                    val clickAction = data?.clickAction
                    // With an interaction set, a null block or block action throws at `!!`;
                    // without one, only tracking runs.
                    interaction.onTrailingBlockClicked(clickAction!!)
                }
            }
        }
    }
}
