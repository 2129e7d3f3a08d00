package com.zomato.android.zcommons.genericForm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.otpBottomSheet.BottomButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The form page in a [GenericFormResponse]: its snippets, the filter info, the check box shown
 * above the bottom button (hidden without one) and the bottom button (hidden without one).
 */
data class GenericFormData(
    @SerializedName("items") @Expose val items: List<SnippetResponseData>? = null,
    @SerializedName("filter_info") @Expose val filterInfo: SearchData.FilterInfo? = null,
    @SerializedName("checkbox_data") @Expose val checkboxData: CheckboxData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: BottomButtonData? = null,
) : Serializable {

    /** The form's check box: its id (the key its state goes under), title and state. */
    data class CheckboxData(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("is_checked") @Expose val isChecked: Boolean? = null,
    ) : Serializable
}
