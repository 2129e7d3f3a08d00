/*
 * Routes a View click to one of many handlers, chosen by an integer fixed at construction, so that
 * a single listener class can serve many screens. onClick passes the clicked view to
 * handleOnClick. handleOnClick casts target to the type tied to clickType, then calls that
 * object's presenter, listener, view model or view method. target and clickType are never changed
 * after construction. If target does not match the type its clickType expects, the cast throws,
 * and any clickType other than 0 to 28 falls through to the header-snippet branch.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.fragment.LocationCorrectionPromptFragment
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoGridViewHolder
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.library.mediakit.reviews.writereview.ReviewWriteViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.UploadProgressVH as UploadProgressViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton
import android.widget.RadioGroup
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3View
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkRadioListener
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.accordion.type11.AccordionSnippetType11View
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionType5Snippet
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4View
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetViewHolder
import com.zomato.ui.lib.organisms.snippets.giftcard.GiftCardSnippetViewHolder
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType2View
import com.zomato.zdatakit.interfaces.ReviewDataInterface

/**
 * Click listener that runs the click handling selected by [clickType] on [target].
 */
class ViewClickDispatcher(val target: Any?, val clickType: Int) :
    View.OnClickListener {

    /**
     * Every branch except 17 casts target to a non-null type, so a null target throws in all of
     * them. Most branches then do nothing quietly when the listener, interaction or data they need
     * is null.
     */
    private fun handleOnClick(view: View) {
        when (clickType) {
            0 -> {
                val fragment = target as LocationMapFragment
                // If the host reference or its location model is missing, the event is not
                // tracked, but the current-location request below still runs.
                fragment.hostRef?.get()?.getLocationModel()
                    ?.trackEvent("LocationMapScreenCurrentLocationTapped")
                fragment.requestCurrentLocation()
            }
            1 -> {
                val addressFieldView = target as AddressFieldView
                val viewModel = addressFieldView.vmInteraction
                if (viewModel != null) {
                    // The callback runs whenever the view model exists, even with no field. The
                    // identifier goes through NullSafeUtils.nullToEmpty before it reaches
                    // onTagSelected.
                    val identifier = NullSafeUtils.nullToEmpty(viewModel.field?.identifier)
                    viewModel.interaction.onTagSelected(identifier)
                }
            }
            2 -> (target as LocationCorrectionPromptFragment).goBack()
            3 -> (target as LocationsAdapter).listener?.onPageOpened("location_page")
            4 -> {
                val fragment = target as LocationSearchFragment
                // The search bar's current text is pushed only when the presenter reference
                // resolves. Otherwise the click does nothing.
                val communicator = fragment.presenterRef?.get()
                if (communicator != null) {
                    communicator.setSearchQuery(fragment.binding.searchBar.text)
                }
            }
            5 -> {
                val viewHolder = target as PhotoGridViewHolder
                val photo = viewHolder.photo
                if (photo != null) {
                    // The position is read at click time, so it reflects where the holder sits now
                    // rather than where it was bound.
                    viewHolder.listener?.onGalleryItemClick(photo, viewHolder.adapterPosition)
                }
            }
            6 -> {
                val snippet = target as ReviewTextSnippetForList
                val clickCallback = snippet.reviewTextClickListener
                if (clickCallback != null) {
                    // A callback that implements ReviewDataInterface gets only onReviewClicked.
                    // onClick(view) goes only to callbacks that do not implement it.
                    if (clickCallback is ReviewDataInterface) {
                        snippet.originalReview
                        clickCallback.onReviewClicked()
                    } else {
                        clickCallback.onClick(view)
                    }
                }
            }
            7 -> {
                val viewModel = target as ReviewWriteViewModel
                // When no network is available the click does nothing: the error flag stays as it
                // was, no loading is shown and nothing is submitted.
                if (NetworkUtils.isNetworkAvailable()) {
                    // Arguments of notifyPropertyChanged are data binding property ids.
                    viewModel.isNetworkErrorVisible = false
                    viewModel.notifyPropertyChanged(112)
                    // The flag is recomputed from the current rating, for example rating 0 gives
                    // true and 4 gives false. The submit below still runs when the rating is 0.
                    viewModel.isRatingZero = viewModel.rating == 0
                    viewModel.notifyPropertyChanged(21)
                    // Listeners hear about the submit before the presenter receives the rating and
                    // experience.
                    viewModel.listener?.showLoading()
                    viewModel.reviewState?.submitRating(viewModel.rating, viewModel.experienceType)
                }
            }
            8 -> {
                val activity = target as RestaurantActivity
                // A finishing activity is mapped to null, so onBackPressed is not sent to an
                // activity that is already being torn down.
                val activeActivity: BaseCommonsActivity? = if (!activity.isFinishing) activity else null
                activeActivity?.onBackPressed()
            }
            9 -> (target as RatingViewHolder).interaction.onCancelClicked()
            10 -> {
                val viewHolder = target as UploadProgressViewHolder
                val interaction = viewHolder.interaction
                if (interaction != null) {
                    viewHolder.uploadData?.state
                    interaction.onCancelClicked()
                }
            }
            11 -> {
                val gallery = target as ZMenuGallery
                // Moves the pager back by one page, for example from item 3 to item 2.
                gallery.viewPager.currentItem = gallery.viewPager.currentItem - 1
            }
            // Only requires a non-null view model; nothing else happens on this click.
            12 -> target as FeedMerchantEventViewModel
            13 -> {
                val viewHolder = target as PersonSnippetViewHolder
                val clickAction = viewHolder.viewModel?.data?.imageData?.clickAction
                val interaction = viewHolder.listener
                // Both the image click action and the listener are needed for the feed callback.
                // If either is missing, the holder's own onDetailsClicked runs instead.
                if (clickAction != null && interaction != null) {
                    interaction.onFeedSnippetType3PersonDetailsClicked(clickAction, null)
                } else {
                    viewHolder.onDetailsClicked()
                }
            }
            // Always reports image index 0, whichever part of the collage received the click.
            14 -> (target as ImageCollageViewHolder).notifyCollageImageClicked(0)
            15 -> {
                val viewHolder = target as FeedbackPOSectionViewHolder
                val data = viewHolder.sectionData
                // No section data means no callback, even when an interaction is attached.
                if (data != null) {
                    viewHolder.interaction?.onSectionClicked(data)
                }
            }
            16 -> {
                // Post-back params, filters and searchable tags are all cleared before
                // loadReviews, so the reload starts from the reset state. Doing the reload first
                // would fetch with the old filters.
                val viewModel = (target as ReviewDisplayFragment).viewModel
                if (viewModel != null) {
                    viewModel.resetPostBackParams()
                    viewModel.clearAllFilters()
                    viewModel.searchableTags.clear()
                    viewModel.loadReviews(false)
                }
            }
            // This is the only branch that allows a null target; a null target makes the click a
            // no-op. The clicked view is passed through unchanged.
            17 -> (target as ClickCallback?)?.onClick(view)
            18 -> (target as ZStepperV2).stepperInterface?.onDecrement()
            19 -> {
                val radioButtonView = target as RadioButtonType3View
                // Only tracks the click with the radio button's tracking data; no selection state
                // is changed here.
                AtomicLibInit.provider?.getTracker()?.trackClick(radioButtonView.trackingData)
            }
            20 -> {
                val snippet = target as ZConnectingLinkSnippetType1
                // takeIf turns a null or empty item list into null, so such snippets take the
                // right-button callback in the else branch instead of opening an empty dropdown.
                val radioDropdownObject = snippet.snippetData?.radioDropdownObject
                    ?.takeIf { !it.items.isNullOrEmpty() }
                if (radioDropdownObject != null) {
                    // Builds the dropdown content in code: a vertical LinearLayout whose
                    // background comes from setRoundedBackground with white, dimen_12, grey_100
                    // and sushi_spacing_pico.
                    val layout = LinearLayout(snippet.context)
                    layout.orientation = LinearLayout.VERTICAL
                    AtomicViewUtils.setRoundedBackground(
                        layout,
                        snippet.context.resources.getColor(R.color.sushi_white),
                        snippet.context.resources.getDimension(R.dimen.dimen_12),
                        snippet.context.resources.getColor(R.color.sushi_grey_100),
                        snippet.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                    val paddingStart = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, snippet.context)
                    val paddingEnd = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, snippet.context)
                    // Horizontal padding is sushi_spacing_femto on both sides, and the snippet's
                    // dropdownVerticalPadding is used for both top and bottom.
                    val verticalPadding = snippet.dropdownVerticalPadding
                    layout.setPadding(paddingStart, verticalPadding, paddingEnd, verticalPadding)
                    val radioGroup = RadioGroup(snippet.context)
                    radioDropdownObject.items?.forEachIndexed { index, item ->
                        val radioButton = SushiRadioButton(snippet.context)
                        // A new button has not been laid out yet, so its left, top, right and
                        // bottom are all 0 when passed here.
                        AtomicViewUtils.setMargins(
                            radioButton,
                            radioButton.left,
                            radioButton.top,
                            radioButton.right,
                            radioButton.bottom
                        )
                        AtomicViewUtils.setViewWidth(
                            radioButton,
                            radioButton.context.resources.getDimension(R.dimen.size_110).toInt()
                        )
                        radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        // Falls back to sushi_black when the item's title color gives no color.
                        val titleColor = AtomicViewUtils.getColor(radioButton.context, item?.titleData?.color)
                        radioButton.setDefaultColor(
                            titleColor ?: radioButton.context.resources.getColor(R.color.sushi_black)
                        )
                        val itemPadding = snippet.radioItemPadding
                        radioButton.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
                        radioButton.setPrimaryText(item?.titleData?.text)
                        // A null item or null flag leaves the button unselected and unchecked.
                        // Both properties follow the same item flag.
                        radioButton.isSelected = item?.isSelected ?: false
                        radioButton.isChecked = item?.isSelected ?: false
                        // The id equals the item's position in items (0, 1, 2…), so a checked id
                        // reported by the group maps straight back to its list entry.
                        radioButton.id = index
                        radioGroup.addView(radioButton)
                    }
                    layout.addView(radioGroup)
                    // The popup is focusable and sized to its content. It is created before the
                    // listener below because the listener is given the popup.
                    val popupWindow = PopupWindow(
                        layout,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    radioGroup.setOnCheckedChangeListener(
                        ConnectingLinkRadioListener(radioDropdownObject, popupWindow, snippet)
                    )
                    popupWindow.elevation = snippet.resources.getDimensionPixelOffset(R.dimen.dimen_10).toFloat()
                    // The dropdown is anchored below the snippet's right button.
                    popupWindow.showAsDropDown(snippet.rightButton)
                } else {
                    snippet.listener?.onRightButtonClicked(snippet.snippetData?.rightButtonData)
                }
            }
            21 -> {
                val tipPillView = target as ZTipPillView
                val inputField = tipPillView.textInputField
                // A null field or null text becomes an empty string, and surrounding whitespace is
                // trimmed, so " 50 " becomes "50".
                val input = inputField?.inputText?.trim()?.toString() ?: ""
                run {
                    // Empty input with the dismiss flag set notifies the listener with the data
                    // unchanged and skips parsing. Empty input without that flag falls through to
                    // the number check.
                    if (input.isEmpty()) {
                        if (tipPillView.data?.textfield?.rightButton?.dismiss == true) {
                            tipPillView.tipToggleListener?.onTipAmountChanged(tipPillView.data)
                            tipPillView.data?.textfield?.rightButton?.dismiss
                            return@run
                        }
                    }
                    if (ListUtils2.isValidNumber(input) && ListUtils2.isValidAmount(input.toDouble())) {
                        tipPillView.data?.amount = input.toDouble()
                        tipPillView.tipToggleListener?.onTipAmountChanged(tipPillView.data)
                    }
                }
                // The input is cleared after every click, whichever path ran, including input that
                // failed validation.
                if (inputField != null) {
                    inputField.setTextWithSelection(ZTextData.create(24, text = "").text)
                }
            }
            22 -> (target as AccordionSnippetType11View).toggleExpanded()
            23 -> (target as AccordionType5Snippet).onAccordionHeaderClicked()
            24 -> {
                val accordionView = target as AccordionSnippetType8View
                // The click is tracked before the interaction callback runs. A null bottom button
                // is still passed to both calls.
                RequestHeaders.provider?.getTracker()
                    ?.trackClick(accordionView.data?.bottomButton, "tap", null, null, null)
                accordionView.interaction?.onAccordion8BottomButtonClicked(
                    accordionView.data?.bottomButton?.clickAction
                )
            }
            25 -> (target as CheckBoxSnippetType4View).onTextClicked()
            26 -> (target as CrystalVideoSnippetType1).handleVideoControlsVisibility(true)
            27 -> {
                val viewHolder = target as FooterSnippetViewHolder
                // A null data object passes a null click action to the footer callback rather than
                // skipping it.
                viewHolder.interaction?.onFooterType3Clicked(viewHolder.data?.clickAction)
            }
            28 -> {
                val viewHolder = target as GiftCardSnippetViewHolder
                // The holder's data goes to the callback as it stands, null included.
                viewHolder.interaction?.onGiftCardsTransactionClicked(viewHolder.data)
            }
            else -> {
                // Every clickType not listed above, negatives included, ends up here. The callback
                // runs only when the header has data.
                val headerView = target as SnippetHeaderType2View
                headerView.data?.let { headerView.interaction?.onHeaderType2RightButtonClicked(it) }
            }
        }
    }

    /**
     * All handling is delegated, so each click goes through the clickType switch chosen at
     * construction.
     */
    override fun onClick(view: View) {
        handleOnClick(view)
    }
}
