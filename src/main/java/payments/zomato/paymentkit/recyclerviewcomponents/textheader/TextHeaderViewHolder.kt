package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.bindView

/** A section's header row: its styled text, else its plain text; a tap tells the list's listener. */
class TextHeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /** Told which section's header was tapped. */
    interface TextHeaderListener {
        fun onTextHeaderClick(headerItem: TextHeaderData)
    }

    companion object {
        fun create(parent: ViewGroup): TextHeaderViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.payments_text_header, parent, false)
            return TextHeaderViewHolder(view)
        }
    }

    private val title: ZTextView by view.bindView<ZTextView>(R.id.title)

    /** A null header leaves the row as it was. */
    fun bind(data: TextHeaderData?, listener: TextHeaderListener?) {
        if (data == null) return
        if (data.leftIconData != null) {
            AtomicViewUtils.setZTextData(title, data.leftIconData)
        } else {
            PaymentViewBinder.bindText(title, data.leftText, null)
        }
        itemView.setOnClickListener(listener?.let { headerListener -> View.OnClickListener { headerListener.onTextHeaderClick(data) } })
    }
}
