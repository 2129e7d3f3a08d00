/*
 * Inflates a data-bound layout for V2ImageTextSnippetType26Data and fills it in bindItem after the
 * base binding. The top-left tag is bound with its own visibility, gets a stroked background
 * tinted from the tag's color data, and gets equal padding on every side. The title and subtitle
 * are bound as text data, and the image is loaded with a callback.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImageWithCallback
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.databinding.TagImageTextBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26ViewHolder

class V2ImageTextSnippetType26VR :
BaseViewRenderer2<V2ImageTextSnippetType26Data, V2ImageTextSnippetType26ViewHolder>(
    V2ImageTextSnippetType26Data::class.java) {

    /**
     * The layout is inflated without attaching it to the parent, as RecyclerView requires, and
     * without a binding component.
     */
    override fun createViewHolder(parent: ViewGroup): V2ImageTextSnippetType26ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return V2ImageTextSnippetType26ViewHolder(
            DataBindingUtil.inflate<TagImageTextBinding>(
                inflater, R.layout.item_v2_image_text_snippet_type_26, parent, false, null))
    }

    override fun bindItem(item: V2ImageTextSnippetType26Data, holder: V2ImageTextSnippetType26ViewHolder?) {
        super.bindItem(item, holder)
        // Nothing is bound when the holder or its binding is null.
        holder?.binding?.apply {
            tag.setZTagDataWithVisibility(ZTagData.fromTagData(item.topLeftTag, defaultTextType = 36))
            // If the tag color cannot be resolved, the sushi_black color is used instead, and the
            // trailing arguments pass no extra background color and a value of 0.
            setStrokedBackground(tag, holder.itemView
                .context.resolveColorWithAlpha(item.topLeftTag?.tagColorData)
                ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_black), null, 0)
            // Padding comes from the application-wide context held by AtomicLibInit, not from the
            // item view's context.
            val pad = AtomicLibInit.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            tag.setPadding(pad,pad,pad,pad)
            // The title and subtitle are built with different text type values, 36 and 12, so they
            // render with different text styles.
            title.setTextData(ZTextData.create(36, item.title))
            subtitle.setTextData(ZTextData.create(12, item.subtitle))

            image.loadImageWithCallback(item.image)
        }
    }
}
