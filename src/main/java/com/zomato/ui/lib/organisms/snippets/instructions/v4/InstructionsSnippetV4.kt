package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * A check box pill of the v4 instructions: its image, title and subtitle with a check box. A tap
 * reaches the interaction and flips the check box, unless it is disabled.
 */
class InstructionsSnippetV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextCheckBox3Data> {

    /** Taps on the pill. */
    interface Interaction {
        fun onCheckBoxItemClicked(data: ImageTextCheckBox3Data?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var data: ImageTextCheckBox3Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val checkBox: CompoundButton? = ZCheckBox(context).apply { isClickable = false }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The merged ImageTextType40ClickListener's case 23, run here: a disabled check box keeps
        // its state; a null isChecked stays null and shows checked.
        setOnClickListener {
            interaction?.onCheckBoxItemClicked(data)
            if (data?.checkBoxData?.isDisabled == true) {
                handleDisabledClick()
            } else {
                data?.checkBoxData?.isChecked = data?.checkBoxData?.isChecked?.not()
                checkBox?.isChecked = data?.checkBoxData?.isChecked ?: true
            }
        }
    }

    override fun setData(data: ImageTextCheckBox3Data?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.leftImage, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        checkBox?.isChecked = data.checkBoxData?.isChecked == true
        alpha = if (data.checkBoxData?.isDisabled == true) 0.5f else 1f
    }

    /** A tap on a disabled pill only shakes it. */
    fun handleDisabledClick() {
        animate().translationX(8f).setDuration(50L).withEndAction { animate().translationX(0f).setDuration(50L).start() }.start()
    }
}
