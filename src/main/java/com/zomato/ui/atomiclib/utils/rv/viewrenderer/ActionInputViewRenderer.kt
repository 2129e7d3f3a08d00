package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** The options of an action input sheet: radio button cards (type 3) that tell the interaction of a pick. */
class ActionInputViewRenderer(
    val interaction: RadioButtonType3View.RadioButtonType3Interaction? = null
) : SnippetViewRenderer<ZRadioButton3Data>(ZRadioButton3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZRadioButton3Data> =
        DelegatingViewHolder(RadioButtonType3View(parent.context, interaction = interaction))
}
