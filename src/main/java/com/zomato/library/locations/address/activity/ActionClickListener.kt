/*
 * Sends a view click to one of many handlers, chosen by an integer id fixed at construction, so
 * one listener class serves activities, fragments, view holders and snippet views. onClick casts
 * the stored target to the type that id expects. It then usually reads the target's current data,
 * may report a tap to a tracker, and passes the data or click action to the target's interaction
 * listener. No state is shared between cases, and each click depends only on the target's state at
 * that moment.
 */
package com.zomato.library.locations.address.activity

import android.view.View

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.PinnedInnerLocationItemView
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoGridViewHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.radiobutton.type6.RadioButton6View
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4View
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetType7ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14

import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens and snippets; [__methodId] selects
 * which click handling runs on [__viewholder].
 */
class ActionClickListener : View.OnClickListener {

    /**
     * The object the click acts on; its runtime type must match the type that the case for
     * __methodId casts it to, or the cast throws ClassCastException on click.
     */
    @JvmField
    val __viewholder: Any
    /**
     * Selects the case in onClick; 0 to 28 each have their own case, and every other value takes
     * the final branch.
     */
    @JvmField
    val __methodId: Int

    /**
     * Both values are set only here, so an instance always runs the same handler on the same
     * target.
     */
    public constructor(__viewholder: Any, __method: Int) {
        this.__viewholder = __viewholder
        this.__methodId = __method
    }

    /**
     * No case reads the clicked view, so the listener behaves the same on whatever view it is
     * attached to.
     */
    override fun onClick(view: View) {
        when (__methodId) {
            0 -> {
                val activity = __viewholder as AddressFormActivity
                // The view model hears about the back press before the activity finishes, while
                // the screen still exists.
                activity.viewModel.onBackPressed()
                activity.finish()
            }
            1 -> (__viewholder as LocationsAdapter).listener?.onAddAddressClicked()
            2 -> {
                val itemView = __viewholder as PinnedInnerLocationItemView
                val locationData = itemView.currentData
                // A click before any data is bound is ignored.
                if (locationData != null) {
                    // Only a complete location that delivers, or is shown as disabled, is passed on
                    val clickableData = if (locationData.zomatoLocation != null && locationData.identifier != null &&
                        (locationData.delivers || locationData.shouldShowPinnedAddressDisabled())
                    ) locationData else null
                    if (clickableData != null) {
                        itemView.interaction?.onItemTapped(clickableData)
                    }
                }
            }
            // If any link in the chain is null, no back event is emitted; otherwise Unit is set as
            // a signal with no payload.
            3 -> (__viewholder as LocationSearchFragment).hostRef?.get()?.getPresenterDelegate()?.backEvent?.setValue(Unit)
            4 -> {
                val holder = __viewholder as PhotoGridViewHolder
                val photo = holder.photo
                // Dismissal is reported only while a photo is bound, together with the holder's
                // adapter position at click time.
                if (photo != null) {
                    holder.listener?.onGalleryItemDismissClick(photo, holder.adapterPosition)
                }
            }
            5 -> {
                val fragment = __viewholder as WriteReviewFragment
                // The work built from the fragment and 25 is posted to the fragment's handler
                // rather than run now; with no handler, nothing is posted.
                fragment.handler?.post(androidx.activity.h_2(fragment, 25))
            }
            6 -> {
                val holder = __viewholder as RatingViewHolder
                val ratingData: RestaurantMultiRatingData? =
                    holder.ratingRendererData?.restaurantRatingViewData?.let { ListUtils2.getItemAt(0, it) }
                // Tracking needs both a right button and a provider; without them the tap goes
                // untracked, but the action below still runs.
                if (ratingData != null && ratingData.rightButton != null) {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.getTracker()
                        TrackingDispatcher.trackClick(ratingData.rightButton, "tap", null, null, null)
                    }
                }
                // Forwarded whenever the first entry's right button has a click action, whether or
                // not the tap was tracked.
                ratingData?.rightButton?.clickAction?.let { holder.interaction.onActionClicked(it) }
            }
            7 -> {
                val gallery = __viewholder as ZMenuGallery
                val identifier = gallery.bottomButtonData.identifier
                // Identifier 1 opens the order menu unless buttonType is "disabled"; identifier 3
                // runs the secondary action only when its data exists; any other identifier, for
                // example 2, does nothing.
                if (identifier != 1) {
                    if (identifier == 3 && gallery.secondaryActionData != null) {
                        gallery.handleSecondaryAction()
                    }
                } else if (!gallery.bottomButtonData.buttonType.equals("disabled")) {
                    gallery.openOrderMenu()
                    // The event is sent only after the menu opens and carries the restaurant id.
                    Jumbo.trackEvent("opened_o2_menu", "menu_page", gallery.restaurantId, "", "button_tap")
                }
            }
            8 -> {
                val activity = __viewholder as ReviewActivity
                // An activity that is already finishing gets no extra back press.
                val liveActivity = if (!activity.isFinishing) activity else null
                liveActivity?.onBackPressed()
            }
            // The tooltip is read from the reference at click time, so one assigned after this
            // listener was built is still dismissed; a null element is skipped.
            9 -> ((__viewholder as Ref.ObjectRef<*>).element as NitroTooltip?)?.dismiss()
            10 -> (__viewholder as PersonSnippetViewHolder).onDetailsClicked()
            11 -> (__viewholder as ImageCollageViewHolder).notifyCollageImageClicked(1)
            12 -> {
                val viewModel = (__viewholder as FeedbackFragment).viewModel
                // A fragment without a view model ignores the click.
                if (viewModel != null) {
                    viewModel.handleBackPress()
                }
            }
            13 -> (__viewholder as ReviewDisplayFragment).viewModel?.closeScreen(false)
            14 -> {
                val radioView = __viewholder as RadioButton6View
                // A radio that is already selected does nothing, so the listener hears only real
                // changes; null currentData counts as unselected, so the radio is checked and the
                // listener receives null.
                if (radioView.currentData?.isSelected != true) {
                    // The widget and the data are both updated before the listener runs, so it
                    // sees the new state.
                    radioView.radioButton.setChecked(true)
                    radioView.currentData?.isSelected = true
                    radioView.interaction?.onRadioButtonSnippet6SelectedChanged(radioView.currentData)
                }
            }
            15 -> {
                val stepper = __viewholder as ZStepperV3
                // At or above maxCount the limit is reported instead of an increment; with count 5
                // and maxCount 5, onIncrementFail is called. The count itself is not changed
                // here.
                if (stepper.count >= stepper.maxCount) {
                    stepper.stepperInterface?.onIncrementFail()
                } else {
                    stepper.stepperInterface?.onIncrement()
                }
            }
            16 -> {
                val snippet = __viewholder as TooltipSnippetType2
                snippet.interaction?.onTooltipSnippetType2Clicked(snippet.data)
            }
            17 -> {
                val accordion = __viewholder as AccordionSnippetType8View
                // The tap is tracked before the interaction call, but the interaction runs even
                // without a provider; a missing right button or click action is passed on as null.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackClick(accordion.data?.rightButton, "tap", null, null, null)
                }
                val interaction = accordion.interaction
                if (interaction != null) {
                    interaction.onAccordion8RightButtonClicked(accordion.data?.rightButton?.clickAction)
                }
            }
            // Only the checkbox state flips here; no interaction is called directly.
            18 -> (__viewholder as CheckBoxSnippetType4View).checkBox.toggle()
            19 -> {
                val banner = __viewholder as CrystalHeaderBannerSnippetType1
                val interaction = banner.interaction
                if (interaction != null) {
                    // The button's click action wins, then the banner's actionItemData; null is
                    // passed if both are missing.
                    val action = banner.data?.buttonData?.clickAction ?: banner.data?.actionItemData
                    interaction.onCrystalHeaderBannerSnippetType1ButtonClicked(action)
                }
            }
            20 -> {
                val snippet = __viewholder as CrystalSnippetType9
                // Unlike cases 6, 17 and 26, this case checks AtomicLibInit.provider instead of
                // RequestHeaders.provider before tracking.
                val provider = AtomicLibInit.provider
                val tracker = if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher
                } else {
                    null
                }
                if (tracker != null) {
                    tracker.trackButtonClick(snippet.data?.buttonData)
                }
                val interaction = snippet.interaction
                if (interaction != null) {
                    // Same precedence as case 19: the button's action first, then the snippet's
                    // own clickAction.
                    val action = snippet.data?.buttonData?.clickAction ?: snippet.data?.clickAction
                    interaction.onCrystalSnippetType9ButtonClicked(action)
                }
            }
            21 -> CrystalVideoSnippetType1.togglePlayPause(__viewholder as CrystalVideoSnippetType1)
            22 -> {
                val header = __viewholder as SnippetHeaderType2View
                // The header is reported only when it has data.
                header.data?.let { header.interaction?.onHeaderType2Clicked(it) }
            }
            23 -> {
                val snippet = __viewholder as ActionSnippetType4View
                val toggleData = snippet.data?.toggleData
                if (toggleData != null) {
                    // The stored value becomes true only if it was false, so true turns to false;
                    // this happens before the listener is called, so onSwitchClicked sees the new
                    // value.
                    toggleData.isSelected = snippet.data?.toggleData?.isSelected == false
                }
                // Called even when there is no toggle data.
                snippet.interaction?.onSwitchClicked(snippet, snippet.data)
            }
            24 -> {
                val holder = __viewholder as InteractiveSnippetType2ViewHolder
                holder.interaction?.onInteractiveSnippetType2Clicked(holder.data)
            }
            25 -> {
                val snippet = __viewholder as InteractiveSnippetType3
                snippet.data?.let { snippet.interaction?.onInteractiveSnippetType3Clicked(it) }
            }
            26 -> {
                val snippet = __viewholder as ImageTextSnippetType39View
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTracker()
                    TrackingDispatcher.trackClick(snippet.currentData?.rightButton, "tap", null, null, null)
                }
                snippet.currentData?.let {
                    // An ActionCallbackListener wrapping the snippet is passed with the data, so
                    // the interaction can report back to this snippet; without currentData nothing
                    // runs.
                    snippet.interaction?.onType39RightButtonClicked(it, ImageTextSnippetType39View.ActionCallbackListener(snippet))
                }
            }
            27 -> {
                val holder = __viewholder as ImageTextSnippetType7ViewHolder
                holder.interaction?.onImageTextType7Click(holder.data)
            }
            28 -> {
                val snippet = __viewholder as ZV2ImageTextSnippetType22
                // Only non-null data reaches the listener.
                snippet.currentData?.let { snippet.interactionListener?.onZV2ImageTextSnippetType22Clicked(it) }
            }
            else -> {
                // Every id not matched above lands here, so pairing such an id with any other
                // target type throws ClassCastException.
                val snippet = __viewholder as ZV2ImageTextSnippetType14
                snippet.interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(snippet.data)
            }
        }
    }
}
