package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ViewPagerType2Item(
    @Expose @SerializedName("card_view") val cardView: Any? = null,
    @Expose @SerializedName("edit_text_field") val editTextField: Any? = null,
    @Expose @SerializedName("adapter") val adapter: AdapterData? = null,
    @Expose @SerializedName("type4_container") val type4Container: Type4ContainerData? = null,
    @Expose @SerializedName("recycler_view") val recyclerView: Any? = null,
    @Expose @SerializedName("is_finishing") var isFinishing: Boolean? = null,
    @Expose @SerializedName("is_destroyed") var isDestroyed: Boolean? = null,
    @Expose @SerializedName("otp_input_field") val otpInputField: OtpInputFieldData? = null,
    @Expose @SerializedName("focus_and_show_keyboard") val focusAndShowKeyboard: Any? = null,
    @Expose @SerializedName("otp_edit_box") val otpEditBox: Any? = null
) : BaseSnippetData(), UniversalRvData {
    data class AdapterData(
        @Expose @SerializedName("items") val items: List<Any?>? = null
    ) : Serializable

    data class Type4ContainerData(
        @Expose @SerializedName("measured_width") val measuredWidth: Int? = null
    ) : Serializable

    data class OtpInputFieldData(
        @Expose @SerializedName("visibility") val visibility: Any? = null,
        @Expose @SerializedName("edit_text") val editText: TextData? = null
    ) : Serializable
}
