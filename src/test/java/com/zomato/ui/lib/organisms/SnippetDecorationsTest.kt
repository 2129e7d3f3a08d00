/*
 * Lays out a horizontal RecyclerView of three 50 by 50 views in a 1000 by 100 box with one
 * decoration attached, then reads the decoration insets the layout manager recorded for each
 * child. GridItemDecoration is given a predicate on the adapter position and checked for adding
 * sushi_spacing_base on the left only where the predicate holds. SnippetSpacingDecoration is
 * checked for applying the Rect its callback returns as the child's left, top, right and bottom
 * insets.
 */
package com.zomato.ui.lib.organisms

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.organisms.snippets.helper.GridItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetSpacingDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Page decorations: grid spacing where asked, and the offsets a page's spacing callback gives. */
@RunWith(RobolectricTestRunner::class)
class SnippetDecorationsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The list is never attached to a window, so it is measured and laid out by hand; decoration
     * insets are recorded only during that layout.
     */
    private fun laidOutList(decoration: RecyclerView.ItemDecoration): RecyclerView {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(50, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            // All three items fit, since 3 × 50 = 150 is less than 1000, so child index equals
            // adapter position.
            override fun getItemCount() = 3
        }
        list.addItemDecoration(decoration)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100)
        return list
    }

    @Test
    fun gridSpacingGoesOnlyToTheItemsItIsAskedFor() {
        // The predicate rejects position 0 only, so positions 1 and 2 get spacing.
        val list = laidOutList(GridItemDecoration(context) { it != 0 })
        val spacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val lm = list.layoutManager!!
        val lefts = (0 until list.childCount).map { lm.getLeftDecorationWidth(list.getChildAt(it)) }
        // The expected lefts are 0 for position 0 and the spacing for positions 1 and 2.
        assertEquals(listOf(0, spacing, spacing), lefts)
    }

    @Test
    fun snippetSpacingTakesTheCallbacksOffsets() {
        val list = laidOutList(SnippetSpacingDecoration(object : SnippetSpacingDecoration.Callback {
            // Only position 1 gets a Rect; for the others the callback returns null, which the
            // last assert shows ends up as zero insets.
            override fun getSpacing(position: Int, parent: RecyclerView): Rect? = if (position == 1) Rect(1, 2, 3, 4) else null
        }))
        val lm = list.layoutManager!!
        val second = list.getChildAt(1)
        // Rect(1, 2, 3, 4) is read in the order left, top, right, bottom, as the four asserts
        // show.
        assertEquals(1, lm.getLeftDecorationWidth(second))
        assertEquals(2, lm.getTopDecorationHeight(second))
        assertEquals(3, lm.getRightDecorationWidth(second))
        assertEquals(4, lm.getBottomDecorationHeight(second))
        assertEquals(0, lm.getLeftDecorationWidth(list.getChildAt(0)))
    }
}
