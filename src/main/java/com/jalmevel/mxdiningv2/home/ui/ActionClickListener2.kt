/*
 * Dispatches a single view click to one of many unrelated handlers, chosen by the integer code
 * fixed at construction, so one listener class serves many screens and snippets. onClick casts the
 * two stored arguments to the types its branch expects and forwards the tap to a screen, view
 * model, listener interface or platform service. Many branches first log a "tap" event through
 * TrackingDispatcher, only when a provider is set, and then run the click action; a few run the
 * action first. The code and the argument types must match, because a wrong pairing throws a
 * ClassCastException only when the view is clicked.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.ContainerViewHolder
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.permissions.StoragePermissionMediaType
import com.zomato.android.zcommons.permissions.requestStoragePermissions
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDetailActivity
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import com.zomato.chatsdk.chatuikit.data.ActionableButtonWithSubtitle
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.dining.zomatoPayV3.statusPage.data.BottomContainerData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ActionItemListener
import com.zomato.ui.android.animations.GlowingChoicesAnimator
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippet
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutType3Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.Type28Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ScratchCardCopyContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.ImageTextV2Type28Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.ImageTextType37Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.ImageTextType47Snippet
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.BlockContainerData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardType8View
import com.zomato.ui.lib.organisms.snippets.ticket.type6.ZTicketSnippetType6
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder
import java.lang.ref.WeakReference

/**
 * Click listener shared by several screens; [comsId] selects the handler and
 * [outerArg0] / [outerArg1] carry the values it works on.
 */
class ActionClickListener2(
    @JvmField val comsId: Int,
    @JvmField val outerArg0: Any?,
    @JvmField val outerArg1: Any?
) : View.OnClickListener {
    /**
     * Reads nothing but the three constructor fields and the clicked view. The view is used only
     * by code 13, which passes it on to its callback, and by code 26, for haptic feedback.
     */
    override fun onClick(view: View) {
        when (comsId) {
            // Code 0 hands the header's click action to ClickActionHandler with the activity
            // wrapped in a WeakReference, so that reference alone does not keep the activity
            // alive.
            0 -> {
                val receiver = outerArg0 as TabbedHomeActivity
                val arg0 = outerArg1 as TRHomeResponse.HeaderData
                ClickActionHandler.handleAction(WeakReference(receiver), arg0.clickAction)
            }
            1 -> {
                // The container is cast as nullable, so a missing container is possible and is
                // checked below before use.
                val receiver = outerArg0 as FilterObject.FilterContainer?
                val arg0 = outerArg1 as ContainerViewHolder
                // adapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is no longer
                // bound to an item. The click is dropped then, so a stale container is not
                // reported to the listener.
                if (receiver != null && arg0.adapterPosition != -1) {
                    arg0.listener?.onContainerClicked(receiver)
                }
            }
            2 -> {
                val receiver = outerArg0 as ButtonData
                val arg0 = outerArg1 as HomeListGenericHeaderFragment
                // The tap is logged before the action runs, and only when RequestHeaders.provider
                // is set. Without a provider the action still runs.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(receiver, "tap", null, null, null)
                }
                // The action runs only while the fragment is attached and its activity is neither
                // finishing nor destroyed, so a click that lands during teardown is ignored. A
                // button without a clickAction produces only the tracking event.
                val addedFragment: Fragment? = if (arg0.isAdded) arg0 else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val clickAction = receiver.clickAction
                        if (clickAction != null) {
                            BaseCommonsKitLazyStubFragment.handleClickAction(arg0, clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                        }
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = outerArg0 as ActivityResultLauncher<Array<String>>
                // Code 3 asks for storage access for the given media type through the launcher.
                // The result arrives in that launcher's registered callback, not here.
                val arg0 = outerArg1 as StoragePermissionMediaType
                requestStoragePermissions(receiver, arg0)
            }
            4 -> {
                val receiver = outerArg0 as ReferralScratchCardDetailActivity
                val arg0 = outerArg1 as ScratchCardCopyContainer
                // Text is found only when the copy icon's action data is CopyToClipboardData. A
                // missing icon, a missing action or any other data type gives null, and nothing is
                // copied.
                val copyText = (arg0.copyIcon?.clickAction?.actionData as? CopyToClipboardData)?.text
                val toastMessage = ResourceUtils.getString(R.string.order_copied)
                // TextUtils.isEmpty treats null and zero-length text alike, so both cases skip the
                // clipboard write and the toast.
                if (!TextUtils.isEmpty(copyText)) {
                    val prevActiveActivity = receiver.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The label only describes the clip. The content that gets pasted is copyText.
                    val clip = ClipData.newPlainText("CopiedTextLabel", copyText)
                    prevActiveActivity.setPrimaryClip(clip)
                    // The toast appears only after a copy, and only if the string resource
                    // resolved to non-empty text.
                    if (!TextUtils.isEmpty(toastMessage)) {
                        Toast.makeText(receiver, toastMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                val receiver = outerArg0 as ChatBaseAction
                val arg0 = outerArg1 as ChatMainWindowFragment
                // Code 5 tracks the action first and makes sure the chat SDK is initialized. Only
                // then does it pass the action to the fragment, wrapped in a one-element list.
                ChatUtils2.trackAction(receiver)
                ChatJumboEventMetadata(logMessage = null)
                ChatSdkManager.ensureInitialized()
                arg0.handleActions(listOf(receiver))
            }
            6 -> {
                val receiver = outerArg0 as ActionableButtonWithSubtitle
                val arg0 = outerArg1 as ClosingBannerViewType1
                // Code 6 ignores the click when the banner has no action button. The view's
                // listener may also be null, and then nothing is reported.
                receiver.actionButton?.let { actionButton ->
                    arg0.listener?.onActionButtonClick(actionButton)
                }
            }
            7 -> {
                val receiver = outerArg0 as ImageBubbleView
                val arg0 = outerArg1 as ImageBubbleDataInterface
                // Code 7 asks the bubble view's interaction to download the image the data
                // describes. It does nothing when no interaction is set.
                receiver.interaction?.onDownloadRequested(arg0)
            }
            8 -> {
                val receiver = outerArg0 as IconData
                // Code 8 tracks the icon tap first. The restaurant page fragment then handles the
                // icon's click action with its current activity, which can be null if the fragment
                // is detached.
                val arg0 = outerArg1 as ResPageV2Fragment
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(receiver, "tap", null, null, null)
                }
                arg0.handleClickAction(receiver.clickAction, arg0.activity)
            }
            9 -> {
                val receiver = outerArg0 as ResPageV2Fragment
                val arg0 = outerArg1 as BlockContainerData
                // Code 9 runs the action before any tracking. It then records both a tap and an
                // impression for the same block on every click, and each event checks the provider
                // on its own.
                receiver.handleClickAction(arg0.clickAction, receiver.activity)
                val tapProvider = RequestHeaders.provider
                if (tapProvider != null) {
                    tapProvider.getTracker()
                    TrackingDispatcher.trackEvent(arg0, "tap", null, null, null)
                }
                val impressionProvider = RequestHeaders.provider
                if (impressionProvider != null) {
                    impressionProvider.getTracker()
                    TrackingDispatcher.trackEvent(arg0, "impression", null, null, null)
                }
            }
            10 -> {
                val receiver = outerArg0 as BottomContainerData
                val arg0 = outerArg1 as ZPayDiningStatusFragment
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    // Code 10 takes both the tracked object and the click action from the
                    // container's image. When image is null, the tracker receives null and
                    // onActionClick receives a null action.
                    TrackingDispatcher.trackEvent(receiver.image, "tap", null, null, null)
                }
                arg0.viewModel?.onActionClick(receiver.image?.clickAction, null)
            }
            11 -> {
                val viewModel = outerArg0 as AudioPlayerViewModel2
                val arg0 = outerArg1 as PermissionChecker?
                viewModel.reset()
                if (viewModel.playbackState.value == 1) {
                    arg0?.trackEvent("play")
                } else if (viewModel.playbackState.value == 0) {
                    arg0?.trackEvent("pause")
                }
            }
            12 -> {
                // Code 12 forwards the paragraph's click action only when both the data and its
                // clickAction are present and a listener exists.
                val receiver = outerArg0 as ParagraphItemVM
                val arg0 = outerArg1 as ActionItemListener?
                receiver.data?.clickAction?.let { clickAction ->
                    arg0?.onActionItemClick(clickAction)
                }
            }
            13 -> {
                val receiver = outerArg0 as SocialActionSnippet
                val arg0 = outerArg1 as ClickCallback
                // Code 13 checks the network only when the snippet is network dependent. If that
                // check fails, the click does nothing, not even a login prompt. A logged-in user
                // flips the like state, sees the press animation on the like container and then
                // notifies the callback with the clicked view. A logged-out user is sent to login,
                // and the like state stays unchanged.
                if (!receiver.networkDependent || NetworkUtils.isNetworkAvailable(receiver.context)) {
                    if (CommonLib.isUserLoggedIn()) {
                        receiver.updateLikeState(!receiver.liked, true)
                        GlowingChoicesAnimator.getInstance().playPressAnimation(receiver.likeContainer)
                        arg0.onClick(view)
                    } else {
                        DeepLinkLauncher.launchLogin(receiver.context)
                    }
                }
            }
            14 -> {
                // Code 14 takes the listener from the first argument and the type-1 data from the
                // snippet. A null listener ignores the click.
                val tooltipType1Listener = outerArg0 as TooltipSnippet.TooltipListener?
                val snippet = outerArg1 as TooltipSnippet
                tooltipType1Listener?.onTooltipSnippetType1Clicked(snippet.snippetType1)
            }
            15 -> {
                val receiver = outerArg0 as RiderTipSnippetView
                val arg0 = outerArg1 as RiderTipSnippetData
                // Code 15 reads the default tip flag only when the bottom button's action data is
                // OpenTipCartAction. Otherwise it passes null, so the interaction still hears
                // about the click.
                receiver.interaction?.onTipRiderButtonClicked((arg0.bottomButton.clickAction?.actionData as? OpenTipCartAction)?.defaultTipFlag)
            }
            16 -> {
                val receiver = outerArg0 as ActionSnippetType3View
                val arg0 = outerArg1 as ButtonData
                // Unlike most branches here, code 16 delivers the button to the interaction before
                // the tap is tracked.
                receiver.interaction?.onAction(arg0)
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(arg0, "tap", null, null, null)
                }
            }
            17 -> {
                val receiver = outerArg0 as TagLayoutType3Snippet
                val arg0 = outerArg1 as TagLayoutItemDataType3
                // Code 17 passes the tag item straight to the snippet's listener, if one is set.
                receiver.listener?.onTagLayoutType3ActionClicked(arg0)
            }
            18 -> {
                val type28Listener = outerArg0 as Type28Snippet.Type28Listener?
                val snippet = outerArg1 as Type28Snippet
                // Code 18 follows the same pattern as code 14, reading its data from the snippet's
                // itemData.
                type28Listener?.onType28ItemClicked(snippet.itemData)
            }
            19 -> {
                // Codes 19 and 20 forward their data to the view's interaction. They do nothing
                // while that interaction is null.
                val receiver = outerArg0 as ImageTextType36View
                val arg0 = outerArg1 as ImageTextSnippetDataType36
                receiver.interaction?.onMenuItemDescriptionExpanded(arg0)
            }
            20 -> {
                val receiver = outerArg0 as ZV2ImageTextSnippetType10
                val arg0 = outerArg1 as V2ImageTextSnippetDataType10
                receiver.interaction?.onImageTextType7V10ActionClick(arg0)
            }
            21 -> {
                // This snippet has no click handling of its own.
                val snippet = outerArg0 as ImageTextV2Type28Snippet
            }
            22 -> {
                val receiver = outerArg0 as V2ImageTextSnippetDataType37
                val arg0 = outerArg1 as ImageTextType37Snippet
                // Code 22 does nothing when there is no right button. A button can turn off its
                // own tap tracking through disableClickTracking, but its click action is still
                // delivered.
                val actionButtonData = receiver.rightButton
                if (actionButtonData != null) {
                    if (!actionButtonData.disableClickTracking()) {
                        val provider = RequestHeaders.provider
                        if (provider != null) {
                            provider.getTracker()
                            TrackingDispatcher.trackEvent(actionButtonData, "tap", null, null, null)
                        }
                    }
                    arg0.clickListener?.onV2ImageTextSnippetType37RightButtonClicked(actionButtonData.clickAction)
                }
            }
            23 -> {
                val receiver = outerArg0 as V2ImageTextSnippetDataType2
                val arg0 = outerArg1 as ImageTextType47Snippet
                // Code 23 tracks the card data itself and then passes that same object to the
                // snippet's listener.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(receiver, "tap", null, null, null)
                }
                arg0.listener?.onZV2ImageTextSnippetType47ResCardClick(receiver)
            }
            24 -> {
                val receiver = outerArg0 as MultiLineTextSnippetDataType6
                val arg0 = outerArg1 as MultiLineTextSnippetType6
                // Code 24 flips isExpanded: 0 becomes 1, and any other value, such as 1 or 2,
                // becomes 0. A null midContainer or a null isExpanded leaves it unchanged.
                receiver.midContainer?.isExpanded?.let { expand ->
                    receiver.midContainer?.isExpanded = if (expand == 0) 1 else 0
                }
                // Runs on every click in this branch, with the data as it stands after the flip.
                arg0.showHideMidContainer(receiver, true)
            }
            25 -> {
                val receiver = outerArg0 as ZTrailingBlockData?
                val arg0 = outerArg1 as ZV2RestaurantCardType4
                // Code 25 tracks the block before the card's interaction receives the block's
                // click action.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(receiver, "tap", null, null, null)
                }
                arg0.interaction?.onTrailingBlockClicked(receiver?.clickAction!!)
            }
            26 -> {
                val receiver = outerArg0 as V2RestaurantCardDataType8
                val arg0 = outerArg1 as V2RestaurantCardType8View
                // FLAG_IGNORE_GLOBAL_SETTING makes the haptic feedback play even when the user has
                // turned it off system-wide.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Codes 26 and 28 take their provider from AtomicLibInit rather than
                // RequestHeaders. A null provider only skips tracking, and the rest of the branch
                // still runs.
                val atomicProvider = AtomicLibInit.provider
                val tracker = if (atomicProvider != null) {
                    atomicProvider.getTracker()
                    TrackingDispatcher
                } else {
                    null
                }
                if (tracker != null) {
                    ProviderHelper.Companion.trackClick(tracker, receiver.bottomRightImage, null, 14)
                }
                val v2RestaurantCardActionListener = arg0.interaction
                // The interaction is asked to open the story only when the bottom-right image has
                // a click action.
                receiver.bottomRightImage?.clickAction?.let { v2RestaurantCardActionListener?.onV2ResCardType8StoryOpenClicked(it) }
            }
            27 -> {
                val receiver = outerArg0 as ZTicketSnippetType6.TicketSnippetListener?
                val arg0 = outerArg1 as ZTicketSnippetType6
                // Code 27 takes the listener from the first argument, which may be null. It reads
                // the bottom button from the snippet view.
                receiver?.onTicketSnippetType6BottomButtonClicked(arg0.bottomButton)
            }
            28 -> {
                val receiver = outerArg0 as BGLayoutType4Data
                val arg0 = outerArg1 as HorizontalListOverlayViewHolder
                val atomicProvider = AtomicLibInit.provider
                val tracker = if (atomicProvider != null) {
                    atomicProvider.getTracker()
                    TrackingDispatcher
                } else {
                    null
                }
                if (tracker != null) {
                    ProviderHelper.Companion.trackClick(tracker, receiver, null, 14)
                }
                // Code 28 passes the layout's click action, which may be null, to the holder's
                // listener after tracking.
                arg0.listener?.onBGActionButtonClicked(receiver.clickAction)
            }
            else -> {
                // Every code not matched above, including negative codes and codes above 28,
                // reaches this branch. Those listeners must be built with a SingleTagViewHolder
                // and an ActionItemData, or the casts throw.
                val receiver = outerArg0 as SingleTagViewHolder
                val arg0 = outerArg1 as ActionItemData
                receiver.listener?.onSingleTagItemClicked(arg0)
            }
        }
    }
}
