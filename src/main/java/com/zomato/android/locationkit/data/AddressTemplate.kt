/*
 * Gson model for an address form payload that pairs a default template id with header, search and
 * audio snippets, a list of field templates, the mappings between them, a primary button and one
 * form-field snippet. Every property is nullable with a null default, so keys missing from the
 * JSON stay null. Java serialization of this object also needs every nested type to be
 * Serializable.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import java.io.Serializable

/**
 * selectedTemplateId is the only var, so the chosen template can change after parsing while the
 * other references stay fixed; either list may be null, not empty, when its key is absent.
 */
data class AddressTemplate(
    @SerializedName("default_template_id")
    @Expose
    var selectedTemplateId: Int? = null,
    @SerializedName("top_snippet")
    @Expose
    val pinLocationInfo: LocationHeaderV3Data? = null,
    @SerializedName("search_snippet")
    @Expose
    val searchSnippet: LocationSearchViewData? = null,
    @SerializedName("template_mapping")
    @Expose
    val fieldTemplateMapping: ArrayList<FieldTemplateMapping>? = null,
    @SerializedName("templates")
    @Expose
    val fieldTemplates: ArrayList<FieldTemplate>? = null,
    @SerializedName("primary_button")
    @Expose
    val primaryButton: ButtonData? = null,
    @SerializedName("audio_instruction_snippet")
    @Expose
    val locationAudioData: LocationAudioData? = null,
    @SerializedName("form_field_snippet_type_2")
    @Expose
    val ofseContactDetails: FormFieldDataType2? = null) : Serializable
