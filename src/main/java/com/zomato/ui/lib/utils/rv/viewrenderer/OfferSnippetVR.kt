/*
 * Builds the offer card rows of a list: the renderer makes one OfferSnippetView per holder, and
 * that view is both the holder's item view and the binder that receives setData. The view keeps
 * the last bound item in currentData, and both click listeners read it at tap time. A card tap
 * without a click action flips isExpanded on the data object itself and rebinds. The open or
 * closed state therefore lives in the data rather than the view, so rebinding the same object
 * shows the same state.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/**
 * Renders offer snippets (CrystalOfferSnippetData) as OfferSnippetView. spanCount is how many items
 * share the list's width (1 in a vertical list).
 */
class OfferSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<CrystalOfferSnippetData>(CrystalOfferSnippetData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CrystalOfferSnippetData> {
        val view = OfferSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view goes in twice: once as the item view and once as the binder that setData
        // is called on.
        return DelegatingViewHolder(view, view)
    }
}

/**
 * An offer card: its image and title, and when expanded its details (the subtitle) and its button.
 * A tap sends the card's click action to the interaction; a card without one expands or collapses
 * instead. The button sends its own click action.
 */
class OfferSnippetView(
    context: Context,
    val interaction: ActionItemClickListener? = null
) : LinearLayout(context), DataBindable<CrystalOfferSnippetData> {

    var currentData: CrystalOfferSnippetData? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val buttonView = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // A tap before any bind, or after a null bind, does nothing.
            val data = currentData ?: return@setOnClickListener
            if (data.clickAction != null) {
                interaction?.onActionItemClicked(data.clickAction)
            } else {
                // Null counts as closed, so a card whose isExpanded is null or false opens on the
                // first tap; this changes the shared data object.
                data.isExpanded = data.isExpanded != true
                // Rebinding redraws only this view with the new state.
                setData(data)
            }
        }
        // The action is looked up at tap time from the last bound item; without button data the
        // listener receives null.
        buttonView.setOnClickListener { interaction?.onActionItemClicked(currentData?.buttonData?.clickAction) }
    }

    override fun setData(data: CrystalOfferSnippetData?) {
        currentData = data
        // currentData is set before the null check, so a null bind makes taps do nothing while the
        // old content stays on screen.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        // The subtitle and button are filled only while open; when closed they are just hidden and
        // keep their old content.
        if (data.isExpanded == true) {
            AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
            ZButton.setButtonData(buttonView, data.buttonData)
            buttonView.visibility = if (data.buttonData != null) View.VISIBLE else View.GONE
        } else {
            subtitleView.visibility = View.GONE
            buttonView.visibility = View.GONE
        }
    }
}
