package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.pills.vr.PillVR
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A rail of filter pills between the filter sheet's leading and trailing buttons. Taps on a rail
 * pill go to the pill's listener; a tap on the lead or trail button reports that button.
 */
class HorizontalPillView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), DataBindable<HorizontalPillRvData> {

    private var listener: PillView.PillListener? = null
    private var pillAdapter = UniversalAdapter(listOf(PillVR(null)))
    private val leadPill = PillView(context)
    private val trailPill = PillView(context)
    private val rail = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = pillAdapter
    }
    private var rvData: HorizontalPillRvData? = null

    init {
        orientation = HORIZONTAL
        addView(leadPill)
        addView(rail, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(trailPill)
    }

    /** The rail's pills are rebuilt with the new listener. */
    fun setListener(listener: PillView.PillListener?) {
        this.listener = listener
        pillAdapter = UniversalAdapter(listOf(PillVR(listener)))
        rail.adapter = pillAdapter
        rvData?.let { setData(it) }
    }

    /** A null argument keeps the current pills. */
    override fun setData(data: HorizontalPillRvData?) {
        data ?: return
        rvData = data
        bindButton(leadPill, data.leadFilterButtonState)
        bindButton(trailPill, data.trailFilterButtonState)
        pillAdapter.updateItems(data.horizontalListItems, true)
    }

    /** The rail's pills. */
    val adapter: UniversalAdapter
        get() = pillAdapter

    /** Brings the rail back to its first pill. */
    fun scrollToStart() = rail.scrollToPosition(0)

    /** Rebinds the rail pill at [index] with [item]. */
    fun updateItem(index: Int, item: UniversalRvData) = pillAdapter.setItemAt(index, item)

    private fun bindButton(pill: PillView, state: FilterObject.FilterButtonState?) {
        pill.visibility = if (state == null) View.GONE else View.VISIBLE
        state ?: return
        pill.setData(PillRenderer.PillData(state))
        val click = OnClickListener { listener?.onFilterButtonClicked(state, state.clickAction) }
        pill.pillButton.setOnClickListener(click)
        pill.pillButtonContainer.setOnClickListener(click)
    }
}
