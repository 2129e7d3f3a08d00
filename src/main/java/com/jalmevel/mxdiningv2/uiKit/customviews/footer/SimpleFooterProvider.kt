/*
 * Supplies a UniversalAdapter with a footer that does not stick: a full-width FooterView holder
 * plus footer data carrying the footer logo drawable and no title. Because FooterView shows only
 * the title, this default data renders as empty text. The class is open, so a subclass can
 * override the holder, the data or the sticky flag.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews.footer

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

open class SimpleFooterProvider : UniversalAdapter.FooterProvider {

    /**
     * Both fields default to null; as a data class, two instances with the same fields compare
     * equal.
     */
    data class MxFooterType(val imageRes: Int? = null, val title: String? = null) :
        UniversalFooterViewRenderer.FooterData

    override fun createViewHolder(context: Context): DelegatingViewHolder<UniversalFooterViewRenderer.FooterData> {
        val footerView = FooterView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The same view is passed both as the holder's item view and as its data-bindable target;
        // the footer row it binds is always this provider's MxFooterType.
        @Suppress("UNCHECKED_CAST")
        return DelegatingViewHolder(footerView, footerView as DataBindable<UniversalFooterViewRenderer.FooterData>)
    }

    /**
     * Builds a new instance on every call, with title left null.
     */
    override fun getFooterData(): UniversalFooterViewRenderer.FooterData = MxFooterType(
        imageRes = R.drawable.zomato_footer_logo
    )

    override fun isSticky(): Boolean = false
}
