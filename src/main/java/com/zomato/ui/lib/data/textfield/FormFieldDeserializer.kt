/*
 * Turns a JSON form field into a FormField. The deserializer reads the common keys, uses the
 * "type" string to choose a payload class, and parses the payload stored under a key equal to that
 * string. Parsing goes through the shared Gson from AtomicLibInit, so when that provider is null
 * the icon and the payload come back null.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.lang.reflect.Type

class FormFieldDeserializer : JsonDeserializer<FormField?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FormField? {
        val jsonObject = json?.asJsonObject
        val typeData = jsonObject?.get(FormField.TYPE_KEY)
        val idKeyData = jsonObject?.get(FormField.ID)
        // Parsed with the shared Gson rather than the given context; a missing "icon" key gives
        // null.
        val iconKeyData: IconData? = AtomicLibInit.gsonProvider?.gson?.fromJson(jsonObject?.get(FormField.ICON),
            IconData::class.java
        )
        val isHiddenKeyData = jsonObject?.get(FormField.IS_HIDDEN)
        val jsonObjectMain = json?.asJsonObject
        // Unrecognised or missing types give null here, and the FormField then has no payload.
        val clazz: Type? =
            when (typeData?.asString) {
                "checkbox_layout" -> object : TypeToken<CheckboxLayoutData>() {

                }.getType()
                "label" -> object : TypeToken<LabelData>() {

                }.getType()
                "phone_number" -> object : TypeToken<PhoneNumberData>() {

                }.getType()
                "radio_button_layout" -> object : TypeToken<RadioButtonLayoutData>() {

                }.getType()
                "textbox" -> object : TypeToken<TextBoxData>() {

                }.getType()
                "textfield" -> object : TypeToken<TextFieldData>() {

                }.getType()
                "dropdown" -> object : TypeToken<DropdownData>() {

                }.getType()
                else -> {
                    null
                }
            }
        // The payload key is the type value itself, for example {"type":"label","label":{...}}
        // reads the "label" object as LabelData.
        val formFieldData = jsonObjectMain?.get(typeData?.asString)
        var snippetData: Any? = null
        if (clazz != null) {
            if (formFieldData != null) {
                snippetData = AtomicLibInit.gsonProvider?.gson?.fromJson<Any>(formFieldData, clazz)
            }
        }
        // Copies the outer "id" onto a FormFieldData payload, replacing any id inside the payload,
        // so both carry the same id.
        if(snippetData is FormFieldData && idKeyData != null){
            val formData = (snippetData as? FormFieldData)
            formData?.id = idKeyData.asString

        }
        // Always builds a FormField, even with a null payload, so an unknown type still yields an
        // item.
        val formField = FormField(
            typeData?.asString, idKeyData?.asString, iconKeyData,isHiddenKeyData?.asBoolean,
            snippetData,
        )
        return formField
    }
}
