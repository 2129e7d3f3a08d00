package com.zomato.ui.lib.data.textfield

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A field of a form whose value the form collects under id.
 */
interface FormFieldData : UniversalRvData {
    var id: String?
}
