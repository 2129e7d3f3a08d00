/*
 * Shows the card tokenisation screen's list, which holds info snippets, text headers and payment
 * options. ListAdapter diffs new lists with CardTokenisationDiffCallback. getItemViewType turns
 * each PaymentItem variant into a number, and onCreateViewHolder turns that number back into a
 * view holder. onBindViewHolder then fills that holder from the item at the same position. Info
 * snippet rows are built in code, one horizontal row per subtitle. Payment option rows get their
 * click listener from the ClickEvent passed in, so the same adapter can use either real or no-op
 * click handling.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.ui.bindText
import payments.zomato.paymentkit.ui.utils.ColorUtils

/**
 * clickEvent is asked for its listener on each payment option bind, not once at construction.
 */
class CardTokenisationAdapter(private val clickEvent: ClickEvent) : ListAdapter<PaymentItem,
        RecyclerView.ViewHolder>(CardTokenisationDiffCallback()) {

    // View types: 1 = info snippet, 2 = text header, 3 = payment option
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PaymentItem.InfoSnippetItem -> 1
        is PaymentItem.TextHeaderItem -> 2
        is PaymentItem.PaymentOptionItem -> 3
    }

    /**
     * Each branch casts the item with as?, so a holder and item that do not match bind null data
     * (headers and options) or skip the bind (snippets) rather than throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextHeaderViewHolder -> {
                holder.bind((getItem(position) as? PaymentItem.TextHeaderItem)?.textHeader, null)
            }

            is TokenisationItemViewHolder -> {
                (getItem(position) as? PaymentItem.InfoSnippetItem)?.infoSnippetData?.let { data ->

                    holder.titleView.value.bindText(data.title, null)

                    // Clearing first is required because holders are reused: without it, rebinding
                    // a recycled holder would append a second set of subtitle rows under the old
                    // ones.
                    val subtitlesContainer = holder.subtitlesView.value.apply {
                        removeAllViews()
                    }

                    // Each subtitle gets its own horizontal row with an optional icon followed by
                    // optional text. For three subtitles, three rows are added, and only the
                    // second and third get a top margin.
                    data.subtitles?.forEachIndexed { index, infoSnippets ->
                        val parentLinearLayout =
                            LinearLayout(holder.itemView.context).apply {
                                orientation = LinearLayout.HORIZONTAL
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        // Only rows after the first are pushed down, so the
                                        // spacing is between rows and not above the first one.
                                        if (index > 0) {
                                            setMargins(0,
                                                holder.itemView.resources
                                                    .getDimension(R.dimen.sushi_spacing_extra).toInt(),
                                                0,
                                                0
                                            )
                                        }
                                    }
                            }

                        infoSnippets.icon?.let { icon ->
                            val iconView = ZIconFontTextView(holder.itemView.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                }

                                // A null or empty colour falls back to the green resource; any
                                // other string goes to ColorUtils.parseColor.
                                val iconColor = if (icon.color.isNullOrEmpty()) {
                                    holder.itemView.context.resources.getColor(R.color.sushi_green_600)
                                } else {
                                    ColorUtils.parseColor(icon.color)
                                }
                                setTextColor(iconColor)
                                // The icon code goes through HTML entity decoding before display;
                                // with no code the icon view is still added, but with no text.
                                icon.code?.let {
                                    text = AtomicViewUtils.decodeHtmlEntity(it)
                                }
                            }
                            parentLinearLayout.addView(iconView)
                        }

                        infoSnippets.title?.let { subtitle ->
                            val titleTextView = ZTextView(holder.itemView.context).apply {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                // Horizontal padding of the page side spacing separates the text
                                // from the icon and from the row's right edge.
                                setPadding(
                                    holder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(),
                                    0,
                                    holder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(),
                                    0
                                )
                                bindText(subtitle.text, null)
                            }
                            parentLinearLayout.addView(titleTextView)
                        }

                        subtitlesContainer.addView(parentLinearLayout)
                    }

                    // With a border, the item view gets a rounded background: white fill, dimen_16
                    // radius, grey_200 stroke of pico width. Without one, only borderView is
                    // hidden.
                    if (data.shouldShowBorder) {
                        AtomicViewUtils.setRoundedBorderBackground(holder.itemView,
                            holder.itemView.context.resources.getColor(R.color.sushi_white),
                            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_16).toFloat(),
                            holder.itemView.context.resources.getColor(R.color.sushi_grey_200),
                            holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                        )
                    } else {
                        holder.borderView.value.visibility = View.GONE
                    }
                }
            }

            is PaymentOptionViewHolder -> {
                holder.bind((getItem(position) as? PaymentItem.PaymentOptionItem)?.option,
                    clickEvent.getListener())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            3 -> {
                // The cast requires the parent to be a RecyclerView and throws ClassCastException
                // otherwise.
                PaymentOptionViewHolder.create(parent as RecyclerView)
            }

            2 -> {
                TextHeaderViewHolder.create(parent)
            }

            1 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payments_info_snippet_view, parent, false)
                TokenisationItemViewHolder(v)
            }

            else -> {
                // Only the numbers 1 to 3 from getItemViewType are handled; any other number
                // throws.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
}
