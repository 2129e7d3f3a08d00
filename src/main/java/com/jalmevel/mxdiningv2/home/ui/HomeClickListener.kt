/*
 * Routes click handling for many unrelated screens through one View.OnClickListener: the integer
 * actionIndex picks a branch, and that branch casts target to the single type it expects. Each
 * branch then reads state held by that target and calls its listeners, view models, tracker or
 * dismissal methods. The creator must pair each index with the matching target type, since a
 * mismatch throws ClassCastException only when the click happens. Indices 5 to 7 do nothing, and
 * any index outside 0 to 28 falls to the last branch, which treats target as a
 * MessageInputSnippet.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.login.ui.fragments.EnterOTPFragment
import com.jalmevel.mxdiningv2.login.ui.fragments.LoginFragment
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.uiKit.customviews.customalert.ZCustomAlertDialog
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.zomato.android.zcommons.aerobar.AeroBarRemoveView
import com.zomato.android.zcommons.aerobar.AeroBarViewHolderV2
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.genericForm.BaseGenericFormActivity
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.android.zcommons.otpBottomSheet.BaseOTPBottomSheet
import com.zomato.android.zcommons.search.goldtoggle.ToggleViewHolder
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.rv.viewholders.AudioItemVH
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import org.json.JSONObject

/**
 * Both properties are fixed at construction and nothing is stored between clicks, so every click
 * on the same instance runs the same branch against the same target.
 */
class HomeClickListener(val target: Any, val actionIndex: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read; the outcome depends only on the target and actionIndex
     * pair.
     */
    override fun onClick(v: View?) { 
        when (actionIndex) {
            0 -> {
                val activity = target as TabbedHomeActivity
                // The four token strings are blanked and the last-update time is reset to 0 before
                // launchLogin runs, so the stored session values are already empty when the login
                // screen starts.
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                BasePreferencesManager.putLong("token_last_updated_at", 0L)
                DeepLinkLauncher.launchLogin(activity)
            }
            1 -> {
                val t = target as EnterOTPFragment
                val model = t.viewModel
                // Assigning a new FetchOtpForMobile event reuses the mobile number and country
                // already held by the view model and adds the package name and the "sms" channel;
                // whatever observes loginEvents is what acts on it.
                model.loginEvents.value = LoginViewModel.LoginEvent.FetchOtpForMobile(
                    model.mobileNumber,
                    model.countryId,
                    "com.application.zomato.partner.dining",
                    "sms"
                )
            }
            2 -> {
                val t = target as LoginFragment
                // When the fragment has no activity, the let block is skipped and nothing opens.
                t.activity?.let { activity ->
                    DeepLinkLauncher.openDeeplink(
                        activity,
                        "partner-app://webview?url=https://www.company.example/policies"
                    )
                }
            }
            3 -> {
                val t = target as ZCustomAlertDialog
                // Without a listener the click does nothing. The action prefers the positive
                // button's click action and falls back to the neutral one, and it is passed on
                // even when both are null.
                t.listener?.let { listener ->
                    val action = t.alertData?.positiveAction?.clickAction
                        ?: t.alertData?.neutralAction?.clickAction
                    listener.onSecondaryAction(action)
                }
            }
            4 -> {
                val t = target as DmxSnippetType1View
                // Any null link in this chain yields a null action, which is still handed to
                // onDmxType1ButtonClicked.
                val action = t.data?.bottomContainer?.toggleView?.buttonData?.clickAction
                t.interaction?.onDmxType1ButtonClicked(action)
            }
            // 5 to 7 were the libraries' own clicks (exoplayer-ui's audio track selection, material's
            // search view and password toggle), which the shrinker merged in here. They reach
            // members that the libraries keep private and set these listeners themselves; nothing
            // in the program creates these indices.
            5, 6, 7 -> Unit
            8 -> {
                val t = target as AeroBarRemoveView
                t.aeroBarWrapperInteraction?.onAeroBarAdded(null)
            }
            9 -> {
                val t = target as AeroBarViewHolderV2
                t.aeroBarInteraction?.hide()
            }
            10 -> {
                val t = target as DateRangePickerFragment
                // When get() returns null, the reset is skipped silently.
                t.viewModel.viewReference.get()?.onReset()
            }
            11 -> {
                val t = target as BaseGenericFormActivity
                // Flips the current checked state; with a null checkBox nothing changes.
                t.checkBox?.let { it.isChecked = !it.isChecked }
            }
            12 -> {
                val t = target as GenericFormBottomSheet
                // handled records whether bottomButton2 had a click action. If it did not,
                // including when the view model or sheet data is null, the sheet is dismissed
                // instead.
                var handled = false
                t.viewModel?.getBottomSheetData?.bottomButton2?.clickAction?.let { action ->
                    RequestHeaders.provider?.getTracker()?.trackEvent(
                        t.viewModel?.getBottomSheetData?.bottomButton2, "tap", null, null, null
                    )
                    // Both flags are set before handleClickAction so they already hold when the
                    // action runs, for example if the action itself closes the sheet.
                    t.isBottomButtonClicked = true
                    t.shouldTrackDismiss = false
                    t.handleClickAction(action)
                    handled = true
                }
                if (!handled) {
                    t.dismissSheet()
                }
            }
            13 -> {
                val t = target as GenericSnippetDialogFragment
                val data = t.dialogData
                // Tracking needs data, footer and bottomButton to be non-null. The last test is !=
                // true, so disableClickTracking returning either false or null still lets the tap
                // be tracked.
                val shouldTrack = data != null &&
                    data.footer != null &&
                    data.footer?.bottomButton != null &&
                    data.footer?.bottomButton?.disableClickTracking() != true
                if (shouldTrack) {
                    RequestHeaders.provider?.getTracker()?.trackEvent(
                        t.dialogData?.footer?.bottomButton, "tap", null, null, null
                    )
                }
                // Only an action type of exactly "dismiss" closes the dialog, and the return keeps
                // the listener from also being told. Any other type, or a null action, is passed
                // to onActionSelected.
                if (t.dialogData?.footer?.bottomButton?.clickAction?.actionType == "dismiss") {
                    t.dismiss()
                    return
                }
                t.listener?.onActionSelected(t.dialogData?.footer?.bottomButton?.clickAction)
            }
            14 -> {
                val t = target as LocationSnippetViewHolder
                // handled becomes true when the suffix icon has a click action. Then only the info
                // click fires, tracked when a provider exists, and the checkbox is left as it is.
                var handled = false
                t.cartLocationData?.let { data ->
                    val suffixIcon = data.bottomCheckboxContainer?.titleData?.suffixIcon
                    if (suffixIcon?.clickAction != null) {
                        t.listener?.onInfoContainerClick()
                        val trackingProvider = RequestHeaders.provider
                        if (trackingProvider != null) {
                            trackingProvider.getTracker()?.trackEvent(
                                t.cartLocationData?.bottomCheckboxContainer?.titleData?.suffixIcon,
                                "tap",
                                null,
                                null,
                                null
                            )
                        }
                        handled = true
                    }
                }
                // The checkbox is also toggled when cartLocationData is null, because handled
                // stays false in that case.
                if (!handled) {
                    val checkBox = t.checkBox
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            15 -> {
                val t = target as BaseOTPBottomSheet
                // The tap is reported through AtomicLibInit's provider, not RequestHeaders, and
                // before the action runs, whenever a tracker exists.
                AtomicLibInit.trackingProvider?.getTracker()?.trackEvent(
                    t.otpBottomSheetData?.bottomButton?.buttonData
                )
                t.otpBottomSheetData?.bottomButton?.buttonData?.clickAction?.let { action ->
                    val apiCallActionData = action.actionData as? ApiCallActionData
                    // Only ApiCallActionData actions get a body. With "1234" typed in the OTP
                    // field, postBody becomes a JSON string holding "otp":"1234" and the sheet's
                    // postParams under "hash". It is written before performClickAction so the
                    // performed action carries it.
                    if (apiCallActionData != null) {
                        t.getOtpViewModel()
                        val otp = t.otpEditText.text.toString()
                        val hash = t.otpBottomSheetData?.postParams
                        apiCallActionData.postBody = JSONObject(
                            mapOf(
                                "otp" to otp,
                                "hash" to hash
                            )
                        )
                            .toString()
                    }
                    // The action runs only while the fragment has a context, and the fragment's
                    // activity is passed along with it.
                    if (t.context != null) {
                        FeedCommunicatorHolder.communicator.performClickAction(action, t.activity)
                    }
                }
            }
            16 -> {
                val t = target as ToggleViewHolder
                t.goldSwitch.toggle()
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as () -> Unit
                listener()
            }
            18 -> {
                val t = target as ZStoriesActivity
                // With a null viewPager, tracking is skipped but the activity still finishes.
                val currentItem = t.viewPager?.currentItem
                if (currentItem != null) {
                    val previous = currentItem - 1
                    // A tap is tracked only when the current fragment is a ZStoriesParentFragment
                    // whose visible child is a ZStoryFragmentType4; var4 is the page before the
                    // current one, so on page 3 it reports 2.
                    val fragment = t.currentFragment as? ZStoriesParentFragment
                    (fragment?.currentChildFragment as? ZStoryFragmentType4)?.let { storyFragment ->
                        RequestHeaders.provider?.getTracker()?.trackEvent(
                            BaseTrackingData.getBaseTrackingDataObject(storyFragment.storyData?.trackingDataList),
                            "tap4",
                            mapOf("var4" to previous),
                            null,
                            null
                        )
                    }
                }
                t.finish()
            }
            19 -> {
                val t = target as ZStoryFragmentType2
                // Stories opened from the common story fragment only report a swipe to the parent
                // listener. All other stories run the full advance sequence below.
                if (t.isFromCommonStoryFragment) {
                    t.parentStoryListener?.trackSwipe(t.storyData)
                } else {
                    t.hasPendingStart = true
                    t.isStoryFinished = false
                    t.storyAnimator?.cancel()
                    // The tap records the player's resume position, or 0 when no playback info
                    // exists, and the last playback state as text, which is "null" when there is
                    // no view model.
                    RequestHeaders.provider?.getTracker()?.trackEvent(
                        t.storyData,
                        "tap3",
                        mapOf(
                            "var3" to (t.videoViewModel?.playerHelper?.latestPlaybackInfo?.resumePosition ?: 0L),
                            "var7" to t.videoViewModel?.lastPlaybackState.toString()
                        ),
                        null,
                        null
                    )
                    // The view model is detached as a lifecycle observer before onDestroy so the
                    // lifecycle does not drive it again. After that, the next story is requested.
                    t.videoViewModel?.let { viewModel -> t.lifecycle.removeObserver(viewModel) }
                    t.videoViewModel?.onDestroy()
                    t.storyAnimator?.pause()
                    t.storyListener?.showNextStory()
                }
            }
            20 -> {
                val t = target as ZStoryFragmentType6
                // Here the click only reports a view to the listener; no navigation happens.
                t.listener?.trackView(t.storyData)
            }
            21 -> {
                (target as CameraActivity).communicator.onDoneClicked()
            }
            22 -> {
                val t = target as ActionInputBottomSheetFragmentType1
                // The listener receives a null result before the sheet is dismissed, so closing
                // through this button means no input was given.
                t.listener?.onResult(null)
                t.dismiss()
            }
            23 -> {
                val t = target as AudioInputBottomSheetChatSDKFragment
                t.submit()
                mapOf(
                    "recording_time_seconds" to (if (t.viewModel != null) 0 else null).toString()
                )
                ChatJumboEventMetadata(logMessage = null)
                ChatSdkManager.ensureInitialized()
            }
            24 -> {
                AddAttachmentFragment.closeFragment(target as AddAttachmentFragment)
            }
            25 -> {
                val t = target as MessageFeedbackFragment
                ChatViewHelper.dismissFragment(t)
            }
            26 -> {
                val t = target as VideoPreviewFragment
                ChatViewHelper.dismissFragment(t)
            }
            27 -> {
                val t = target as ChatGenericMediaView
                t.toggleDownload()
            }
            28 -> {
                val t = target as AudioItemVH
                // Play and pause are toggled only when the view holder has a lifecycle owner;
                // otherwise the click is ignored.
                if (t.lifecycleOwner != null) {
                    t.viewModel?.togglePlayPause()
                }
            }
            else -> {
                // This branch also catches every index above 28 and any negative index, so such
                // listeners must be built with a MessageInputSnippet target.
                val t = target as MessageInputSnippet
                t.onRightIconClicked()
            }
        }
    }

}
