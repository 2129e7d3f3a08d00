/*
 * Binds a chat form's date range fields to RecyclerView rows, each row being a
 * ChatDateRangePickerAtom built with the one shared selection callback. A full bind hands the atom
 * its data, and a payload bind repeats that only when a ButtonDataUpdated payload is in the list.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerAtom
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * A chat form's date range fields; a tap on a field's button asks [selectionCallback] for a range.
 * [Payload.ButtonDataUpdated] shows the field's new button (the picked range) again.
 */
class ChatDateRangePickerRenderer(
    private val selectionCallback: ChatDateRangePickerAtom.DateRangeSelectionCallback? = null
) : BaseViewRenderer2<ChatDateRangePickerViewData, RecyclerView.ViewHolder>(ChatDateRangePickerViewData::class.java) {

    /**
     * Markers sent as change payloads. The check is by type, so one ButtonDataUpdated among other
     * payloads is enough to rebind.
     */
    sealed class Payload {
        object ButtonDataUpdated : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ChatDateRangePickerAtom(parent.context, selectionCallback = selectionCallback)) {}

    override fun bindItem(item: ChatDateRangePickerViewData, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        (holder?.itemView as? ChatDateRangePickerAtom)?.setData(item)
    }

    /**
     * Other payloads bring no change here beyond the base class's handling, and a null holder or a
     * non-atom item view is skipped by the safe cast.
     */
    override fun bindWithPayloads(item: ChatDateRangePickerViewData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        if (payloads.any { it is Payload.ButtonDataUpdated }) {
            (holder?.itemView as? ChatDateRangePickerAtom)?.setData(item)
        }
    }
}
