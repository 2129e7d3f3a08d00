/*
 * Renders MxFooterType rows in a recycler list by creating a FooterView sized to full parent width
 * and wrapped content height, then wrapping it in a DelegatingViewHolder typed to MxFooterType.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews.footer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class FooterVR : SnippetViewRenderer<SimpleFooterProvider.MxFooterType>(
		SimpleFooterProvider.MxFooterType::class.java,
) {

	override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SimpleFooterProvider.MxFooterType> {
		val context = parent.context
		return DelegatingViewHolder<SimpleFooterProvider.MxFooterType>(
				FooterView(context).apply {
					layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
				}
		)
	}
}
