/*
 * Routes one click to one of many views, view holders, adapters or screens, chosen by an integer
 * code fixed at construction together with the target object. onClick switches on that code and
 * casts the target to the type its branch expects. Each branch then repeats the target's own tap,
 * forwards data to the target's listener or interaction, or navigates. No state is kept between
 * clicks, and the code and target must be paired so the cast matches, since a mismatched target
 * throws ClassCastException at tap time. A few branches flush a tracking provider and send a tap
 * event before telling the interaction.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import android.app.Activity
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.newuser.ui.activities.NewUserLocationActivity
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.UploadProgressVH as UploadProgressViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivityContext
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemBinder
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel
import com.zomato.reviewsFeed.chooserestaurant.views.ChooseRestaurantView
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButtonType4
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3View
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.CollapsibleViewHolder
import com.zomato.ui.lib.atom.TvSwitchAtom
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionType5Snippet
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagType2Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextType12Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextType18ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextType5ViewHolder
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselItemView
import java.io.Serializable
import java.util.ArrayList

/**
 * actionTarget is read only inside onClick, so one instance always acts on the same object;
 * actionType picks the branch, and any value without its own case lands in the last branch.
 */
class LocationSnippetClickListener(val actionTarget: Any, val actionType: Int) :
    View.OnClickListener {
    /**
     * v is used only by the InteractiveSnippetType3 branch, for haptic feedback; every other
     * branch ignores which view was tapped.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> { // LocationSnippetView
                // The row's own tap tells its interaction, once it has data.
                (actionTarget as LocationSnippetView).performClick()
            }
            1 -> { // NewUserLocationActivity
                (actionTarget as NewUserLocationActivity).finish()
            }
            2 -> { // LocationsAdapter
                (actionTarget as LocationsAdapter).listener?.onSearchTextChanged("location_page")
            }
            3 -> { // LocationSearchFragment
                (actionTarget as LocationSearchFragment).let {
                    // The close tap is told to the presenter before closing the host. Either step is
                    // skipped when its reference or getter returns null.
                    it.presenterRef?.get()?.onDoneClicked()
                    it.hostRef?.get()?.getPresenterDelegate()?.postClose()
                }
            }
            4 -> { // UploadProgressViewHolder
                (actionTarget as UploadProgressViewHolder).let {
                    // Retry is forwarded only when an interaction is set; without one the tap does
                    // nothing.
                    val interaction = it.interaction
                    if (interaction != null) {
                        it.uploadData?.state
                        interaction.onRetryClicked()
                    }
                }
            }
            5 -> { // ZMenuGallery
                (actionTarget as ZMenuGallery).let { it.viewPager.setCurrentItem(it.viewPager.getCurrentItem() + 1) }
            }
            6 -> { // ChooseRestaurantView
                (actionTarget as ChooseRestaurantView.Interaction).let {
                    // The interaction is taken to be the item binder, so the tap reaches the
                    // restaurant row's view model; with no item callback the tap is ignored.
                    val item = (it as ChooseRestaurantItemBinder).viewModel
                    val callback = item.callback
                    if (callback != null) {
                        // A restaurant row always holds its restaurant.
                        val restaurant = item.restaurant.restaurant!!
                        // The item callback belongs to the view model that holds the launch extras
                        val viewModel = (callback as ChooseRestaurantViewModel.ItemClickCallback).viewModel
                        val extras = viewModel.extras
                        // Navigation needs both the launch extras and a navigator; if either is
                        // null, nothing happens.
                        if (extras != null && viewModel.navigator != null) {
                            // The "target" extra picks one of three flows: open media selection,
                            // open the review writer, or hand the chosen restaurant back to the
                            // caller. A missing or different target does nothing.
                            val target = extras.get("target") as ChooseRestaurantActivity.Target?
                            if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS) {
                                val navigator = viewModel.navigator as ChooseRestaurantActivityContext
                                // The keyboard is closed before the next screen starts or this one
                                // finishes, in each of the three flows.
                                KeyboardHelper.hideKeyboardIfOpen(navigator.activity)
                                val activity = navigator.activity
                                val intent = Intent(activity, SelectMediaActivity::class.java)
                                intent.putExtra("res_id", restaurant.id)
                                intent.putExtra("res_name", restaurant.name)
                                intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD)
                                activity.startActivity(intent)
                            } else if (target == ChooseRestaurantActivity.Target.TARGET_REVIEW) {
                                val navigator = viewModel.navigator as ChooseRestaurantActivityContext
                                KeyboardHelper.hideKeyboardIfOpen(navigator.activity)
                                MediaKit.instance.checkInitialised()
                                // The user's rating goes through Float to Double, so the extra is
                                // stored as a Double; for example, a rating of 4 becomes 4.0.
                                val userRating = restaurant.rating_user.toFloat().toDouble()
                                val activity = navigator.activity
                                val intent = Intent(activity, WriteReviewActivity::class.java)
                                intent.putExtra("res_id", restaurant.id)
                                // Casting null to Serializable? selects the Serializable overload
                                // of putExtra, so the extra is present but null.
                                intent.putExtra("user_review", null as Serializable?)
                                intent.putExtra("user_rating", userRating)
                                intent.putExtra("user_review_id", restaurant.myReviewId)
                                intent.putExtra("trigger_page", "restaurant_list_page")
                                activity.startActivity(intent)
                            } else if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT) {
                                val navigator = viewModel.navigator as ChooseRestaurantActivityContext
                                KeyboardHelper.hideKeyboardIfOpen(navigator.activity)
                                val intent = Intent()
                                intent.putExtra("res_id", restaurant.id)
                                intent.putExtra("res_name", restaurant.name)
                                val activity = navigator.activity
                                // The result must be set before finish() so the caller receives
                                // res_id and res_name.
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                        }
                    }
                }
            }
            7 -> { // ImageCollageViewHolder
                (actionTarget as ImageCollageViewHolder).let {
                    // Without a post id the collage tap stops here and the listener is not called.
                    val postId = it.snippetData?.postId ?: return@let
                    it.listener?.onCollageImageLayoutClicked(postId,
                            it.snippetData?.feedPostTrackingDataList)
                }
            }
            8 -> { // FeedbackMediaViewHolder
                (actionTarget as FeedbackMediaViewHolder).let {
                    // This return leaves onClick entirely, so without media data there is neither
                    // haptic feedback nor a callback.
                    val data = it.mediaData ?: return
                    it.addPhotoButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // The selected photos are passed as a new ArrayList, so the listener gets its
                    // own list rather than the one held in the media data.
                    it.listener?.onAddPhotoClicked(
                            ArrayList(data.selectedPhotoList),
                            (data.extraData as? Serializable).let {
                                it
                            } ?: "-1",
                        data.addPhotosBtnData
                    )
                }
            }
            9 -> { // RadioButtonType4
                (actionTarget as RadioButtonType4).let {
                    val provider = AtomicLibInit.trackingProvider
                    // A tracker exists only when the tracking provider is set; the provider is
                    // flushed first, and then the dispatcher is used.
                    val tracker = if (provider != null) {
                        provider.flush()
                        TrackingDispatcher
                    } else {
                        null
                    }
                    // Without a provider no event is sent, and this branch does nothing else.
                    if (tracker != null) {
                        ProviderHelper.AnalyticsEventHelper.trackEvent(tracker, it.data, null, 14)
                    }
                }
            }
            10 -> { // ZStepperV2
                (actionTarget as ZStepperV3).let {
                    // A binary stepper at count 0 ignores the tap. Any other stepper type, or a
                    // binary stepper at count 1, forwards it to the listener.
                    if (it.type != ZStepperV3.StepperType.BINARY || it.count != 0) {
                        it.listener?.onStepperClick()
                    }
                }
            }
            11 -> { // RadioButtonType3View
                (actionTarget as RadioButtonType3View).let {
                    // The view's own tap runs what its inner radio button's tap runs.
                    it.performClick()
                }
            }
            12 -> { // CollapsibleViewHolder
                (actionTarget as CollapsibleViewHolder).listener?.onCollapsibleItemClicked(actionTarget.collapsibleData)
            }
            13 -> { // TvSwitchAtom
                (actionTarget as TvSwitchAtom).let { atom ->
                    atom.data?.let { switchData ->
                        switchData.tabs?.let { tabs ->
                            val dataSelected = ListUtils.getItemAt(atom.data?.selectedPosition ?: 0, tabs)
                            dataSelected?.endButton?.let {
                                it.clickAction?.let { action -> atom.listener?.onRightTextTapped(action) }
                            }
                        }
                    }
                }
            }
            14 -> { // ZTipPillView
                (actionTarget as ZTipPillView).data?.let { actionTarget.tipToggleListener?.onTipHidden(it) }
            }
            15 -> { // AccordionType5Snippet
                (actionTarget as AccordionType5Snippet).toggle()
            }
            16 -> { // AccordionSnippetType8View
                (actionTarget as AccordionSnippetType8View).let {
                    val provider = RequestHeaders.provider
                    // The tap event is sent only when a provider is set. The bottom button click
                    // still reaches the interaction in either case, possibly with a null action.
                    if (provider != null) {
                        provider.flush()
                        TrackingDispatcher.trackEvent(it.data, "tap", null, null, null)
                    }
                    it.interaction?.onAccordion8BottomButtonClicked(it.data?.clickAction)
                }
            }
            17 -> { // CrystalVideoSnippetType1
                // The snippet is handed to a static helper rather than reacting here, so the
                // snippet's click handling lives in one place.
                CrystalVideoSnippetType1.InternalClickType.onSnippetClicked(actionTarget as CrystalVideoSnippetType1)
            }
            18 -> { // ZHeaderSnippetType9
                (actionTarget as ZHeaderSnippetType9).currentData?.bottomContainer?.rightButton?.let {
                    // The right button is passed on only when the current data has a bottom
                    // container holding one.
                    actionTarget.interaction?.onHeaderSnippetType9BottomContainerRightButtonClicked(it)
                }
            }
            19 -> { // ZImageCarouselItemView
                // The item's own image tap tells its listener.
                (actionTarget as ZImageCarouselItemView).image?.performClick()
            }
            20 -> { // InteractiveSnippetType1
                // The snippet's own tail button tap runs its tail click.
                (actionTarget as InteractiveSnippetType1).findViewById<View>(R.id.evenRadioButton)?.performClick()
            }
            21 -> { // InteractiveSnippetType3
                (actionTarget as InteractiveSnippetType3).let {
                    // Haptic feedback is played on the tapped view, which may be null. The
                    // decrement reaches the interaction only when the snippet has data.
                    v?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    it.data?.let { data -> it.interaction?.onStepperDecrementIconClicked(data) }
                }
            }
            22 -> { // TagType2Snippet
                (actionTarget as TagType2Snippet).listener?.onTagLayoutType2Clicked(actionTarget.tagData)
            }
            23 -> { // ImageTextType12ViewHolder
                (actionTarget as ImageTextType12Snippet.ImageTextType12ViewHolder).let {
                    // The snippet's own tap tells its interaction; without data, nothing is told.
                    it.snippet.performClick()
                }
            }
            24 -> { // ImageTextType18ViewHolder
                (actionTarget as ImageTextType18ViewHolder).listener?.onImageTextType18Click(actionTarget.data)
            }
            25 -> { // ImageTextSnippetType27View
                (actionTarget as ImageTextSnippetType27View).listener?.onType27ButtonClicked(actionTarget.data)
            }
            26 -> { // ImageTextSnippetView
                (actionTarget as ImageTextSnippetView).let {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.flush()
                        // Tracking uses the bottom button data, while the interaction gets the
                        // whole current data; the interaction is told whether or not a provider is
                        // set.
                        TrackingDispatcher.trackEvent(it.currentData?.bottomButton, "tap", null, null, null)
                    }
                    it.interaction?.onSnippetType32BottomButtonClicked(actionTarget.currentData)
                }
            }
            27 -> { // ImageTextSnippetType38View
                (actionTarget as ImageTextSnippetType38View).snippetData?.let { actionTarget.interaction?.onMenuItemDescriptionExpanded(it) }
            }
            28 -> { // ImageTextType43ViewHolder
                // The row runs its own tap (told, then tracked); the tap goes there.
                (actionTarget as ImageTextType43ViewHolder).performClick()
            }
            else -> { // ImageTextType5ViewHolder
                (actionTarget as ImageTextType5ViewHolder).listener?.onImageTextType5Click(actionTarget.data)
            }
        }
    }
}
