/*
 * Builds list rows that show a title above a subtitle. createViewHolder makes one
 * TextSnippetType2View per holder, and the holder passes each bound item to that view's setData.
 * setData binds both texts through bindText, which hides a text with no content. It then either
 * wires or clears the title's tap listener, so a recycled row never keeps the previous item's
 * action. Every row made by one renderer shares the same interactor.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data

/**
 * Renders TextSnippetType2Data rows: a title over a subtitle, each hidden when it has no text.
 * Tapping a title that carries a click action hands the action to the interactor.
 */
class TextSnippetType2Renderer(val interactor: TextSnippetType2Interactor? = null) :
    SnippetViewRenderer<TextSnippetType2Data>(TextSnippetType2Data::class.java) {

    /** Told when a row's title is tapped, with the title's click action. */
    interface TextSnippetType2Interactor {
        /**
         * Called only when both the title's click action and the interactor are non-null, so
         * actionItemData is never null here.
         */
        fun onTextSnippetType2Clicked(actionItemData: ActionItemData)
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TextSnippetType2Data> {
        // The same view is both the holder's item view and the DataBindable that the holder
        // forwards data to.
        val view = TextSnippetType2View(parent.context, interactor)
        return DelegatingViewHolder(view, view)
    }

    /** The row: a title (text type 23) above a subtitle (text type 13). */
    class TextSnippetType2View(context: Context, private val interactor: TextSnippetType2Interactor?) :
        LinearLayout(context), DataBindable<TextSnippetType2Data> {

        /**
         * The text types are set once at creation; bindText changes only the visibility, text,
         * color and max lines.
         */
        val title: ZTextView = ZTextView(context).apply { setTextViewType(23) }
        val subtitle: ZTextView = ZTextView(context).apply { setTextViewType(13) }

        init {
            orientation = VERTICAL
            // The row sets its own full-width, wrap-height params because createViewHolder assigns
            // none.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(subtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        /**
         * Each step reads through safe calls, so a null item hides both texts and leaves the title
         * unclickable.
         */
        override fun setData(data: TextSnippetType2Data?) {
            bindText(title, data?.titleData)
            bindText(subtitle, data?.subtitleData)
            val action = data?.titleData?.clickAction
            if (action != null && interactor != null) {
                title.setOnClickListener { interactor.onTextSnippetType2Clicked(action) }
            } else {
                // setOnClickListener marks the view clickable even when given null, so isClickable
                // is reset after it.
                title.setOnClickListener(null)
                title.isClickable = false
            }
        }

        private fun bindText(view: ZTextView, textData: TextData?) {
            val text = textData?.text
            // Null and empty text both hide the view; text made only of spaces is still shown.
            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = text
            // The color is applied only when resolveColorWithAlpha returns a value, and maxLines
            // only when the data sets one.
            textData?.let { context.resolveColorWithAlpha(it.color) }?.let { view.setTextColor(it) }
            textData?.maxLines?.let { view.maxLines = it }
        }
    }
}
