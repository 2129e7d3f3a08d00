/*
 * Runs one of many screen-specific click behaviours, picked by an integer id fixed when the
 * listener is built, so a single listener class serves permission prompts, dialogs, forms, story
 * viewers, chat snippets and location views. On each click, onClick reads actionId once and casts
 * the stored target to the type that branch expects. It then works only through that object's own
 * members: dismissing or finishing it, forwarding a click action to its listener or interaction
 * callback, or toggling its state. Nothing is kept between clicks beyond the target and id given
 * at construction.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.permissions.AudioPermissionFragment
import com.jalmevel.mxdiningv2.uiKit.customviews.customalert.ZCustomAlertDialog
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.dialogs.ZBlurDialogFragment
import com.zomato.android.zcommons.genericForm.BaseGenericFormActivity
import com.zomato.android.zcommons.genericForm.GenericFormResponse
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraMode
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.rv.viewholders.MediaViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.dining.trBookingFlowV2.view.TrBookingFragment
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.search.recyclerview.views.LocationItemView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import kotlin.jvm.functions.Function0

/**
 * Runs one click behaviour chosen by actionId. target must be the type its branch casts to, or the
 * click throws ClassCastException. Any id without its own branch, such as 0 (the login screen's
 * privacy link is TermsClickListener's) or 17, a negative id or one above 28, falls to the else
 * branch and is treated as a LocationItemView.
 */
class ClickActionListener(val target: Any?, val actionId: Int) : View.OnClickListener {
    /**
     * Only the branch for 23 and the else branch read v; the else branch force-unwraps it, so that
     * path needs a non-null view.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            // When the system says a rationale should be shown, this app's page in system settings
            // is opened instead of asking again; otherwise the runtime prompt is launched.
            1 -> {
                with(target as AudioPermissionFragment) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The "package" URI built from this app's own package name makes the
                            // settings intent open this app's details page rather than a general
                            // settings screen.
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }.run { startActivity(this) }
                        listener?.onGranted()
                    } else {
                        // With no launcher registered, nothing is requested on this path.
                        permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                    }
                    // The permission state is refreshed on both paths, after the settings screen
                    // or the prompt has been started.
                    refreshPermissionState()
                }

            }
            2 -> {
                with(target as ZCustomAlertDialog) {
                    // The alert's negativeAction click action is passed to onPrimaryAction; it is
                    // null when alertData or negativeAction is missing.
                    listener?.onPrimaryAction(alertData?.negativeAction?.clickAction)
                }
            }
            3 -> {
                with(target as DmxSnippetType2View) {
                    // A null isExpanded counts as collapsed, so the first tap sets it to true;
                    // with null data the assignment is skipped, but updateExpandState still runs.
                    data?.isExpanded = !(data?.isExpanded ?: false)
                    updateExpandState()
                }
            }
            // 4 was facebook-core's own click (its device login dialog's cancel), which the
            // shrinker merged in here; the library sets that listener itself, and nothing in the
            // program creates this kind.
            4 -> Unit
            5 -> {
                with(target as DateRangePickerFragment) {
                    dismiss()
                }
            }
            6 -> {
                with(target as ZBlurDialogFragment) {
                    dismiss()
                }
            }
            7 -> {
                with(target as BaseGenericFormActivity) {
                    // A finishing or destroyed activity ignores the tap, so no tracking,
                    // validation or action happens while it tears down.
                    if (isFinishing || isDestroyed) return@with
                    KeyboardHelper.hideKeyboardIfOpen(this)
                    AtomicLibInit.provider?.let {
                        it.getTrackingHelper()
                        TrackingDispatcher.trackEvent(viewModel.trackingData)
                    }
                    // A missing adapter or item list gives size 0, so the scan is skipped and the
                    // form goes straight to its bottom button action.
                    val size = adapter?.items?.size ?: 0
                    var invalidIndex = -1
                    for (index in 0 until size) {
                        // getOrNull gives null for an index the list no longer has, and a null
                        // item is simply not checked.
                        val item = adapter?.items?.let { NullSafeUtils.getOrNull(index, it) as UniversalRvData? }
                        // Only an explicit false fails; a null isValid counts as valid. For items
                        // [header, field ok, field invalid, field invalid], the scan stops at
                        // index 2.
                        if (item is FormFieldDataType2 && item.isValid == false) {
                            invalidIndex = index
                            break
                        }
                    }
                    if (invalidIndex != -1) {
                        // Show the first invalid field instead of submitting the form
                        adapter?.notifyItemChanged(invalidIndex, FormFieldType2VR.Payload.ShowValidation(true))
                        return@with
                    }
                    // Reached only when every form field passed; the action comes from the bottom
                    // button of the latest form response, and nothing runs if any link in that
                    // chain is null.
                    val clickAction = (viewModel.formResponse.value as GenericFormResponse?)?.response?.bottomButton?.buttonData?.clickAction
                    clickAction?.let {
                        resolveClickActions(it)
                    }
                }
            }
            8 -> {
                with(target as GenericListingActivity) {
                    finish()
                }
            }
            9 -> {
                with(target as GenericSnippetDialogFragment) {
                    // Tracking needs a footer with a second bottom button, and it is skipped only
                    // when that button reports that click tracking is disabled.
                    if(dialogData != null && dialogData?.footer != null && dialogData?.footer?.bottomButton2 != null &&
                        dialogData?.footer?.bottomButton2?.disableClickTracking() != true) {
                        RequestHeaders.provider?.let {
                            it.getTrackingHelper()
                            TrackingDispatcher.trackEvent(dialogData?.footer?.bottomButton2, "tap", null, null, null)
                        }
                    }

                    // A "dismiss" action closes the dialog itself. Any other action type, a null
                    // action included, goes to the listener.
                    if (dialogData?.footer?.bottomButton2?.clickAction?.actionType == "dismiss") {
                        dismiss()
                    } else {
                        listener?.onActionSelected(dialogData?.footer?.bottomButton2?.clickAction)
                    }
                }
            }
            10 -> {
                with(target as LocationSnippetViewHolder) {
                    // With no listener set, the tap does nothing.
                    listener?.let {
                        cartLocationData?.infoContainer?.clickAction
                        it.onLocationClicked()
                    }
                }
            }
            11 -> {
                target as RecommendedSearchViewHolder
            }

            12 -> {
                // The lambda's return value is discarded.
                with(target as Function0<Any>) {
                    invoke()
                }
            }

            13 -> {
                with(target as ZStoriesActivity) {
                    // The top view is hidden and the bottom view shown before progress is updated
                    // and a story is picked.
                    topView?.visibility = View.GONE
                    bottomView?.visibility = View.VISIBLE
                    updateProgress()
                    piggybackWrapper?.let {
                        it.currentIndex
                        // In the INITIAL state the initial screen is shown; otherwise playback
                        // resumes at savedStoryIndex. Neither runs when piggybackWrapper is null.
                        if (currentState == ZStoriesActivity.State.INITIAL) {
                            showInitialState()
                        } else {
                            showStoryAt(savedStoryIndex)
                        }
                    }
                }
            }

            14 -> {
                with(target as ZStoryFragmentType2) {
                    // The fragment must be attached and its activity neither finishing nor
                    // destroyed; otherwise the tap is ignored.
                    takeIf { isAdded }?.activity?.takeIf {
                        !it.isFinishing && !it.isDestroyed
                    }?.run {
                        rightIconButton?.run {
                            // The fragment resolves the right icon's action first; a "dismiss"
                            // action type then also finishes the host activity.
                            this@with.handleAction(
                                clickAction,
                                FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                                null
                            )
                            if (clickAction?.actionType == "dismiss") {
                                finish()
                            }
                        }
                    }
                }
            }
            15 -> {
                with(target as ZStoryFragmentType6) {
                    // The swipe is reported with this fragment's storyData, and only if a listener
                    // is set.
                    listener?.trackSwipe(storyData)
                }
            }
            16 -> {
                with(target as CameraActivity) {
                    // The camera is switched to photo mode through its view model, if one exists.
                    viewModel?.setCameraMode(CameraMode.PHOTO)
                }
            }
            18 -> {
                with(target as ImagePreviewFragment) {
                    // The fragment is closed first, then back navigation runs if the fragment is
                    // still active.
                    ChatViewHelper.closeFragment(context, this)
                    ChatUtils.navigateBackIfActive(this)

                }
            }
            19 -> {
                target as ChatSDKDialogFragment
            }
            20 -> {
                with(target as AgentDetailsView) {

                }
            }
            21 -> {
                with(target as ChatGenericMediaView) {
                    // Each tap flips the media's download state.
                    toggleDownload()
                }
            }
            22 -> {
                with(target as MediaViewHolder) {
                    // The media is opened only when both the item and its click listener exist.
                    mediaItem?.let { clickListener?.onMediaOpen(it) }
                }
            }
            23 -> {
                with(target as BottomActionBannerSnippet) {
                    // The keyboard is hidden before the banner's action is passed on.
                    v?.let { ChatViewHelper.hideKeyboard(it) }
                    interaction?.onClick(data?.actionableButton?.action)
                }
            }
            24 -> {
                // The snippet sends the typed text, or reports a tap while it is disabled.
                (target as MessageInputSnippet).onRightIconClicked()
            }
            25 -> {
                with(target as ImageChatBubbleSnippet) {
                    // Only TAP_TO_LOAD_FROM_NETWORK and ERROR_ON_LOADING forward the tap, so an
                    // image that failed to load can be retried; taps in any other state are
                    // ignored.
                    val networkState = bubbleData?.imageNetworkState
                    if(networkState == ImageNetworkState.TAP_TO_LOAD_FROM_NETWORK ||
                        networkState == ImageNetworkState.ERROR_ON_LOADING) {
                        bubbleData?.let {
                            interaction?.onImageClicked(it)
                        }
                    }
                }
            }
            26 -> {
                val fragment = target as TrBookingFragment
                val backListener = fragment.backListener
                // A registered back listener takes precedence over the activity's own back
                // handling.
                if (backListener != null) {
                    backListener.onBackClicked()
                } else {
                    // The fallback runs only while the fragment is attached to a live activity.
                    fragment.takeIf {
                        it.isAdded
                    }?.activity?.takeIf {
                        !it.isFinishing && !it.isDestroyed
                    }?.onBackPressed()
                }
            }
            27 -> {
                val snippetType1View = target as LocationSnippetType1View
                // Without snippet data, nothing is reported.
                snippetType1View.snippetData?.let { snippetType1View.interaction?.onLocationSnippetType1ContainerClicked(it) }
            }
            28 -> {
                val fragment = target as SaveAddressFragment
                // Closing is left to the fragment's communicator rather than done here.
                fragment.communicator.onCloseRequested()
            }
            else -> {
                val view = target as LocationItemView
                // The clicked view itself is passed on, so which action runs is decided by the
                // listener.
                view.fragmentInteractionListener?.onViewAction(v!!)
            }
        }
    }
}
