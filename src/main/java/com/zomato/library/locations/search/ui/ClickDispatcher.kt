/*
 * Routes a click on any view to one of many handlers, chosen by an integer action code fixed at
 * construction, with the object that handler needs passed alongside as an untyped target. Each
 * branch casts the target to the one type its code expects and then calls that object, its
 * listener or interaction, or the tracking dispatcher. If the code and the target type don't
 * match, a ClassCastException is thrown at click time, so each code must be created with the right
 * target. Codes 0 to 28 are matched one by one, and every other value falls through to the snippet
 * type 37 branch.
 */
package com.zomato.library.locations.search.ui

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature.SeeAllHelperActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.SubtitleSnippetViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel
import com.zomato.sushilib.molecules.inputfields.InputFieldView
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.SelectionView
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.dates.DateInfoData
import com.zomato.ui.lib.data.dates.DatePickerType1View
import com.zomato.ui.lib.init.providers.LibProviders
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.form.type1.FormType1View
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType6View
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4View
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextType16Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextType21View
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Holds nothing but the code and the target, so one listener class serves every screen. The target
 * stays referenced for as long as a view keeps this listener.
 */
class ClickDispatcher(val action: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Code 0 closes the location search screen through its normal back handling.
            0 -> {
                (target as LocationSearchActivity).onBackPressed()
            }

            1 -> {
                (target as SaveSharedAddressActivity).viewModel.onSaveAddrButtonClicked()
            }

            // The finishing check keeps a second back press, for example from a quick double tap,
            // from reaching an activity that is already closing.
            2 -> {
                (target as SeeAllHelperActivity).let { if (!it.isFinishing) it.onBackPressed() }
            }

            // Code 3 replaces the collapsed subtitle with its expanded text. Comparing the shown
            // text with the expanded text first makes every later tap a no-op.
            3 -> {
                val viewHolder: ResDiningDetailViewHolder = target as ResDiningDetailViewHolder
                val currentText: String =
                    (viewHolder as ResDiningDetailViewHolder).subtitleView.text.toString()
                val expandedText: TextData? =
                    viewHolder.data?.restaurantDiningDetailsData?.subtitle?.expandedText

                // A null expanded text means there is nothing to expand. A null text inside it
                // compares as an empty string, so a subtitle that already shows blank text is not
                // set again.
                if (expandedText != null && currentText != (expandedText.text ?: "")) {

                    // Tracking
                    RequestHeaders.provider?.let {
                        // The tap is tracked only when a request-header provider exists, and only
                        // after that provider has been refreshed.
                        it.refresh()
                        TrackingDispatcher.trackEvent(
                            viewHolder.data?.restaurantDiningDetailsData?.subtitle,
                            "tap", null, null, null
                        )
                    }

                    // This runs after tracking, so the event is sent before the view shows the
                    // expanded text.
                    AtomicViewUtils.setZTextData(
                        (viewHolder as ResDiningDetailViewHolder).subtitleView,
                        ZTextData.create(
                            13,
                            viewHolder.data?.restaurantDiningDetailsData?.subtitle?.expandedText
                        )
                    )
                }
            }

            4 -> {
                (target as ZMenuGallery).onGalleryViewClicked()
            }

            5 -> {
                val viewHolder: FeedSnippetType13ViewHolder = target as FeedSnippetType13ViewHolder
                // Nothing is reported while the holder has no bound data; the listener gets that
                // data together with its own post tracking list.
                viewHolder.data?.let {
                    viewHolder.listener?.onFeedSnippetType13LayoutClicked(it, it.feedPostTrackingDataList)
                }
            }

            6 -> {
                val viewHolder: SubtitleSnippetViewHolder = target as SubtitleSnippetViewHolder
                // Both the view model and its data must be present. The inner it is the data, and
                // its click action is passed on.
                viewHolder.viewModel?.let {
                    it.data?.let {
                        viewHolder.listener?.onFeedSnippetType9LayoutClicked(
                            it,
                            it.feedPostTrackingDataList,
                            it.clickAction
                        )
                    }
                }
            }

            7 -> {
                val viewHolder: ImageCollageViewHolder = target as ImageCollageViewHolder
                // Always reports the collage image at index 2, whichever view this listener is
                // attached to.
                viewHolder.notifyCollageImageClicked(2)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val tooltipRef = target as Ref.ObjectRef<NitroTooltip?>
                tooltipRef.element?.dismiss()
            }

            9 -> {
                val viewHolder = target as FeedbackRateViewHolder
                viewHolder.feedbackItemData?.let { feedbackItemData ->
                    feedbackItemData.takeIf {
                        it.isExpandable && !it.shouldDisableTap
                    }?.let {
                        viewHolder.listener?.onItemUpdated(it)
                    }
                }
            }

            10 -> {
                (target as SearchTagViewModel?)?.let {
                    it.listener?.onTagAdded(it)
                }
            }

            11 -> {
                (target as InputFieldView).toggle?.performClick()
            }

            12 -> {
                val activity = target as CountryChooserActivity
                // The keyboard is hidden before leaving, so it doesn't stay open over the previous
                // screen.
                KeyboardHelper.hideKeyboardIfOpen(activity)
                activity.onBackPressed()
            }

            13 -> {
                val searchBar = target as VSearchBar
                // The input is cleared and then the listener is told.
                searchBar.setText("")
                searchBar.textChangeListener?.onCleared()
            }

            14 -> {
                (target as SelectionView).checkable.isChecked = true
            }

            15 -> {
                val datePicker = target as DatePickerType1View
                datePicker.data?.dateInfoData?.let {
                    // Takes the second date entry, if the list has one, and tracks a tap on its
                    // button. A list with fewer than two entries, or an entry without a button,
                    // tracks nothing.
                    ListUtils.getOrNull(1, it) as DateInfoData?
                }?.dateButton?.let { dateButton ->
                    AtomicLibInit.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(dateButton, "tap", null, null, null)
                    }
                }
            }
            16 -> {
                (target as AccordionType2ViewHolder).let {
                    // The click action is read from the accordion's current data at tap time. It
                    // is null when that data has no bottom button, and the interaction is still
                    // called.
                    it.interaction?.onAccordionType2ButtonClicked(it.currentAccordionData()?.bottomButton?.clickAction)
                }
            }
            17 -> {
                CrystalVideoSnippetType1.onFullScreenClicked(target as CrystalVideoSnippetType1)
            }
            18 -> {
                (target as FormType1View).submit()
            }
            19 -> {
                val header = target as HeaderSnippetType6View
                // The header's data is passed to the listener even when it is null.
                header.listener?.onHeaderSnippetType6BottomContainerButtonClicked(header.data)
            }
            20 -> {
                target as SectionHeaderType4View
            }
            21 -> {
                val collection = target as ImageCollectionSnippetType1View
                collection.interaction?.let {
                    // The click action sits deep inside the right container. Any missing level
                    // yields null rather than skipping the call.
                    it.onZImageCollectionSnippetType1ContainerClicked(
                        collection.data?.rightContainerData?.bottomContainerData?.container1Data?.imageData?.clickAction
                    )
                }
            }
            22 -> {
                val snippet = target as InteractiveSnippetType1
                // Code 22 rewrites the default button's tracking list so it carries the current
                // selection, tracks the click, and then tells the interaction.
                var trackingDataList: List<TrackingData>? = snippet.snippetData?.defaultButton?.trackingDataList
                val selectionPayload = HashMap<String, String>()
                selectionPayload.clear()
                // Only the selections head and tail are written into var1. Any other selection
                // leaves the payload empty, and the tracking list is then kept as it is.
                if (snippet.snippetData?.currentSelection == "head") {
                    selectionPayload["var1"] = "head"
                } else if (snippet.snippetData?.currentSelection == "tail") {
                    selectionPayload["var1"] = "tail"
                }
                // An empty tracking list is stored back on the button as null.
                if (trackingDataList.isNullOrEmpty()) {
                    trackingDataList = null
                } else if (selectionPayload.isNotEmpty()) {
                    // Copies each tracking entry with the current selection merged into its common payload
                    val updatedList = ArrayList<TrackingData>()
                    for (trackingData in trackingDataList) {
                        // The merged payload goes onto new TrackingData objects, and the new list
                        // then replaces the button's list.
                        val updatedData = TrackingData(
                            trackingData.tableName,
                            trackingData.commonPayload,
                            trackingData.eventNames
                        )
                        // A payload that cannot be parsed starts from an empty map. The selection
                        // overwrites any existing var1: a payload holding var1 tail with the
                        // selection head ends up holding var1 head.
                        val payloadMap = LibProviders.parseCommonPayload(updatedData.commonPayload) ?: HashMap()
                        payloadMap.putAll(selectionPayload)
                        // If serialising throws, or there is no provider, the copy's common
                        // payload becomes null.
                        updatedData.commonPayload = runCatching {
                            AtomicLibInit.provider?.gson?.toJson(payloadMap)
                        }.getOrNull()
                        updatedList.add(updatedData)
                    }
                    trackingDataList = updatedList
                }
                snippet.snippetData?.defaultButton?.trackingDataList = trackingDataList
                // The click is tracked only when the atomic library provider is set.
                val tracker = AtomicLibInit.provider?.let {
                    it.getTracker()
                    TrackingDispatcher
                }
                tracker?.trackClick(snippet.snippetData?.defaultButton)
                // A hidden radio group forces an API call whatever the stored flag was. The flag
                // is written onto the data, so it stays true on later clicks.
                if (snippet.radioGroup.visibility == View.INVISIBLE) {
                    snippet.snippetData?.shouldCallApi = true
                }
                snippet.snippetData?.let {
                    // A null flag counts as false, and a missing selection is sent as an empty
                    // string.
                    val shouldCallApi = it.shouldCallApi == true
                    snippet.interaction?.interactiveSnippetType1ButtonClick(
                        it,
                        it.currentSelection ?: "",
                        shouldCallApi
                    )
                }
            }
            23 -> {
                (target as InteractiveSnippetType3).run { showDropdown(data?.dropdownObject, this) }
            }
            24 -> {
                (target as ImageTextType16Snippet).let {
                    // The click is dropped while no data is bound.
                    it.currentData?.let { data ->
                        it.interaction?.onImageTextType16Click(data)
                    }
                }
            }
            25 -> {
                val view = target as ImageTextType21View
                // The view's data is passed to the listener even when it is null.
                view.listener?.onImageTextType21Click(view.data)
            }

            26 -> {
                val view = target as ImageTextType26View
                // The item data is passed to the listener even when it is null.
                view.listener?.onImageTextType26ItemClicked(view.data)
            }

            27 -> {
                val snippet = target as ZImageTextSnippetType3
                // The current data is passed to the interaction even when it is null.
                snippet.interaction?.onImageTextType3Click(snippet.currentData)
            }

            28 -> {
                val snippet = target as ZImageTextSnippetType33
                // The top-right icon tap is tracked first, and only when a header provider exists.
                // The interaction is then told only if data is bound.
                RequestHeaders.provider?.let {
                    it.refresh()
                    TrackingDispatcher.trackEvent(snippet.currentData?.topRightIcon, "tap", null, null, null)
                }
                snippet.currentData?.let {
                    snippet.interaction?.onImageTextSnippetType33TopRightButtonClicked(it)
                }
            }

            else -> {
                // Any code other than 0 to 28 lands here, so the target must be a type 37 snippet.
                val snippet = target as ImageTextSnippetViewType37
                snippet.snippetData?.let {
                    snippet.interaction?.onSnippet37BottomButtonClicked(it)
                }
            }
        }
    }
}
