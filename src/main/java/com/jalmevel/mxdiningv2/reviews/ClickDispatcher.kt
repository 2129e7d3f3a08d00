/*
 * Routes clicks from many unrelated screens and views through one View.OnClickListener. The action
 * number chosen at construction picks a branch, and that branch casts owner to the type it
 * expects, so a mismatched owner and action fails with ClassCastException at click time. Each
 * branch works on the owner's own state, such as view models, adapters, bindings and interaction
 * callbacks. Depending on the branch, it starts a fetch, validates a form before sending, updates
 * a counter or forwards the click to a listener. The dispatcher keeps only its two constructor
 * values and nothing between clicks.
 */
package com.jalmevel.mxdiningv2.reviews

import android.app.Activity
import android.view.View
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.sidemenu.view.SideMenuFragment
import com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel
import com.jalmevel.mxdiningv2.tr.config.ui.RequestResponseCallback
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.uiKit.models.payloads.ValidateEmptyInputPayload
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxStepperView
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.search.viewholders.AutoSuggestFooterView
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zmediakit.photos.photos.view.MediaPreviewFragment
import com.zomato.android.zmediakit.video.helper.viewhelper.VideoViewHelper
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1View
import java.lang.ref.WeakReference

/**
 * owner is typed Any so one listener class can serve every branch. Any action number not listed
 * below, 18 to 20 included, goes to the else branch and must come with a LocationHeaderType1View.
 */
class ClickDispatcher(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is not read; the result depends only on action and owner.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = owner as ReviewReplyFragment

                ChatViewHelper.onFragmentClick(fragment)
            }

            1 -> with(owner as SideMenuFragment) {
                sideMenuViewModel.fetchSideMenu()
            }

            2 -> with(owner as TRConfigFragment) {
                var isReadyToSend = true

                // Every adapter item is checked, and a field counts as required only when its
                // errorText is non-null. The loop does not stop at the first failure, so every
                // empty required field gets its ValidateEmptyInputPayload refresh in the same
                // pass.
                adapter.items.forEachIndexed { index, universalData ->
                    if (universalData is MxInputSnippetType1Data) {
                        // If getItem returns something else, the safe cast yields null; errorText
                        // is then read as null and the row is not flagged.
                        val inputData = adapter.getItem(index) as? MxInputSnippetType1Data
                        // For example, enteredText "" with errorText set blocks sending and
                        // refreshes the row, while enteredText "" with errorText null passes.
                        if ((inputData?.enteredText.isNullOrEmpty() || inputData?.enteredText == null) && inputData?.errorText != null) {
                            isReadyToSend = false
                            // Passing a payload lets the bound view receive this as a partial
                            // change carrying the empty-input signal.
                            adapter.notifyItemChanged(index, ValidateEmptyInputPayload())
                        }
                    }
                    if (universalData is DmxDateTimePickerData) {
                        val dateTimePickerData = adapter.getItem(index) as? DmxDateTimePickerData
                        // A date picker counts as empty only when selectedText is null; an empty
                        // string passes.
                        if (dateTimePickerData?.selectedText == null && dateTimePickerData?.errorText != null) {
                            isReadyToSend = false
                            adapter.notifyItemChanged(index, ValidateEmptyInputPayload())
                        }
                    }
                    if (universalData is DmxDropdownSnippetType1Data) {
                        val inputData = adapter.getItem(index) as? DmxDropdownSnippetType1Data
                        // A dropdown counts as empty when no item is selected, again only if it
                        // carries an errorText.
                        if (inputData?.errorText != null && inputData.selectedItem == null) {
                            isReadyToSend = false
                            adapter.notifyItemChanged(index, ValidateEmptyInputPayload())
                        }
                    }
                }

                // The bottom button's click action runs only when no required field was left
                // empty. The activity is held weakly, and RequestResponseCallback(this) is given
                // as the listener for any API call the action makes.
                if (isReadyToSend) {
                    ClickActionHandler.handleAction(
                        genericWeakReference = WeakReference(activity),
                        actionItemData = viewModel.bottomButton?.clickAction,
                        apiCallOnTapClickListener = RequestResponseCallback(this)
                    )
                }
            }

            3 -> with(owner as TRHomeFragment) {
                viewModel.fetchData(RequestType.INITIAL)
            }

            4 -> with(owner as DmxStepperView) {
                // Text that is empty or not a number counts as 0, so the first tap shows 1. With
                // maxCount 5 and the text "5", count goes to 6 and is clamped back to 5, and the
                // listener is still told "5". There is no lower bound here.
                var count = (binding.countText.text.toString().toIntOrNull() ?: 0) + 1
                data?.maxCount?.let { maxCount ->
                    if (count > maxCount) {
                        count = maxCount
                    }
                }
                binding.countText.text = count.toString()
                interaction?.onStepperIncrement(count.toString(), data)
            }

            5 -> with(owner as DmxSnippetType1View) {
                // A null data or a null shouldExpand collapses the view, since both fall back to
                // false.
                applyExpandState(data?.shouldExpand ?: false)
            }

            // 6 to 8 were the libraries' own clicks (facebook-core's web dialog close, exoplayer-ui's
            // audio track selection, material's search view), which the shrinker merged in here; the
            // libraries set those listeners themselves, and nothing in the program creates these kinds.
            6, 7, 8 -> Unit

            9 -> with(owner as DateRangePickerFragment) {
                // The view is read through the weak reference on each call, so if it is gone both
                // calls are skipped but the dialog still dismisses. Reset runs before the null
                // range is reported.
                viewModel.viewReference.get()?.onReset()
                viewModel.viewReference.get()?.onRangeSelected(null, null)
                dismiss()
            }

            // The footer has no click action of its own
            10 -> owner as AutoSuggestFooterView

            11 -> with(owner as ZStoryFragmentType1) {
                // The story is treated as long-pressed. Auto-scrolling stops and the progress
                // animation is cancelled, if one exists.
                isLongPressed = true
                isAutoScrolling = false
                progressAnimator?.cancel()
            }

            12 -> with(owner as ZStoryFragmentType5) {
                onBottomButtonClick()
            }

            13 -> with(owner as MediaPreviewFragment) {
                (activity as? Activity)?.onBackPressed()
            }

            14 -> with(owner as VideoViewHelper) helper@{
                with(playerVm) {
                    // Pausing clears both playWhenReady and shouldPlay. Resuming first runs the
                    // helper's prepareForPlayback and then play(). this@helper is needed because
                    // the inner with makes the player view model the receiver.
                    if (isPlaying()) {
                        player?.playWhenReady = false
                        shouldPlay = false
                    } else {
                        this@helper.prepareForPlayback()
                        play()
                    }
                }
            }

            15 -> with(owner as AppUpdateDialogActivity) {
                onBackPressed()
            }

            16 -> with(owner as AudioInputBottomSheetChatSDKFragment) {
                val state = viewModel?.state?.value ?: 0
                // Nothing past this call is expected to run
                ChatSdk.ensureInitialized()
                throw NullPointerException()
            }

            17 -> with(owner as CallbackActivity) {
                // Nothing past this call is expected to run
                ChatSdk.ensureInitialized()
                throw NullPointerException()
            }

            // The view has no click action of its own
            21 -> owner as AgentDetailsView

            22 -> with(owner as ChatGenericMediaView) {
                // The media opens only when data is set; its fields and imageView are passed to
                // the interaction.
                data?.run {
                    interaction?.openMedia(mediaType, path, index, imageView, key)
                }
            }

            23 -> with(owner as ChatHeaderViewHolder) {
                listener?.onBackClicked()
            }

            24 -> with(owner as AudioBubbleView) {
                data?.let { interaction?.onBubbleClick(it) }
            }

            25 -> with(owner as ChatSDKNoContentView) {
                interaction?.onTicketClicked()
            }

            26 -> with(owner as ImageBubbleView) {
                // When imageData is set, it is passed to onUploadRequested.
                imageData?.run { interaction?.onUploadRequested(this)  }
            }

            27 -> with(owner as WebViewBubbleView) {
                webViewData?.let { interaction?.onWebViewBubbleClick(it) }
            }

            28 -> with(owner as ChatSnippetView) {
                interaction?.onItemClick(data)
            }

            else -> with(owner as LocationHeaderType1View) {
                // The header click is forwarded only when data is set.
                data?.let { interaction?.onLocationHeaderType1Clicked(it) }
            }
        }
    }
}
