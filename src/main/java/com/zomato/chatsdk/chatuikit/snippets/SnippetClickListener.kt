/*
 * Routes a click to the behaviour of one of many screens, adapters and snippet views, picking that
 * behaviour by the integer clickType fixed at construction. The single listener class keeps the
 * target as Any and casts it inside onClick to the type that clickType names, so each code must be
 * paired with its matching type or the cast throws ClassCastException. Most branches forward to a
 * nullable listener or interaction callback on the target, passing the target's current data. They
 * do nothing when that callback or data is null. Every code outside 0 to 28, negatives included,
 * falls to the last branch.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.view.View
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.PinnedInnerLocationItemView
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.permission.NotificationPermissionClickListener
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.dates.DatePickerType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.calculation.CalculationSnippet
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4View
import com.zomato.ui.lib.organisms.snippets.headers.StickySnippetHeaderView
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33

/**
 * Shared click listener that dispatches a click to [target] according to [clickType].
 */
class SnippetClickListener(val target: Any, val clickType: Int) :
    View.OnClickListener {

    /**
     * The clicked view is only used by branches 6 and 10; every other branch ignores it and acts
     * on target's own state.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                (target as ImageChatBubbleSnippet).run {
                    // No image callback fires while bubbleData is null; otherwise the message id
                    // comes from the same bubble data as the image.
                    bubbleData?.let {
                        interaction?.onImageClick(it, imageView, it.messageId)
                    }
                }
            }

            1 ->
                (target as ZPayDiningStatusFragment).onToolbarIconClicked()
            2 -> {
                (target as UserAddressesActivity).handleClick()
            }
            3 -> {
                (target as LocationMapFragment).run {
                    // The search event carries searchQuery to the host's location model before the
                    // back press. If hostRef, its referent or the model is gone, only the event is
                    // skipped and the back press still runs.
                    hostRef?.get()?.getLocationModel()?.postSearchEvent(searchQuery)
                    activity?.onBackPressed()
                }
            }
            4 -> {
                (target as SaveAddressFragment).communicator.onCloseRequested()
            }
            5 -> {
                (target as LocationsAdapter).listener?.onPageOpened("location_page")
            }
            6 -> {
                (target as PinnedInnerLocationItemView).run {
                    // The options menu opens with the clicked view and the row's current data, and
                    // only when that data is present.
                    currentData?.let {
                        showOptionsMenu(view!!, it)
                    }
                }
            }
            7 -> {
                (target as SaveSharedAddressActivity).viewModel.onCloseButtonClicked()
            }
            8 -> {
                (target as ZGalleryPhotoRow).run {
                    interaction?.onAddPhotoClick()
                }
            }
            9 -> {
                (target as TagInputLayout).run {
                    // Focus is set on the layout first, then the optional listener is told it
                    // gained focus.
                    setFocus(true)
                    listener?.onFocused()
                }
            }
            10 -> {
                // Delegates to a fresh NotificationPermissionClickListener built for this fragment
                // with a false flag, forwarding the same view.
                NotificationPermissionClickListener(target as NotificationPermissionFragment, false).onClick(view)
            }
            11 -> {
                (target as FeedSnippetType12ViewHolder).run {
                    // If listener is null the arguments are never evaluated; if data is null,
                    // return@run leaves the block without calling the listener.
                    listener?.onFeedSnippetType12LayoutClicked(
                        data ?: return@run,
                        data?.feedPostTrackingDataList
                    )
                }
            }
            12 -> {
                (target as SubtitleSnippetViewHolder).run {
                    // Same guard as branch 11, but data is read through viewModel, so a null
                    // viewModel also skips the call.
                    listener?.onFeedSnippetType9ViewLikesClicked(
                        viewModel?.data ?: return@run,
                        viewModel?.data
                            ?.feedPostTrackingDataList
                    )
                }
            }
            13 -> {
                (target as ImageCollageViewHolder).run {
                    // Passes the fixed argument 1 regardless of which view raised the click.
                    notifyCollageImageClicked(1)
                }
            }
            14 -> {
                (target as FeedbackRateViewHolder).run {
                    // Only a non-null clickAction on the feedback item reaches the listener.
                    feedbackItemData?.clickAction?.let {
                        listener?.onActionClicked(it)
                    }
                }
            }
            15 -> {
                (target as ZStepperV3).run {
                    listener?.onStepperClick()
                }
            }
            16 -> {
                (target as DatePickerType1ViewHolder).run {
                    // Takes the result of ListUtils2.safeGet at index 0 from dateInfoData; if any
                    // link in the chain is null, no tracking happens.
                    data?.dateInfoData?.let {
                        ListUtils2.safeGet(0, it)
                    }?.dateButton?.let { action ->
                        AtomicLibInit.trackingProvider?.run {
                            track()
                            TrackingDispatcher.trackEvent(action, "tap", null, null, null)
                        }
                    }
                }
            }
            17 -> {
                (target as AccordionType2ViewHolder).run {
                    currentData()?.isCollapsible
                }
            }
            18 -> {
                (target as CalculationSnippet).run {
                    listener?.onCalculationItemClick(currentData)
                }
            }
            19 -> {
                (target as CounterSnippet).run {
                    listener?.onCounterSnippetClicked(data)
                }
            }
            20 -> {
                (target as CrystalHeaderBannerSnippetType1).run {
                    interaction?.onCrystalHeaderBannerRightIconClicked(
                        data?.run {
                            // The icon's own clickAction wins; actionItemData is the fallback, and
                            // null data sends null to the callback.
                            iconData?.clickAction ?: actionItemData
                        }
                    )
                }
            }
            21 -> {
                target as CrystalSnippetV2Type1
            }
            22 -> {
                // Calls the static toggleMute with this view, so each click flips the mute state
                // handled there.
                CrystalVideoSnippetType1.toggleMute(target as CrystalVideoSnippetType1)
            }
            23 -> {
                target as StickySnippetHeaderView
            }
            24 -> {
                target as SectionHeaderType4View
            }
            25 -> {
                (target as ImageCollectionSnippetType1View).run {
                    // Walks a deep nullable path to the first container's image click action; any
                    // missing level sends null to the callback.
                    interaction?.onZImageCollectionSnippetType1ContainerClicked(
                        data?.rightContainerData?.topContainerData?.container1Data?.imageData?.clickAction
                    )
                }
            }
            26 -> {
                (target as ZTagLayout5).run {
                    // Only an update action without its own data gets the tag's item attached
                    (tagLayoutData?.tagData?.clickAction?.actionData as? UpdateSnippetActionData)?.run {
                        (if (data == null) this else null)
                    }?.let {
                        // This write happens before the interaction call below, so the callback
                        // sees the action already carrying the tag's rvItemData.
                        it.rvItemData = tagLayoutData?.rvItemData
                    }
                    interaction?.onZTagLayout5Clicked(tagLayoutData)
                }
            }
            27 -> {
                (target as ImageTextSnippetType15).run {
                    // currentData is forwarded even when null.
                    interaction?.onSnippetClicked(currentData)
                }
            }
            28 -> {
                target as ImageTextSnippetType20
            }
            else -> {
                (target as ZImageTextSnippetType33).run {
                    // Unlike branch 27, the callback is skipped while currentData is null.
                    currentData?.let { interaction?.onImageTextSnippetType33Clicked(it) }
                }
            }
        }
    }
}
