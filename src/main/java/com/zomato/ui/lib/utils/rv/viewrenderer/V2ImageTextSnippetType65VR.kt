/*
 * Renders ZV2ImageTextSnippetType65Data rows and can grey out a row that is already shown.
 * createViewHolder sizes each view from a dimen and spanCount. bindWithPayloads runs the base
 * bind, then applies disable payloads by editing the view's currentData in place and redrawing
 * only the end button and the media image.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data

class V2ImageTextSnippetType65VR(
    val snippetConfig: ImageTextSnippetType65View.ImageTextSnippetType65Interaction? = null,
    private val spanCount: Int = 1,
) : SnippetViewRenderer<ZV2ImageTextSnippetType65Data>(
    ZV2ImageTextSnippetType65Data::class.java,
    spanCount,
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ImageTextSnippetType65Data> {
        val view =
            ImageTextSnippetType65View(context = parent.context, interaction = snippetConfig)
        AtomicViewUtils.setViewWidthFromDimen(
            view = view,
            dimenResId = R.dimen.items_per_screen_image_text_v2_type_65,
            widthPercentage = spanCount,
        )
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(data: ZV2ImageTextSnippetType65Data, holder: DelegatingViewHolder<ZV2ImageTextSnippetType65Data>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        // Payloads are handled in order, and any type other than RefreshSnippetData is ignored.
        // Repeated disable payloads just reapply the same edits.
        payloads.forEach { payload ->
            when (payload) {
                is RefreshSnippetData -> {
                    (holder?.itemView as? ImageTextSnippetType65View)?.let {
                        // A disabled snippet loses its click actions and shows a grey button and a grayscale image
                        if (payload.setEnabled == false) {
                            // Only setEnabled == false gets here; true or null changes nothing.
                            // When currentData is null, each safe call is skipped.
                            it.currentData?.clickAction = null
                            it.currentData?.bottomContainer?.endButtonData?.clickAction = null
                            it.currentData?.bottomContainer?.endButtonData?.bgColor = ColorData("grey", "300")
                            // The button is rebound after its data is changed, so the grey
                            // background and the removed click action take effect.
                            ZButton.bindButtonData(it.bottomContainerButton, it.currentData?.bottomContainer?.endButtonData)
                            it.currentData?.mediaContainer?.imageData?.apply {
                                imageFilter = ImageFilter("grayscale", null)
                            }
                            // The grayscale filter is set on the image data before this reload, so
                            // the image is drawn again with the filter applied.
                            AtomicViewUtils.loadImageWithOptions(it.mediaContainerImage, ZImageData.fromImageData(it.currentData?.mediaContainer?.imageData))
                        }
                    }
                }
            }
        }
    }
}
