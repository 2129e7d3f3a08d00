package com.zomato.library.locations.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.utils.GlowTapUtils
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.repo.LocationSearchState
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView

/**
 * Screen logic for saving an address. Most state is exposed straight from the repository, and user
 * actions are forwarded back to it.
 */
class SaveAddressViewModel(addressRepo: LocationSearchState) : ViewModel(), AddressSelectionViewModel {

    private val addressRepository: LocationSearchState = addressRepo

    val addressResultLiveData = SingleLiveEvent<AddressResultModel>()

    val titleLiveData: LiveData<String> = addressRepo.searchHint

    val subtitleLiveData: LiveData<String> = addressRepo.addressLabel

    private val locationSearchConfigEvent: SingleLiveEvent<LocationSearchActivityStarterConfig> =
        SingleLiveEvent()

    private val addressTextLiveData: LiveData<String> = addressRepo.errorText

    private val submitEnabledLiveData: LiveData<Boolean> = addressRepo.selectionData

    private val backEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    private val rvItemsLiveData: LiveData<List<UniversalRvData>> = addressRepo.itemsData

    private val isEditible: Boolean = addressRepo.isEditable

    init {
        SeparatorItemData().setSidePadding(0)
    }

    private val visibilityLiveData: LiveData<Int> = addressRepo.countData

    private val buttonLiveData: LiveData<ButtonData> = addressRepo.buttonData

    private val locationConfigLiveData: LiveData<LocationSearchActivityStarterConfig> =
        addressRepo.starterConfig

    private val itemLiveData: LiveData<UniversalRvData> = addressRepo.itemData

    private val getDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val resolveClickActionLiveData = MutableLiveData<ActionItemData>()

    private val errorTextLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Each non-null navigation event first logs an "impression" query, then is wrapped in Event so
     * the UI handles it once. Null emissions are dropped.
     */
    private val resultMediator = MediatorLiveData<Event<ActionItemData>>().apply {
        addSource(addressRepo.navigationEvent) {

            it?.run {
                addressRepository.setAddressQuery("impression", true)
                this@apply.value = Event(this)
            }

        }
    }

    init {
        Transformations.map(addressRepo.loadState) {
            it != LoadState.LOADED && it != LoadState.LOADING
        }
    }

    /**
     * The inner map is true for any state other than LOADED or LOADING. The outer map emits true
     * only while loading or loaded and the repository reports not serviceable. isServiceable is
     * read only when the load state changes and is not observed itself.
     */
    private val alertMediator = Transformations.map(
        Transformations.map(addressRepo.loadState) {
            it != LoadState.LOADED && it != LoadState.LOADING
        }
    ) {
        !it && !addressRepository.isServiceable
    }

    private val bottomSheetMediator =
        Transformations.map(addressRepo.progressData) { showLoading -> showLoading }

    private val textInputLiveData = MutableLiveData("")

    private val tagStatusLiveData = MutableLiveData<Int>()

    private val repoObserver = LocationEventObserver(1)

    private var glowAnimator: ObjectAnimator? = null

    private val loadingLiveData = MediatorLiveData<Boolean>()

    private val hintLiveData = MutableLiveData<String?>()

    init {
        val loadingSource = MutableLiveData<Boolean>()
        addressRepo.resetMap()
        // LOADED publishes the repository's address result as a one-shot event before turning
        // loading off. Any other state, including null, counts as not loading.
        loadingLiveData.addSource(addressRepo.footerData) { loadState ->
            loadingLiveData.value = when (loadState) {
                LoadState.LOADING -> true
                LoadState.LOADED -> {
                    addressResultLiveData.value = addressRepository.addressResult
                    false
                }

                else -> false
            }
        }
        // Null values leave the current loading flag unchanged.
        loadingLiveData.addSource(loadingSource) {

            it?.run {
                loadingLiveData.value = this
            }

        }

        // The forever observer keeps this chain active so the mapping actually runs. It must be
        // removed in onCleared or this view model leaks.
        alertMediator.observeForever(repoObserver)
        // The hint is set once at construction and never changed afterwards.
        hintLiveData.value = ResourceUtils.getString(R.string.enter_complete_address)
    }


    private val progressLiveData: LiveData<Int> =
        addressRepo.currentIndex

    private val addressLineLiveData: LiveData<String> = addressRepo.titleText

    private val footerLiveData: LiveData<String> = addressRepo.noticeText

    private var glowTapTime: Long = 0L

    override fun setGlowTapTime(time: Long) {
        glowTapTime = time
    }

    override fun getClickEvent(): SingleLiveEvent<Void> {
        return backEvent
    }

    override fun getAddressText(): LiveData<String> {
        return addressTextLiveData
    }

    override fun getVisibilityLiveData(): LiveData<Int> {
        return visibilityLiveData
    }

    override fun getFooterLiveData(): LiveData<String> {
        return footerLiveData
    }

    override fun setAnimator(animator: ObjectAnimator?) {
        glowAnimator = animator
    }

    /**
     * While search is active, adding a tag only reloads addresses, and neither the tag index nor
     * the location is saved.
     */
    override fun onTagAddingStarted(identifier: String, text: String) {
        if (addressRepository.isSearchActive) {
            addressRepository.reloadAddresses()
            return
        }
        tagStatusLiveData.value =
            addressRepository.indexOfTag(identifier)
        addressRepository.saveLocation(identifier, text, true)
    }

    /**
     * Repository state is cleared and the forever observer detached, so no callbacks reach this
     * instance after it is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        addressRepository.clearState()
        alertMediator.removeObserver(repoObserver)
    }

    override fun onNoOpSnippet(data: LocationAudioData) {
        // No operation performed here as this is a no-op action for the location audio data.
    }

    override fun onNoOpResponse(response: APICallMultiActionResponse?) {
    }

    override fun onAddressSaveRequested() {
        addressRepository.refreshList()
    }

    /**
     * Screen impression, tagged with the current location session id.
     */
    override fun onStart() {
        val request = ZConsumerTracker.createBaseRequest()
        request.eventName = "LocationAddressScreenImpression"
        request.sessionId = LocationSessionHandler.getSessionId()
        Jumbo.sendEvent(request.build())
    }

    override fun onResume() {
        //No Action
    }

    override fun onNoOpAction() {
        //No Action
    }

    override fun getResultState(): LiveData<Event<ActionItemData>> {
        return resultMediator
    }

    override fun onRepoRefresh() {
        addressRepository.refreshRepo()
    }

    /**
     * Always null; this screen has no such event.
     */
    override fun getNullEvent(): SingleLiveEvent<String>? {
        return null
    }

    /**
     * Returns true only for "EDIT_LOCATION" and "SAVE_ADDRESS". Any other or null identifier is
     * left for the caller to handle.
     */
    override fun validate(identifier: String?, fromEdit: Boolean): Boolean {
        var handled = false

        when (identifier) {
            "EDIT_LOCATION" -> {
                // Fires the back event before logging the click.
                backEvent.setValue(null)
                addressRepository.setAddressQuery("click", fromEdit)
                handled = true

            }

            "SAVE_ADDRESS" -> {
                addressRepository.onAddressWrite(true, null)
                addressRepository.setAddressQuery("click", fromEdit)
                handled = true
            }
        }

        return handled
    }


    override fun onTagEdited(
        identifier: String,
        text: String,
        oldText: String
    ) {
        addressRepository.updateEntity(identifier, text)
    }

    override fun onTagChanged(
        tag: AddressTag,
        isRemoved: Boolean
    ) {
        addressRepository.selectAddressTag(tag, isRemoved)
    }

    override fun onDefaultTagValueChanged(tag: AddressTag?, text: String) {
        addressRepository.updateAddressTag(tag, text)
    }

    /**
     * A tag tap shows the error with a toast, while a tap on a disabled tag shows it without one.
     */
    override fun onTagSelected(identifier: String) {
        showAddressError(true)
    }

    override fun onTagClickedWhileDisabled() {
        showAddressError(false)
    }

    /**
     * If the pin was moved, the map is locked and showToast is passed through. Otherwise only the
     * dialog event fires.
     */
    fun showAddressError(showToast: Boolean) {
        if (addressRepository.isPinMoved) {
            addressRepository.setMapLocked(showToast)
        } else {
            getDialogEvent.value = null
        }
    }

    override fun onSearchViewClicked(data: LocationSearchViewData) {

        // eventValue stays null when the snippet has no text.
        val s = data.text?.text?.let { NullSafeUtils.nullToEmpty(it) }
        val request = ZConsumerTracker.createBaseRequest()
        request.eventName = "LocationSearchSnippetTapped"
        request.sessionId = LocationSessionHandler.getSessionId()
        request.eventValue = s
        Jumbo.sendEvent(request.build())

        val config = addressRepository.config
        locationSearchConfigEvent.value = config
    }

    override fun onTagTextUpdated(identifier: String, text: String) {
        addressRepository.saveLocation(identifier, text, false)
    }

    override fun onEndAddingTag(
        tag: AddressTag,
        text: String
    ) {
        addressRepository.saveLocation(tag.identifier, text, false)
    }

    /**
     * The repository is told about the click before validation runs.
     */
    override fun onSaveClicked() {
        addressRepository.onSaveClicked()
        // Only a nonzero tap time that is still valid is tracked, and it is reset to 0 so one tap
        // is never reported twice.
        if (GlowTapUtils.isValidTapTime(glowTapTime) && glowTapTime != 0L) {
            glowTapTime = 0
            GlowTapUtils.trackEvent(
                "GlowTap",
                "add_address",
                null,
                GlowTapUtils.tapX.toString(),
                GlowTapUtils.tapY.toString()
            )
        }
        // The glow animation runs whether or not the tap was tracked.
        GlowTapUtils.onGlowTapped(glowAnimator, "add_address")

        // A null value counts as disabled and takes the error path.
        if (submitEnabledLiveData.value == true) {
            // A "navigate_to_map" button sends the user to the map instead of writing the address.
            if (buttonLiveData.value?.clickAction?.actionType == "navigate_to_map") {
                addressRepository.onReachedThroughMap()
            } else {
                addressRepository.onAddressWrite(false, addressRepository.requestParams)
            }
        } else {
            // The error text is updated only when the repository has a message, but the address
            // error is shown either way.
            addressRepository.errorMessage?.let { errorTextLiveData.setValue(it) }
            showAddressError(true)
        }
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {

        val config = addressRepository.config

        locationSearchConfigEvent.value = config
    }

    override fun onLocationUpdated() {
        addressRepository.onRetry()
    }

    override fun getEditableText(): MutableLiveData<String> {
        return errorTextLiveData
    }

    override fun getResolveClickAction(): LiveData<ActionItemData> {
        return resolveClickActionLiveData
    }

    override fun getSelectedText(): String? {
        return addressRepository.errorMessage
    }

    override fun getSingleItem(): LiveData<UniversalRvData> {
        return itemLiveData
    }

    override fun onFormFieldType2FocusClear(
        focus: Boolean
    ) {
        // Only the first toggle state is updated. With an empty list nothing happens, and the
        // unchecked cast assumes that entry holds a Boolean.
        @Suppress("UNCHECKED_CAST")
        val toggleState = NullSafeUtils.getOrNull(
            0,
            addressRepository.getToggleStates()
        ) as MutableLiveData<Boolean>?
        toggleState?.value = focus
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(
        editText: View,
        item: TextFieldView,
        hasFocus: Boolean
    ) {
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(
        hasFocus: Boolean
    ) {
    }

    override fun onFormFieldType2SnippetInteracted(
        item: FormFieldDataType2?,
        clickItemAction: ActionItemData?,
        receiverClickActions: List<ActionItemData>?
    ) {
        // Field input is merged into the request params. A null item marks the form invalid, and a
        // click action is forwarded only when non-null.
        item?.inputData?.let { addressRepository.requestParams.putAll(it) }
        addressRepository.setFormValid((item?.isValid ?: false))
        clickItemAction?.let(resolveClickActionLiveData::setValue)
    }

    override fun getDialogEvent(): SingleLiveEvent<Unit> {
        return getDialogEvent
    }

    override fun getVisibilityState(): LiveData<Boolean> {
        return bottomSheetMediator
    }

    override fun getConfigLiveData(): LiveData<LocationSearchActivityStarterConfig> {
        return locationConfigLiveData
    }

    override fun getAddressLine(): LiveData<String> {
        return addressLineLiveData
    }

    /**
     * Starting a tag saves with true, while text updates and ending a tag save with false.
     */
    override fun onStartedAddingTag(
        tag: AddressTag,
        text: String
    ) {
        addressRepository.saveLocation(tag.identifier, text, true)
    }

    override fun getAddressResultEvent(): SingleLiveEvent<AddressResultModel> {
        return addressResultLiveData
    }

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
    }

    override fun isEditableValue(): Boolean {
        return isEditible
    }

    override fun getSelectedCount(): LiveData<Int> {
        return tagStatusLiveData
    }

    /**
     * Glow is cleared and the animator cancelled. Returning false leaves the back press
     * unconsumed.
     */
    override fun onBackPressed(): Boolean {
        GlowTapUtils.clearGlow("add_address")
        glowAnimator?.cancel()
        return false
    }

    override fun getQueryText(): MutableLiveData<String> {
        return textInputLiveData
    }

    override fun getHint(): LiveData<String> {
        return subtitleLiveData
    }

    override fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    override fun getItemsList(): LiveData<List<UniversalRvData>> {
        return rvItemsLiveData
    }

    override fun setEnabledFlag(value: Boolean) {
        addressRepository.setEnabledFlag(value)
    }

    override fun getButtonLiveData(): LiveData<ButtonData> {
        return buttonLiveData
    }

    override fun onClear() {
        val config = addressRepository.config
        locationSearchConfigEvent.value = config
    }

    override fun getHintLiveData(): LiveData<String?> {
        return hintLiveData
    }

    override fun getLocationSearchConfigEvent(): SingleLiveEvent<LocationSearchActivityStarterConfig> {
        return locationSearchConfigEvent
    }

    override fun getAnimator(): ObjectAnimator? {
        return glowAnimator
    }

    override fun onLocationChanged(location: Location) {
        addressRepository.updateDeviceLocation(location)
    }

    override fun setTitle(title: String) {
        addressRepository.setAddressTitle(title)
    }

    override fun getPlaceholder(): LiveData<String> {
        return titleLiveData
    }

    override fun getProgressLiveData(): LiveData<Int> {
        return progressLiveData
    }

    /**
     * modelClass is ignored and a SaveAddressViewModel is always built, so callers must request
     * that class.
     */
    class SaveAddressViewModelFactory(private val addressRepo: LocationSearchState) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SaveAddressViewModel(addressRepo) as T
        }
    }
}
