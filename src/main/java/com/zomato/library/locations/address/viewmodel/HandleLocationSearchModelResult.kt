package com.zomato.library.locations.address.viewmodel

import com.zomato.library.locations.address.model.AddressFormModel

/**
 * A suspend function that handles the result of a location search by updating the address form model.
 *
 * This function takes the action to perform and the new address form model, and updates the repository
 * accordingly. If the action is to save the address, it also triggers the submission button action.
 *
 * @param model The instance of AddressFormViewModel that this function will operate on.
 * @param addressAction The action to be performed based on the location search result.
 * @param addressFormModel The new address form model containing updated address information.
 */
internal suspend fun handleLocationSearchModelResult(
    model: AddressFormViewModel,
    addressAction : String,
    addressFormModel : AddressFormModel
){
    //Determine which action to perform

    when (addressAction){
        "update_model_and_save_address" -> {
            // The new model is stored before the click action runs, so the submit handling comes
            // after the update.
            model.addressFormRepo.updateModel(addressFormModel)                             // Updating the repo with the last received model
            // Check if the current state contains the submission button data
            val clickAction = model.uiState.value.submitBtnData.buttonData.clickAction
            // Without a submit click action, the model is stored but nothing is submitted.
            if (clickAction != null) {
                model.handleClickAction(clickAction)
            }
        }
        "update_address_model" -> {
            // Any other action string matches no branch and leaves the repo unchanged.
            model.addressFormRepo.updateModel(addressFormModel)                             // Updating the repo with the last received model
        }
    }
}
