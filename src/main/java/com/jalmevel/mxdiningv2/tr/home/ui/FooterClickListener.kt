/*
 * Routes a view click to one of many screen-specific handlers, chosen by the integer kind fixed at
 * construction. Each branch casts target and payload to the types it expects, so kind, target and
 * payload must be built as a matching set, or the click throws ClassCastException. Many branches
 * record a "tap" through TrackingDispatcher when RequestHeaders.provider is set, and hand a click
 * action to a listener, fragment or activity. The listener keeps no state beyond its three
 * constructor values, and any kind outside 0 to 22 falls through to the text header handler.
 */
package com.jalmevel.mxdiningv2.tr.home.ui

import android.view.HapticFeedbackConstants
import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.home.models.NewOrdersResponse
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.gms.maps.CameraUpdateFactory
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.RadioButtonViewHolder
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDetailActivity
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.MediaViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.utils.ScaleAnimator
import com.zomato.chatsdk.views.QuestionTagsView
import com.zomato.dining.resPageV2.BottomContainer
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.viewmodel.LocationItemVM
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextType29View
import com.zomato.ui.lib.organisms.snippets.interactions.ActionItemInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10View
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2View
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewRenderer
import java.lang.ref.WeakReference

/**
 * Shared click listener; [kind] selects which handler runs on [target] and [payload].
 */
class FooterClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The view argument is nullable, but kinds 5, 9 and 10 dereference it with !!, so those kinds
     * must only be attached as real click listeners that receive a view.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Bottom alert on the home fragment: stop audio, run the alert's action, then hide the
            // container, in that order.
            0 -> {
                val ctx = target as TRHomeFragment
                val alert = payload as NewOrdersResponse.BottomAlertContainer

                // Audio is released before the action runs, so any screen or sheet the action
                // opens starts without the alert's sound still playing.
                ctx.stopAndReleaseAudio()

                // The activity is wrapped in a WeakReference, and the alert's secondary click
                // actions are passed along with its primary action.
                TRHomeFragment.handleAction(
                    ctx,
                    WeakReference(ctx.activity),
                    alert.clickAction,
                    null,
                    null,
                    null,
                    ctx.childFragmentManager,
                    alert.secondaryClickActions
                )


                // The container is hidden after the action is handled; if binding is already null,
                // nothing is hidden and no error is raised.
                ctx.binding?.bottomContainer?.visibility = View.GONE
            }
            1 -> {
                // The listener cast is nullable, so a null payload is allowed here, while a null
                // target still fails the non-null cast.
                val aeroBarData = target as AeroBarData
                val aeroBarClickListener = payload as AeroBarClickListener?
                if (aeroBarData.isCompleteAeroBarTappable && aeroBarClickListener != null) {
                    aeroBarClickListener.onAeroBarClicked(aeroBarData)
                    // Tracking runs only after the listener has handled the click, and records it
                    // twice: once as a generic click tagged "Body" and once as a body click.
                    AeroBarTrackingHelper.trackClick(aeroBarData, "Body")
                    AeroBarTrackingHelper.trackBodyClick(aeroBarData)
                }
            }
            2 -> {
                // A null filter item is accepted and ignored below, but the holder must not be
                // null.
                val filterItem = target as FilterObject.FilterItem?
                val holder = payload as RadioButtonViewHolder

                if (filterItem != null) {
                    holder.listener?.onItemClicked(filterItem)
                }
            }
            3 -> {
                // Scratch card detail activity: its commons tag is reset before the action is
                // resolved.
                val activity = target as ReferralScratchCardDetailActivity
                val action = payload as ActionItemData

                TagRegistry.resetTag(activity.commonsKitTag)
                com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardHelper.resolveClickAction(activity, action, null, null)
            }
            4 -> {
                val fragment = target as ReferralScratchCardFragment
                val data = payload as IconData

                // The icon's action is resolved with the crystal action-item flow type.
                fragment.handleAction(data.clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
            }
            5 -> {
                val storyFrag = target as ZStoryFragmentType4
                val storyData = payload as ZStoryType4Data

                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration play even when the user has
                // turned off haptic feedback in system settings.
                view!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

                val uiProvider = RequestHeaders.provider
                // Tracking happens before the attach check below, so a tap is recorded even when
                // the share is later skipped.
                if (uiProvider != null) {
                    uiProvider.getTracker()
                    TrackingDispatcher.trackClick(
                        storyFrag.storyData?.rightIconsContainer?.shareIcon,
                        "tap",
                        null,
                        null,
                        null
                    )
                }

                // Only share while the fragment is attached to a live activity
                val act = storyFrag.takeIf { it.isAdded }?.activity ?: return
                // The or operator evaluates both sides; if either is true, the share is dropped.
                if (act.isFinishing or act.isDestroyed) return
                val shareProvider = RequestHeaders.provider ?: return
                // Sharing needs the provider to be present again at this point; a missing share
                // icon passes a null action.
                shareProvider.interpretAction(act, storyData.rightIconsContainer?.shareIcon?.clickAction)
            }
            6 -> {
                // Bottom sheet button: the result is sent to the listener first, then the sheet is
                // dismissed, so a listener that is null gets nothing but the sheet still closes.
                val fragment = target as ActionInputBottomSheetFragmentType1
                val buttonData = payload as ButtonData

                fragment.listener?.onResult(buttonData.clickAction)
                fragment.dismiss()
            }
            7 -> {
                val holder = target as MediaViewHolder
                val data = payload as LocalMediaItemData

                holder.clickListener?.onMediaOpen(data)
            }
            8 -> {
                val snippet = target as ImageChatBubbleSnippet
                val data = payload as ZiaImageChatBubbleDataInterface

                // When the bubble already holds media data, it is flagged for download and
                // re-bound so the snippet re-renders with the download enabled.
                val localMediaItemData = snippet.bubbleData
                if (localMediaItemData != null) {
                    localMediaItemData.shouldDownload = true
                    snippet.bindData(localMediaItemData)
                }

                // The image callback fires whether or not bubble data existed.
                snippet.interaction?.onImageLoaded(data)
            }
            9 -> {
                val tagsView = target as QuestionTagsView
                val tagData = payload as RatingTagsData

                // Lazily creates the shared animator
                if (ScaleAnimator.instance == null) {
                    // The animator is created once and reused by every later tag tap.
                    ScaleAnimator.instance = ScaleAnimator(null)
                }
                ScaleAnimator.instance!!.animateScale(view, 0.85f, 0.1f, 0.05f)

                // Unlike animateScale, hideKeyboard needs a non-null view, so a null view throws
                // here after the animation call.
                ChatViewHelper.hideKeyboard(view!!)

                val questionId = tagsView.questionData?.questionID
                val tagId = tagData.id
                // The option is reported only when the view's question has an id; the tag id
                // itself is passed as it is.
                if (questionId != null) {
                    tagsView.interaction.onOptionSelected(questionId, tagId)
                }
            }
            10 -> {
                val fragment = target as ResPageV2Fragment
                val bottomContainer = payload as BottomContainer

                // KEYBOARD_TAP without flags follows the user's system haptic setting.
                view!!.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                // The action of the second button is handled before tracking; if button2 is null,
                // a null action is passed on.
                fragment.handleClickAction(bottomContainer.button2?.clickAction, fragment.activity)

                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.getTracker()
                    TrackingDispatcher.trackClick(bottomContainer.button2, "tap", null, null, null)
                }
            }
            11 -> {
                val holder = target as LocationMapFragment.PoiView
                val fragment = payload as LocationMapFragment

                // A pin without coordinates ends the click with no camera move.
                val pos = holder.pinData?.latLng?.toLatLng() ?: return
                // Pans the map to the pin over 300 ms, keeping the current zoom, with no
                // completion callback.
                fragment.map.animateCamera(
                    CameraUpdateFactory.newLatLng(pos),
                    300, // animation duration in ms
                    null
                )
            }
            12 -> {
                val vm = target as LocationItemVM
                val adapter = payload as LocationsAdapter

                val hasTag = vm.itemData
                // All three conditions must hold: a location, an identifier and delivery support;
                // a tag missing any of them is ignored.
                if (hasTag.zomatoLocation == null || hasTag.identifier == null || !hasTag.delivers) return

                // The identifier was checked non-null just above, which is what the !! assertion
                // relies on.
                adapter.listener?.onLocationTagChanged(hasTag, hasTag.identifier!!)
            }
            13 -> {
                val data = target as ButtonData
                val activity = payload as RestaurantActivity

                // Restaurant primary button: tracking comes first, then the action runs only when
                // the button has one.
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.getTracker()
                    TrackingDispatcher.trackClick(data, "tap", null, null, null)
                }
                data.clickAction?.let { activity.onPrimaryAction(it) }
            }
            14 -> {
                val holder = target as RatingViewHolder
                val id = payload as String

                // The payload is the post id as a string, given straight to the delete call.
                holder.interaction.deletePost(id)
            }
            15 -> {
                val host = target as CarouselGalleryHost<*>
                val item = payload as ZCarouselGalleryRvDataItem

                host.listener?.onCarouselGalleryItemClicked(item)
            }
            16 -> {
                // This local named view hides the onClick parameter for the rest of the branch.
                val view = target as ImageTextType29View
                val listener = payload as ImageTextType29View.ImageTextType29Listener?

                val uiProvider = RequestHeaders.provider
                // Both the tracked object and the forwarded action come from the snippet's end
                // button, so a missing bottom container yields null in both places.
                if (uiProvider != null) {
                    uiProvider.getTracker()
                    TrackingDispatcher.trackClick(
                        view.snippetData?.bottomContainer?.endButtonData,
                        "tap",
                        null,
                        null,
                        null
                    )
                }

                // The listener cast is nullable; without one, the click is only tracked.
                listener?.onType29ButtonClicked(view.snippetData?.bottomContainer?.endButtonData?.clickAction)
            }
            17 -> {
                val holder = target as ZResCardBaseHelper.BaseViewHolder
                val data = payload as ButtonData
                val interaction = holder.interaction
                // Holders whose interaction does not implement ActionItemInteraction ignore the
                // click.
                if (interaction is ActionItemInteraction) {
                    interaction.onActionItem1Clicked(data.clickAction)
                }
            }
            18 -> {
                val data = target as ButtonData
                val vh = payload as TextButtonSnippetType5View
                // Tracking precedes the callback, so the tap is recorded even if the view has no
                // interaction set.
                val uiProvider = RequestHeaders.provider
                if (uiProvider != null) {
                    uiProvider.getTracker()
                    TrackingDispatcher.trackClick(data, "tap", null, null, null)
                }
                vh.interaction?.onTextButtonSnippetType5Clicked(data.clickAction)
            }
            19 -> {
                val vh = target as TextSnippetType10View
                val item = payload as TextSnippetType10Data
                vh.interaction?.onTextSnippetType10Clicked(item)
            }
            20 -> {
                val vh = target as TimelineType2View
                val container = payload as FooterContainer
                // The click is forwarded before tracking, and a missing right icon sends a null
                // action.
                vh.interaction?.onTimelineFooterRightIconClicked(container.rightIcon?.clickAction)
                // Comparing with false means a null right icon skips tracking, and so does an icon
                // that disables click tracking.
                if (container.rightIcon?.disableClickTracking() == false) {
                    val uiProvider = RequestHeaders.provider
                    if (uiProvider != null) {
                        uiProvider.getTracker()
                        TrackingDispatcher.trackClick(container.rightIcon, "tap", null, null, null)
                    }
                }
            }
            21 -> {
                val view = target as ZCheckBoxType3Snippet
                val data = payload as ActionItemData
                // The whole action item is passed on, not just its click action.
                view.interaction?.onSubtitleIconClicked(data)
            }
            22 -> {
                val vh = target as TextSnippetViewHolder
                val data = payload as ZTextView
                // The clicked text view is sent along with the holder's current data, read at the
                // time of the click.
                vh.interaction?.onTextClicked(data, vh.currentData)
            }
            else -> {
                // Every other kind lands here; the interaction may be null, but the payload must
                // be a non-null TextHeaderV2.
                val interaction = target as TextHeaderViewRenderer.Interaction?
                val data = payload as TextHeaderV2
                interaction?.onTextHeaderClicked(data)
            }
        }
    }
}
