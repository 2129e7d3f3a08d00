package com.zomato.ui.lib.organisms.snippets.form.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its FormSnippetDataType1 and reports a tap to its interaction. */
class FormType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: FormType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<FormSnippetDataType1> {

    /** Taps on the snippet. */
    interface FormType1ViewInteraction {
        fun onFormActionButtonClicked(type: ZFormSnippetDataType1?, inputFieldText: CharSequence, fieldView: View?) {}

        fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {}
    }

    var currentData: FormSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: FormSnippetDataType1?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
