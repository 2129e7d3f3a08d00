/*
 * Shows pill items in a horizontal RecyclerView through a UniversalAdapter. The adapter's only
 * renderer, QuickPillsItemVR, gets this view as its QuickPillItemView.Interaction, so each item's
 * clicks and dismissals are routed to the overrides here. getPillsDataForJumboLog reads the
 * adapter's current items to report the pill texts.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.renderers.QuickPillsItemVR
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class QuickPillsSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), QuickPillItemView.Interaction
{

    // Built before the init block runs, so it is ready to attach when the RecyclerView is wired
    // there.
    private val adapter = UniversalAdapter(
        mutableListOf(
            QuickPillsItemVR(this),
        )
    )

    init {
        View.inflate(ctx, R.layout.quick_pills_snippet, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        orientation = VERTICAL
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(ChatUiKit.getColor(R.color.sushi_white))
    }


    fun getPillsDataForJumboLog(): List<String> {
        // Skips items that are not QuickPillsItemData, or whose button data or text is null, so
        // the result can be shorter than the adapter's item list.
        return adapter.items.mapNotNull { (it as? QuickPillsItemData)?.buttonData?.text }
    }


    interface QuickPillsListener {
        fun onPillClicked(pillData: QuickPillsItemData)
        fun onPillDismissed(pillData: QuickPillsItemData)
    }

    fun setInteraction(interaction: QuickPillsListener) {
    }

    override fun onPillDismissed(data: QuickPillsItemData) {

    }

    override fun onPillClicked(data: QuickPillsItemData) {

    }
}
