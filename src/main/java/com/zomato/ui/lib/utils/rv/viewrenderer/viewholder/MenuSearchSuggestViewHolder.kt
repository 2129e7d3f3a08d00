/*
 * Binds a menu search suggestion row, showing the keyword with its query-length prefix in bold
 * black and setting the row icon. The constructor styles the root once, with padding, an outline
 * radius and a click listener, so setData only touches text and icon. Span or icon errors are
 * caught and reported to the host provider as both an event and an exception, and they are dropped
 * when no provider is set.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.lib.init.providers.UiLibHost

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.ztextview.MenuSearchAutoSuggestData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultilineTextClickListener

class MenuSearchSuggestViewHolder(itemView: View, listener: MenuSearchActionListener? = null): RecyclerView.ViewHolder(itemView),
    DataBindable<Any> {

    val title : ZTextView = itemView.findViewById(R.id.title)
    val icon : ZIconFontTextView  = itemView.findViewById(R.id.icon)

    init {
        val root: LinearLayout = itemView.findViewById(R.id.root)
        // Horizontal padding comes from sushi_spacing_extra and vertical padding from
        // sushi_spacing_macro, both applied to the root below.
        val paddingHorz = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, AtomicLibInit.context)
        val paddingVertical = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, AtomicLibInit.context)

        // Root clicks go to a MultilineTextClickListener built with type 6, this holder as target
        // and the root as payload.
        root.setOnClickListener( MultilineTextClickListener(6,this,root) )

        val radius = AtomicLibInit.context.resources.getDimensionPixelSize(R.dimen.size_20)
        AtomicViewUtils.applyOutlineRadiusWithBottom(radius,0,root)
        root.setPadding(paddingHorz,paddingVertical,paddingHorz,paddingVertical)
    }

    /**
     * Empty marker interface; the constructor accepts an instance of it.
     */
    interface MenuSearchActionListener

    override fun setData(item: Any?) {

        // A null item binds nothing, so a recycled row keeps whatever text and icon it last
        // showed.
        val data = item as MenuSearchAutoSuggestData?
        if (data != null) {
            try {
                val menuSearchTitle = SpannableStringBuilder(data.keyword)
                val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
                // Bold and colour cover characters [0, query length) of the keyword. For example,
                // keyword "pizza hut" with query "piz" highlights "piz". A query longer than the
                // keyword highlights the whole keyword.
                val highlightEnd = minOf(data.query?.length ?: 0, menuSearchTitle.length)
                menuSearchTitle.setSpan(bss, 0, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // applied to the query prefix

                val bssColor = ForegroundColorSpan(itemView.resources.getColor(R.color.sushi_black)) // Span to colour the text
                menuSearchTitle.setSpan(bssColor, 0, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // applied to the query prefix
                title.setText(menuSearchTitle)
                AtomicViewUtils.setIconData(icon, data.icon)

            } catch ( e : Exception) {
                // The event payload is a two-element list: the holder's tag string and the
                // exception message, or an empty string when the message is null.
                arrayListOf("ZSearchAutoSuggestViewHolder", e.message ?: "").let {
                    UiLibHost.provider?.let { provider ->
                        provider.logEvent("SPAN_EXCEPTION", it)
                    }
                }
                UiLibHost.provider?.let { provider ->
                    provider.logException(e)
                }
            }
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
