package com.zomato.library.locations.address.viewmodel

import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData

/**
 * A suspend function that handles the result of a contact selection by updating the address form model.
 *
 * This function retrieves the name and phone number fields from the provided contact data and updates
 * the corresponding fields in the address form model with the values from the selected contact.
 *
 * @param model The instance of AddressFormViewModel to be updated.
 */
internal suspend fun handleContactPickerResult(
    model: AddressFormViewModel,
    contactData: AddContactActionItemData,
    selectedName: String,
    selectedPhoneNumber: String
){
    // List to store pairs of field ID and the corresponding value
    val fieldsWithIds = mutableListOf<Pair<String, AddressFormModel.TypeString>>()

    // Add the name field to the list if its ID is present in the contactData
    contactData.nameId?.let{ nameField ->
        // Create a TypeString with the contact's name and add it to the fieldsWithIds list
        val fieldToBeUpdated = AddressFormModel.TypeString(selectedName)
        // The name pair is added first, so when both ids exist the list is name, then phone.
        fieldsWithIds.add(Pair(nameField, fieldToBeUpdated))
    }

    // Add the phone number field to the list if its ID is present in the contactData
    contactData.phoneId?.let{ phoneNumberField->
        // Create a TypeString with the contact's phone number and add it to the fieldsWithIds list
        val fieldToBeUpdated = AddressFormModel.TypeString(selectedPhoneNumber)
        // If neither id is set, the list stays empty and updateFields is still called with no
        // pairs.
        fieldsWithIds.add(Pair(phoneNumberField,fieldToBeUpdated))
    }

    // Update the address form model with the collected fields
    model.addressFormRepo.updateFields(fieldsWithIds)
}
