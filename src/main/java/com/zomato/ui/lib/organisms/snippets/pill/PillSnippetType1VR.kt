/*
 * Connects PillSnippetType1Data items to PillView rows. createViewHolder builds a horizontal
 * image-and-title view for each holder, and a full bind goes through setData. bindWithPayloads
 * lets an update that carries an UpdateStatePayload refresh only isSelected. The view keeps its
 * bound data, so the tap listener set once in init passes the latest data to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.pill

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data

/**
 * Renders pill snippets (type 1): image and title, shown selected when the data says so. A tap
 * reports the pill; an UpdateStatePayload redraws the selected state only.
 */
class PillSnippetType1VR(
    private val interaction: PillSnippetType1Interaction? = null
) : SnippetViewRenderer<PillSnippetType1Data>(PillSnippetType1Data::class.java) {

    interface PillSnippetType1Interaction {
        /**
         * Receives the bound data, which is null if a tap comes before any setData or after
         * setData(null).
         */
        fun onPillSnippetType1Clicked(data: PillSnippetType1Data?)
    }

    /** Asks the pill to redraw its selected state. */
    class UpdateStatePayload

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<PillSnippetType1Data> {
        val view = PillView(parent.context, interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: PillSnippetType1Data, holder: DelegatingViewHolder<PillSnippetType1Data>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // Runs after the base bind for every payload list, and only when an UpdateStatePayload is
        // among them; a holder whose itemView is not a PillView is skipped.
        if (payloads.any { it is UpdateStatePayload }) (holder?.itemView as? PillView)?.showSelected(item)
    }

    /** One pill. */
    class PillView(context: Context, private val interaction: PillSnippetType1Interaction?) :
        LinearLayout(context), DataBindable<PillSnippetType1Data> {

        var data: PillSnippetType1Data? = null
            private set
        private val image = ZRoundedImageView(context)
        private val titleView = ZTextView(context)

        init {
            orientation = HORIZONTAL
            addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // Passes data as read at tap time even when it is null, unlike the multiline views,
            // which skip the call when nothing is bound.
            setOnClickListener { interaction?.onPillSnippetType1Clicked(data) }
        }

        /**
         * Binding null clears the stored data but leaves the old image, title and selected state
         * on screen.
         */
        override fun setData(data: PillSnippetType1Data?) {
            this.data = data
            data ?: return
            AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
            AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(13, data.titleData))
            showSelected(data)
        }

        /**
         * isSelected is true only when data.isSelected is true; false and null both show the pill
         * unselected.
         */
        fun showSelected(data: PillSnippetType1Data) {
            isSelected = data.isSelected == true
        }
    }
}
