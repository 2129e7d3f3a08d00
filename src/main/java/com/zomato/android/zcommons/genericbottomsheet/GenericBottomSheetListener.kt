package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A generic sheet's host, told of the form's values and the result a "send back result" tap carries. */
interface GenericBottomSheetListener {
    fun onFormValuesSubmitted(formData: Map<String, String?>)

    fun onSendBackResult(actionData: ActionItemData?)
}
