/*
 * Scroll listener that keeps a reference to its snap renderer; the base renderer adds one to every
 * rail it inflates.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

class SnapScrollListener<DATA: BaseHorizontalSnapRvData>(
    val vr: BaseHorizontalListSnapVR<DATA>
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        vr.javaClass
    }
}
