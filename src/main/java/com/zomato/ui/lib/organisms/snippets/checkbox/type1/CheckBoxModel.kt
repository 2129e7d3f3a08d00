/*
 * Gson-mapped model for a form checkbox row, bound by CheckboxSnippetType1ViewHolder, with an id
 * from FormFieldData, a title and spacing.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import com.zomato.ui.lib.data.textfield.FormFieldData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * isChecked is a var because the checkbox view writes each new state back into it.
 * checkedClickAction or uncheckedClickAction is chosen by that new state. clickActionData is
 * untyped, so Gson fills it with generic maps or primitives.
 */
data class CheckBoxModel(
    @Expose @SerializedName("is_checked") var isChecked: Boolean? = null,
    @Expose @SerializedName("spacing_configuration") var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("checked_click_action") val checkedClickAction: ActionItemData? = null,
    @Expose @SerializedName("unchecked_click_action") val uncheckedClickAction: ActionItemData? = null,
    @Expose @SerializedName("click_action") val clickActionData: Any? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : BaseSnippetData(), UniversalRvData, FormFieldData
