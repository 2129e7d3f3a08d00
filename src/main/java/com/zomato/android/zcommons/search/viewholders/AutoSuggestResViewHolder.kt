/*
 * Holds one restaurant row of the auto-suggest list. It inflates the row layout and looks up its
 * content, icon, text, tag, overlay and rating views for the binding code, which can keep the
 * bound item in renderData and data. Construction styles the overlay once. bindMultilineButton
 * fills a given container from a MultilineActionButton, chooses colours and alpha from its error
 * state, sets the click handler, and shows or hides the container.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.anim.ClickHandler
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.AutoSuggestResRenderer
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class AutoSuggestResViewHolder(
    parent: ViewGroup,
    callback: AutoSuggestCallback? = null
        ) : RecyclerView.ViewHolder(
    DrawableHelper.inflateChecked(
        parent,
        "viewGroup",
        R.layout.layout_auto_suggest_res_v14,
        parent,
        false,
    )
) {
    val content: ViewGroup = itemView.findViewById(R.id.content)
    val resIcon: AppCompatImageView = itemView.findViewById(R.id.res_icon)
    val flexboxGroup: Group = itemView.findViewById(R.id.flexboxGroup)
    val ctaLayout: LinearLayout = itemView.findViewById(R.id.linearCtaLayout)
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subTextView: ZTextView = itemView.findViewById(R.id.subText)
    val infoTextView: ZTextView = itemView.findViewById(R.id.infoText)
    val adTag: ZTag = itemView.findViewById(R.id.adTag)

    val overlayView: View = itemView.findViewById(R.id.overlayView)
    val overlayIcon: ZIconFontTextView = itemView.findViewById(R.id.overlayIcon)
    val ratingView: RatingSnippetItem = itemView.findViewById(R.id.ratingViewHorizontal)

    /**
     * Both fields start null and are not set in this class; they hold whatever the binding code
     * assigns.
     */
    var renderData: AutoSuggestResRenderer.Data? = null
    var data: AutoSuggestData.Data? = null

    /**
     * Runs once per holder, so the overlay's rounded background, with micro-spacing corners and
     * the overlay colour, is not rebuilt on each bind.
     */
    init {
        val backgroundColor = ResourceUtils.getColor(R.color.overlay_auto_suggest_res)
        AtomicViewUtils.setCornerBackground(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_micro),
            backgroundColor,
            overlayView,
        )
    }

    /**
     * A null cta hides the container and leaves its text, alpha and listener as they were.
     */
    fun bindMultilineButton(container: ViewGroup, cta: AutoSuggestData.MultilineActionButton?) {
        if (cta != null) {
            // Error state selects the greys, otherwise the reds. Example: errorState true gives
            // title grey 500, subtitle grey 400 and children at half alpha; false gives red 400,
            // red 300 and full alpha.
            val titleColor = when (cta.errorState) {
                true -> R.color.sushi_grey_500
                else -> R.color.sushi_red_400
            }
            val subtitleColor = when (cta.errorState) {
                true -> R.color.sushi_grey_400
                else -> R.color.sushi_red_300
            }
            // The lookups use nullable types, so a container missing the title or subtitle view
            // skips that text.
            container.findViewById<ZTextView?>(R.id.title)?.apply {
                AtomicViewUtils.setTextData(
                    this,
                    ZTextData.create(
                        type = 13,
                        textData = cta.titleData,
                        color = titleColor,
                    )
                )
            }
            container.findViewById<ZTextView?>(R.id.subtitle)?.apply {
                AtomicViewUtils.setTextData(
                    this,
                    ZTextData.create(
                        type = 12,
                        textData = cta.subTitleData,
                        color = subtitleColor,
                    )
                )
            }
            // Both branches set alpha, so a container reused after an error bind returns to full
            // opacity.
            if (cta.errorState) {
                AtomicViewUtils.setChildrenAlpha(container, 0.5f)
            } else {
                AtomicViewUtils.setChildrenAlpha(container, 1f)
            }
            // A new ClickHandler is set on each bind. It replaces the previous listener and holds
            // this holder and the current cta.
            container.setOnClickListener(
                ClickHandler(
                    this,
                    1,
                    cta,
                    cta,
                )
            )
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
