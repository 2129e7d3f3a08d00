package com.zomato.library.locations.share

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SharedAddressViewModel(val dataFetcher: SaveSharedAddressDataFetcher) {

    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val items = itemsLiveData

    /**
     * Starts true so the screen shows loading until the fetch callback clears it.
     */
    val isLoading = MutableLiveData(true)
    val isLoadingObservable = isLoading

    val titleLiveData = MutableLiveData<String>()
    val titleObservable = titleLiveData

    val saveButtonText = MutableLiveData<String>()
    val saveButtonTextObservable = saveButtonText

    val events = SingleLiveEvent<SharedAddressEvent>()

    val tagsEnabled = MutableLiveData(true)

    val tagsInvalid = MutableLiveData<Boolean>()

    var fieldResponse: SaveSharedAddressFieldResponse ?= null

    val tagAddressFieldMap = HashMap<AddressTag, AddressTagField>()

    val selectedTagLiveDataMap = HashMap<AddressTagField, MutableLiveData<AddressTag>>()

    var savedAddressId: String ?= null

    /**
     * Sets tagsInvalid for a mandatory tag field: true when no option is selected, false otherwise.
     */
    fun validateTags() {
        // isOptional != true treats a null flag as mandatory, matching the fetch. The selection
        // is read from the fetched options' isSelected, which a tag picked on screen updates.
        fieldResponse?.field?.locationTag?.takeIf { it.isOptional != true }?.let { tagField ->
            val selectedTag = tagField.options?.find { it.isSelected == true }
            tagsInvalid.value = selectedTag == null
        }
    }

    companion object
}
