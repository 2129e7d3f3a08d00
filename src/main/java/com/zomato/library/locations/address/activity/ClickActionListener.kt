/*
 * Routes a tap to one of many screens, view holders and snippets through a single
 * View.OnClickListener chosen by an integer id. Each listener holds a target object and an action
 * id; onClick picks the branch for that id, casts the target to the type the branch expects, and
 * forwards the tap to that object's listener, view model, interaction or own method. Most branches
 * read the target's current data when the tap happens, not when the listener is created, and skip
 * the call when that data or listener is null. The listener holds no other state.
 */
package com.zomato.library.locations.address.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.push.NotificationKitTrackerImpl
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2View
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.recyclerview.data.PinnedInnerLocationItemView
import com.zomato.library.locations.search.recyclerview.views.LocationItemView
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.mediakit.MediaKitCommonLib
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.init.NotificationPermissionTracker
import com.zomato.notifications.permission.NotificationPermissionClickListener
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.notifications.utils.NotificationTrackingHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ResSnippetViewHolder
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.sushilib.atoms.views.SushiIconActionProvider
import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.radiobutton.type6.RadioButton6View
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonType5Snippet
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4View
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Pairs a target with the action id that says how to treat it. The pairing must match: a target of
 * the wrong type for its id compiles and is accepted here, but onClick then throws
 * ClassCastException. Any id outside 0 to 28 goes to the else branch.
 */
class ClickActionListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked view v is used only by the branches that anchor a menu, play haptic feedback, or
     * hand the view on to another handler; the other branches ignore it.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val newActivity: AddressFormActivity = target as AddressFormActivity
                // The action is built before the delay, so the delayed block runs the action
                // created for this activity at tap time.
                val clickAction = AddressFormActivityClickAction(newActivity)
                // Keyboard hiding is requested first, before the click action is posted.
                KeyboardHelper.hideKeyboardIfOpen(newActivity)
                // The keyboard hide is requested first, and the click action is posted through the
                // container view to run no sooner than 200 ms later.
                // The action is dropped once the
                // activity is finishing or destroyed.
                newActivity.binding.recyclerContent.postDelayed({
                    if (!newActivity.isFinishing && !newActivity.isDestroyed) clickAction.invoke()
                }, 200L)
            }
            1 -> {
                val type2View: LocationSnippetInputType2View = target as LocationSnippetInputType2View
                // The argument is null when the snippet has no data or no right button.
                type2View.handleClickAction(type2View.data?.rightButtonData?.clickAction)
            }
            2 -> {
                val locationMapFragment: LocationMapFragment = target as LocationMapFragment
                // The host is held through a reference that may be empty. Tracking is skipped when
                // there is no host or no model, but the location request on the last line of this
                // branch still runs.
                val locationMapHost: LocationMapFragment.LocationMapHost? = locationMapFragment.hostRef?.get()
                val tracker = locationMapHost?.getLocationModel()
                if (tracker != null) {
                    tracker.trackEvent("LocationMapScreenCurrentLocationTapped")
                }
                locationMapFragment.requestCurrentLocation()
            }
            3 -> {
                val saveAddressFragment: SaveAddressFragment = target as SaveAddressFragment
                // The view model handles the save; this branch only forwards the tap.
                saveAddressFragment.viewModel.onSaveAddressClicked()
            }
            4 -> {
                val locationsAdapter: LocationsAdapter = target as LocationsAdapter
                // Does nothing when the adapter has no listener set.
                locationsAdapter.listener?.onAddAddressClicked()
            }
            5 -> {
                val pinnedInnerLocationItemView: PinnedInnerLocationItemView = target as PinnedInnerLocationItemView
                // The options menu is anchored to the tapped view, and nothing is shown when the
                // row has no data bound.
                pinnedInnerLocationItemView.currentData?.let { locationItemData: LocationItemData ->
                    pinnedInnerLocationItemView.showOptionsMenu(v, locationItemData)
                }
            }
            6 -> {
                val locationItemView: LocationItemView = target as LocationItemView
                val locationItemData: LocationItemData? = locationItemView.locationItemData
                // The share event needs both the row's data and its listener; if either is missing
                // the tap does nothing.
                if (locationItemData != null) {
                    val locationSearchInteractionListener: LocationsAdapter.LocationAdapterListener? = locationItemView.interactionListener
                    if (locationSearchInteractionListener != null) {
                        locationSearchInteractionListener.onLocationShared(locationItemData)
                    }
                }
            }
            7 -> {
                val saveSharedAddressActivity: SaveSharedAddressActivity = target as SaveSharedAddressActivity
                saveSharedAddressActivity.viewModel.onCloseButtonClicked()
            }
            8 -> {
                val photosActivity: PhotosActivity = target as PhotosActivity
                // Skipping back while the activity is already finishing keeps a second tap during
                // the close from pressing back again.
                if (!photosActivity.isFinishing) {
                    photosActivity.onBackPressed()
                }
            }
            9 -> {
                val zGalleryPhotoRow: ZGalleryPhotoRow = target as ZGalleryPhotoRow
                zGalleryPhotoRow.interaction?.onGalleryContainerClick()
            }
            10 -> {
                // The page runs the submit itself (its submitReview); the tap goes there.
                (target as WriteReviewFragment).submitReview()
            }
            11 -> {
                // Each tap builds a new permission click listener for the fragment, with the flag
                // set to true, and passes it the same view.
                NotificationPermissionClickListener(target as NotificationPermissionFragment, true).onClick(v)
            }
            12 -> {
                val snippetRestaurantViewModel: SnippetRestaurantViewModel = target as SnippetRestaurantViewModel
                // A tap asks the view model to load its data again.
                snippetRestaurantViewModel.getData()
            }
            13 -> {
                // The target is a mutable holder shared with the code that creates the tooltip.
                // Its element is read at tap time, so a tooltip stored after this listener was
                // made is still dismissed, and a holder that is still empty leaves nothing to
                // dismiss.
                val objectRef: Ref.ObjectRef<NitroTooltip?> = target as Ref.ObjectRef<NitroTooltip?>
                val nitroTooltip: NitroTooltip? = objectRef.element as NitroTooltip?
                if (nitroTooltip != null) {
                    nitroTooltip.dismiss()
                }
            }
            14 -> {
                val feedSnippetType11ViewHolder: FeedSnippetType11ViewHolder = target as FeedSnippetType11ViewHolder
                val layoutData = feedSnippetType11ViewHolder.data
                // Nothing is reported when the holder has no layout data bound.
                if (layoutData != null) {
                    feedSnippetType11ViewHolder.listener?.onFeedType11LayoutClicked(layoutData)
                }
            }
            15 -> {
                val resSnippetViewHolder: ResSnippetViewHolder = target as ResSnippetViewHolder
                val snippetData: FeedSnippetType4Data? = resSnippetViewHolder.data
                val clickAction = snippetData?.clickAction
                // Needs both a click action and a listener. The tracking list is read again from
                // the holder's data when the listener is called.
                if (clickAction != null) {
                    val listener = resSnippetViewHolder.listener
                    if (listener != null) {
                        listener.onFeedSnippetType4ItemClicked(clickAction, resSnippetViewHolder.data?.feedPostTrackingDataList)
                    }
                }
            }
            16 -> {
                val imageCollageViewHolder: ImageCollageViewHolder = target as ImageCollageViewHolder
                imageCollageViewHolder.notifyCollageImageClicked(0)
            }
            17 -> {
                val feedbackFragment: FeedbackFragment = target as FeedbackFragment
                val submitButton = feedbackFragment.submitButton
                // The loader and the haptic feedback come before the view-model check, so both
                // happen even when the fragment has no view model.
                submitButton.showLoader(true)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val feedbackViewModel = feedbackFragment.viewModel
                if (feedbackViewModel != null) {
                    feedbackViewModel.onSubmitClicked()
                }
            }
            18 -> {
                val feedbackCheckboxViewHolder: FeedbackCheckboxViewHolder = target as FeedbackCheckboxViewHolder
                val suffixIconData = feedbackCheckboxViewHolder.snippetData?.suffixIcon
                val suffixClickAction = suffixIconData?.clickAction
                // The suffix icon's click action must be present before the view is cast or any
                // feedback is given.
                if (suffixClickAction != null) {
                    // The tapped view is the holder's suffix icon.
                    val suffixIcon = v as ZIconFontTextView
                    suffixIcon.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    val checkboxSnippetInteraction = feedbackCheckboxViewHolder.listener
                    if (checkboxSnippetInteraction != null) {
                        // The listener gets the tapped icon, the click action and the suffix icon
                        // data, which is read again from the holder.
                        checkboxSnippetInteraction.onSuffixIconClick(suffixIcon, suffixClickAction, feedbackCheckboxViewHolder.snippetData?.suffixIcon)
                    }
                }
            }
            19 -> {
                val feedbackSectionButtonViewHolder: FeedbackSectionButtonViewHolder = target as FeedbackSectionButtonViewHolder
                // Haptic feedback is played before the data check, so a tap gives feedback even
                // when no button data is bound.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val buttonData = feedbackSectionButtonViewHolder.data
                if (buttonData != null) {
                    val feedbackSectionButtonInteraction = feedbackSectionButtonViewHolder.listener
                    if (feedbackSectionButtonInteraction != null) {
                        feedbackSectionButtonInteraction.onSectionButtonClicked(buttonData)
                    }
                }
            }
            20 -> {
                // The menu item and the tapped view go to the icon action provider's handler.
                SushiIconActionProvider.handleClick(target as MenuItem, v)
            }
            21 -> {
                // Clicks on this button holder are deliberately ignored
                target as ButtonViewHolder
            }
            22 -> {
                val radioButton6View: RadioButton6View = target as RadioButton6View
                // Nothing is tracked when the library provider or its tracker is not set; the
                // view's current data is passed as it is, even if null.
                val provider = AtomicLibInit.provider
                val tracker = provider?.getTracker()
                tracker?.trackClick(radioButton6View.currentData)
            }
            23 -> {
                val zStepperV3: ZStepperV3 = target as ZStepperV3
                val type = zStepperV3.type
                val stepperType = ZStepperV3.StepperType.BINARY
                val count = zStepperV3.count
                // A binary stepper at zero does not notify its listener
                if (type != stepperType || count != 0) {
                    val listener = zStepperV3.listener
                    if (listener != null) {
                        listener.onStepperClick()
                    }
                }
            }
            24 -> {
                val radioButtonType5Snippet: RadioButtonType5Snippet = target as RadioButtonType5Snippet
                // The tap is passed to the snippet's inner radio button, so the button's own click
                // handling runs.
                radioButtonType5Snippet.radioButton.performClick()
            }
            25 -> {
                val accordionSnippetType8View: AccordionSnippetType8View = target as AccordionSnippetType8View
                val expandCollapseConfig = accordionSnippetType8View.currentData?.expandCollapseConfig
                if (expandCollapseConfig != null) {
                    // Flips the stored expanded flag: true becomes false, and any other value
                    // becomes true. When the snippet has no config, nothing is flipped.
                    expandCollapseConfig.isExpanded = !(accordionSnippetType8View.currentData?.expandCollapseConfig?.isExpanded == true)
                }
                // The interaction gets the flag after the flip, or null when there is no config.
                accordionSnippetType8View.interaction?.onAccordion8ExpandCollapseButtonClicked(accordionSnippetType8View.currentData?.expandCollapseConfig?.isExpanded)
                // The refreshes come after the flip so the expanded content and the button both
                // show the new state.
                accordionSnippetType8View.refreshExpandedState()
                accordionSnippetType8View.refreshButtonState()
            }
            26 -> {
                val checkBoxSnippetType4View: CheckBoxSnippetType4View = target as CheckBoxSnippetType4View
                // The check box's own tap toggles it, and CompoundButton notifies its
                // checked-change listener.
                checkBoxSnippetType4View.checkBox.performClick()
            }
            27 -> {
                val crystalHeaderBannerSnippetType1: CrystalHeaderBannerSnippetType1 = target as CrystalHeaderBannerSnippetType1
                // Tells the banner's interaction of the tap, with its data.
                crystalHeaderBannerSnippetType1.interaction?.onCrystalHeaderBannerClicked(crystalHeaderBannerSnippetType1.data)
            }
            28 -> {
                val crystalSnippetType9: CrystalSnippetType9 = target as CrystalSnippetType9
                // The click action is null when the snippet has no data; the interaction still
                // gets the call.
                crystalSnippetType9.interaction?.onCrystalSnippetType9Clicked(crystalSnippetType9.data?.clickAction)
            }
            else -> {
                // Every id not matched above, including negative ids and ids over 28, lands here.
                // The target is treated as a video snippet, and the click is passed to its play
                // handler.
                CrystalVideoSnippetType1.InternalClickType.onPlayClicked(target as CrystalVideoSnippetType1)
            }
        }
    }
}
