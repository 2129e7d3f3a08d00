package com.zomato.ui.atomiclib.data.inputtext

import android.view.inputmethod.EditorInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text field row of a form: the text typed so far, the field's hint, input type and state, and
 * whether a loader shows at its end.
 */
class ZInputTypeData(
    override val id: String? = null,
    var text: String? = null,
    val inputTextData: InputTextData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var showLoader: Boolean = false,
    var imeOptions: Int = EditorInfo.IME_ACTION_DONE,
) : UniversalRvData, Identifiable, Serializable {

    data class InputTextData(
        @Expose @SerializedName("hint") val hint: TextData? = null,
        @Expose @SerializedName("input_type") val inputType: String? = null,
        @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null,
        @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
        @Expose @SerializedName("text") val text: TextData? = null
    ) : Serializable
}
