/*
 * Sends the clicks of one shared View.OnClickListener to one of many unrelated UI components,
 * picked by an integer code fixed at construction. onClick casts the stored owner to the type that
 * code expects. It then calls the owner's listener or interaction, changes the owner's own state,
 * or performs a click on one of its views. The listener keeps nothing between clicks except the
 * owner and the code, and most branches read the owner's current fields at click time. Any code
 * without its own branch falls to the image-text snippet view holder branch, so an owner of the
 * wrong type fails at the cast with a ClassCastException.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.NumberUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.fragment.ConsumerLocationFragment
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.UploadProgressVH as UploadProgressViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionButtonViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.BookmarkAnimationListener
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType1ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feedback.snippets.FeedbackToggleView
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.ui.android.animations.GlowingChoicesAnimator
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButtonType4
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.lib.atom.ZTvSwitch
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View
import com.zomato.ui.lib.organisms.snippets.accordion.type3.AccordionSnippetType3ViewHolder
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckboxSnippetType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType5View
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.zdatakit.interfaces.ReviewDataInterface
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Click listener shared by several views; [clickType] selects how the click on [owner] is handled.
 */
class ActionClickListener(val owner: Any?, val clickType: Int) : View.OnClickListener {

    /**
     * The view may be null here, but codes 6, 14 and 16 dereference it with !!, and so does code 4
     * when it takes its plain-click path, so those codes need the clicked view to be passed in.
     */
    override fun onClick(v: View?) {
        // Codes 0 to 28 each have a branch, and every other value goes to the else branch at the
        // end.
        when (clickType) {
            0 -> {
                // The cast is unchecked, so an owner of the wrong type throws here before any
                // handling happens.
                val locationsSnippetView = owner as LocationSnippetView
                // A null interaction makes the tap do nothing, and the snippet's current data is
                // passed as it stands.
                locationsSnippetView.interaction?.onLocationSnippetType2RightIconClicked(locationsSnippetView.data)
            }
            1 -> {
                val confirmLocationFragment = owner as ConfirmLocationFragment
                // The click runs the view model's camera-idle handling directly, without waiting
                // for a real camera event.
                confirmLocationFragment.viewModel.onCameraIdle()
            }
            2 -> {
                val consumerLocationFragment = owner as ConsumerLocationFragment
                // The fragment's context is null while the fragment is not attached, and then the
                // branch skips its call.
                if (consumerLocationFragment.context != null) {
                    CommonLib.isUserLoggedIn()
                }
            }
            3 -> {
                val locationsAdapter = owner as LocationsAdapter
                // With no listener attached, the refresh tap is dropped.
                locationsAdapter.listener?.onRefresh()
            }
            4 -> {
                val reviewTextSnippetForList = owner as ReviewTextSnippetForList
                val reviewTextClickListener = reviewTextSnippetForList.reviewTextClickListener
                // A click listener that also implements ReviewDataInterface gets onReviewClicked,
                // while any other listener gets the plain onClick with the clicked view.
                if (reviewTextClickListener is ReviewDataInterface) {
                    reviewTextSnippetForList.originalReview
                    reviewTextClickListener.onReviewClicked()
                } else {
                    // This path throws if the view is null while a listener is set.
                    reviewTextClickListener?.onClick(v!!)
                }
            }
            5 -> {
                (owner as ReviewTagSelectionView).binding.tagInputLayout.setFocus(true)
            }
            6 -> {
                // The action-bar button click runs in three stages: guards, then the bookmark
                // animation, then either a hand-off of the server click action or handling by
                // button type.
                val viewModel = owner as ActionButtonViewModel
                val clickedView = v!!
                // With no button data there is nothing to act on, so the click ends here.
                val userActionButton = viewModel.userActionButton ?: return
                // Only an explicit 0 disables the button, and a null isEnabled is treated as
                // enabled.
                if (userActionButton.data?.isEnabled == 0) {
                    return
                }

                // Either view may be missing from the clicked layout, and the animation stage only
                // needs the icon.
                val iconFontTextView = clickedView.findViewById<ZIconFontTextView>(R.id.icon)
                val zLottieAnimationView = clickedView.findViewById<ZLottieAnimationView>(R.id.lottieAnimationView)

                // Only bookmark-type buttons get a press animation.
                if (iconFontTextView != null && viewModel.userActionButton?.type == UserActionButton.BOOKMARK_TYPE) {
                    iconFontTextView.performHapticFeedback(1, 2)

                    // A null config leaves animationData null, which counts as an empty URL below
                    // and leads to the plain press animation.
                    val bookmarkAnimationConfig = RestaurantKitInitialiser.communicator.getSocialButtonAnimationConfig()
                    val animationData = bookmarkAnimationConfig?.animationData
                    val data = viewModel.userActionButton?.data as? BookmarkUserActionButtonData

                    var animationFeatureApplied = false

                    // The animation plays only for a button that is not yet bookmarked, where a
                    // null bookmarked flag counts as not bookmarked. It also needs a non-empty URL
                    // and the animation view. For example, bookmarked = true skips this block and
                    // uses the press animation instead.
                    if (data?.bookmarked != true && !TextUtils.isEmpty(animationData?.url) && zLottieAnimationView != null) {
                        zLottieAnimationView.visibility = View.VISIBLE

                        // This one URL is matched exactly and loads the bundled raw animation,
                        // while any other URL is loaded from the URL itself.
                        when (val url = animationData?.url) {
                            "https://cdn.example/data/file_assets/bookmark_animation.json" -> zLottieAnimationView.setAnimation(R.raw.bookmark)
                            // The empty-URL check above already rules out null, so this branch
                            // lets the else branch use a non-null url.
                            null -> {
                                // do nothing
                            }
                            else -> zLottieAnimationView.setAnimationFromUrl(url)
                        }

                        // The listener is added before playAnimation so that it sees the animation
                        // from its start.
                        zLottieAnimationView.addAnimatorListener(BookmarkAnimationListener(iconFontTextView, zLottieAnimationView))
                        zLottieAnimationView.playAnimation()

                        animationFeatureApplied = true
                    }

                    // In the fallback, the animation view is hidden so it does not stay visible
                    // while the icon animates.
                    if (!animationFeatureApplied) {
                        GlowingChoicesAnimator.getInstance().playPressAnimation(iconFontTextView)
                        zLottieAnimationView?.visibility = View.INVISIBLE
                    }
                }

                // The button is read again here, after the animation stage, for the dispatch that
                // follows.
                val userActionButton2 = viewModel.userActionButton
                val interaction = viewModel.interaction

                // A server click action takes priority. When it is present and an interaction
                // exists, the action is handed off and the type-specific handling and the local
                // bookmark toggle below are skipped.
                val clickAction = userActionButton2?.data?.clickAction
                if (clickAction != null) {
                    val provider = RequestHeaders.provider
                    // Tracking runs only when a header provider is set, and the provider is
                    // refreshed before the tap event is sent.
                    if (provider != null) {
                        provider.refresh()
                        TrackingDispatcher.trackEvent(
                                viewModel.userActionButton?.data,
                                "tap", null, null, null)
                    }
                    // Without an interaction, a click action does not end the click, and handling
                    // continues by button type.
                    if (interaction != null) {
                        interaction.onActionClicked(clickAction,
                                viewModel.userActionButton?.type)
                        return
                    }
                }

                val type = viewModel.userActionButton?.type
                val callbacks = viewModel.callbacks

                // The bookmark is toggled locally by changing the button data in place.
                if (type == UserActionButton.BOOKMARK_TYPE) {
                    var newAction: ActionItemData? = null
                    val data = viewModel.userActionButton?.data as? BookmarkUserActionButtonData
                    if (data != null) {
                        // If bookmarking is turned off, the data stays as it is, but the
                        // interaction is still told the current bookmarked state below.
                        if (RestaurantKitInitialiser.communicator.isBookmarkEnabled()) {
                            // canBookmark() decides the direction. When true, the count goes up by
                            // one, so a count of 41 gives the badge abbreviate(42). A null count
                            // leaves every field unchanged.
                            if (viewModel.canBookmark()) {
                                data.count?.toInt()?.let {
                                    // Only the bookmark direction sets newAction, and
                                    // unbookmarking passes null to the interaction.
                                    newAction = data.clickAction
                                    data.badge = NumberUtils.abbreviate(it + 1)
                                    // The existing title text is kept, and the resource string is
                                    // used only when the text is missing. A new TextData is built
                                    // with the old color and font.
                                    val text: String? = data.title?.text ?: ResourceUtils.getString(R.string.bookmarked_restaurant_page)
                                    val title = TextData(text, data.title?.color, data.title?.font)
                                    data.title = title
                                    data.bookmarked = true
                                }
                            } else data.count?.toInt()?.let {
                                val text: String? = data.title?.text ?: ResourceUtils.getString(R.string.bookmark_restaurant_page)
                                data.badge = NumberUtils.abbreviate(it - 1)
                                val title = TextData(text, data.title?.color, data.title?.font)
                                data.title = title
                                data.bookmarked = false
                            }
                        }

                        if (interaction != null) {
                            // This needs data.bookmarked to be non-null. It keeps its earlier
                            // value when the count is null or bookmarking is turned off.
                            interaction.onBookmarkToggled(data.bookmarked!!, newAction)
                        }

                        // The completion callback runs before notifyChange, so observers redraw
                        // only after the callback has run.
                        callbacks?.onActionComplete()
                        viewModel.notifyChange()
                    }
                } else {
                    // Each remaining button type is passed to its own interaction method, and a
                    // null interaction makes each one a no-op.
                    if (type == UserActionButton.REVIEW_TYPE) {
                        // The rating click is reported with the source tag "res_page_star".
                        interaction?.onRatingClicked("res_page_star", -2.147483648E9)
                    } else {
                        if (type == UserActionButton.PHOTO_TYPE) {
                            // Photo clicks are reported with the source "source_user_action_bar",
                            // the same source that report clicks use.
                            interaction?.onPhotoClicked(2, "source_user_action_bar", true)
                        } else {
                            if (type == UserActionButton.SHARE_TYPE) {
                                interaction?.onShareClicked()
                            } else {
                                if (type == UserActionButton.DIRECTION_TYPE) {
                                    // The direction button opens the map bottom sheet, titled with
                                    // the map string resource.
                                    interaction?.openBottomSheet(ResourceUtils.getString(R.string.map), BottomSheetType.MAP)
                                } else {
                                    if (type == UserActionButton.REPORT_TYPE) {
                                        interaction?.onReportClicked("source_user_action_bar")
                                    } else {
                                        // Vote buttons are ignored here.
                                        if (type == UserActionButton.VOTE_TYPE) {
                                            // Do Nothing
                                        } else {
                                            // Search receives the whole button data, which may be
                                            // null.
                                            if (type == UserActionButton.SEARCH_TYPE) {
                                                val data = viewModel.userActionButton?.data
                                                interaction?.onSearchClicked(data)
                                            } else {
                                                // More passes the button's click action, which can
                                                // be null because that path only runs when no action
                                                // was handed off above.
                                                if (type == UserActionButton.MORE_TYPE) {
                                                    interaction?.onMoreClicked(viewModel.userActionButton?.data?.clickAction)
                                                } else ResourceUtils.getString(R.string.iconfont_navbar_bookmark_thick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val uploadProgressViewHolder = owner as UploadProgressViewHolder
                val interaction = uploadProgressViewHolder.interaction
                // Without an interaction, the tap on the action container does nothing.
                if (interaction != null) {
                    uploadProgressViewHolder.uploadData?.state
                    interaction.onActionContainerClicked()
                }
            }
            8 -> {
                val zMenuGallery = owner as ZMenuGallery
                // A tap on the gallery's control follows the same path as a back press.
                zMenuGallery.onBackPressed()
            }
            9 -> {
                val feedSnippetType1ViewHolder = owner as FeedSnippetType1ViewHolder
                val snippetData = feedSnippetType1ViewHolder.vm?.data
                val feedSnippetType1Interaction = feedSnippetType1ViewHolder.listener
                // A null view model or null data sends null for both the click action and the
                // tracking list.
                feedSnippetType1Interaction?.onFeedSnippetType1ItemClicked(snippetData?.clickAction, snippetData?.trackingDataList)
            }
            10 -> {
                val horizontalTagsViewHolder = owner as HorizontalTagsViewHolder
                // Nothing is reported until the holder has snippet data.
                horizontalTagsViewHolder.snippetData?.let {
                    horizontalTagsViewHolder.listener?.onHorizontalTagsSnippetLayoutClicked(it, it.feedPostTrackingDataList)
                }
            }
            11 -> {
                val feedPostActivity = owner as FeedPostActivity
                // A logged-out user gets the login dialog, and the typed text stays in the field.
                if (CommonLib.isUserLoggedIn()) {
                    val text = (feedPostActivity.commentEditText?.editText)?.text.toString()
                    // Whitespace-only input is not posted, but the text that is posted is the
                    // untrimmed original.
                    if (!TextUtils.isEmpty(text.trim())) {
                        // A missing postId is sent as an empty string, and a fresh random integer
                        // string is passed as the third argument on each post.
                        feedPostActivity.viewModel?.postComment(text, feedPostActivity.postId ?: "", Random.nextInt().toString())
                        (feedPostActivity.commentEditText?.editText)?.setText("")
                        (feedPostActivity.commentEditText?.editText)?.clearFocus()
                        // Focus is cleared before the keyboard is hidden, both on the field and on
                        // whatever view still holds focus.
                        feedPostActivity.currentFocus?.clearFocus()
                        KeyboardHelper.hideKeyboardIfOpen(feedPostActivity)
                    }
                } else {
                    MediaKit.communicator.showLoginDialog()
                }
            }
            12 -> {
                // The tooltip is read from the ObjectRef at click time, so the element must be set
                // before the first click.
                val tooltip = (owner as Ref.ObjectRef<NitroTooltip>).element
                tooltip.dismiss()
            }
            13 -> {
                val feedbackToggleView = owner as FeedbackToggleView
                // Each tap flips the active state from the data's current value.
                feedbackToggleView.setIsActive(!feedbackToggleView.data.isActive)
            }
            14 -> {
                val feedbackRateViewHolder = owner as FeedbackRateViewHolder
                // A haptic tick follows the vote toggle, and it needs a non-null view.
                feedbackRateViewHolder.toggleVote(false)
                v!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            15 -> {
                // The restaurant snippet itself does nothing on this click.
                owner as NitroRestaurantSnippet
            }
            16 -> {
                (owner as ClickCallback).onClick(v!!)
            }
            17 -> {
                val radioButtonType4 = owner as RadioButtonType4
                // A tap on the row's radio button checks it.
                radioButtonType4.isSelected = true
            }
            18 -> {
                val stepper = owner as ZStepperV2
                val listener = stepper.stepperInterface
                // An increment that would pass the maximum is refused and reported through
                // onIncrementFail. For example, count 5 with maxCount 5 fails, while count 4
                // increments.
                if (stepper.count >= stepper.maxCount) {
                    listener?.onIncrementFail()
                } else {
                    stepper.increment()
                }
            }
            19 -> {
                val z_tv_switch = owner as ZTvSwitch
                z_tv_switch.let {
                    val selectedView = it.selectedView
                    // Tapping the side that is already selected does nothing, so onSwitched fires
                    // only on a real change.
                    if (selectedView.isSelected) return
                    it.otherView.isSelected = false
                    selectedView.isSelected = true
                    // The other side is deselected before this one is selected, so both sides are
                    // never selected at once, and the listener always receives 1.
                    it.listener?.onSwitched(1)
                }
            }
            20 -> {
                val audioFab = owner as AudioFab
                audioFab.let {
                    // States -1 and 0 both start playback, and state 1 pauses it. Any other state
                    // leaves the player as it is.
                    when (it.state) {
                        -1, 0 -> {
                            it.setAction("play")
                            it.controller?.play()
                        }
                        1 -> {
                            it.setAction("pause")
                            it.controller?.pause()
                        }
                    }
                }
            }
            21 -> {
                // The accordion runs its own toggle (or container tap) on a tap; the tap goes there.
                (owner as AccordionSnippetType10View).performClick()
            }
            22 -> {
                val accordionSnippetType3ViewHolder = owner as AccordionSnippetType3ViewHolder
                // A tap is ignored while the container is not visible.
                if (accordionSnippetType3ViewHolder.container.visibility == View.VISIBLE) {
                    accordionSnippetType3ViewHolder.data?.let {
                        // The flag is flipped first, so the tracking, the listener and
                        // applyExpanded all see the new state.
                        it.expanded = !it.expanded
                    }

                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.refresh()

                        val data = accordionSnippetType3ViewHolder.data
                        // The tracked value is "1" when expanded and "0" otherwise, sent under the
                        // holder's expandedKey.
                        val value = if (data?.expanded == true) "1" else "0"

                        val trackingData = hashMapOf(accordionSnippetType3ViewHolder.expandedKey to value)

                        TrackingDispatcher.trackEvent(data, "tap", trackingData, null, null)
                    }

                    val listener = accordionSnippetType3ViewHolder.listener
                    listener?.handleAccordionSnippetType3Tap(accordionSnippetType3ViewHolder.data)

                    // The view is updated last from the flag after it was flipped, with false
                    // passed as the second argument.
                    accordionSnippetType3ViewHolder.applyExpanded(accordionSnippetType3ViewHolder.data?.expanded == true, false)
                }
            }
            23 -> {
                val checkboxSnippetType1ViewHolder = owner as CheckboxSnippetType1ViewHolder
                // Each tap inverts the checkbox's current checked state.
                checkboxSnippetType1ViewHolder.checkbox.isChecked = !checkboxSnippetType1ViewHolder.checkbox.isChecked
            }
            24 -> {
                val z_header_snippet_type_9 = owner as ZHeaderSnippetType9
                val interaction = z_header_snippet_type_9.interaction
                // Without current data, no header click is reported.
                z_header_snippet_type_9.currentData?.let { interaction?.onHeaderSnippetType9BottomContainerClicked(it) }
            }
            25 -> {
                val headerSnippetType5View = owner as HeaderSnippetType5View
                headerSnippetType5View.interaction?.onHeaderType5ShareButtonClicked(headerSnippetType5View.currentData)
            }
            26 -> {
                val imageCollectionSnippetType1View = owner as ImageCollectionSnippetType1View
                // A null anywhere in this chain passes a null click action to the interaction.
                imageCollectionSnippetType1View.interaction?.onZImageCollectionSnippetType1ContainerClicked(
                        imageCollectionSnippetType1View.data?.rightContainerData?.bottomContainerData?.container2Data?.imageData?.clickAction
                )
            }
            27 -> {
                val interactiveSnippetType1 = owner as InteractiveSnippetType1
                // The snippet's own tail button tap runs its tail click.
                interactiveSnippetType1.findViewById<View>(R.id.evenRadioButton)?.performClick()
            }
            28 -> {
                val interactiveSnippetType3 = owner as InteractiveSnippetType3
                val dropdownObject = interactiveSnippetType3.data?.dropdownObject

                // The snippet passes itself as the second argument, together with its dropdown
                // object, which may be null.
                interactiveSnippetType3.showDropdown(dropdownObject, interactiveSnippetType3)
            }
            else -> {
                // Every code not matched above lands here, so the owner must be this view holder.
                val viewHolder = owner as ZImageTextSnippetType13.ViewHolder
                viewHolder.let {
                    val data = viewHolder.data
                    // With null data, the snippet click is not reported.
                    data?.let {
                        viewHolder.interaction?.OnImageTextSnippetClicked13(it)
                    }
                }
            }
        }

    }

}
