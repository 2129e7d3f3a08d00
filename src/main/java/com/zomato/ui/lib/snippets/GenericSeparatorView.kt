/*
 * Wraps a SnippetConfigSeparatorTypeView as a bindable list row. setData hides the row for null
 * data and hands the same data to the inner separator for its style and colour. It then paints the
 * row background from the data's background colour.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The separator row of a list, drawn from a SnippetConfigSeparatorType on its background colour.
 */
class GenericSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<SnippetConfigSeparatorType> {

    private val separatorView = SnippetConfigSeparatorTypeView(context)

    init {
        addView(separatorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: SnippetConfigSeparatorType?) {
        visibility = if (data == null) View.GONE else View.VISIBLE
        separatorView.setData(data)
        // The background changes only when a colour resolves. A row rebound without a colour keeps
        // its earlier background.
        AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor)?.let { setBackgroundColor(it) }
    }
}
