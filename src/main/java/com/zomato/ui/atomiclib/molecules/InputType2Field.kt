/*
 * The single watcher added in init writes every edit into whichever data item is bound at that
 * moment, so a reused field writes into its newest item.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A titled text field row: the title above an edit text whose text goes back into the data. */
class InputType2Field @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZInputType2Data> {

    private val titleView = ZTextView(context)
    val editText = EditText(context)
    /**
     * The target of the watcher; while it is null, edits are written nowhere.
     */
    private var data: ZInputType2Data? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                data?.text = s?.toString()
            }
        })
    }

    override fun setData(data: ZInputType2Data?) {
        // Unbinding first makes the afterTextChanged fired by setText below write into null, not
        // into the old item; the new item is bound only once its own text is in the field.
        this.data = null
        AtomicViewUtils.setTextData(titleView, data?.title)
        editText.hint = data?.hint?.text
        editText.setText(data?.text)
        // When no input type maps from the data, the field keeps the one it had.
        AtomicViewUtils.getInputType(data?.inputType)?.let { editText.inputType = it }
        this.data = data
    }
}
