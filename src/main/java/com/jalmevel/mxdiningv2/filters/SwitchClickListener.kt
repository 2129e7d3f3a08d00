/*
 * One listener class serves many fragments, activities and views: each instance holds a target and
 * an integer id, and onClick switches on the id, casts the target to the type that id expects and
 * runs that target's handler. The cast is unchecked, so pairing an id with the wrong target type
 * throws ClassCastException on click, not when the listener is created. Ids 20 to 22, negative ids
 * and ids above 28 all reach the else branch, which expects a DiningSearchV14Fragment. Ids 0 and 3
 * to 5 read or write preferences or view models on the target, while the view cases call back
 * through each view's own interaction.
 */
package com.jalmevel.mxdiningv2.filters

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.login.ui.fragments.LoginFragment
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.qrScanner.QRScannerFragment
import com.jalmevel.mxdiningv2.sidemenu.view.SideMenuFragment
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxStepperView
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.bottomsheet.FiltersBottomSheet
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.android.zmediakit.video.helper.viewhelper.VideoMuteViewHelper
import com.zomato.chatsdk.activities.ChatFormBottomSheetFragment
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.utils.ListUtils2

// Shared click listener; actionId selects which handler of the target runs.
class SwitchClickListener(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    /**
     * The view parameter is only read in the else branch; inside apply it shadows the fragment's
     * own view property, so a null view there skips the action.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            // Tracking is recorded before committing, so Apply is tracked even when
            // filterDataManager is null and nothing is committed.
            0 -> {(target as FilterV14Fragment).apply {
                trackFilterAction(FilterV14Tracker.FilterAction.Apply)
                filterDataManager?.commitChanges()
            }}
            1 -> {(target as LoginFragment).apply {
                viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Dismissed)
            }}
            2 -> {(target as QRScannerFragment).apply {
                // Whatever text is in otpEditText goes to resolveQR unchanged, including an empty
                // string.
                viewModel.resolveQR(binding.otpEditText.text.toString())
            }}
            3 -> {(target as SideMenuFragment).apply {
                // Overwrites the stored token entries and zeroes the last-updated time before
                // opening login. Case 5 repeats these steps, so a change to the keys must be made
                // in both places.
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                BasePreferencesManager.putLong("token_last_updated_at", 0L)
                // If the fragment is detached, activity is null: the token entries are still
                // overwritten, but login never opens.
                activity?.let { DeepLinkLauncher.launchLogin(it) }
            }}
            4 -> {(target as TRConfigFragment).apply {
                fetchConfig()
            }}
            5 -> {(target as TRHomeFragment).apply {
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                BasePreferencesManager.putLong("token_last_updated_at", 0L)
                activity?.let { DeepLinkLauncher.launchLogin(it) }
            }}
            6 -> {(target as DmxStepperView).apply {
                // Text that is not a number counts as 0. Examples: "5" becomes 4; "" gives -1,
                // raised to 1; with minCount 3, "3" gives 2, raised to 3. The floor of 1 is
                // applied first, so a minCount below 1 never lets the count drop under 1.
                val currentCount = binding.countText.text.toString().toIntOrNull() ?: 0
                var newCount = currentCount - 1
                if (newCount < 1) newCount = 1

                data?.minCount?.let { min ->
                    if (newCount < min) newCount = min
                }

                // The field is updated before the listener runs, and the listener gets the new
                // count as a string along with the unchanged data.
                binding.countText.setText(newCount.toString())
                interaction?.onStepperDecrement(newCount.toString(), data)
            }}
            7 -> {(target as DmxSnippetType1View).apply {
                // Passes the first button's clickAction from bottomContainer, or null when data,
                // the container or the button list is missing. Nothing is called when interaction
                // is null.
                interaction?.let { listener ->
                    listener.onRejectClicked(
                        data?.bottomContainer?.buttonsData
                            ?.let { ListUtils2.getItemSafely(0, it) }
                            ?.clickAction
                    )
                }
            }}
            // 8 and 9 were material's own clicks (the search view's clear button, a text field's
            // clear-text end icon), which the shrinker merged in here; the library sets those
            // listeners itself, and nothing in the program creates these ids.
            8, 9 -> Unit
            10 -> {(target as MultiCardAeroBarView).apply {
                toggleExpanded()
            }}
            11 -> {(target as FiltersBottomSheet).apply {
                dismiss()
            }}
            12 -> {(target as Activity).apply {
                // Below Android 12 (S) only the first entry of locationPermissions is requested;
                // from S on, the whole array is requested.
                val isOnlyFineLocationRequired =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                val permissions = if (isOnlyFineLocationRequired) {
                    arrayOf(
                        PermissionChecks.locationPermissions[0],
                    )
                } else {
                    PermissionChecks.locationPermissions
                }
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    3,
                )
            }}

            13 ->{(target as ReferralScratchCardFragment).apply {
                // Nothing happens when the fragment has no activity.
                activity?.onBackPressed()
            }}
            14 ->{(target as DetailedScratchCardActivity).apply {
                // overridePendingTransition comes right after the activity is closed so that the
                // fade animations replace the default exit transition.
                ListUtils2.closeActivity(this)
                overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
            }}

            15 -> {(target as ZStoryFragmentType5).apply {
                // No tracking when storyListener is null.
                storyListener?.trackView(storyData)
            }}

            16 -> {(target as ZStoryFragmentType6).apply {
                // Runs only while the activity exists and is neither finishing nor destroyed, so
                // requireActivity below finds an activity instead of throwing.
                if (activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                    // Tracking happens only when a provider is set, but the click action below
                    // runs either way.
                    RequestHeaders.provider?.let { provider ->
                        provider.prepareTracking()
                        TrackingDispatcher.trackEvent(
                            storyData?.buttonData,
                            "tap",
                            mapOf("type" to "button_tap"),
                        )
                    }
                    // The button's clickAction may be null. It is passed on as it is, with the
                    // interaction tagged as coming from a type 6 story.
                    ActionHandler.ActionHandlerUtils.handleClickAction(
                        BaseCommonsSnippetInteraction(
                            commonsKitTag,
                            requireActivity(),
                            "key_interaction_source_story_type_6",
                        ),
                        storyData?.buttonData?.clickAction,
                    )
                }
            }}

            17 -> {(target as CameraPreviewView).apply {
                // No callback when item is null.
                item?.let {
                    interaction.onPreviewClicked(it)
                }
            }}

            18 -> {(target as VideoMuteViewHelper).apply {
                // Toggles between mute and full volume. A missing player reads as volume 0, and
                // then both setVolume calls do nothing. Example: volume 0.5 becomes 0, and volume
                // 0 becomes 100.
                val player = videoHelper.player
                if ((player?.volume ?: 0F) == 0F) {
                    player?.setVolume(100F)
                } else {
                    player?.setVolume(0F)
                }
            }}

            19 -> {(target as ChatFormBottomSheetFragment).apply {
                // Delegates the whole cancel to the fragment.
                cancelButtonClicked()
            }}

            23 -> {(target as ParticipantInfoFragment).apply {
                (activity as? AppCompatActivity)?.onBackPressed()
            }}

            // The icon after the button's text.
            24 -> {(target as ChatFormButton).apply {
                // Runs only when both data.action and interaction are set.
                data?.action?.let { interaction?.onSecondaryAction(it) }
            }}

            // No action for this view; only the target type is checked.
            25 -> {target as AgentDetailsView}

            26 -> {(target as ChatSDKNoContentView).apply {
                // The retry callback always receives null.
                interaction?.onTryAgainClicked(null)
            }}

            27 -> {(target as MessageInputSnippet).apply {
                // Setting replyContainer to null is the whole action; no interaction callback is
                // made.
                replyContainer = null
            }}

            28 -> {(target as WebViewBubbleView).apply {
                // Nothing is called without webViewData.
                webViewData?.let { interaction?.onWebViewBubbleClick(it) }
            }}

            else -> {(target as DiningSearchV14Fragment).apply {
                // Both the view and its context must be non-null before the header is read.
                if (view != null && view.context != null) {
                    // Reads the current header value once and takes its first right icon; a
                    // missing header, list or icon ends the click quietly.
                    val navigationIconData = getViewModel().headerDataLD.value
                        ?.rightIcons?.let { ListUtils2.getItemSafely(0, it) }

                    navigationIconData?.clickAction?.let { clickAction ->
                        if (isAdded) {
                            activity?.let {
                                if (!it.isFinishing && !it.isDestroyed) {
                                    DiningClickActionHandler.handleClickAction(
                                        clickAction,
                                        it,
                                        FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                                    )
                                }
                            }
                        }
                    }
                }
            }}
        }
    }
}
