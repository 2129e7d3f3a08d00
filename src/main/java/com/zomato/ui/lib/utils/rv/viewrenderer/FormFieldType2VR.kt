package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH

/**
 * Renders FormFieldDataType2 groups of form fields as ZFormFieldType2VH views, which report what
 * the user does to the interaction. Payloads update a group in place: a picked contact fills the
 * group's name and phone fields, and [Payload.ShowValidation] points the user at the first empty
 * field.
 */
open class FormFieldType2VR @JvmOverloads constructor(
    val interaction: ZFormFieldType2VH.Interaction? = null
) : SnippetViewRenderer<FormFieldDataType2>(FormFieldDataType2::class.java) {

    /** Partial updates of a form group. */
    sealed class Payload {
        /** Rebinds the group and, when show is set, marks and focuses its first empty text box. */
        data class ShowValidation(val show: Boolean) : Payload()

        /**
         * A contact picked for the group: contactDetails is (name, phone); the phone goes into the
         * field phoneId and the name into the field nameId.
         */
        data class ContactPayload(val contactDetails: Pair<String, String>, val phoneId: String?, val nameId: String?) : Payload()

        /** As [ContactPayload], from a form page: requestTag names the phone field, secondaryId the name field. */
        data class ContactSelected(val contactDetails: Pair<String, String>, val requestTag: String?, val secondaryId: String?) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<FormFieldDataType2> {
        val view = ZFormFieldType2VH(parent.context, null, 0, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: FormFieldDataType2, holder: DelegatingViewHolder<FormFieldDataType2>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is Payload.ContactPayload -> {
                    applyContact(item, payload.contactDetails, payload.phoneId, payload.nameId)
                    holder?.setData(item)
                }
                is Payload.ContactSelected -> {
                    applyContact(item, payload.contactDetails, payload.requestTag, payload.secondaryId)
                    holder?.setData(item)
                }
                is Payload.ShowValidation -> {
                    holder?.setData(item)
                    if (payload.show) holder?.itemView?.let { markFirstEmptyField(it) }
                }
                else -> handleOtherPayload(item, holder, payload)
            }
        }
    }

    /** Payloads of subclasses; nothing by default. */
    protected open fun handleOtherPayload(item: FormFieldDataType2, holder: DelegatingViewHolder<FormFieldDataType2>?, payload: Any) {}

    companion object {
        /**
         * Puts the contact's phone into the field phoneId and its name into the field nameId, both
         * as the field's text and as the group's input, and marks those fields changed.
         */
        @JvmStatic
        fun applyContact(data: FormFieldDataType2, contact: Pair<String, String>, phoneId: String?, nameId: String?) {
            val (name, phone) = contact
            val inputs = data.inputData ?: HashMap<String, String>().also { data.inputData = it }
            phoneId?.takeIf { it.isNotEmpty() }?.let { id -> inputs[id] = phone; setFieldText(data, id, phone) }
            nameId?.takeIf { it.isNotEmpty() }?.let { id -> inputs[id] = name; setFieldText(data, id, name) }
        }

        private fun setFieldText(data: FormFieldDataType2, id: String, value: String) {
            data.inputFields?.forEach { field ->
                val textField = field.formFieldData as? TextFieldData ?: return@forEach
                if (field.id == id || textField.id == id) {
                    textField.text = TextData(value)
                    textField.setIsValueChanged(true)
                }
            }
        }

        /** Marks the first empty text box under view as required and focuses it; false when none is empty. */
        @JvmStatic
        fun markFirstEmptyField(view: View): Boolean {
            val empty = findFirstEmpty(view) ?: return false
            empty.requestFocus()
            empty.error = empty.hint ?: ""
            return true
        }

        private fun findFirstEmpty(view: View): EditText? {
            if (view is EditText) return if (view.isShown && view.text.isNullOrEmpty()) view else null
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findFirstEmpty(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
