/*
 * Stacks an image, a title, a subtitle and an EditText vertically in init. setData then rebinds
 * the top three from a ZFormSnippetDataType1. Text leaves through submit(), which runs when the
 * done action or an Enter key-down arrives, and can also be called from outside. Gaining focus on
 * the input is reported separately. Both callbacks receive currentData, which is null until
 * setData runs.
 */
package com.zomato.ui.lib.organisms.snippets.form.type1

import android.widget.EditText
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A form field: an image, a title and subtitle over an input; submit() (or the done key) hands the text to the interaction, and focusing the input reports it. */
class FormType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: FormType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZFormSnippetDataType1> {

    /** Taps on the snippet. */
    interface FormType1ViewInteraction {
        /**
         * Gets the form data, the typed text (never null, "" if the field has none) and the input
         * view itself.
         */
        fun onFormActionButtonClicked(type: ZFormSnippetDataType1?, inputFieldText: CharSequence, fieldView: View?) {}

        /**
         * Fires only when the input gains focus. Losing focus reports nothing.
         */
        fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {}
    }

    /**
     * The data passed to the interaction on submit and on focus. It is set even when setData gets
     * null.
     */
    var currentData: ZFormSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The field the user types in. */
    val inputField: EditText = EditText(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The data is read when focus arrives, so the callback always sees the latest bind.
        inputField.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) interaction?.onFormSnippetEditTextHasFocus(currentData) }
        inputField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                submit()
                // Returning true marks the action handled, so TextView skips its own default
                // handling for it.
                true
            } else {
                false
            }
        }
    }

    /** Hands the typed text to the interaction with the form's data. */
    fun submit() {
        // The text is passed at call time, so it reflects what the field holds at that moment.
        interaction?.onFormActionButtonClicked(currentData, inputField.text ?: "", inputField)
    }

    /**
     * A null bind clears currentData and returns, leaving the previous image and texts on screen.
     */
    override fun setData(data: ZFormSnippetDataType1?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
