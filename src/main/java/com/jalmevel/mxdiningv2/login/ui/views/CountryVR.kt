/*
 * Builds list rows for countries: each view holder wraps a new CountryView that shares this
 * renderer's selection callback.
 */
package com.jalmevel.mxdiningv2.login.ui.views

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.login.models.CountryData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CountryVR(val interaction: CountryView.CountryInteraction? = null) :
    SnippetViewRenderer<CountryData>(CountryData::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CountryData> {
        val context = parent.getContext()
        val countryView = CountryView(context)
        // Passed to the view before the holder is returned, so every row forwards taps to the same
        // callback.
        countryView.interaction = interaction
        return DelegatingViewHolder(countryView, countryView)
    }
}
