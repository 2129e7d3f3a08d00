/*
 * Keeps the address form's page state, form model, field config and saved address in one StateFlow
 * that observers collect. fetchFormData loads the page and replaces model and config, the update
 * methods edit the model and record which keys changed, and submitAddressForm validates the
 * current state before sending it. Every change goes through state.update, which applies each
 * change atomically even from the IO threads these methods use.
 */
package com.zomato.library.locations.address.repo

import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.model.AddressFormModel.Type
import com.zomato.library.locations.address.network.AddressFormDataFetcher
import com.zomato.library.locations.address.network.FormRequestData
import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.records.saveaddress.SaveAddressRequest
import com.zomato.library.locations.address.records.saveaddress.SaveAddressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/*
 * A simple stateful repo for fetching, updating and refreshing the address form data
 */

class AddressFormRepo(private val formDataFetcher: AddressFormDataFetcher) {

    /**
     * Starts in Loading with an empty model, so observers see a loading page before the first
     * fetch.
     */
    val state = MutableStateFlow(AddressFormState.EMPTY)

    private suspend fun applyPageData(data: AddAddressPageResponseData) {
        // Keeps the current model when the response has none, and resets lastModelKeyChanges
        // because the whole form has been replaced. Config entries with a null key are dropped,
        // and when keys repeat associateBy keeps the last one. If the config is null or the cast
        // fails, the map becomes empty, so isValid then passes.
        state.update { current ->
            current.copy(
                response = AddAddressPageState.Success(data),
                model = data.model ?: current.model,
                modelConfig = data.modelConfig?.filter { c -> c.key != null }?.associateBy { c -> c.key } as? Map<String, AddAddressPageResponseData.ModelConfigItem> ?: emptyMap(),
                lastModelKeyChanges = emptySet(),
            )
        }

    }

    suspend fun fetchFormData(
        requestData: FormRequestData
    ): AddAddressPageResponseData? {
        return withContext(Dispatchers.IO) {
            try {
                // Loading is published before the network call so the UI can show progress while
                // fetch runs.
                state.update {
                    it.copy(response = AddAddressPageState.Loading,)
                }

                val response = formDataFetcher.fetch(requestData)

                applyPageData(response)

                response
            } catch (c: Exception) {
                // Cancellation is not reported to Crashlytics, but it still marks the page Failure
                // and returns null like any other error.
                if (c !is CancellationException) {
                    CrashlyticsHelper.recordException(c)
                }
                state.update { it.copy(response = AddAddressPageState.Failure) }
                null
            }
        }
    }

    suspend fun submitAddressForm(): SaveAddressResponse? {
        return withContext(Dispatchers.IO) {

            // An invalid form returns null without any network call, so callers can't tell it
            // apart from a save that returned nothing.
            if (!state.value.isValid()) return@withContext null

            val request = SaveAddressRequest(state.value.model)
            // savedAddress is updated only when the save returns a response; a null response
            // leaves state untouched.
            formDataFetcher.performSaveAddress(request)?.also { response ->

                state.update {
                    it.copy(savedAddress = response.savedAddress)
                }

            }
        }
    }

    suspend fun updateModel(model: AddressFormModel) {
        // Marks the union of old and new key sets as changed, so keys removed by the new model are
        // reported too; e.g. old {a,b} and new {b,c} give {a,b,c}.
        state.update { current ->
            current.copy(
                model = model,
                lastModelKeyChanges = model.fields.keys union current.model.fields.keys
            )
        }
    }

    suspend fun updateFieldType(
        modelKey: String,
        modelValue: Type<*>
    ) {
        updateFields(listOf(modelKey to modelValue))
    }

    suspend fun updateFields(changes: List<Pair<String, Type<*>>>) {
        state.update { current ->
            current.copy(
                model = current.model.copy(changes.map { AddressFormModel.Entry(it.first, it.second) }),
                lastModelKeyChanges = changes.map { it.first }.toSet()
            )
        }
    }
}
