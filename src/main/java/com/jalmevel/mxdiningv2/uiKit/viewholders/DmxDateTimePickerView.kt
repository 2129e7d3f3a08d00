/*
 * Shows a date/time field as a text input whose click goes to a listener, and fills the text, hint
 * and placeholder from the bound data. The init block inflates the layout and binds it before any
 * setData call. setInteraction may come before or after binding, because the click handler reads
 * the field only when tapped.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.TextInputBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxDateTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<DmxDateTimePickerData> {
    internal var data: DmxDateTimePickerData? = null
    private var interaction: DateTimePickerListener? = null
    val binding: TextInputBinding

    fun setInteraction(interaction: DateTimePickerListener?) {
        this.interaction = interaction
    }

    override fun setData(data: DmxDateTimePickerData?) {
        this.data = data
        // A null bind stores null and returns, leaving the old text in place along with a click
        // handler that still passes the previous data.
        val data = data ?: return

        // A null selectedText sets an empty string, so a recycled view drops a value shown for an
        // earlier item.
        if (data.selectedText != null) {
            binding.textInputEditText.setText(data.selectedText)
        } else {
            binding.textInputEditText.setText("")
        }

        binding.textInputLayout.hint = data.title?.text
        binding.textInputLayout.placeholderText = data.title?.text

        binding.textInputEditText.setOnClickListener { interaction?.onDateTimePickerItemClicked(data) }
    }

    interface DateTimePickerListener {
        fun onDateTimePickerItemClicked(data: DmxDateTimePickerData)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_dmx_date_time_picker, this, false)
        addView(view)
        binding = TextInputBinding.bind(view)
    }
}
