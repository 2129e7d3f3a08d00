package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldInteraction

/**
 * A form's checkbox row (type 1). Checking or unchecking stores the state on the model and runs
 * its checked or unchecked click action through the form, or hands the model to the form when
 * there is none; a tap on the row flips the box.
 */
class CheckboxSnippetType1ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var formFieldInteraction: FormFieldInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CheckBoxModel> {

    val checkBox: ZCheckBox = ZCheckBox(context)
    val checkbox: ZCheckBox get() = checkBox

    var data: CheckBoxModel? = null
        private set

    init {
        addView(checkBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
    }

    override fun setData(data: CheckBoxModel?) {
        this.data = data
        checkBox.setOnCheckedChangeListener(null)
        data ?: return
        checkBox.isChecked = data.isChecked == true
        // zcommons' merged CheckedChangeListener's case 1, run here: the new state's action runs and
        // is tracked as a tap; with no action or no tracking provider, the form field is told.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            data.isChecked = isChecked
            val action = if (isChecked) data.checkedClickAction else data.uncheckedClickAction
            val handled = action?.let {
                formFieldInteraction?.handleClickAction(it)
                AtomicLibInit.trackingProvider?.let { TrackingDispatcher.trackEvent(data, "tap", null, null, null); true }
            } ?: false
            if (!handled) formFieldInteraction?.handleFormField(data)
        }
    }
}
