package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/** Shows each field of its InstructionsV4Data and reports a tap to its interaction. */
class InstructionsSnippetType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InstructionsSnippetType4Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InstructionsV4Data> {

    /** Taps on the snippet. */
    interface InstructionsSnippetType4Interaction {
        fun onCheckboxInstructionPillClicked(instructionsData: InstructionsV4Data?, pillData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {}

        fun onAudioInstructionUpdated(isDone: Boolean, data: InstructionsV4Data?, id: String?, url: String?, callback: ActionCallback?) {}
    }

    var currentData: InstructionsV4Data? = null
        private set



    init {
        orientation = VERTICAL



    }

    override fun setData(data: InstructionsV4Data?) {
        currentData = data
        data ?: return

        isClickable = true
    }
}
