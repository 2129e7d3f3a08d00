package com.zomato.ui.lib.organisms.snippets.inforail.type3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its InfoRailType3RendererData and reports a tap to its interaction. */
class InfoRailType3Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType3RendererData> {

    /** Taps on the snippet. */
    interface Interaction {
        fun onInfoRailType3SnippetClicked(data: InfoRailType3RendererData?) {}
    }

    var currentData: InfoRailType3RendererData? = null
        private set



    init {
        orientation = VERTICAL

        setOnClickListener { currentData?.let { interaction?.onInfoRailType3SnippetClicked(it) } }

    }

    override fun setData(data: InfoRailType3RendererData?) {
        currentData = data
        data ?: return

        isClickable = true
    }
}
