/*
 * Drives the save-address screen: most LiveData it exposes come straight from a
 * LocationSearchState, and user actions such as tag edits, form fields, search taps, save and back
 * are forwarded to that same repository. On top of this it keeps single-shot events for launching
 * search, going back, showing a dialog and delivering the address result. It also keeps a loading
 * flag merged from the footer load state, a navigation stream wrapped in Event objects, and
 * glow-animation bookkeeping. A forever observer added in init is removed in onCleared, so
 * instances should be cleared through the normal ViewModel lifecycle and built with
 * SaveAddressViewModelFactory.
 */
package com.zomato.library.locations.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.utils.GlowAnimationUtils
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

class SaveAddressViewModel(addressRepo: LocationSearchState) : ViewModel(), AddressSelectionViewModel {

    private val addressRepository: LocationSearchState = addressRepo

    /**
     * Fired from the footer load-state source each time it reaches LOADED, carrying the
     * repository's current address result.
     */
    val addressResultLiveData = SingleLiveEvent<AddressResultModel>()

    /**
     * Exposed as placeholder, while the address label below is exposed as hint; the names cross
     * over.
     */
    val titleLiveData: LiveData<String> = addressRepo.getSearchHint()

    val subtitleLiveData: LiveData<String?> = addressRepo.getAddressLabel()

    private val locationSearchConfig: SingleLiveEvent<LocationSearchActivityStarterConfig> =
        SingleLiveEvent()

    /**
     * The repository's error text, exposed both as addressText and, through selectedText, as a
     * plain snapshot.
     */
    private val addressTextLiveData: LiveData<String?> = addressRepo.getErrorText()

    /**
     * Gates onSaveAddressClicked: only a true value submits, and false or null takes the error
     * path.
     */
    private val submitEnabledLiveData: LiveData<Boolean?> = addressRepo.getSelectionData()

    /**
     * Fired with a null value by validate for EDIT_LOCATION and exposed as clickEvent.
     */
    private val backEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    private val rvItemsLiveData: LiveData<List<UniversalRvData>> = addressRepo.getItemsData()

    /**
     * Read once at construction, so later changes in the repository are not reflected in
     * isEditableValue.
     */
    private val isEditible: Boolean = addressRepo.isEditable()

    init {
        SeparatorItemData(sidePadding = 0)
    }

    private val visibilityLiveData: LiveData<Int> = addressRepo.getCountData()

    override val buttonLiveData: LiveData<ButtonData?> = addressRepo.getButtonData()

    private val locationConfigLiveData: LiveData<LocationSearchActivityStarterConfig> =
        addressRepo.getStarterConfig()

    private val itemLiveData: LiveData<UniversalRvData?> = addressRepo.getHeaderItem()

    /**
     * Fired by showAddressError when the pin has not been moved.
     */
    private val getDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val resolveClickActionLiveData = MutableLiveData<ActionItemData>()

    /**
     * Filled only when save is tapped while submit is disabled, with a copy of the repository's
     * current error text, and exposed as editableText.
     */
    private val errorTextLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Only ActionItemData values from the navigation source are passed on, each wrapped in a new
     * Event after an impression query is recorded; other values are dropped.
     */
    private val resultMediator = MediatorLiveData<Event<ActionItemData>>().apply {
        addSource(addressRepo.getNavigationEvent()) {

            (it as? ActionItemData)?.run {
                addressRepository.setAddressQuery("impression", true)
                this@apply.value = Event(this)
            }

        }
    }

    init {
        addressRepo.getLoadState().map {
            it != LoadState.LOADED && it != LoadState.LOADING
        }
    }

    /**
     * Example: LOADED gives false from the first map, then the result is true only if the
     * repository is not serviceable; any state other than LOADED or LOADING gives true, then
     * false.
     */
    private val alertMediator = addressRepo.getLoadState().map {
        it != LoadState.LOADED && it != LoadState.LOADING
    }.map {
        !it && !addressRepository.isServiceable()
    }

    /**
     * Identity map of the repository's progress data, exposed as visibilityState.
     */
    private val bottomSheetMediator =
        addressRepo.getProgressData().map { showLoading -> showLoading }

    /**
     * Starts as an empty string and is handed out as the mutable queryText, so views can write
     * into it.
     */
    private val textInputLiveData = MutableLiveData<String?>("")

    /**
     * Set to the repository's index for a tag when tag entry starts; exposed as selectedCount.
     */
    private val tagStatusLiveData = MutableLiveData<Int?>()

    // Only keeps alertMediator active; it does nothing with the values.
    private val repoObserver = Observer<Boolean> { }

    /**
     * Set through setAnimator and cancelled on back press and on save.
     */
    private var glowAnimator: ObjectAnimator? = null

    override val loadingLiveData = MediatorLiveData<Boolean>()

    override val hintLiveData = MutableLiveData<String?>()

    init {
        // resetMap runs before the sources are attached, so the first footer value is handled
        // against a reset repository.
        val loadingSource = MutableLiveData<Boolean>()
        addressRepo.resetMap()
        loadingLiveData.addSource(addressRepo.getFooterData()) { loadState ->
            loadingLiveData.value = when (loadState) {
                LoadState.LOADING -> true
                // The address result is published before loading turns false, so its observers see
                // it first.
                LoadState.LOADED -> {
                    addressResultLiveData.value = addressRepository.getAddressResult()
                    false
                }

                else -> false
            }
        }
        loadingLiveData.addSource(loadingSource) {

            it?.run {
                loadingLiveData.value = this
            }

        }

        // Keeps the mapped chain computing without a UI observer; it has to be removed in
        // onCleared, or the repository's LiveData keeps a reference to this instance.
        alertMediator.observeForever(repoObserver)
        hintLiveData.value = ResourceUtils.getString(R.string.enter_complete_address)
    }


    /**
     * The repository's current index, exposed as counter.
     */
    private val progressLiveData: LiveData<Int?> =
        addressRepo.getCurrentIndex()

    private val addressLineLiveData: LiveData<String?> = addressRepo.getTitleText()

    private val footerLiveData: LiveData<String?> = addressRepo.getNoticeText()

    /**
     * Zero means no glow tap time is pending; onSaveAddressClicked tracks a non-zero time once and
     * resets it to zero.
     */
    private var glowTapTime: Long = 0L

    override fun setGlowTapTime(time: Long) {
        glowTapTime = time
    }

    override val clickEvent: SingleLiveEvent<Void>
        get() = backEvent

    override val addressText: LiveData<String?>
        get() = addressTextLiveData

    fun getVisibilityLiveData(): LiveData<Int> {
        return visibilityLiveData
    }

    override val subtitleText: LiveData<String?>
        get() = footerLiveData

    override fun setAnimator(animator: ObjectAnimator?) {
        glowAnimator = animator
    }

    /**
     * While a search is active, this only reloads addresses; otherwise it records the tag's index
     * and then saves the text with the true flag.
     */
    override fun onTagAddingStarted(identifier: String, text: String) {
        if (addressRepository.isSearchActive()) {
            addressRepository.reloadAddresses()
            return
        }
        tagStatusLiveData.value =
            addressRepository.indexOfTag(identifier)
        addressRepository.saveLocation(identifier, text, true)
    }

    /**
     * Clears the repository state and then detaches the forever observer added in init.
     */
    public override fun onCleared() {
        super.onCleared()
        addressRepository.clearState()
        alertMediator.removeObserver(repoObserver)
    }

    override fun setLocationAudio(data: LocationAudioData) {
        // No operation performed here as this is a no-op action for the location audio data.
    }

    // This screen records no audio: it has no recording state, timer, player file or upload.
    override val recordingState: LiveData<Int?>? = null
    override val recordingTimerText: LiveData<String> = MutableLiveData()
    override fun getPlayerEvent(): LiveData<String> = MutableLiveData()
    override fun getUploadUrlLD(): LiveData<String?>? = null
    override fun onPlayClicked() = Unit
    override fun onDeleteRequested() = Unit
    override fun onRecordStarted() = Unit

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
    }

    fun onAddressSaveRequested() {
        addressRepository.refreshList()
    }

    /**
     * Sends a screen impression event carrying the location session id as its fourth value.
     */
    override fun onStart() {
        val request = ZConsumerTracker.createBaseRequest()
        request.eventName = "LocationAddressScreenImpression"
        request.fourthValue = LocationSessionHandler.getSessionId()
        Jumbo.sendEvent(request.build())
    }

    fun onResume() {
        //No Action
    }

    override fun onApiCallStarted() {
        //No Action
    }

    override val resultState: LiveData<Event<ActionItemData>>
        get() = resultMediator

    fun onRepoRefresh() {
        addressRepository.reloadAddresses()
    }

    fun getNullEvent(): SingleLiveEvent<String>? {
        return null
    }

    /**
     * Returns true only for EDIT_LOCATION and SAVE_ADDRESS; null or any other id returns false and
     * changes nothing. Both branches record a click query with fromEdit.
     */
    override fun validate(identifier: String?, fromEdit: Boolean): Boolean {
        var handled = false

        when (identifier) {
            "EDIT_LOCATION" -> {
                backEvent.setValue(null)
                addressRepository.setAddressQuery("click", fromEdit)
                handled = true

            }

            "SAVE_ADDRESS" -> {
                addressRepository.applyRequestParams(true, null)
                addressRepository.setAddressQuery("click", fromEdit)
                handled = true
            }
        }

        return handled
    }


    /**
     * oldText is not used; the repository receives only the new text.
     */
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

    override fun onTagSelected(identifier: String) {
        showAddressError(true)
    }

    override fun onTagClickedWhileDisabled() {
        showAddressError(false)
    }

    /**
     * With a moved pin, the map is locked and showToast is passed on; otherwise a dialog event
     * fires and showToast is ignored.
     */
    fun showAddressError(showToast: Boolean) {
        if (addressRepository.isPinMoved()) {
            addressRepository.setMapLocked(showToast)
        } else {
            getDialogEvent.value = null
        }
    }

    override fun onSearchViewClicked(data: LocationSearchViewData) {

        // s stays null when the snippet has no text; the tap is logged, then the search config is
        // emitted to open search.
        val s = data.text?.text?.let { NullSafeUtils.nullToEmpty(it) }
        val request = ZConsumerTracker.createBaseRequest()
        request.eventName = "LocationSearchSnippetTapped"
        request.fourthValue = LocationSessionHandler.getSessionId()
        request.fifthValue = s
        Jumbo.sendEvent(request.build())

        val config = addressRepository.getConfig()
        locationSearchConfig.value = config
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
     * The steps run in this order: notify the repository, track the glow tap at most once, cancel
     * the glow, then either submit or show the error.
     */
    override fun onSaveAddressClicked() {
        addressRepository.onSaveClicked()
        if (GlowAnimationUtils.shouldTrackGlowTap(glowTapTime) && glowTapTime != 0L) {
            glowTapTime = 0
            GlowAnimationUtils.trackGlowTap(
                "GlowTap",
                "add_address",
                null,
                GlowAnimationUtils.visibleTime.toString(),
                GlowAnimationUtils.totalTime.toString()
            )
        }
        GlowAnimationUtils.cancelGlowAnimation(glowAnimator, "add_address")

        if (submitEnabledLiveData.value == true) {
            // If the button's action is navigate_to_map, the map flow is taken; any other action,
            // or none, applies the collected request params with false.
            if (buttonLiveData.value?.clickAction?.actionType == "navigate_to_map") {
                addressRepository.onReachedThroughMap()
            } else {
                addressRepository.applyRequestParams(false, addressRepository.getRequestParams())
            }
        } else {
            // A null error text leaves editableText unchanged, but the address error is still
            // shown with a toast.
            addressRepository.getErrorText().value?.let { errorTextLiveData.setValue(it) }
            showAddressError(true)
        }
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {

        // Emits the repository's search config, the same as onSearchViewClicked and onClear.
        val config = addressRepository.getConfig()

        locationSearchConfig.value = config
    }

    fun onLocationUpdated() {
        addressRepository.onRetry()
    }

    override val editableText: MutableLiveData<String>
        get() = errorTextLiveData

    override val resolveClickAction: LiveData<ActionItemData>
        get() = resolveClickActionLiveData

    override val selectedText: String?
        get() = addressRepository.getErrorText().value

    override val singleItem: LiveData<UniversalRvData?>
        get() = itemLiveData

    override fun onFormFieldType2FocusClear(
        focus: Boolean
    ) {
        // Sets only the first toggle state; an empty or null list leaves every toggle untouched.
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
        // Merges the field's input into the same request-param map that a successful save later
        // submits; a null item disables save.
        item?.inputData?.let { addressRepository.getRequestParams().putAll(it) }
        addressRepository.setSaveEnabled((item?.isValid ?: false))
        clickItemAction?.let(resolveClickActionLiveData::setValue)
    }

    override val dialogEvent: SingleLiveEvent<Unit>
        get() = getDialogEvent

    override val visibilityState: LiveData<Boolean>
        get() = bottomSheetMediator

    override val configLiveData: LiveData<LocationSearchActivityStarterConfig>
        get() = locationConfigLiveData

    override val titleText: LiveData<String?>
        get() = addressLineLiveData

    override fun onStartedAddingTag(
        tag: AddressTag,
        text: String
    ) {
        addressRepository.saveLocation(tag.identifier, text, true)
    }

    override val addressResultEvent: SingleLiveEvent<AddressResultModel>
        get() = addressResultLiveData

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
    }

    override val isEditableValue: Boolean
        get() = isEditible

    override val selectedCount: LiveData<Int?>
        get() = tagStatusLiveData

    /**
     * Clears the glow and cancels the animator, then always returns false.
     */
    override fun onBackPressed(): Boolean {
        GlowAnimationUtils.clearGlow("add_address")
        glowAnimator?.cancel()
        return false
    }

    override val queryText: MutableLiveData<String?>
        get() = textInputLiveData

    override val hint: LiveData<String?>
        get() = subtitleLiveData

    override val itemsList: LiveData<List<UniversalRvData>>
        get() = rvItemsLiveData

    override fun setEnabledFlag(value: Boolean) {
        addressRepository.setEnabledFlag(value)
    }

    override fun onClear() {
        val config = addressRepository.getConfig()
        locationSearchConfig.value = config
    }

    override val locationSearchConfigEvent: SingleLiveEvent<LocationSearchActivityStarterConfig>
        get() = locationSearchConfig

    override val animator: ObjectAnimator?
        get() = glowAnimator

    override fun onLocationChanged(location: Location?) {
        addressRepository.updateDeviceLocation(location)
    }

    override fun setTitle(title: String) {
        addressRepository.setAddressTitle(title)
    }

    override val placeholder: LiveData<String>
        get() = titleLiveData

    override val counter: LiveData<Int?>
        get() = progressLiveData

    /**
     * Hands the same repository to each new instance; the unchecked cast returns a
     * SaveAddressViewModel for whichever class is asked for.
     */
    class SaveAddressViewModelFactory(private val addressRepo: LocationSearchState) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SaveAddressViewModel(addressRepo) as T
        }
    }
}
