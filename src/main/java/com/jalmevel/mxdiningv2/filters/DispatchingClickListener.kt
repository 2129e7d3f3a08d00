/*
 * Routes clicks from many unrelated screens through one listener: the integer kind chosen at
 * construction picks a branch, and that branch casts target to the one type it expects before
 * acting on it. Most branches hand off to the target's own listener, view model or activity (back
 * press, close, submit, track), often skipping the hand-off when a needed value is null. The click
 * always uses target; the clicked View is never read. A kind paired with a target of the wrong
 * type fails with a ClassCastException only when the click happens, not at construction.
 */
package com.jalmevel.mxdiningv2.filters

import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.jalmevel.mxdiningv2.login.ui.fragments.EmailLoginFragment
import com.jalmevel.mxdiningv2.login.ui.fragments.LoginFragment
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.qrScanner.QRScannerFragment
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxChatSnippetView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType3View
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.filters.bottomsheet.FiltersBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.zomato.library.locations.address.ui.UserAddressAdapter
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData

/**
 * Click listener shared by several screens; [kind] selects how the click on [target] is handled.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The kind is fixed for the listener's lifetime, so one instance always runs the same branch;
     * v is unused.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Clear-all in the filter screen: track first, then notify the config, then reset
                // the views.
                val fragment = target as FilterV14Fragment
                fragment.trackFilterAction(FilterV14Tracker.FilterAction.ClearAll)
                var appliedItems: List<FilterObject.FilterItem>? = null
                // Applied items are looked up only when the left pane is hidden; otherwise the
                // config gets an empty list, not null, because of orEmpty below.
                if (fragment.shouldHideLeftPane()) {
                    // The selected container's model ID wins; selectedModelId is the fallback, and
                    // if both are null no lookup is made.
                    val effectiveModelId = fragment.selectedContainer?.modelID
                        ?: fragment.selectedModelId
                    appliedItems = effectiveModelId?.let { fragment.filterDataManager?.getAppliedItems(it) }
                }
                fragment.filterConfig?.onFilterDialogClearAllClicked(appliedItems.orEmpty())
                fragment.resetFilterViews()
            }
            1 -> {
                val activity = target as LoginActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val fragment = target as EmailLoginFragment
                val viewModel = fragment.loginViewModel
                // The event carries whatever emailId the view model holds at click time.
                viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.FetchOtpForEmail(viewModel.emailId))
            }
            3 -> {
                val fragment = target as LoginFragment
                fragment.viewModel.loginEvents.setValue(LoginViewModel.LoginEvent.Dismissed)
            }
            4 -> {
                val fragment = target as QRScannerFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            5 -> {
                val fragment = target as TRConfigFragment
                // The token preferences are overwritten with empty strings and a zero timestamp
                // before the login screen is launched.
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                BasePreferencesManager.putLong("token_last_updated_at", 0L)
                // The login launch needs a host activity; if the fragment is detached, the
                // preferences are still overwritten but nothing is launched.
                fragment.activity?.let { DeepLinkLauncher.launchLogin(it) }
            }
            6 -> {
                val fragment = target as TRHomeFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            7 -> {
                val snippet = target as DmxChatSnippetView
                snippet.listener?.onDmxChatImageClicked(
                    snippet.data?.images?.let { ListUtils2.getSafely(0, it) }?.clickAction
                )
            }
            8 -> {
                val snippet = target as DmxSnippetType1View
                snippet.interaction?.onDMXType1RightImageClicked(snippet.data?.rightImage?.clickAction)
            }
            9 -> {
                val snippet = target as DmxSnippetType3View
                val data = snippet.data
                // Toggles the flag with a null value treated as collapsed, so null becomes true;
                // if data itself is null nothing is assigned, yet animateExpansion still runs.
                data?.isExpanded = data?.isExpanded != true
                snippet.animateExpansion()
            }
            // 10 and 11 were exoplayer-ui's own clicks (its styled control view and that view's
            // layout manager), which the shrinker merged in here; the library sets those listeners
            // itself, and nothing in the program creates these kinds.
            10, 11 -> Unit
            12 -> {
                val aeroBarView = target as MultiCardAeroBarView
                // The callback is notified on every click, even while the bar is animating.
                aeroBarView.callbackRef?.get()?.onChildInteraction()
                // While an animation runs, the clear-all work below is skipped entirely.
                if (!aeroBarView.isAnimating) {
                    aeroBarView.setTrackingEnabled(true)
                    val items = aeroBarView.data?.items
                    if (items != null) {
                        // Each item is reported with the clear_all action one at a time, before
                        // the bar's click listener is told.
                        for (item in items) {
                            aeroBarView.childInteractionListener
                                .updateAeroBar(item, "clear_all")
                        }
                    }
                    aeroBarView.data?.items?.map { it.resID ?: "" }
                    val listener = aeroBarView.data?.aeroBarClickListener
                    if (listener != null) {
                        aeroBarView.data?.items?.size
                        // The clear-all callback fires only when a click listener is set on the
                        // data.
                        listener.onClearAllClicked()
                    }
                }
            }
            13 -> {
                val bottomSheet = target as FiltersBottomSheet
                val adapter = bottomSheet.adapter
                if (adapter != null) {
                    val items = adapter.items
                    // Collected from the adapter's current items before any of them are un-applied
                    // below.
                    val selectedFilters = bottomSheet.viewModel.collectAppliedFilterItems(items)
                    bottomSheet.viewModel.collectFilterIds(selectedFilters)
                    val viewModel = bottomSheet.viewModel
                    // Un-apply every applied pill and report its position (parent, child or -1).
                    items?.forEachIndexed { index, item ->
                        if (item is HorizontalRvData &&
                            ListUtils2.getSafely(0, item.horizontalListItems) is PillRenderer.PillData
                        ) {
                            // For a horizontal row whose first element is a pill, every pill child
                            // is checked and reported as (row index, child index).
                            item.horizontalListItems?.forEachIndexed { childIndex, child ->
                                if (child is PillRenderer.PillData) {
                                    val filterItem = child.data as? FilterObject.FilterItem
                                    if (filterItem != null && filterItem.isApplied) {
                                        filterItem.isApplied = false
                                        // One position is posted per cleared pill, so a row with
                                        // three applied pills posts three values in turn.
                                        viewModel.clearedPillPosition.setValue(Pair(index, childIndex))
                                    }
                                }
                            }
                        } else if (item is PillRenderer.PillData) {
                            // A top-level pill is reported as (index, -1), using -1 to mark that
                            // there is no child position.
                            val filterItem = item.data as? FilterObject.FilterItem
                            if (filterItem != null && filterItem.isApplied) {
                                filterItem.isApplied = false
                                viewModel.clearedPillPosition.setValue(Pair(index, -1))
                            }
                        }
                    }
                }
                // The sheet is dismissed whether or not an adapter was present.
                bottomSheet.dismiss()
            }
            14 -> {
                val holder = target as LocationSnippetViewHolder
                // Flips the checkbox, so two clicks return it to its first state.
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            }
            15 -> {
                val activity = target as DetailedScratchCardActivity
                ListUtils2.closeActivity(activity)
                // Called right after closing so the fade animations replace the default activity
                // transition.
                activity.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
            }
            16 -> (target as WebViewActivity).onBackPressed()
            17 -> (target as ZStoriesParentFragment).handleBackPress()
            18 -> (target as ZStoryFragmentType3).closeStory()
            19 -> {
                val type5 = target as ZStoryFragmentType5
                // Reports the story data to the listener when one is set; the story itself is not
                // changed here.
                type5.storyListener?.trackSwipe(type5.storyData)
            }
            20 -> {
                val previewView = target as CameraPreviewView
                // The preview interaction is called only when an item is present.
                previewView.item?.let(previewView.interaction::onPreviewClicked)
            }
            21 -> {
                // Closing hands the typed text back with no voice note.
                (target as AudioInputBottomSheetChatSDKFragment).close()
            }
            24 -> {
                val formFragment = target as ChatFormFragment
                // Submission needs the view model; if it is null the click does nothing.
                formFragment.getViewModel()?.let { viewModel ->
                    viewModel.submitFormResponse(
                        formData = viewModel.formData,
                        shouldDismiss = formFragment.getDismissOnButtonClick()
                    )
                }
            }
            25 -> {
                val formButton = target as ChatFormButton
                // Calls the primary action only when both the action and the interaction are
                // present; a null interaction skips it.
                formButton.data?.action?.let { formButton.interaction?.onPrimaryAction(it) }
            }
            26 -> {
                val attachmentIconView = target as AttachmentIconView
                // The attachment's icon type decides what the listener receives; a null icon type
                // skips the call.
                attachmentIconView.data?.iconType?.let {
                    attachmentIconView.interaction?.onAttachmentClick(it)
                }
            }
            27 -> {
                val bubble = target as BaseChatBubble
                // Forwards the bubble's own data, and does nothing when that data is null.
                bubble.data?.let { bubble.interaction?.onBubbleClick(it) }
            }
            28 -> {
                val snippet = target as LocationSnippetInputType1View
                // Unlike most branches, data is passed even when null; only a missing interaction
                // skips the call.
                snippet.interaction?.onLocationSnippetInputType1Click(snippet.data)
            }
            else -> ((target as UserAddressAdapter.UserAddressAdapterListener) as UserAddressesActivity).openAddAddress()
        }
    }
}
