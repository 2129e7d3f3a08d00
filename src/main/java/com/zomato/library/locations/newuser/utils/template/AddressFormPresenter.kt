/*
 * Handles user input on an address form (text edits, tag selection, tag text entry and taps on
 * disabled tags) by reading and changing the shared address held in the view model state. Each
 * edit changes the selected field template in place, recomputes its validity with
 * isTemplateComplete, and pushes the address back through state.updateAddress. Validation failures
 * set shake or invalid live values and scroll the list to the first offending field. Tag text
 * events only forward to the tracker. Selecting a tag while every text field is blank may switch
 * to another field template mapped to that tag and rebuild the curated data.
 */
package com.zomato.library.locations.newuser.utils.template

import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.android.locationkit.data.TextField
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.library.locations.address.v2.viewmodels.AddressTagEditListener
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.zomato.library.locations.newuser.utils.buildCuratedData
import com.zomato.library.locations.newuser.utils.tracking.NewUserLocationTracker
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Acts as both the tag edit listener and the field interaction callback, so every form event
 * arrives here. It holds no state of its own beyond the injected config, state and tracker.
 */
class AddressFormPresenter(
    private val initConfig: NewUserLocationInitConfig,
    private val state: NewUserLocationViewModelState,
    private val tracker: NewUserLocationTracker
) : AddressTagEditListener, AddressFieldViewModel.AddressFieldInteraction {

    companion object {
        // A template is complete when every mandatory text field has text and every mandatory tag group has a selection
        @JvmStatic
        fun isTemplateComplete(template: FieldTemplate): Boolean {
            // A null fields list makes both `!= false` checks true, so such a template counts as
            // complete. Only `isOptional == false` makes a field mandatory, so a null isOptional
            // counts as optional. A mandatory tag group with null options counts as unselected,
            // because `none` yields null and `null != false` is true.
            return template.fields?.none {
                it.textfield?.takeIf { tf -> tf.isOptional == false && tf.value?.text.isNullOrEmpty() } != null
            } != false && template.fields?.none {
                it.locationTag?.takeIf { tag -> tag.isOptional == false && tag.options?.none { tagOption -> tagOption.isSelected == true } != false } != null
            } != false
        }
    }

    /**
     * Finds the list position of the item whose identifier equals the field id, then scrolls
     * there. Only text and tag items can match.
     */
    private fun notifyFieldFocus(field: Field) {
        // indexOfFirst runs this predicate on each item up to and including the match. Only the
        // target AddressField has its matching focus entry set to true.
        val position = state.rvItems.value?.indexOfFirst {
            if (it is AddressField && it.identifier == field.id) {
                // Looks up the focus entry equal to the item's isFocused value. No focus is set if
                // the list or that entry is absent.
                state.address.value?.curatedData?.textFieldFocusList?.find { focus ->
                    focus == it.isFocused
                }?.value = true
                true
            } else if (it is AddressTagField) {
                it.identifier == field.id
            } else {
                false
            }
        }

        // -1 means no item matched, and the scroll position is left unchanged.
        if (position != -1) {
            state.scrollRvToPosition.value = position
        }
    }

    /**
     * Returns the first tag group in the selected template. Every tag handler below works on this
     * one object, so a template is treated as having one tag group.
     */
    private fun findLocationTag() = state.address.value?.curatedData?.selectedFieldTemplate?.fields?.find { it.locationTag != null }?.locationTag

    /**
     * Maps form identifiers to tracking source keys. Any identifier not listed yields an empty
     * key.
     */
    private fun getTrackingKey(identifier: String): String {
        return when (identifier) {
            "DeliveryInstructions" -> "delivery_instructions"
            "CompleteAddress" -> "complete_address"
            "AddressAlias" -> "nickname"
            else -> ""
        }
    }

    private fun markMissingFields(isFromSaveClick: Boolean) {
        // Stops silently when there is no address, no curated data or a template without fields.
        val address = state.address.value.takeIf{ it != null } ?: return
        val data = address.curatedData.takeIf{ it != null } ?: return
        val template = data.selectedFieldTemplate.takeIf{ it.fields != null } ?: return
        // Every missing field is flagged, but only the first one found, in template order, gets
        // focus and the scroll.
        var isFirstEncounter = true
        template.fields?.forEach { field ->
            field.textfield?.takeIf { it.isOptional == false && it.value?.text.isNullOrEmpty() }?.let {
                // Has no effect for fields that have no entry in shakeLDMap.
                data.shakeLDMap[field.id]?.value = true
                if (isFirstEncounter) {
                    notifyFieldFocus(field)
                    isFirstEncounter = false
                }
            }
            // Tag groups are checked only when the call comes from a tag selection. A tap on a
            // disabled tag flags text fields only.
            field.takeIf { isFromSaveClick && it.locationTag != null }?.let {
                val tag = findLocationTag() ?: return@let
                if (tag.isOptional == false && tag.options?.find { it.isSelected == true } == null) {
                    data.tagsInvalid.value = true
                    if (isFirstEncounter) {
                        notifyFieldFocus(field)
                        isFirstEncounter = false
                    }
                }
            }
        }
    }

    override fun onTagSelected(identifier: String) {
        // Runs the full check, covering both text fields and the tag group.
        markMissingFields(true)
    }

    override fun onTagTextUpdated(
        tagIdentifier: String,
        text: String
    ) {
        // Text updates are tracked with isTap false. onTagAddingStarted sends the same event with
        // isTap true.
        tracker.trackLocationTextField(
            initConfig = initConfig,
            identifier = tagIdentifier,
            text = text,
            isTap = false,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            subIndex = state.location?.locationId,
            source = getTrackingKey(tagIdentifier)
        )

    }

    override fun onTagAddingStarted(
        tagIdentifier: String,
        text: String

    ) {
        tracker.trackLocationTextField(
            initConfig = initConfig,
            identifier = tagIdentifier,
            text = text,
            isTap = true,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            subIndex = state.location?.locationId,
            source = getTrackingKey(tagIdentifier)
        )
    }

    override fun onDefaultTagValueChanged(
        selectedAddressTag: AddressTag?,
        value: String
    ) {
        // Writes the typed value into the extra text field of the option whose text equals the tag
        // identifier. It creates the TextData or the TextField when either is missing.
        findLocationTag()?.options?.forEach {
            if (it.tagText?.text == selectedAddressTag?.identifier) {
                it.otherTextField?.let { otherTextField ->
                    otherTextField.value?.let {
                        it.text = value
                    } ?: run { otherTextField.value = TextData(value) }
                } ?: run { it.otherTextField = TextField(TextData(value)) }
            }
        }

        // Validity is recomputed only when curated data exists, but the address is pushed to state
        // in either case.
        state.address.value?.let {
            it.curatedData?.let { data ->
                val valid = isTemplateComplete(data.selectedFieldTemplate)
                it.isTemplateValid = valid
            }
            state.updateAddress(it)
        }
    }

    override fun onEndAddingTag(
        selectedAddressTag: AddressTag,
        tagText: String
    ) {
        tracker.trackLocationTextField(
            initConfig = initConfig,
            identifier = selectedAddressTag.identifier,
            text = tagText,
            isTap = false,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            subIndex = state.location?.locationId,
            source = getTrackingKey("AddressAlias")
        )
    }

    override fun onStartedAddingTag(
        selectedAddressTag: AddressTag,
        tagText: String
    ) {
        tracker.trackLocationTextField(
            initConfig = initConfig,
            identifier = selectedAddressTag.identifier,
            text = tagText,
            isTap = true,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            subIndex = state.location?.locationId,
            source = getTrackingKey("AddressAlias")
        )
    }

    override fun onTagChanged(selectedAddressTag: AddressTag, isSelected: Boolean) {
        // Does nothing when the address or its curated data is missing.
        val address = state.address.value.takeIf{ it != null } ?: return
        val data =
            address.curatedData.takeIf{ it != null } ?: return
        var idOfTagSelected: String? = null

        val template = data.selectedFieldTemplate
        template.fields?.forEach {
            if (it.locationTag != null) {
                findLocationTag()?.options?.forEach { tagOfList ->
                    if (tagOfList.tagText?.text == selectedAddressTag.identifier) {
                        // The id of the field holding the tag group, later sent as the tracking
                        // source.
                        idOfTagSelected = it.id
                        tagOfList.isSelected = isSelected
                        // Publishes the tag, or null on deselection, to the live value of the
                        // template field mapped to this tag.
                        data.tagAddressFieldMap[selectedAddressTag]?.let { templateId ->
                            data.selectedTagLDMap[templateId]?.value =
                                if (isSelected) selectedAddressTag else null
                        }
                        // When an option with an extra text field is deselected, focus moves to
                        // the first text field. Nothing is focused if textFieldFocusList is empty.
                        if (!isSelected && tagOfList.otherTextField != null) {
                            data.textFieldFocusList.firstOrNull()?.value = true
                        }
                    } else {
                        tagOfList.isSelected = false
                    }
                }
            }
        }
        // Recomputed after the option flags change, so a newly selected mandatory tag can make the
        // template valid.
        address.isTemplateValid = isTemplateComplete(template)

        idOfTagSelected?.let {
            tracker.trackLocationFieldTapped(
                initConfig = initConfig,
                lng = state.currentLatLng,
                location = state.location,
                index = 0,
                source = it,
                text = selectedAddressTag.title,
                isTap = isSelected
            )
        }
        if (isSelected) {
            // Only a selection clears the invalid flag. Deselecting leaves it as it was.
            data.tagsInvalid.value = false
        }
        state.updateAddress(address)
        if (isSelected) {
            // A text field with any non-blank text counts as user data. In that case the template
            // is not switched, so typed text is kept.
            val hasData =
                template.fields?.any { it.textfield?.value?.text.isNullOrBlank() == false }
                    ?: false
            if (!hasData) {
                state.address.value?.let{ addressResponse ->
                    addressResponse.template?.let { addressTemplate ->
                        val fieldValue = findLocationTag()?.options?.find{it.isSelected == true }
                        // Finds the template mapped to the selected option's text. With no match,
                        // the current template stays.
                        val selectedFieldTemplate = addressTemplate.fieldTemplateMapping?.find {
                            it.fieldValue == fieldValue?.tagText?.text
                        }?.templateId

                        if (selectedFieldTemplate != null && addressTemplate.selectedTemplateId != selectedFieldTemplate){
                            addressTemplate.selectedTemplateId = selectedFieldTemplate
                            // Moves the current tag group object into the new template so that the
                            // selection carries over.
                            addressTemplate.fieldTemplates?.find { it.id == selectedFieldTemplate }?.let {
                                it.fields?.find { it.locationTag != null }?.locationTag = findLocationTag()
                            }
                            // Rebuilds curated data for the new template from the current curated
                            // data, then pushes a new AddressData that keeps the header, template
                            // and validity flag.
                            val data = buildCuratedData(addressTemplate, addressResponse.curatedData)
                            state.address.value?.let{addressResponse ->
                                state.updateAddress(GetPageDataResponse.Success.AddressData(
                                    header = addressResponse.header,
                                    template = addressResponse.template,
                                    curatedData = data,
                                    isTemplateValid = addressResponse.isTemplateValid
                                ))
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onTagClickedWhileDisabled() {
        // Passes false, so tag groups are not flagged here.
        markMissingFields(false)
    }

    override fun onTagEdited(
        tagIdentifier: String,
        newText: String,
        previousText: String
    ) {
        val address = state.address.value.takeIf{ it != null } ?: return
        val data =
            address.curatedData.takeIf{ it != null } ?: return
        val template = data.selectedFieldTemplate
        template.fields?.forEach {
            // Matches the template field whose id equals the tag identifier and sets its text,
            // creating TextData when none exists. Fields without a text field are skipped.
            if (it.id == tagIdentifier) {
                it.textfield?.let { field ->
                    field.value?.let {
                        it.text = newText
                    } ?: run { field.value = TextData(newText) }
                }
            }
        }
        // Recomputed because an edit can fill or clear a mandatory field.
        address.isTemplateValid =
            isTemplateComplete(template)

        state.updateAddress(address)
    }

}
