/*
 * Binds one PaymentOption into a reused list row. It fills the logo, texts, icons, loader and
 * divider, plus an optional tokenisation label with a prefix icon. It then styles the row's
 * corners and margins and routes clicks to an OptionClickListener. create inflates the item layout
 * without attaching it to the parent, and bind runs again each time the row is recycled, so most
 * views are set on every call. The tokenisation-page block near the end overrides the divider,
 * margin, label background and row background set before it, and the later click wiring checks the
 * same flag.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRippleBackground
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.bindView
import payments.zomato.paymentkit.ui.utils.ColorUtils

/**
 * The constructor is private, so rows are built only through create.
 */
class PaymentOptionViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: RecyclerView): PaymentOptionViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.payments_payment_option_item, parent, false)
            return PaymentOptionViewHolder(view)
        }
    }

    /**
     * Fallback radius in pixels, used when the option carries no cornerRadius.
     */
    private val defaultCornerRadius = view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

    private val container: ConstraintLayout by view.bindView<ConstraintLayout>(R.id.container)
    private val optionLogo: ZRoundedImageView by view.bindView<ZRoundedImageView>(R.id.option_logo)
    private val title: ZTextView by view.bindView<ZTextView>(R.id.title)
    private val subtitle: ZTextView by view.bindView<ZTextView>(R.id.subtitle)
    private val subtitle2: ZTextView by view.bindView<ZTextView>(R.id.subtitle2)
    private val description: ZTextView by view.bindView<ZTextView>(R.id.description)
    private val refreshLoader: ProgressBar by view.bindView<ProgressBar>(R.id.refresh_loader)
    private val rightIcon: ZIconFontTextView by view.bindView<ZIconFontTextView>(R.id.right_icon)
    private val rightTv: ZTextView by view.bindView<ZTextView>(R.id.right_tv)
    /**
     * Keeps the label's layout-defined background so a later bind can restore it after an earlier
     * bind set it to null for a label with no action.
     */
    private val rightTvDefaultBackground = rightTv.background
    private val prefixIconRightTv: ZIconFontTextView by view.bindView<ZIconFontTextView>(R.id.prefix_icon_right_tv)
    private val subtitleRightImage: ZRoundedImageView by view.bindView<ZRoundedImageView>(R.id.subtitle_right_image)
    private val divider: View by view.bindView<View>(R.id.divider)

    fun bind(option: PaymentOption?, listener: OptionClickListener?) {
        // A null option leaves the row showing whatever it was last bound with.
        if (option == null) return

        container.contentDescription = option.accessibilityContent?.accessibilityTextToRead
        // The row is enabled only when both conditions hold: for example, enabled=true with
        // action=null gives a disabled row, while the right icon still follows enabled alone.
        container.isEnabled = option.enabled && option.action != null
        rightIcon.isEnabled = option.enabled

        // With no URL the logo is hidden directly; with one, the helper decides whether to show or
        // hide it.
        option.imageUrl?.let {
            AtomicViewUtils.setImageDataOrHide(optionLogo, ZImageData.fromImageData(ImageData(it)), null)
        } ?: run {
            optionLogo.visibility = View.GONE
        }

        // Structured titleData takes priority; the plain title string is the fallback, bound with
        // no colour.
        option.titleData?.let {
            AtomicViewUtils.applyTextDataHidden(
                title,
                ZTextData.fromTextData(
                    type = 14,
                    textData = it,
                    defaultColorRes = R.color.sushi_grey_900
                )
            )
        } ?: run {
            PaymentViewBinder.bindText(title, option.title, null)
        }

        PaymentViewBinder.bindText(subtitle, option.subtitle, option.subtitleColour)
        PaymentViewBinder.bindText(subtitle2, option.subtitle2, option.subtitle2Colour)
        PaymentViewBinder.bindText(description, option.description, option.descriptionColour)
        AtomicViewUtils.setZIconData(
            rightIcon,
            ZIconData.fromIconData(
                iconData = option.rightIcon?.let { IconData(code = it) },
                colorRes = R.color.sushi_grey_900
            )
        )
        // The loader is hidden unless the option reports it is loading.
        refreshLoader.visibility = if (option.isLoading)
            View.VISIBLE
        else View.GONE

        option.subtitleRightImageUrl?.let {
            AtomicViewUtils.setImageDataOrHide(subtitleRightImage, ZImageData.fromImageData(ImageData(it)), null)
        } ?: run {
            subtitleRightImage.visibility = View.GONE
        }

        // Disabled options are shown dimmed
        for (i in 0 until container.childCount)
            // Alpha is set on each child rather than on the container, so the container's
            // background and stroke stay fully opaque; for example, enabled=false gives every
            // child 0.5.
            container.getChildAt(i).alpha = if (option.enabled) 1.0f else 0.5f

        val tokenise = option.extras?.tokenisationInfoData

        // The label appears only when tokenisation info exists, and shows that info's title.
        if (tokenise != null) {
            rightTv.visibility = View.VISIBLE
            rightTv.text = tokenise.title

            // The text colour changes only when a colour string is supplied.
            tokenise.color?.let {
                rightTv.setTextColor(ColorUtils.parseColor(it))
            }

            rightTv.isClickable = tokenise.action != null

            // Without an action the background is removed, so the label reads as plain text rather
            // than a button.
            if (tokenise.action == null) {
                rightTv.background = null
            } else {
                rightTv.background = rightTvDefaultBackground
            }
        } else {
            rightTv.visibility = View.GONE
        }

        val prefixIcon = tokenise?.prefixIcon
        // The prefix icon depends on tokenisation info too; it is gone whenever tokenise is null.
        if (prefixIcon != null) {
            prefixIconRightTv.visibility = View.VISIBLE
            val prefixIconColor = prefixIcon.color
            if (prefixIconColor != null) {
                prefixIconRightTv.setTextColor(ColorUtils.parseColor(prefixIconColor))
            } else {
                // Green is the default colour when the icon gives none.
                prefixIconRightTv.setTextColor(itemView.context.resources.getColor(R.color.sushi_green_500))
            }
            // The icon code is HTML-entity decoded before display.
            prefixIconRightTv.text = prefixIcon.code?.let { AtomicViewUtils.decodeHtmlEntity(it) }

        } else {
            prefixIconRightTv.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height with
        // or without it.
        if (option.shouldShowDivider)
            divider.visibility = View.VISIBLE
        else
            divider.visibility = View.INVISIBLE

        // option.cornerRadius overrides the default; either way it is converted to a float radius.
        ColorUtils.applyCornersAndStroke(container,
            option.shouldClipBottom,
            option.shouldClipTop,
            option.shouldClipTopBottom,
            option.noClip,
            (option.cornerRadius ?: defaultCornerRadius).toFloat(),
            option.strokeWidth,
            null)

        AtomicViewUtils.applyLayoutMargins(container, option.marginConfigLayoutData)

        // In the tokenisation page flow the divider is hidden, a bottom margin is added, and the
        // whole row gets a white background with a grey stroke.
        if (option.extras?.isTokenisationPageFlow == true) {
            divider.visibility = View.INVISIBLE
            AtomicViewUtils.setViewMargins(container, bottom = R.dimen.dimen_16)
            // When the label has an action, its own background and clickability are removed and
            // the row gets a ripple background instead. The eight array values are one 12-size
            // radius for the x and y of all four corners.
            if (option.extras?.tokenisationInfoData?.action != null) {
                rightTv.background = null
                rightTv.isClickable = false
                val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.size_12)

                setRippleBackground(itemView, itemView.context.resources.getColor(R.color.sushi_white),
                    floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()),
                    itemView.context.resources.getColor(R.color.sushi_grey_200), itemView.context.resources.getColor(R.color.sushi_grey_200), itemView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
            } else {
                setStrokedBackground(itemView, itemView.context.resources.getColor(R.color.sushi_white),
                    itemView.context.resources.getDimensionPixelSize(R.dimen.size_12).toFloat(), itemView.context.resources.getColor(
                        R.color.sushi_grey_200), itemView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
            }
        }

        // The listener is nullable, so a row bound without one ignores clicks.
        container.setOnClickListener { listener?.onContainerClick(it, option) }

        // Outside the tokenisation flow, label taps go to onActionClick, and the label is
        // clickable only when the tokenisation info has an action.
        if (option.extras?.isTokenisationPageFlow != true) {
            rightTv.setOnClickListener { listener?.onActionClick(it, option) }
            rightTv.isClickable = tokenise?.action != null
        }

        // Right-icon taps are reported as tokenisation clicks, whatever the tokenisation state.
        rightIcon.setOnClickListener { listener?.onTokenisationClick(option) }
    }

    /**
     * Receives the three tap targets of a row; each call carries the bound option.
     */
    interface OptionClickListener {
        fun onContainerClick(view: View, option: PaymentOption)
        fun onActionClick(view: View, option: PaymentOption)
        fun onTokenisationClick(option: PaymentOption)
    }
}
