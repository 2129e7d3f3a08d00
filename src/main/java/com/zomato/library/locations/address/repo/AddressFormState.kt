/*
 * An immutable snapshot of the address form: page load state, the form model, the keys touched by
 * the latest edit, per-field config and any saved address. isValid checks the model against the
 * config before a save, and EMPTY is the starting value.
 */
package com.zomato.library.locations.address.repo

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.utils.FormFieldValidator

data class AddressFormState(
    val response: AddAddressPageState,
    val model: AddressFormModel,
    val lastModelKeyChanges: Set<String>, // collect of keys of model that were changed
    val modelConfig: Map<String, AddAddressPageResponseData.ModelConfigItem>,
    val savedAddress: UserAddress?
) {

    fun isValid() : Boolean {
        // A field counts as required unless its config says isOptional is true, so a null flag
        // means required; e.g. {house: null, landmark: true} checks only house.
        val configuredFields = modelConfig.filter { it.value.isOptional != true }

        // With no required config, including before any fetch succeeds, the form is treated as
        // valid.
        if (configuredFields.isEmpty()) {
            return true
        }

        return configuredFields.all { (modelKey, config) ->
            val type = model.fields[modelKey] ?: return@all false

            !FormFieldValidator.isFieldEmpty(type) && FormFieldValidator.matchesRegex(config.validationRegex,type)
        }
    }

    companion object {
        val EMPTY = AddressFormState(
            response = AddAddressPageState.Loading,
            model = AddressFormModel.EMPTY,
            lastModelKeyChanges = emptySet(),
            modelConfig = emptyMap(),
            savedAddress = null
        )
    }
}
