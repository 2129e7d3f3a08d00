/*
 * Collects the repo's form state and folds each emission into one AddressFormUiState: the rows of
 * a loaded page, per-row payloads for changed model keys, the submit button and a pending click
 * action. User edits go through updateField or the repo's batch update on viewModelScope, and the
 * resulting repo state comes back through onFormState to refresh payloads and the button.
 * Submitting sets a loader flag, asks the repo and then either pushes error payloads or queues the
 * success action. A queued click action stays in the state until the page reports it handled
 * through onPageOpenEventAwaited.
 */
package com.zomato.library.locations.address.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.model.Tuple
import com.zomato.library.locations.address.network.FormRequestData
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.repo.AddressFormRepo
import com.zomato.library.locations.address.repo.AddressFormState
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.zomato.library.locations.address.utils.AddressFormTracker
import com.zomato.library.locations.address.utils.FormFieldValidator
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.library.locations.address.bottomsheet.SearchItem
import com.zomato.library.locations.data.UpdateModelActionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The address form page: the repo's form state turned into the list's rows, their payloads, the
 * submit button and the click action the page is to run next.
 */
class AddressFormViewModel(
    context: Context,
    val addressFormRepo: AddressFormRepo,
    private val initModel: AddressFormInitModel
) : ViewModel() {

    /**
     * Builds a view model from the page's init model; the implementer supplies the context and
     * repo the constructor also needs.
     */
    interface ViewModelFactory {
        fun createViewModel(model: AddressFormInitModel): AddressFormViewModel
    }

    /**
     * Starts from AddressFormUiState.initialState, whose submit button data also serves as the
     * fallback button in buildSubmitBtnData.
     */
    private val _uiState = MutableStateFlow(AddressFormUiState.initialState)
    val uiState: StateFlow<AddressFormUiState> = _uiState

    /** The contact fields a share action asked for, filled once a contact is picked. */
    private var pendingContactData: AddContactActionItemData? = null

    init {
        // Collects the repo state for the view model's lifetime; every emission goes through
        // onFormState, which keeps the ui state in step with the repo.
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            addressFormRepo.state.collect { onFormState(it) }
        }
    }

    private fun onFormState(state: AddressFormState) {
        val previous = _uiState.value
        // A response that differs by equality from the last one counts as a new page. Only then
        // are the rows rebuilt, keeping the results whose snippetData is UniversalRvData. Payloads
        // are cleared because the whole list is replaced. A field edit leaves the response equal,
        // so the rows stay and payloads are built for the state's lastModelKeyChanges.
        val newPage = state.response != previous.addressFormState.response
        val items = if (newPage) {
            (state.response as? AddAddressPageState.Success)?.apiData?.results
                ?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
        } else previous.rvItemsList
        // The loader flag is carried over from the previous button, so a state emission during a
        // submit keeps the spinner.
        _uiState.value = previous.copy(
            addressFormState = state,
            rvItemsList = items,
            pageLoadState = when (state.response) {
                is AddAddressPageState.Success -> AddressFormUiState.PageLoadState.Idle
                AddAddressPageState.Loading -> AddressFormUiState.PageLoadState.Loading
                AddAddressPageState.Failure -> AddressFormUiState.PageLoadState.Error
            },
            lastRvPayloads = if (newPage) emptyList() else buildPayloads(items, state, state.lastModelKeyChanges),
            submitBtnData = buildSubmitBtnData(state, previous.submitBtnData.showLoader)
        )
    }

    /**
     * Validity of the whole state picks the active or inactive button; a missing footer config
     * falls back to the initial button.
     */
    private fun buildSubmitBtnData(state: AddressFormState, showLoader: Boolean): AddressFormUiState.SubmitBtnData {
        val config = (state.response as? AddAddressPageState.Success)?.apiData?.footer?.confirmButtonConfig
        val valid = state.isValid()
        val button = (if (valid) config?.activeConfirmBtn else config?.inActiveConfirmBtn)
            ?: AddressFormUiState.initialState.submitBtnData.buttonData
        // The caption is the model's string under the chosen text key; it is null when the key or
        // the value is missing.
        val textKey = if (valid) config?.activeTextModelKey else config?.inactiveTextModelKey
        return AddressFormUiState.SubmitBtnData(button, showLoader, textKey?.let { state.model.getString(it)?.value })
    }

    /**
     * Only these four row types carry a key; other rows never receive payloads and, except input
     * type 2 rows, never get error checks.
     */
    private fun itemKey(item: UniversalRvData): String? = when (item) {
        is LocationSnippetInputType1Data -> item.id
        is LocationSnippetInputType3Data -> item.id
        is LocationSnippetType2Data -> item.id
        is InstructionsV4Data -> item.id
        else -> null
    }

    /**
     * Each key maps to the first row with that key. Example: keys {"flat"}, the row with id "flat"
     * at index 3 and model TypeString("4B") give [TextUpdate(3, "4B")]. Keys with no row, or with
     * another model type, are dropped.
     */
    private fun buildPayloads(items: List<UniversalRvData>, state: AddressFormState, keys: Set<String>): List<FormUpdate> =
        keys.mapNotNull { key ->
            val index = items.indexOfFirst { itemKey(it) == key }
            if (index < 0) return@mapNotNull null
            when (val value = state.model[key]) {
                is AddressFormModel.TypeString -> FormUpdate.TextUpdate(index, value.value)
                is AddressFormModel.TypeMemorizedString -> FormUpdate.TextUpdate(index, value.value.current.orEmpty())
                is AddressFormModel.TypeTuple -> FormUpdate.TupleUpdate(index, value.value)
                is AddressFormModel.TypeStringMap -> FormUpdate.DeliveryInstructionsUpdate(index, value.value)
                else -> null
            }
        }

    /** Sends the rows of [state] the values its form holds under [keys] (after a full list is set). */
    fun updateFields(state: AddressFormState, keys: Set<String>) {
        val payloads = buildPayloads(_uiState.value.rvItemsList, state, keys)
        // An empty result leaves the state alone, so the last payloads are not replaced by
        // nothing.
        if (payloads.isNotEmpty()) _uiState.value = _uiState.value.copy(lastRvPayloads = payloads)
    }

    fun onInitComplete() {
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            // The fetched page arrives through the repo's state flow and onFormState, not from
            // this call.
            addressFormRepo.fetchFormData(FormRequestData(initModel.params, initModel.source, initModel.addressId))
        }
    }

    /** The page runs [action] (see the activity's pending click action), then calls [onPageOpenEventAwaited]. */
    fun handleClickAction(action: ActionItemData) {
        (action.actionData as? AddContactActionItemData)?.let { pendingContactData = it }
        // The action stays pending until onPageOpenEventAwaited; a second action before that
        // replaces it. Contact data is kept for shareAddressWithContact.
        _uiState.value = _uiState.value.copy(pendingClickAction = action)
    }

    fun onPageOpenEventAwaited() {
        _uiState.value = _uiState.value.copy(pendingClickAction = null)
    }

    fun saveAddressV3() {
        // While a submit runs the loader is on, so repeated taps return here.
        if (_uiState.value.submitBtnData.showLoader) return
        showSubmitLoader(true)
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            val response = try {
                addressFormRepo.submitAddressForm()
            } finally {
                // The loader is cleared even when the submit throws.
                showSubmitLoader(false)
            }
            // A null response means the form was rejected: the invalid fields show errors;
            // otherwise the success action is queued like any click.
            if (response == null) showInvalidFields() else response.successAction?.let { handleClickAction(it) }
        }
    }

    private fun showSubmitLoader(show: Boolean) {
        val state = _uiState.value
        _uiState.value = state.copy(submitBtnData = state.submitBtnData.copy(showLoader = show))
    }

    private fun isKeyValid(state: AddressFormState, key: String): Boolean {
        // A key with no config passes; a missing or empty value passes only if the field is
        // optional; anything else must match the config's regex.
        val config = state.modelConfig[key] ?: return true
        val value = state.model[key] ?: return config.isOptional == true
        if (FormFieldValidator.isFieldEmpty(value)) return config.isOptional == true
        return FormFieldValidator.matchesRegex(config.validationRegex, value)
    }

    private fun showInvalidFields() {
        val state = _uiState.value.addressFormState
        // Checks every row against the last stored state; with nothing invalid the payloads stay
        // as they were.
        val errors = _uiState.value.rvItemsList.flatMapIndexed { index, item -> errorsFor(index, item, state) }
        if (errors.isNotEmpty()) _uiState.value = _uiState.value.copy(lastRvPayloads = errors)
    }

    private fun errorsFor(index: Int, item: UniversalRvData?, state: AddressFormState): List<FormUpdate> {
        // An input type 2 row checks each of its expanded input fields, all reported at the row's
        // index. Example: fields "a" and "b" at index 2, with "b" empty and required, give
        // [ShowErrorText(2, "b")].
        val keys = if (item is LocationSnippetInputType2Data) {
            item.expandContainer?.inputFields?.mapNotNull { it.id }.orEmpty()
        } else listOfNotNull(item?.let { itemKey(it) })
        return keys.filter { !isKeyValid(state, it) }.map { FormUpdate.ShowErrorText(index, it) }
    }

    fun onTextFieldFocusLost(data: UniversalRvData?) {
        // The row is found by equality; data not in the list shows nothing.
        val index = _uiState.value.rvItemsList.indexOf(data)
        if (index < 0) return
        val errors = errorsFor(index, data, _uiState.value.addressFormState)
        if (errors.isNotEmpty()) _uiState.value = _uiState.value.copy(lastRvPayloads = errors)
    }

    private fun updateField(key: String?, value: AddressFormModel.Type<*>) {
        // A null key writes nothing; otherwise the write runs in its own coroutine.
        key ?: return
        viewModelScope.launch(CoroutineErrorHandler(this)) { addressFormRepo.updateFieldType(key, value) }
    }

    fun onLocationSnippetInputType1TextChanged(data: LocationSnippetInputType1Data?, newText: String?) {
        updateField(data?.id, AddressFormModel.TypeString(newText.orEmpty()))
    }

    /** A suggestion picked for an input: the field holds its id and text. */
    fun onSearchItemSelected(id: String?, item: SearchItem?): Boolean {
        // Returns true once the update is launched, before the repo has stored it.
        if (id == null || item == null) return false
        updateField(id, AddressFormModel.TypeTuple(Tuple(item.id, item.displayText)))
        return true
    }

    fun onLocationSnippetInputType2FormDataChanged(data: LocationSnippetInputType2Data?, inputFields: Map<String, Any?>) {
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            // Every value is stored as a string: null becomes "" and others use toString.
            addressFormRepo.updateFields(inputFields.map { it.key to AddressFormModel.TypeString(it.value?.toString().orEmpty()) })
        }
    }

    /** A tag row holds the picked tag and the text typed under it. */
    fun onLocationSnippetInputType3SelectionChanged(data: LocationSnippetInputType3Data?, selectedValue: String?) {
        val key = data?.id ?: return
        // A new selection replaces the tuple's id and keeps the text already typed.
        val current = addressFormRepo.state.value.model.getTuple(key)?.value
        updateField(key, AddressFormModel.TypeTuple(Tuple(selectedValue, current?.value)))
    }

    fun onLocationSnippetInputType3TextChanged(data: LocationSnippetInputType3Data?, newText: String?) {
        val key = data?.id ?: return
        // Typing keeps the current id, or the row's selectedValue when the model has no tuple yet.
        val current = addressFormRepo.state.value.model.getTuple(key)?.value
        updateField(key, AddressFormModel.TypeTuple(Tuple(current?.id ?: data.selectedValue, newText)))
    }

    private fun updateInstructions(key: String?, update: (MutableMap<String, String>) -> Unit) {
        key ?: return
        // Edits a copy of the current map (empty if none) and stores the copy as a new
        // TypeStringMap.
        val map = addressFormRepo.state.value.model.getStringMap(key)?.value.orEmpty().toMutableMap()
        update(map)
        updateField(key, AddressFormModel.TypeStringMap(map))
    }

    /**
     * A pill's action names the instructions' model and its sub keys: checked, the pill's caption
     * stands under its update keys; unchecked, they go; its remove keys always go.
     */
    fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkboxData: ImageTextCheckBox3Data?, text: String?, clickAction: ActionCallback?) {
        // Pills whose action data is not UpdateModelActionData are ignored.
        val action = checkboxData?.checkBoxData?.clickAction?.actionData as? UpdateModelActionData ?: return
        val checked = checkboxData.checkBoxData?.isChecked == true
        updateInstructions(action.id) { map ->
            action.updateSubKeys?.forEach { if (checked && text != null) map[it] = text else map.remove(it) }
            action.removeSubKeys?.forEach { map.remove(it) }
        }
    }

    /** The recorded voice instruction (its caption) stands in the instructions under "audio". */
    fun onAudioInstructionUpdated(isPlaying: Boolean, data: InstructionsV4Data?, text: String?, playStateList: String?, playIconData: ActionCallback?) {
        // Null or empty text removes the audio entry.
        updateInstructions(data?.id) { map -> if (text.isNullOrEmpty()) map.remove(AUDIO_KEY) else map[AUDIO_KEY] = text }
    }

    fun shareAddressWithContact(contactName: String, contactNumber: String) {
        // Without contact data from an earlier add-contact action, nothing happens.
        val contactData = pendingContactData ?: return
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            handleContactPickerResult(this@AddressFormViewModel, contactData, contactName, contactNumber)
        }
    }

    /** The location page's result: its action and the form it sends back. */
    fun onEditAddressSuccessResult(action: String?, map: Map<String, Any>?) {
        if (action == null || map == null) return
        val gson = MxDiningHelper.getGson()
        // The map is turned into JSON and parsed as an AddressFormModel; a null action, map or
        // parse result is ignored.
        val model = gson.fromJson(gson.toJson(map), AddressFormModel::class.java) ?: return
        viewModelScope.launch(CoroutineErrorHandler(this)) { handleLocationSearchModelResult(this@AddressFormViewModel, action, model) }
    }

    /**
     * Tracking data exists only while the page has loaded successfully; otherwise it is null.
     */
    private fun pageTrackingData() = (addressFormRepo.state.value.response as? AddAddressPageState.Success)?.apiData

    fun trackGoogleMapLoadEvent() {
        AddressFormTracker.trackEvent(pageTrackingData(), "google_map_load", _uiState.value.buildTrackingParams())
    }

    fun onBackPressed() {
        AddressFormTracker.trackEvent(pageTrackingData(), "dismiss", _uiState.value.buildTrackingParams())
    }

    companion object {
        /**
         * The sub key under which onAudioInstructionUpdated stores the voice instruction's
         * caption.
         */
        const val AUDIO_KEY = "audio"
    }
}
