/*
 * Drives the save-shared-address screen by exposing the repo's LiveData (fields, events, title,
 * button text, loading) and reacting to form callbacks. onAddressHashReceived stores the hash and
 * starts the field fetch. The tag callbacks edit the options held in repo.fieldResponse in place.
 * onSaveAddrButtonClicked reads those same options to validate and then sends the create-address
 * request. The checkbox state lives only here and is sent with tracking and the save callback.
 */
package com.zomato.library.locations.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.TextField
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.views.LocationHeaderView
import com.zomato.library.locations.address.v2.viewmodels.AddressTagEditListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class SaveSharedAddressViewModel(private val repo: SharedAddressViewModel) : ViewModel(), AddressTagEditListener,
    LocationHeaderView.ButtonClickListener, FormFieldInteraction {
    /**
     * Stays null until onAddressHashReceived runs, and saving does nothing while it is null.
     */
    private var addressHash: String? = null
    val fields: LiveData<List<UniversalRvData>> = repo.items
    val event: SingleLiveEvent<SharedAddressEvent> = repo.events
    val headerTitle: LiveData<String> = repo.titleObservable
    val buttonText: LiveData<String> = repo.saveButtonTextObservable
    val fieldsLoadingState: LiveData<Boolean> = repo.isLoadingObservable

    /**
     * Starts as true, so a save without any checkbox tap reports "1" and passes true to the save
     * callback.
     */
    private var isCheckboxChecked = true

    fun onAddressHashReceived(hash: String) {
        addressHash = hash
        // Loading is flagged before the request; the fetch callback gets the repo so it can act on
        // the result.
        repo.isLoading.postValue(true)
        val callback = SharedAddressFetchCallback(repo)
        repo.dataFetcher.service.getInfo(SaveSharedAddressFieldRequest(hash))
            .enqueue(SaveSharedAddressFieldCallback(callback))
    }

    override fun onCleared() {
        super.onCleared()
        SaveSharedAddressRepoProvider.repository = null
    }

    override fun onFocusChange(hasFocus: Boolean) {}
    override fun onEndAddingTag(tag: AddressTag, value: String) {}
    /**
     * Finds the option whose tag text equals the tag identifier. It then writes the typed value
     * into that option's other-text field, creating the TextData or the whole TextField when
     * missing. A null tag matches options that have no tag text.
     */
    override fun onDefaultTagValueChanged(tag: AddressTag?, value: String) {
        repo.fieldResponse?.field?.locationTag?.options?.forEach {
            if (it.tagText?.text == tag?.identifier) {
                it.otherTextField?.let { field ->
                    if (field.value != null) {
                        field.value?.text = value
                    } else {
                        field.value = TextData(value)
                    }
                } ?: run {
                    it.otherTextField = TextField(TextData(value))
                }
            }
        }
    }

    override fun onTagChanged(tag: AddressTag, selected: Boolean) {
        val builder = ZConsumerTracker.createBaseRequest()
        builder.eventName = "SharedAddressTagsFieldTapped"
        builder.firstValue = LocationSessionHandler.getSessionId()
        builder.secondValue = repo.savedAddressId
        builder.thirdValue = tag.title
        // Slot 7 carries the selection as "1" or "0".
        builder.setValue(7, if (selected) "1" else "0")
        Jumbo.sendEvent(builder.build())

        // Keeps a single selection: the matching option takes the new state and every other option
        // is cleared. The live data of the field mapped to this tag receives the tag, or null on
        // deselect.
        repo.fieldResponse?.field?.locationTag?.options?.forEach {
            if (it.tagText?.text == tag.identifier) {
                it.isSelected = selected
                repo.selectedTagLiveDataMap[repo.tagAddressFieldMap[tag]]?.postValue(if (selected) tag else null)
            } else {
                it.isSelected = false
            }
        }
    }


    override fun onTagClickedWhileDisabled() {
        repo.validateTags()
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {}
    override fun updateButtonState(enabled: Boolean) {}
    override fun onChangeButtonClicked(buttonData: ButtonData) {}
    override fun handleClickAction(clickAction: ActionItemData) {}
    override fun handleFormField(formField: FormFieldData) {
        if (formField is CheckBoxModel) {
            // A null isChecked is treated as unchecked.
            isCheckboxChecked = formField.isChecked?:false
            val builder = ZConsumerTracker.createBaseRequest()
            builder.eventName = "SharedAddressCurrentLocationTapped"
            builder.firstValue = LocationSessionHandler.getSessionId()
            builder.secondValue = repo.savedAddressId.toString()
            builder.thirdValue = if (isCheckboxChecked) "1" else "0"
            Jumbo.sendEvent(builder.build())
        }
    }

    fun onCloseButtonClicked() {
        event.postValue(SharedAddressEvent.NoOp)
    }

    fun onSaveAddrButtonClicked() {
        // A null anywhere in this chain counts as optional, so a tag is required only when
        // isOptional is explicitly false.
        val isTagRequired = !(repo.fieldResponse?.field?.locationTag?.isOptional?:true)
        val selectedTag = repo.fieldResponse?.field?.locationTag?.options?.firstOrNull {
            it.isSelected ?: false
        }

        // A required tag with nothing selected is tracked with reason "tag" and handed to repo
        // validation, and no request is sent.
        if (isTagRequired && selectedTag == null) {
            ZConsumerTracker.trackSharedAddressSave(
                repo.savedAddressId.toString(),
                "tag",
                null,
                if(isCheckboxChecked) "1" else "0"
            )
            repo.validateTags()
            return
        }


        if (addressHash == null) return

        repo.isLoading.postValue(true)
        // Resolves the text to save. If the selected option has an other-text field, its non-empty
        // text is used, else "Other". Without that field, the option's tag text is used, or "".
        // For example, an empty custom entry gives "Other", and a plain "Home" option gives
        // "Home".
        val tag = if (selectedTag != null) {
            repo.fieldResponse?.field?.locationTag?.options?.firstOrNull {
                it.isSelected ?: false
            }?.let {
                it.otherTextField?.run {
                    value?.text?.takeIf { text -> text.isNotEmpty() } ?: "Other"
                } ?: it.tagText?.text?:""
            } ?: return
        } else null

        // A required tag must have resolved to a text; an optional one may be left out
        if (tag != null || !isTagRequired) {
            // A tag is sent only when one was selected; otherwise it is null.
            ZConsumerTracker.trackSharedAddressSave(
                repo.savedAddressId,
                null,
                tag,
                if(isCheckboxChecked) "1" else "0"
            )

            val callback =
                SharedAddressSaveCallback(repo, isCheckboxChecked)
            // addressHash is private and only ever assigned a non-null hash, so the check above
            // keeps it non-null here.
            repo.dataFetcher.service.createAddress(SharedAddressSavedRequest(addressHash!!, tag))
                .enqueue(SharedAddressSavedCallback(callback))
        }
    }


    /**
     * Builds SaveSharedAddressViewModel with the given repository for every modelClass requested;
     * the cast to T is unchecked.
     */
    class SaveSharedAddressViewModelFactory(private val repository: SharedAddressViewModel) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SaveSharedAddressViewModel(repository) as T
        }
    }
}
