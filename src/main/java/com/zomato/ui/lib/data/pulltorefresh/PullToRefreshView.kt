/*
 * Builds, in code, a centred horizontal row with a spinner before the title. setData shows the
 * spinner and the refreshing title only while pullToRefreshTriggered is true.
 */
package com.zomato.ui.lib.data.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows the pull-to-refresh title, and a spinner with the refreshing title while it refreshes.
 */
class PullToRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PullToRefreshSnippetType1Data> {

    private val progressBar = ProgressBar(context)
    private val titleView = ZTextView(context)

    /**
     * Both children are added once here, so setData changes only visibility and text and can run
     * on each bind.
     */
    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER
        addView(progressBar)
        addView(titleView)
    }

    override fun setData(data: PullToRefreshSnippetType1Data?) {
        // Null data counts as not refreshing, which hides the spinner.
        val refreshing = data?.pullToRefreshTriggered == true
        progressBar.visibility = if (refreshing) View.VISIBLE else View.GONE
        // While refreshing, the title falls back to titleData when refreshingTitleData is missing.
        AtomicViewUtils.applyTextData(titleView, ZTextData.create(13, if (refreshing) data?.refreshingTitleData ?: data?.titleData else data?.titleData))
    }
}
