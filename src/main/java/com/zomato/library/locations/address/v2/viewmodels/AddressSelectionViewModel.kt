/*
 * Declares the state and callbacks of an address selection and save screen. It exposes list items,
 * title, counters, editable text, hint and loading as LiveData, and one-shot results, search
 * requests and clicks as SingleLiveEvent. It also takes location updates, lifecycle calls and the
 * save click. By extending AddressViewModelBase and listener interfaces for address fields, tags,
 * header buttons, location search, audio recording, form fields and action callbacks, one object
 * serves every interaction on the screen.
 */
package com.zomato.library.locations.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.views.LocationHeaderView
import com.zomato.library.locations.address.v2.views.LocationSearchInteraction
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH

interface AddressSelectionViewModel :
    AddressViewModelBase,
    AddressFieldViewModel.AddressFieldInteraction,
    AddressTagEditListener,
    LocationHeaderView.ButtonClickListener,
    LocationSearchInteraction,
    AudioRecordingViewModel2,
    ZFormFieldType2VH.Interaction,
    ActionCallback {

    val itemsList: LiveData<List<UniversalRvData>>
    val singleItem: LiveData<UniversalRvData?>
    val selectedText: String?
    override val titleText: LiveData<String?>
    val isEditableValue: Boolean
    val animator: ObjectAnimator?
    val buttonLiveData: LiveData<ButtonData?>
    val counter: LiveData<Int?>
    val selectedCount: LiveData<Int?>
    /**
     * Mutable so the view can write edited text back into the same stream it observes.
     */
    val editableText: MutableLiveData<String>
    val addressText: LiveData<String?>
    val hintLiveData: LiveData<String?>
    /**
     * Typed as Boolean, unlike the star-projected mediators in AddressLocationViewModel.
     */
    val loadingLiveData: MediatorLiveData<Boolean>
    /**
     * Each value comes wrapped in an Event rather than as a bare ActionItemData.
     */
    val resultState: LiveData<Event<ActionItemData>>

    /**
     * Unlike in AddressLocationViewModel, these events are this screen's own: the saved address
     * and the search to open.
     */
    val addressResultEvent: SingleLiveEvent<AddressResultModel>
    val locationSearchConfigEvent: SingleLiveEvent<LocationSearchActivityStarterConfig>

    val configLiveData: LiveData<LocationSearchActivityStarterConfig>
    val resolveClickAction: LiveData<ActionItemData>

    val clickEvent: SingleLiveEvent<*>

    fun setAnimator(animator: ObjectAnimator?)
    fun setTitle(titleStr: String)
    fun setGlowTapTime(time: Long)
    /**
     * Returns whether the query passes. isInitial lets the first check on screen entry be told
     * apart from later edits.
     */
    fun validate(query: String?, isInitial: Boolean): Boolean
    fun setEnabledFlag(boolean: Boolean)
    /**
     * The location is nullable, so implementations must handle an update without a fix.
     */
    fun onLocationChanged(userLocation: Location?)

    fun onStart()

    fun onSaveAddressClicked()

    /**
     * False leaves the back press to the host.
     */
    fun onBackPressed(): Boolean
}
