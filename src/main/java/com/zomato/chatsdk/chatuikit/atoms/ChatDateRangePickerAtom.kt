package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A chat form's date range field: its title, the button that shows the chosen range and the
 * field's error; a tap on the button asks [selectionCallback] to pick a range for the field's id.
 */
class ChatDateRangePickerAtom @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var selectionCallback: DateRangeSelectionCallback? = null,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    interface DateRangeSelectionCallback {
        fun onDateRangeSelected(id: String)
    }

    var data: ChatDateRangePickerViewData? = null
        private set

    private val title = ZTextView(ctx)
    private val button = ChatFormButton(ctx)
    private val error = ZTextView(ctx)

    init {
        orientation = VERTICAL
        addView(title)
        addView(button)
        addView(error)
        button.setOnClickListener { data?.id?.let { selectionCallback?.onDateRangeSelected(it) } }
    }

    fun setData(data: ChatDateRangePickerViewData?) {
        this.data = data
        AtomicViewUtils.setTextData(title, ZTextData.create(type = 23, textData = data?.title))
        button.setData(data?.buttonData)
        AtomicViewUtils.setTextData(error, ZTextData.create(type = 12, textData = data?.errorText))
    }
}
