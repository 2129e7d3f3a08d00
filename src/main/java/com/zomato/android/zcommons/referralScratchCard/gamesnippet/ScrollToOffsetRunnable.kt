/*
 * Scrolls a snippet's scroll view horizontally to half the sum of a shared offset and both
 * paddings, plus a fixed extra; the offset is read only when the runnable runs.
 */
package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import kotlin.jvm.internal.Ref

class ScrollToOffsetRunnable(
        private val snippet: GameSnippetType1View,
        private val offset: Ref.ObjectRef<Int>,
        private val extraOffset: Int
) : Runnable {
    override fun run() {
        // Missing paddings count as 0 and the division truncates: offset 300 with paddings 20 and
        // 40 plus extra 10 gives (300+20+40)/2+10 = 190.
        snippet.scrollView?.smoothScrollTo((offset.element + (snippet.endPadding ?: 0) + (snippet.startPadding ?: 0)) / 2 + extraOffset, 0)
    }
}
