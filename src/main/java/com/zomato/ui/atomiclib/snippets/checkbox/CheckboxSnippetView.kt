/*
 * Shows a checkbox above a subtitle, bound from ZCheckboxSnippetData. setData stores the data and
 * pushes its checkBoxData into the checkbox and the subtitle. The CheckboxCheckedListener attached
 * in init then writes user toggles back into that stored data, so the view and its data share one
 * checked state.
 */
package com.zomato.ui.atomiclib.snippets.checkbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CheckboxSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CheckboxInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZCheckboxSnippetData> {


    /**
     * Read by CheckboxCheckedListener; stays null until the first non-null setData.
     */
    @JvmField
    var data: ZCheckboxSnippetData? = null
    private val checkBox: ZCheckBox
    private val subtitleView: ZTextView

    init {
        inflate(context, R.layout.item_checkbox_generic, this)

        checkBox = findViewById(R.id.checkbox)
        subtitleView = findViewById(R.id.subtitle)

        orientation = VERTICAL
        checkBox.setOnCheckedChangeListener(CheckboxCheckedListener(this))
    }

    override fun setData(data: ZCheckboxSnippetData?) {
        // Null input keeps the previous data and views as they were.
        if (data == null)
            return

        this.data = data
        checkBox.setCheckBoxData(data.checkBoxData)
        val subtitle = data.checkBoxData.subtitle

        AtomicViewUtils.applyTextDataHidden(subtitleView, subtitle)
    }

    interface CheckboxInteraction {

    }
}
