/*
 * Builds the shared-address screen from the address-info response and writes the results into the
 * view model. Both callbacks first re-post themselves to the main thread, so every LiveData write
 * below is a direct value assignment. On success it records the address id, sends a tracking
 * event, keeps the raw response for validateTags and builds the rows in order: separator, address
 * header, tag picker, checkbox. The header and the picker are each followed by a separator. The
 * list is set once, when it is complete.
 */
package com.zomato.library.locations.share

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class SharedAddressFetchCallback(val viewModel: SharedAddressViewModel) :
    ResponseCallback<SaveSharedAddressFieldResponse> {
    override fun onFailure(t: Throwable?) {
        // Retrofit answers on OkHttp's thread; the LiveData values are set on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call runs this method again on the main thread, where the check
            // passes.
            Handler(Looper.getMainLooper()).post { onFailure(t) }
            return
        }
        // Without a message no toast is sent; NoOp is emitted in every case, after any toast.
        t?.message?.let {
            viewModel.events.value = SharedAddressEvent.ShowToast(it)
        }
        viewModel.events.value = SharedAddressEvent.NoOp
    }

    override fun onSuccess(response: SaveSharedAddressFieldResponse) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { onSuccess(response) }
            return
        }
        // If userAddress or its id is null, this stores the text "null", which both tracking
        // events then carry.
        viewModel.savedAddressId = response.userAddress?.id.toString()
        ZConsumerTracker.createBaseRequest().apply {
            eventName = "SharedAddressOpened"
            fourthValue = LocationSessionHandler.getSessionId()
            fifthValue = viewModel.savedAddressId
        }.also { trackingRequest ->
            Jumbo.sendEvent(trackingRequest.build())
        }
        viewModel.isLoading.value = false
        viewModel.fieldResponse = response
        // The string resources are used only when the server omits the button or title text.
        viewModel.saveButtonText.value = response.saveButton?.text ?: ResourceUtils.getString(R.string.order_save_address)
        viewModel.titleLiveData.value = response.headerData?.title?.text ?: ResourceUtils.getString(R.string.shared_address)
        SaveSharedAddressCurator()
        val fieldResponse = viewModel.fieldResponse
        val items = ArrayList<UniversalRvData>()
        items.add(SaveSharedAddressCurator.getSeparatorItem(false))
        // address header
        fieldResponse?.userAddress?.let { userAddress ->
            val titleData = TextData(userAddress.displayTitle, maxLines = 3)
            items.add(LocationHeaderV3Data(userAddress.icon, null, TextData(userAddress.distance), titleData, null, bgColor = null))
            items.add(SaveSharedAddressCurator.getSeparatorItem(true))
        }
        // tag selection
        fieldResponse?.field?.locationTag?.let { locationTag ->
            val tags = ArrayList<AddressTag>()
            val selectedTagLiveData = MutableLiveData<AddressTag>()
            // A null isOptional makes the tag mandatory, as validateTags also assumes. The
            // selection LiveData is kept in selectedTagLiveDataMap under this field.
            val tagField = AddressTagField(
                tags,
                selectedTagLiveData,
                viewModel.tagsEnabled,
                viewModel.tagsInvalid,
                "",
                MutableLiveData(true),
                NullSafeUtils.nullToEmpty(locationTag.title?.text),
                locationTag.isOptional ?: false,
                NullSafeUtils.nullToEmpty(fieldResponse?.field?.id),
                locationTag.errorText?.text,
                true
            )
            // Example: options Home (isSelected) and Other (with otherTextField value Gym) give
            // tags [Home, Other], Home selected and tagText Gym. When several options are selected
            // or have a free-text field, the last one wins.
            locationTag.options?.forEach { tag ->
                val addressTag = AddressTag(
                    NullSafeUtils.nullToEmpty(tag.tagText?.text),
                    NullSafeUtils.nullToEmpty(tag.tagText?.text),
                    tag.otherTextField != null,
                    NullSafeUtils.nullToEmpty(tag.tagText?.text)
                )
                if (tag.otherTextField != null) {
                    tagField.tagText = tag.otherTextField?.value?.text ?: ""
                }
                if (tag.isSelected == true) {
                    selectedTagLiveData.value = addressTag
                }
                tags.add(addressTag)
                // Every option maps to the same tagField.
                viewModel.tagAddressFieldMap[addressTag] = tagField
            }
            viewModel.selectedTagLiveDataMap[tagField] = selectedTagLiveData
            // The field is added even when options is null or empty, with no tags and no
            // selection.
            items.add(tagField)
            items.add(SaveSharedAddressCurator.getSeparatorItem(true))
        }
        // checkbox
        fieldResponse?.checkBoxData?.let { checkBoxData ->
            val titleData = TextData(checkBoxData.title?.text)
            titleData.font = TextSizeData("medium", "200")
            // The checkbox always starts checked, with a medium 200 title font.
            items.add(CheckBoxModel(isChecked = true, title = titleData))
        }
        viewModel.itemsLiveData.value = items
    }

}
