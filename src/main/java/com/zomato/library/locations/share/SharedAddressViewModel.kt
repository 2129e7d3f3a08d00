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
     * Only ever sets tagsInvalid to true, when the tag field is mandatory and no option is
     * selected; it never resets it.
     */
    fun validateTags() {
        // isOptional == false skips a null flag, so a field without it is treated as optional
        // here. The selection is read from the fetched options' isSelected, not from
        // selectedTagLiveDataMap.
        fieldResponse?.field?.locationTag?.takeIf { it.isOptional == false }?.let { tagField ->
            val selectedTag = tagField.options?.find { it.isSelected == true }
            if(selectedTag == null) {
                tagsInvalid.value = true
            }
        }
    }

    companion object
}
