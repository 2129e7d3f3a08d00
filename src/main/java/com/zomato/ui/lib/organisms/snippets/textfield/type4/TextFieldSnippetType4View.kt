/*
 * Shows a title above a text input field and keeps the bound TextFieldSnippetType4Data's text in
 * step with what the field holds. The constructor inflates the layout and installs one text
 * watcher for the life of the view. setData fills the field, title, hint, padding and box color
 * from each item. The watcher writes into whichever item data holds, so setData clears that
 * reference around its own setText call.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type4

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setTextData

class TextFieldSnippetType4View @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<TextFieldSnippetType4Data?> {

    val inputLayout: ZTextInputField?
    val title: ZTextView

    /**
     * The bound item that the watcher writes into; it is null before the first setData and for a
     * moment during each setData.
     */
    private var data: TextFieldSnippetType4Data? = null

    init {
        View.inflate(context, R.layout.layout_text_field_type_4, this)
        inputLayout = findViewById(R.id.inputLayout)
        title = findViewById(R.id.title)
        inputLayout?.setCounterEnabled(true)
        inputLayout?.setZTextViewType(14)
        inputLayout!!.boxBackgroundMode = 2
        // Every change to the field, typed or set in code, reaches afterTextChanged, which copies
        // the whole text into data when data is non-null.
        inputLayout?.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // unused
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // unused
            }

            override fun afterTextChanged(s: Editable?) {
                data?.text = s.toString()
            }
        })
        orientation = VERTICAL
    }

    override fun setData(item: TextFieldSnippetType4Data?) {
        // Cleared while the field is filled with this item's text so the watcher does not write it
        // back, then assigned so the watcher and the background lookup below both use this item.
        data = null
        inputLayout?.editText?.setText(item?.text)
        data = item
        title.setTextData(ZTextData.fromZTextDataModel(35, item?.title))
        inputLayout?.editText?.apply {
            // Keeps the current start, top and bottom padding and replaces only the end padding
            // with sushi_spacing_extra.
            setPadding(paddingStart, paddingTop, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), paddingBottom)
            // The hint always ends in a newline, so a missing placeholder still gives a hint made
            // of that newline alone.
            hint = item?.placeholder?.text.orEmpty() + "\n"
            gravity = Gravity.START or Gravity.TOP
        }
        if (inputLayout != null) {
            // data equals item at this point; when bgColor resolves to no color, the box falls
            // back to sushi_grey_050.
            val color = resolveColorWithAlpha(context, data?.bgColor)
            inputLayout.setBoxBackgroundColor(color ?: resources.getColor(R.color.sushi_grey_050))
        }
    }
}
