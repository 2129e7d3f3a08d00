package com.jalmevel.mxdiningv2.permissions

import android.view.View
import com.jalmevel.mxdiningv2.reviews.ReviewReplyFragment
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.dialogs.ZBlurDialogFragment
import com.zomato.android.zcommons.popups.PopupViewHolder
import com.zomato.android.zcommons.utils.ZCommonsUtils
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType1ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder

/**
 * Shared click listener; [type] selects which action runs on [viewHolder].
 */
class PermissionClickListener(val viewHolder: Any, val type: Int) : View.OnClickListener {

    /**
     * Each type expects viewHolder to be the class it is cast to, otherwise a ClassCastException
     * is thrown. Any value not listed, including 11 and 25, reaches else and is cast to
     * TruncatedTextViewHolder.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = viewHolder as AudioPermissionFragment
                fragment.listener?.onDenied()
                fragment.dismiss()
            }

            1 -> {
                ReviewReplyFragment.handleClick(viewHolder as ReviewReplyFragment)
            }

            // 2 was exoplayer-ui's own click (a row of its styled control view's settings list),
            // which the shrinker merged in here; the library sets that listener itself, and nothing
            // in the program creates this kind.
            2 -> Unit

            3 -> {
                val fragment = viewHolder as DateRangePickerFragment
                val viewModel = fragment.viewModel
                // The listener is read through a reference whose get() may return null. The
                // selection is then dropped, but the picker still closes.
                viewModel.viewReference.get()?.onRangeSelected(viewModel.startDate, viewModel.endDate)
                fragment.dismiss()
            }

            4 -> {
                (viewHolder as ZBlurDialogFragment).dismiss()
            }

            5 -> {
                (viewHolder as PopupViewHolder).dismissListener?.onDismiss()
            }

            6 -> {
                // The return value of the invoked function is ignored.
                val clickAction = viewHolder as Function0<*>
                clickAction.invoke()
            }

            7 -> {
                val fragment = viewHolder as ZStoryFragmentType1
                // The flags are set even when animator is null, so the story counts as stopped
                // without a running animation.
                fragment.isStopped = true
                fragment.isAutoScrolling = false
                fragment.progressAnimator?.cancel()
            }

            8 -> {
                (viewHolder as ZStoryFragmentType6).handleCloseClick()
            }

            // Chat SDK
            9 -> {
                // CallbackActivity
                ZCommonsUtils.notImplemented()
            }

            10 -> {
                // ChatSdkShareLocationActivity
                ZCommonsUtils.notImplemented()
            }

            12 -> {
                // ChatSDKDialogFragment: no action
            }

            13 -> {
                // AgentDetailsView: no action
            }

            14 -> {
                (viewHolder as ChatGenericMediaView).toggleDownload()
            }

            15 -> {
                val snippet = viewHolder as BaseBubbleView
                snippet.interaction?.onMediaListClicked(snippet.attachmentData?.mediaList)
            }

            16 -> {
                val bubbleView = viewHolder as ImageBubbleView
                val imageData = bubbleView.imageData
                // No download is requested while imageData is null.
                if (imageData != null) {
                    bubbleView.interaction?.onDownloadRequested(imageData)
                }
            }

            17 -> {
                (viewHolder as MessageInputSnippet).onRightIconClicked()
            }

            18 -> {
                val bubbleView = viewHolder as WebViewBubbleView
                bubbleView.webViewData?.let { bubbleView.interaction?.onWebViewBubbleClick(it) }
            }

            19 -> {
                val snippet = viewHolder as ImageChatBubbleSnippet
                snippet.bubbleData?.let {
                    // shouldDownload is set before rebinding so bindData sees the new flag. With
                    // no bubbleData, neither the rebind nor the click callback runs.
                    it.shouldDownload = true
                    snippet.bindData(it)
                }
                snippet.bubbleData?.let {
                    snippet.interaction?.onImageClicked(it)
                }
            }

            20 -> {
                (viewHolder as ZomatoPayV3CartFragment).onCartButtonClicked()
            }

            21 -> {
                val snippetView = viewHolder as LocationSnippetType1View
                val clickAction = snippetView.snippetData?.rightIcon?.clickAction
                val interaction = snippetView.interaction
                // The right-icon action wins only when both it and interaction exist. Otherwise
                // the container callback gets the data, if any.
                if (clickAction != null && interaction != null) {
                    interaction.onLocationSnippetType1RightIconClicked(clickAction)
                } else {
                    snippetView.snippetData?.let { snippetView.interaction?.onLocationSnippetType1ContainerClicked(it) }
                }
            }

            22 -> {
                (viewHolder as ConfirmLocationFragment).viewModel.onMapReady()
            }

            23 -> {
                // ConsumerLocationFragment: no action
            }

            24 -> {
                (viewHolder as LocationSearchActivity).onBackPressed()
            }

            26 -> {
                val gallery = viewHolder as ZMenuGallery
                gallery.onGalleryItemSelected(gallery.selectedItem)
            }

            27 -> {
                val holder = viewHolder as FeedSnippetType1ViewHolder
                // Nothing is reported when vm or its data id is null.
                holder.vm?.let { vm ->
                    vm.data?.id?.let { id ->
                        holder.listener?.onFeedSnippetType1CrossClicked(id, vm.data?.trackingDataList)
                    }
                }
            }

            28 -> {
                val holder = viewHolder as HorizontalButtonsViewHolder
                // With no view model data, the click is dropped.
                holder.viewModel?.data?.apply {
                    holder.listener?.onHorizontalButtonLayoutClicked(this, this.feedPostTrackingDataList)
                }
            }

            else -> {
                val holder = viewHolder as TruncatedTextViewHolder
                val interaction = holder.listener
                // The callback needs both interaction and snippetData. If either is null the click
                // does nothing.
                if (interaction != null) {
                    val data = holder.snippetData
                    if (data != null) {
                        interaction.onTruncatedTextSnippetViewMoreClicked(data, data.feedPostTrackingDataList, holder.snippetData?.rootSnippetClickAction)
                    }
                }
            }
        }
    }
}
