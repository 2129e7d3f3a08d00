/*
 * Routes interactions from the address form's snippets (text edits, focus changes, taps,
 * expansion, instruction pills, audio state) to AddressFormActivity. Most handlers either forward
 * to a view model method, dispatch a click action through viewModel.handleClickAction, or log a
 * "tap" or "page_dismiss" event with AddressFormTracker using parameters built from the current
 * uiState. The type-1 input click is the main exception: it builds a search bottom sheet from the
 * snippet's auto-suggestions, handles the snippet's own click action and scrolls the list to the
 * snippet. Every handler reads viewModel, adapter and binding from the activity at call time, so
 * no state is cached here.
 */
package com.zomato.library.locations.address.activity

import android.os.Bundle

import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.library.locations.address.bottomsheet.GenericLocationSearchBottomSheet
import com.zomato.library.locations.address.bottomsheet.LocationDeliveryInstructionBottomSheetData
import com.zomato.library.locations.address.bottomsheet.LocationGenericSearchBottomSheetData
import com.zomato.library.locations.address.bottomsheet.SearchItem
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.zomato.library.locations.address.utils.AddressFormSnippetInteractionProviderImpl
import com.zomato.library.locations.address.utils.AddressFormTracker
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

/**
 * Overrides the base class's activity property with the concrete AddressFormActivity and passes
 * the interaction source, the activity and a fixed key string up to
 * AddressFormSnippetInteractionProviderImpl.
 */
class AddressFormActivitySnippetInteractionProvider(
    override val activity: AddressFormActivity,
    interactionSource: String
) : AddressFormSnippetInteractionProviderImpl(
    interactionSource,
    activity,
    "key_interaction_source_home"
) {
    override fun onLocationSnippetInputType1TextChanged(
        data: LocationSnippetInputType1Data?,
        newText: String?
    ) {
        activity.viewModel.onLocationSnippetInputType1TextChanged(data, newText)
    }

    /**
     * Losing focus lets the view model handle the finished field, while gaining focus only scrolls
     * the list to the field.
     */
    override fun onLocationSnippetInputType1TextFieldFocusChanged(
        data: LocationSnippetInputType1Data?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            activity.viewModel.onTextFieldFocusLost(data)
        } else {
            animateToItem(data)
        }
    }

    /**
     * Finds the snippet by adapter index (indexOf, so equality) and smooth-scrolls to it; a null
     * snippet, missing adapter or absent item gives -1 and no scroll.
     */
    fun animateToItem(data: LocationSnippetInputType1Data?) {
        val animate: () -> Unit = {
            val position = data?.let { activity.adapter?.items?.indexOf(it) } ?: -1
            if (position >= 0) {
                activity.binding.recyclerContent.smoothScrollToPosition(position)
            }
        }
        // The lookup runs twice, on the next message-queue turn and again 200 ms later, and each
        // run recomputes the index, so the later run scrolls to wherever the item is then or does
        // nothing if it is gone.
        activity.binding.recyclerContent.post { animate() }

        activity.binding.recyclerContent.postDelayed({ animate() }, 200)
    }

    /**
     * The tap is tracked before anything else, so it is logged even when data is null.
     */
    override fun onLocationSnippetInputType1Click(data: LocationSnippetInputType1Data?) {
        AddressFormTracker.trackEvent(
            data, "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )

        val autoSuggestions = data?.autoSuggestions

        // Shows the suggestions in a search bottom sheet unless one is already added
        if (data != null && autoSuggestions != null) {
            activity.apply {
                // Suggestions with a null or empty id or display text are dropped, so orEmpty
                // never substitutes; for example, three suggestions where one has an empty id
                // yield two SearchItems.
                autoSuggestions.filter { !it.id.isNullOrEmpty() && !it.displayText.isNullOrEmpty() }.map { suggestion ->
                    SearchItem(
                        suggestion.id.orEmpty(),
                        suggestion.displayText.orEmpty()
                    )
                }.let { apiItems ->
                    val selectedItemId = data.id?.let { key ->
                        viewModel.uiState.value.addressFormState.model.getTuple(key)?.value?.value?.takeIf { !it.isBlank() }
                    }
                    // The listener keeps this snippet and the activity so that a pick in the sheet
                    // can be written back to this field.
                    val selectionListener = AddressFormActivitySnippetInteractionListener(
                        data,
                        activity
                    )
                    val searchItems =
                        GenericLocationSearchBottomSheet.filterSearchItems(null, selectedItemId, apiItems)
                    // The sheet model carries the filtered items, the selected id and a header
                    // whose title falls back to an empty TextData when the snippet has no
                    // bottomSheetTitle.
                    val generatedModel =
                        LocationGenericSearchBottomSheetData(
                            ArrayList(searchItems),
                            true,
                            selectedItemId,
                            GenericBottomSheetData.Header(
                                data.bottomSheetTitle ?: TextData("")
                            ),
                            GenericLocationSearchBottomSheet.buildResultItems(searchItems)
                        )
                    val bottomSheet = GenericLocationSearchBottomSheet().apply {
                        val bundle = Bundle().apply {
                            // The model travels to the fragment as a serializable argument under
                            // "init_model" rather than through a constructor, so the fragment can
                            // be recreated from its arguments.
                            putSerializable(
                                "init_model",
                                generatedModel
                            )
                        }
                        MeasurementEventKeyProvider.communicator.getAppType()
                        CommonsKitBottomSheetProviderFragment.Companion.putCommonsKitTag(
                            bundle,
                            "MxDining"
                        )
                        // Arguments and listener are attached before show so the fragment has both
                        // when it is created.
                        arguments = bundle
                        searchSelectionListener = selectionListener
                    }
                    // No sheet is shown once the activity is finishing or destroyed.
                    if (!isFinishing && !isDestroyed) {
                        val existingFragment =
                            supportFragmentManager.findFragmentByTag("GenericSearchBottomSheet")
                        // A fragment found under the tag that is not yet added does not block a
                        // new sheet.
                        if (existingFragment == null || !existingFragment.isAdded) {
                            bottomSheet.show(supportFragmentManager, "GenericSearchBottomSheet")
                        }
                    }
                }
            }
        }

        // The snippet's click action is dispatched whether or not a sheet was shown, and it goes
        // through activity.handleAction rather than the view model.
        data?.clickAction?.also { clickAction ->
            activity.handleAction(
                clickAction,
                true
            )
        }
        // The scroll runs last, and for null data it does nothing.
        animateToItem(data)
    }

    override fun onLocationHeaderType1Clicked(data: LocationHeaderType1Data) {
    }

    /**
     * A bottom-button tap is only tracked here and triggers no other action.
     */
    override fun onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
        data: LocationDeliveryInstructionBottomSheetData?,
        buttonData: ButtonData?
    ) {
        AddressFormTracker.trackEvent(
            buttonData,
            "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )
    }

    /**
     * Only swipe dismissals are logged, with the sheet's bottom button as the tracked item; other
     * dismissals are ignored.
     */
    override fun onLocationDeliveryInstructionBottomSheetDismiss(
        data: LocationDeliveryInstructionBottomSheetData?,
        isSwipe: Boolean
    ) {
        if (isSwipe) {
            AddressFormTracker.trackEvent(
                data?.bottomButton,
                "page_dismiss",
                activity.viewModel.uiState.value.buildTrackingParams()
            )
        }
    }

    /**
     * Marks the shared data object as expanded in place and then asks the adapter to rebind that
     * row, so the change is visible only if the adapter holds this same item.
     */
    override fun onLocationSnippetInputType2Expanded(data: LocationSnippetInputType2Data?) {
        AddressFormTracker.trackEvent(
            data?.rightButtonData,
            "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )
        data?.isExpanded = true
        activity.apply {
            data?.let { adapter?.items?.indexOf(it) }?.let { adapter?.notifyItemChanged(it) }
        }
    }

    override fun onLocationSnippetInputType1ClickActionHandle(clickAction: ActionItemData?) {
        clickAction?.let { activity.viewModel.handleClickAction(it) }
    }

    override fun onLocationSnippetInputType2ClickAction(
        data: LocationSnippetInputType2Data?,
        clickAction: ActionItemData?
    ) {
        // A null click action is ignored.
        clickAction?.run {
            activity.viewModel.handleClickAction(this)
        }
    }

    /**
     * Unlike type-1 input, gaining focus does not scroll here; only focus loss is forwarded.
     */
    override fun onLocationSnippetInputType2FocusChanged(
        data: LocationSnippetInputType2Data?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            activity.viewModel.onTextFieldFocusLost(data)
        }
    }

    override fun onLocationSnippetInputType2FormDataChanged(
        data: LocationSnippetInputType2Data?,
        inputFields: Map<String, Any?>
    ) {
        activity.viewModel.onLocationSnippetInputType2FormDataChanged(data, inputFields)
    }

    override fun onLocationSnippetInputType3SelectionChanged(
        data: LocationSnippetInputType3Data?,
        selectedValue: String?
    ) {
        activity.viewModel.onLocationSnippetInputType3SelectionChanged(data, selectedValue)
    }

    override fun onLocationSnippetInputType3TextChanged(
        data: LocationSnippetInputType3Data?,
        newText: String?
    ) {
        activity.viewModel.onLocationSnippetInputType3TextChanged(data, newText)
    }

    override fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data) {
        AddressFormTracker.trackEvent(
            data,
            "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )
        data?.clickAction?.also { clickAction ->
            activity.viewModel.handleClickAction(clickAction)
        }
    }

    override fun onLocationSnippetType1RightIconClicked(data: ActionItemData) {
        data?.run {
            activity.viewModel.handleClickAction(this)
        }
    }

    /**
     * Unlike the type-1 container, the click action is dispatched before the tap is tracked, so
     * buildTrackingParams reads uiState after handleClickAction returns.
     */
    override fun onLocationSnippetType2Clicked(data: LocationSnippetType2Data) {
        data?.clickAction?.also { clickAction ->
            activity.viewModel.handleClickAction(clickAction)
        }
        AddressFormTracker.trackEvent(
            data,
            "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )
    }

    /**
     * The tracked item is the whole snippet data, not the icon.
     */
    override fun onLocationSnippetType2RightIconClicked(data: LocationSnippetType2Data?) {
        data?.clickAction?.also { clickAction ->
            activity.viewModel.handleClickAction(clickAction)
        }
        AddressFormTracker.trackEvent(
            data,
            "tap",
            activity.viewModel.uiState.value.buildTrackingParams()
        )
    }

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkboxData: ImageTextCheckBox3Data?,
        text: String?,
        clickAction: ActionCallback?
    ) {
        activity.viewModel.onCheckboxInstructionPillClicked(
            data, checkboxData, text, clickAction
        )
    }

    override fun onAudioInstructionUpdated(
        isPlaying: Boolean,
        data: InstructionsV4Data?,
        text: String?,
        playStateList: String?,
        playIconData: ActionCallback?
    ) {
        activity.viewModel.onAudioInstructionUpdated(
            isPlaying, data, text, playStateList, playIconData
        )
    }
}
