package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.io.Serializable

/**
 * A phone number field ("phone_number"). value, valid, requestObject and inputData follow what
 * the user types; inputData is what the form sends.
 */
data class PhoneNumberData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("value") var value: TextData? = null,
    @Expose @SerializedName("country_isd_code") val countryIsdCode: Int? = null,
    @Expose @SerializedName("help_text") val helpText: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("error_text") val errorText: TextData? = null,
    @Expose @SerializedName("validation_regex") val validationRegex: String? = null,
    @Expose @SerializedName("ime_action") val imeAction: String? = null,
    @Expose @SerializedName("is_inactive") val isInactive: Boolean? = null,
    @Expose @SerializedName("country_code_changeable") val countryCodeChangeable: Boolean? = null,
    @Expose @SerializedName("enable_country_picker") val enableCountryPicker: Boolean? = null,
    @Expose @SerializedName("focused_box_stroke_color") var focusedBoxStrokeColor: ColorData? = null,
    @Expose @SerializedName("input_data") var inputData: HashMap<String, Any?>? = HashMap(),
    var valid: Boolean? = null,
    var requestObject: PhoneNumberDataStateInfo? = null
) : FormFieldData, Serializable
