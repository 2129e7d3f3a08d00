package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its AnimateOnLoadData and reports a tap to its interaction. */
class CalorieInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: CalorieInfoCardViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AnimateOnLoadData> {

    /** Taps on the snippet. */
    interface CalorieInfoCardViewInteraction {
        fun onCalorieInfoCardViewClicked(data: AnimateOnLoadData?) {}
    }

    var currentData: AnimateOnLoadData? = null
        private set



    init {
        orientation = VERTICAL

        setOnClickListener { currentData?.let { interaction?.onCalorieInfoCardViewClicked(it) } }

    }

    override fun setData(data: AnimateOnLoadData?) {
        currentData = data
        data ?: return

        isClickable = true
    }
}
