package com.zomato.android.zcommons.genericForm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.kyc.OpenKycFlowActionData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import kotlinx.coroutines.launch

/**
 * The generic form page's state: the form the server sends (from the KYC flow's url when the page
 * opens one), the values typed into it, which go out as the submit's body, and the overlay shown
 * while it loads or after it fails.
 */
class BaseGenericFormViewModel(private val repo: BaseGenericFormRepo) : ViewModel() {

    val formResponse = MutableLiveData<GenericFormResponse?>()
    val overlayLiveData = MutableLiveData<NitroOverlayData>()
    val blockerItemsLiveData = MutableLiveData<List<BlockerItemData?>?>()
    val actionEvent: MutableLiveData<ActionItemData?>? = MutableLiveData()
    val imageTextItemClickLiveData: MutableLiveData<V2ImageTextSnippetDataType38?>? = MutableLiveData()

    var queryParams: MutableMap<String, String> = LinkedHashMap()
    var openKycFlowActionData: OpenKycFlowActionData? = null

    /** The form's values by field id. */
    val formValues: MutableMap<String?, String?> = LinkedHashMap()

    /** Raised by a dismiss_page page load action. */
    val shouldHideForm = MutableLiveData<Boolean>()

    /** The page load action the last response carried. */
    val refreshPageAction = MutableLiveData<ActionItemData?>()

    /** A snippet of a new response puts the values it holds in. */
    fun registerSnippetData(data: Any?) {
        when (data) {
            is FormFieldDataType2 -> updateFormField(data)
            is CheckBoxModel -> updateFormField(data)
        }
    }

    class Factory(private val repo: BaseGenericFormRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BaseGenericFormViewModel(repo) as T
    }

    fun fetchFormData() {
        overlayLiveData.value = NitroOverlayProvider.buildOverlayData(loading = true)
        viewModelScope.launch {
            val response = try {
                repo.getFormData(openKycFlowActionData?.url ?: FORM_URL, queryParams)
            } catch (e: Exception) {
                overlayLiveData.value = NitroOverlayProvider.buildOverlayData(retry = true) { fetchFormData() }
                return@launch
            }
            overlayLiveData.value = NitroOverlayProvider.buildOverlayData(normal = true)
            formResponse.value = response
            blockerItemsLiveData.value = response.blockerItems
        }
    }

    /** The values a field group holds now replace what it held. */
    fun updateFormField(data: FormFieldDataType2) {
        data.inputData?.let { formValues.putAll(it) }
    }

    fun updateFormField(data: CheckBoxModel) {
        formValues[data.id] = (data.isChecked == true).toString()
    }

    fun getSubmitButtonData(): ButtonData? = formResponse.value?.response?.bottomButton?.buttonData

    /** What a submit tap tracks: the submit button. */
    val trackingData: ButtonData?
        get() = getSubmitButtonData()

    companion object {
        /** The form page's path when no KYC flow names one (a guess). */
        const val FORM_URL = "v2/generic-form-page"
    }
}
