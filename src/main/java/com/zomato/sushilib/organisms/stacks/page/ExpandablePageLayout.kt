package com.zomato.sushilib.organisms.stacks.page

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A page of a stack that opens out to its full size. Its [pageHelper] keeps the part of the page
 * that is drawn in step with the size the page was last laid out at.
 */
open class ExpandablePageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val pageHelper = PageHelper(this)

    class PageHelper(private val page: ExpandablePageLayout) {

        /** Clips the page to its current width and height. */
        fun update() {
            page.clipBounds = Rect(0, 0, page.width, page.height)
        }
    }
}
