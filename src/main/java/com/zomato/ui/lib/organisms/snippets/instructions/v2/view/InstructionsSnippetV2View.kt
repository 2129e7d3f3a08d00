package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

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
 * A check box pill of the delivery instructions: its image, title and subtitle with a check box.
 * A tap flips the check box (a disabled one stays as it is and the tap is reported instead); a
 * change reaches the listener.
 */
class InstructionsSnippetV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextCheckBox3Data>, PillAnimatable {

    /** What the pill tells its host. */
    interface Listener {
        fun onCheckboxChanged(data: ImageTextCheckBox3Data?)

        fun onDisabledCheckBoxClicked(data: ImageTextCheckBox3Data?) {}
    }

    val interaction: Listener? = listener

    var data: ImageTextCheckBox3Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The check box. */
    val compoundButton: CompoundButton? = ZCheckBox(context)

    private var isBinding = false

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(compoundButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The merged ImageTextType23ClickListener's case 26, run here: a disabled check box keeps
        // its state; a null isChecked stays null and shows checked.
        setOnClickListener {
            if (data?.checkBoxData?.isDisabled == true) {
                interaction?.onDisabledCheckBoxClicked(data)
                onChecked()
            } else {
                data?.checkBoxData?.isChecked = data?.checkBoxData?.isChecked?.let { !it }
                compoundButton?.isChecked = data?.checkBoxData?.isChecked ?: true
            }
        }
        compoundButton?.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            data?.checkBoxData?.isChecked = isChecked
            onChecked()
        }
    }

    override fun setData(data: ImageTextCheckBox3Data?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.leftImage, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isBinding = true
        compoundButton?.isChecked = data.checkBoxData?.isChecked == true
        isBinding = false
        compoundButton?.isEnabled = data.checkBoxData?.isDisabled != true
    }

    /** Reports the pill's (possibly new) state to the listener. */
    fun onChecked() {
        interaction?.onCheckboxChanged(data)
    }

    override fun startAnimation() {
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }
}
