/*
 * Renders ZRadioButton6Data items in a list: each created holder wraps a new RadioButton6View. All
 * views from one renderer share the interaction given here, and with the default null interaction,
 * taps on the rows report nothing.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ZRadioButtonType6VR(
    val interaction: RadioButton6View.RadioButton6Interaction? = null
): SnippetViewRenderer<ZRadioButton6Data>(ZRadioButton6Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZRadioButton6Data> {
        val context: Context = parent.context
        return DelegatingViewHolder(
            RadioButton6View(
                context = context,
                interaction = interaction
            )
        )
    }
}
