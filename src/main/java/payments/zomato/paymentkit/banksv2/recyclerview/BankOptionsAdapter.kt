/*
 * Shows the bank list as RecyclerView rows of headers, dividers, bank options and image options,
 * diffing updates by item id and by equality. Each item class maps to a number in getItemViewType.
 * onCreateViewHolder builds the holder for that number. onBindViewHolder picks the binding by
 * holder class and casts the item back, so the two number tables and the holder classes must stay
 * in step. Click handlers are read from the listener on every bind.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.banksv2.BankOptionsListener
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionActions
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.ui.PaymentViewBinder

class BankOptionsAdapter(val listener: BankOptionsListener) : ListAdapter<BankViewItem, RecyclerView.ViewHolder>(BankOptionsDiffCallback()) {
    /**
     * The sealed type lets this when cover every item with no else branch; the numbers must match
     * the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is BankViewItem.HeaderItem -> 1
            is BankViewItem.BankOptionItem -> 3
            is BankViewItem.DividerItem -> 2
            is BankViewItem.BankImageOptionItem -> 4
        }
    }

    /**
     * Each cast holds only because each holder class is created for exactly one item type; mapping
     * two types to one holder would throw here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TextHeaderViewHolder) {
            val data = getItem(position) as BankViewItem.HeaderItem
            holder.bind(data.textHeader, listener.headerClickHandler)
        } else if(holder is PaymentOptionViewHolder) {
            val data = getItem(position) as BankViewItem.BankOptionItem
            holder.bind(data.option, listener.bankOptionClickHandler)
        } else if(holder is ImageWithDescriptionActions) {
            val data = getItem(position) as BankViewItem.BankImageOptionItem
            val clickHandler = listener.imageOptionClickHandler
            val item = data.option
            // Without an image url the image view is hidden
            item.imageUrl?.let {
                AtomicViewUtils.setImageData(holder.imageView, ZImageData.create(ImageData(it)), null)
            } ?: run {
                holder.imageView.visibility = View.GONE
            }
            PaymentViewBinder.bindText(holder.descriptionView, item.description, null)
            // The handler is captured at bind time, and each bind replaces the previous click
            // listener on the recycled view.
            holder.container.setOnClickListener { clickHandler?.onItemClicked(item) }
        } else if(holder is SectionDividerViewHolder) {
            val data = getItem(position) as BankViewItem.DividerItem
            holder.bind(data.divider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> TextHeaderViewHolder.create(parent)
            // The cast holds because RecyclerView passes itself as the parent when creating
            // holders.
            3 -> PaymentOptionViewHolder.create(parent as RecyclerView)
            2 -> SectionDividerViewHolder.create(parent as RecyclerView)
            4 -> {
                // attachToRoot is false because RecyclerView adds the row view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_image_with_description, parent, false)
                ImageWithDescriptionActions(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
