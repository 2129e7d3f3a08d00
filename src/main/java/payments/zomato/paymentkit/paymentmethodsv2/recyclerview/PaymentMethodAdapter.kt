/*
 * Renders the payment-options list in a RecyclerView, with a ListAdapter diffing each submitted
 * list of ListItem through PaymentOptionsDiffCallback. getItemViewType turns each ListItem
 * subclass into an int constant, and onCreateViewHolder turns that int into a holder.
 * onBindViewHolder then branches on the holder's class and casts the item at the same position
 * back to the matching ListItem. All three mappings must stay paired one to one. Each branch takes
 * its click handler from a different screen object on clickEvent, so taps go to that screen.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.type6.HighlightConfigData
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsScreens
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2ViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterActions
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterSpan
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.banner.LayoutBannerViewHolder
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.utils.ColorUtils

/**
 * Every bind branch reads clickEvent to reach the screen object that receives its item's clicks.
 */
class PaymentMethodAdapter(
    private val clickEvent: PaymentOptionsScreens
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(PaymentOptionsDiffCallback()) {

    /**
     * The when has no else, so adding a new ListItem subclass fails to compile until
     * it gets a view type here. It then also needs a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.LegacyTextHeaderItem -> TEXT_HEADER_LEGACY
            is ListItem.ImageHeaderItem -> IMAGE_HEADER_TYPE
            is ListItem.PaymentOptionItem -> PAYMENT_OPTION_TYPE
            is ListItem.ExpandableOptionItem -> EXPANDABLE_OPTION_TYPE
            is ListItem.SectionFooterItem -> SECTION_FOOTER_TYPE
            is ListItem.SectionDividerItem -> SECTION_DIVIDER_TYPE
            is ListItem.BannerItem -> BANNER_INTERACTION
            is ListItem.TextHeaderItem -> TEXT_HEADER
            is ListItem.BannerV2Item -> BANNER_ITEM_TO_BANNER_V2
        }
    }


    /**
     * Branches on the holder's class and trusts the view-type pairing: a mismatch makes the as
     * casts throw ClassCastException. The only exception is the BannerViewHolder branch, whose as?
     * cast leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clickEvent = clickEvent
        when (holder) {
            is TextHeaderViewHolder -> {
                val item = getItem(position) as ListItem.LegacyTextHeaderItem
                holder.bind(item.data, clickEvent.savedCardsScreen)
            }
            is ImageHeaderViewHolder -> {
                val item = getItem(position) as ListItem.ImageHeaderItem
                val interaction = clickEvent.offersScreen
                val imageHeader = item.data
                val imageUrl = imageHeader.imageUrl
                // A null URL hides the image view instead of binding it, so a recycled holder
                // shows no image from an earlier header.
                if (imageUrl != null) {
                    AtomicViewUtils.bindZImageOrHide(holder.imageView.value, ZImageData.buildZImageData(ImageData(imageUrl)), null)
                } else {
                    holder.imageView.value.visibility = View.GONE
                }
                PaymentViewBinder.bindText(holder.titleView.value, imageHeader.title, null)
                AtomicViewUtils.setZIconData(
                    holder.iconView.value, ZIconData.build(iconData = imageHeader.icon, iconColor = R.color.sushi_grey_500)
                )
                // The listener is set again on every bind, so a recycled holder reports the header
                // it now shows.
                holder.iconView.value.setOnClickListener { interaction.onImageHeaderClick(imageHeader) }
            }
            is PaymentOptionViewHolder -> {
                val item = getItem(position) as ListItem.PaymentOptionItem
                holder.bind(item.option, clickEvent.cardsScreen)
            }
            is SectionFooterActions -> {
                val item = getItem(position) as ListItem.SectionFooterItem
                val interaction = clickEvent.upiScreen
                val footerViewModel = item.data
                val text = footerViewModel.text

                // The part between <t1> and </t1> becomes the clickable span
                val prefixString = text?.let {
                    // Without a start tag the whole text becomes the prefix, so untagged text
                    // passes through with no clickable part. For "Save <t1>50</t1> more" the
                    // prefix is "Save ".
                    val start = it.indexOf(TEXT_START_TAG)
                    if (start != -1) it.substring(0, start) else it
                } ?: ""
                val amountString = text?.let {
                    val start = it.indexOf(TEXT_START_TAG)
                    val end = it.indexOf(TEXT_END_TAG)
                    // The amount is taken only when both tags are found; otherwise it is empty.
                    // For the example above it is "50".
                    if (start != -1 && end != -1) it.substring(start + TEXT_START_TAG.length, end) else ""
                } ?: ""
                val suffixString = text?.let {
                    val end = it.indexOf(TEXT_END_TAG)
                    // For the example the suffix is " more"; with no end tag it is empty.
                    if (end != -1) it.substring(end + TEXT_END_TAG.length, it.length) else ""
                } ?: ""

                val finalText = SpannableString("$prefixString$amountString$suffixString")
                val spanClickableText = SectionFooterSpan(holder)
                // In the example the span covers indices 5 to 7, exactly "50". When the amount is
                // empty the span has zero length.
                val startSpan = prefixString.length
                val endSpan = startSpan + amountString.length
                finalText.setSpan(spanClickableText, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // A null text becomes "" in all three parts, so the footer row is hidden.
                if (finalText.isNotBlank()) {
                    holder.textView.visibility = View.VISIBLE
                    holder.textView.text = finalText
                    // LinkMovementMethod makes clicks reach SectionFooterSpan, and the transparent
                    // highlight stops a coloured box from showing behind the span while it is
                    // pressed.
                    holder.textView.movementMethod = LinkMovementMethod.getInstance()
                    holder.textView.setHighlightColor(Color.TRANSPARENT)
                } else {
                    holder.textView.visibility = View.GONE
                }
                // Only the bottom corners take the footer's own radius; the top corners always use
                // the holder default.
                val bottomCr = footerViewModel.radius?.toFloat() ?: holder.cornerRadius.toFloat()
                val topCr = holder.cornerRadius.toFloat()
                AtomicViewUtils.setTopBottomCornerRadii(topCr, bottomCr, ContextCompat.getColor(holder.containerView.value.context, R.color.sushi_white), holder.containerView.value)

                // This listener covers the whole text view and calls the screen interaction with
                // the footer data.
                holder.textView.setOnClickListener { interaction.onFooterItemClicked(footerViewModel) }

            }
            is SectionDividerViewHolder -> {
                val item = getItem(position) as ListItem.SectionDividerItem
                holder.bind(item.data)
            }
            is ExpandablePaymentViewHolder -> {
                val item = getItem(position) as ListItem.ExpandableOptionItem
                holder.bindItem(item.option, clickEvent.netBankingScreen)
            }
            is BannerViewHolder -> {
                // The safe cast means an item of the wrong type leaves this holder untouched and
                // unbound.
                val bannerViewModel = (getItem(position) as? ListItem.BannerItem)?.data
                val interaction = clickEvent.walletScreen
                bannerViewModel?.let { banner ->
                    // The banner spans the screen less its side margins.
                    ColorUtils.applyAspectRatio(
                        holder.imageView,
                        banner.aspectRatio,
                        holder.imageView.resources.displayMetrics.widthPixels -
                            holder.imageView.resources.getDimensionPixelSize(R.dimen.size_12) * 2
                    )

                    PaymentViewBinder.bindText(holder.titleView, banner.title, null)
                    PaymentViewBinder.bindText(holder.subtitleView, banner.subtitle, null)
                    AtomicViewUtils.setCornerBackground(
                        holder.itemView.context.resources
                            .getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat(),
                        holder.itemView.context.resources.getColor(R.color.sushi_white),
                        holder.containerView
                    )
                    val subtitle = banner.subtitle
                    // The subtext is added only when both strings are non-blank. Otherwise the
                    // plain subtitle bound just above is kept. For "Get 10% off" plus " T&C" the
                    // colour span covers 11 to 15.
                    if (!subtitle.isNullOrBlank() && !banner.subtitleSubtext.isNullOrBlank()) {
                        val prefixString = banner.subtitle!!
                        val subtextColour = banner.subtitleSubtextColour
                        val subtext = banner.subtitleSubtext!!
                        // A colour string on the banner is used when it is present; otherwise the
                        // theme's colorAccent is used.
                        val color = subtextColour?.let { ColorUtils.parseColor(it) }
                            ?: ThemeUtils.getColorFromAttr(R.attr.colorAccent, holder.itemView.context)
                        val text = SpannableString(prefixString + subtext)
                        text.setSpan(
                            ForegroundColorSpan(color),
                            prefixString.length,
                            prefixString.length + subtext.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        holder.subtitleView.text = text
                    }

                    // Visibility is set both ways on each bind because holders are recycled
                    // between banners.
                    banner.bgImageUrl?.let { url ->
                        holder.imageView.visibility = View.VISIBLE
                        ZImageLoader.loadImageSimple(holder.imageView, url, null)
                    } ?: run {
                        holder.imageView.visibility = View.GONE
                    }
                    holder.containerView.setOnClickListener { interaction.onBannerClick(banner) }
                }
            }
            is TextHeaderV2ViewHolder -> {
                val item = getItem(position) as ListItem.TextHeaderItem
                val interaction = clickEvent.emiScreen
                val viewModel = item.data
                val textHeader = viewModel
                val textData = textHeader.headerTitleData.textData
                holder.rightIcon.setOnClickListener { interaction.onTextHeaderV2Click(textHeader) }

                // A missing radius falls back to the holder default, separately for the top and
                // bottom corners.
                val topRadius = textHeader.topRadius ?: holder.defaultRadius
                val bottomRadius = textHeader.bottomRadius ?: holder.defaultRadius

                // An explicit top radius gets the larger top padding, so content clears the
                // rounded corner.
                val paddingTop = if (textHeader.topRadius != null) {
                    holder.topPaddingWithRadius
                } else {
                    holder.topPadding
                }

                val layout = holder.container
                // Horizontal padding reuses defaultRadius, truncated to whole pixels by toInt.
                layout.setPadding(holder.defaultRadius.toInt(), paddingTop, holder.defaultRadius.toInt(), holder.bottomPadding)
                AtomicViewUtils.setTopBottomCornerRadii(topRadius, bottomRadius, ContextCompat.getColor(layout.context, R.color.sushi_white), layout)

                val config: HighlightConfigData? = textHeader.highlightConfigData
                // A present config hides the highlight unless it is explicitly told not to
                val shouldHide = config != null && config.shouldHide != false
                // With no config at all, shouldHide is false, so the divider shows with the red
                // fallback colour.
                with(holder.divider) {
                    if (shouldHide) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        // The config's colour is used when it resolves; otherwise a red resource
                        // colour is used.
                        val bgColor = AtomicViewUtils.resolveColorWithAlpha(layout.context, config?.bgColor)
                            ?: ContextCompat.getColor(layout.context, R.color.sushi_red_500)
                        val radius = holder.innerRadius
                        // The eight floats are four radius pairs: the first and last pairs use
                        // defaultRadius, and the middle two use innerRadius.
                        AtomicViewUtils.setRoundedBackground(
                            bgColor,
                            this,
                            floatArrayOf(
                                holder.defaultRadius, holder.defaultRadius,
                                radius, radius,
                                radius, radius,
                                holder.defaultRadius, holder.defaultRadius
                            )
                        )
                    }
                }
                AtomicViewUtils.applyTextDataHidden(holder.titleView, textData)
                PaymentViewBinder.bindText(holder.subtitle, textHeader.subtitleData, null)
                AtomicViewUtils.setZIconData(holder.rightIcon, textHeader.rightIconData)
            }
            is LayoutBannerViewHolder -> {
                val item = getItem(position) as ListItem.BannerV2Item
                val bannerV2 = item.data
                // The title always renders in black, whatever colour the text data carries.
                AtomicViewUtils.applyMarkdownText(
                    holder.titleView, ZTextData.build(
                        type = 22,
                        textData = bannerV2.titleData,
                        colorData = R.color.sushi_black
                    )
                )
                // With no corner radius the background has square corners, and with no resolvable
                // colour it is white.
                AtomicViewUtils.setCornerBackground(
                    bannerV2.cornerRadius?.toFloat() ?: 0f,
                    AtomicViewUtils.resolveColorWithAlpha(holder.itemView.context, bannerV2.bgColorData)
                        ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_white),
                    holder.linearLayout
                )
                // isExpanded works here as a once-per-holder guard. The impression is tracked on
                // the first bind of each holder and not on later rebinds, including binds of a
                // different banner. When no tracker is set no event is sent, but the flag is still
                // set.
                if (!holder.isExpanded) {
                    PaymentsSdk.paymentsTracker?.let { ZcommonsUtils.trackEvent(it, "banner_v2", "impression") }
                    holder.isExpanded = true
                }
            }
        }
    }

    /**
     * Each view type creates exactly one holder class, and onBindViewHolder's branches depend on
     * this. Layouts are inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TEXT_HEADER_LEGACY -> TextHeaderViewHolder.create(parent)
            IMAGE_HEADER_TYPE -> ImageHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_image_header_item, parent, false)
            )
            // This cast relies on the RecyclerView passing itself as parent.
            PAYMENT_OPTION_TYPE -> PaymentOptionViewHolder.create(parent as RecyclerView)
            SECTION_FOOTER_TYPE -> SectionFooterActions(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_section_footer_item, parent, false)
            )
            SECTION_DIVIDER_TYPE -> SectionDividerViewHolder.create(parent as RecyclerView)
            EXPANDABLE_OPTION_TYPE -> ExpandablePaymentViewHolder.create(parent as RecyclerView)
            BANNER_INTERACTION -> BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_banner_item, parent, false)
            )
            TEXT_HEADER -> TextHeaderV2ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_text_header_v2, parent, false)
            )
            BANNER_ITEM_TO_BANNER_V2 -> LayoutBannerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_banner_v2_item, parent, false)
            )
            else -> {
                // Reached only for an int that getItemViewType never returns.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * The view-type values only need to be distinct from each other, because they exist only to
     * link getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val TEXT_HEADER_LEGACY = 1
        private const val IMAGE_HEADER_TYPE = 2
        private const val PAYMENT_OPTION_TYPE = 3
        private const val SECTION_FOOTER_TYPE = 4
        private const val SECTION_DIVIDER_TYPE = 5
        private const val EXPANDABLE_OPTION_TYPE = 6
        private const val BANNER_INTERACTION = 7
        private const val TEXT_HEADER = 8
        private const val BANNER_ITEM_TO_BANNER_V2 = 9

        /**
         * These markers delimit the clickable part of section footer text. They are removed from
         * the text that is shown.
         */
        private const val TEXT_START_TAG = "<t1>"
        private const val TEXT_END_TAG = "</t1>"
    }
}
