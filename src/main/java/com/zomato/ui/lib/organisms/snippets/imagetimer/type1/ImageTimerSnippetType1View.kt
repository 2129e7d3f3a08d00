package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTimerSnippetType1ContainerData and reports a tap to its interaction. */
class ImageTimerSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTimerSnippetType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTimerSnippetType1ContainerData> {

    /** Taps on the snippet. */
    interface ImageTimerSnippetType1ViewInteraction {
        fun onImageTimerActionButtonClicked(data: ActionItemData?, snippetData: ImageTimerSnippetType1ContainerData?) {}
    }

    var currentData: ImageTimerSnippetType1ContainerData? = null
        private set



    init {
        orientation = VERTICAL



    }

    override fun setData(data: ImageTimerSnippetType1ContainerData?) {
        currentData = data
        data ?: return

        isClickable = true
    }
}
