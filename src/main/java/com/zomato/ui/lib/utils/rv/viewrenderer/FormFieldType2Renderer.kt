package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH

/**
 * [FormFieldType2VR] for pages that refresh a form group from outside (the address form): a
 * [Payload.UpdatePayload] rebinds the group with its current data.
 */
class FormFieldType2Renderer @JvmOverloads constructor(
    interaction: ZFormFieldType2VH.Interaction? = null
) : FormFieldType2VR(interaction) {

    /** Partial updates of a form group from its page. */
    sealed class Payload {
        /** Rebinds the group when update is set. */
        data class UpdatePayload(val update: Boolean) : Payload()
    }

    override fun handleOtherPayload(item: FormFieldDataType2, holder: DelegatingViewHolder<FormFieldDataType2>?, payload: Any) {
        if (payload is Payload.UpdatePayload && payload.update) holder?.setData(item)
    }
}
