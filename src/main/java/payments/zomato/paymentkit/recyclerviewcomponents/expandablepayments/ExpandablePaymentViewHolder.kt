/*
 * Renders one expandable payment option row. bindItem copies an ExpandablePaymentOption's state
 * onto the views, wires the clicks and the text watcher, and then calls updateExpandedState, which
 * switches the row between its collapsed and expanded layouts. The option object is the state they
 * share: a header tap flips its showExpanded, the submit button sets showRefreshLoader and clears
 * showErrorMessage before it calls the listener, and the watcher writes inputText back. Because of
 * this, a later bind restores what the user saw. The description image loads asynchronously and
 * reports to ExpandablePaymentImageCallback, and the factory's create inflates the row layout for
 * each new holder.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.atoms.PaymentsTextInputEditText
import payments.zomato.paymentkit.ui.bindView
import payments.zomato.paymentkit.ui.utils.ColorUtils

class ExpandablePaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val inputEditText by view.bindView<PaymentsTextInputEditText>(R.id.input_et)
    val descriptionView by view.bindView<ZTextView>(R.id.description)
    val imageDescriptionView by view.bindView<ZTextView>(R.id.image_description)
    val subtitleView by view.bindView<ZTextView>(R.id.subtitle)
    val submitButton by view.bindView<ZButton>(R.id.submit_btn)
    val iconView by view.bindView<ZRoundedImageView>(R.id.icon)
    val errorContainer by view.bindView<View>(R.id.error_container)
    val detailsContainer by view.bindView<View>(R.id.details_container)
    val countryFlagView by view.bindView<ZRoundedImageView>(R.id.countryFlag)
    val countryCodeView by view.bindView<ZTextView>(R.id.countryCode)
    val errorTextView by view.bindView<ZTextView>(R.id.error_text)
    val optionLogoView by view.bindView<ZRoundedImageView>(R.id.option_logo)
    val rightIconView by view.bindView<ZIconFontTextView>(R.id.right_icon)
    val titleView by view.bindView<ZTextView>(R.id.title)
    val expandableContainer by view.bindView<ConstraintLayout>(R.id.expandable_container)
    val paymentOptionContainer by view.bindView<ConstraintLayout>(R.id.payment_option_container)
    val countryContainer by view.bindView<View>(R.id.countryContainer)
    val expContainer by view.bindView<LinearLayout>(R.id.exp_container)
    val subtitle2View by view.bindView<ZTextView>(R.id.subtitle2)
    val refreshLoaderView by view.bindView<View>(R.id.refresh_loader)
    val dividerView by view.bindView<View>(R.id.divider)
    val divider1View by view.bindView<View>(R.id.divider1)

    /**
     * Used as the corner radius when the option gives none. It is read once, when the holder is
     * built.
     */
    val defaultCornerRadius = view.context.resources.getDimension(R.dimen.sushi_spacing_femto)

    /**
     * Holds the watcher attached for the option that is bound now. It is kept so the next bind can
     * detach it before setText. Otherwise the old watcher would write the new option's text into
     * the previous option, and a recycled row would pile up watchers.
     */
    var textWatcher: ExpandablePaymentTextWatcher? = null

    /**
     * Runs on every bind, because a recycled holder still carries the previous option's view
     * states and listeners.
     */
    fun bindItem(
        expandedPaymentOptionItem: ExpandablePaymentOption,
        listener: ExpandablePaymentListener?
    ) {
        // INVISIBLE rather than GONE, so the divider still takes layout space.
        dividerView.visibility = View.INVISIBLE

        // The row is interactive only when status is true and an action exists. For example,
        // status true with a null action disables the header, so taps do not toggle it, and hides
        // the chevron.
        paymentOptionContainer.isEnabled = expandedPaymentOptionItem.status && expandedPaymentOptionItem.action != null
        rightIconView.isEnabled = expandedPaymentOptionItem.status && expandedPaymentOptionItem.action != null
        rightIconView.visibility = if (expandedPaymentOptionItem.status && expandedPaymentOptionItem.action != null) View.VISIBLE else View.GONE
        // Only the direct children are dimmed to half opacity and disabled when status is false.
        // Deeper views are not changed one by one.
        for (i in 0 until expandableContainer.childCount) {
            val child = expandableContainer.getChildAt(i)
            child.alpha = if (expandedPaymentOptionItem.status) 1.0f else 0.5f
            child.isEnabled = expandedPaymentOptionItem.status
        }

        PaymentViewBinder.bindText(
            imageDescriptionView,
            expandedPaymentOptionItem.expandableDescription,
            null
        )

        val descriptionImage = expandedPaymentOptionItem.descriptionImage
        // With an image, the details container is shown, and the icon appears only if the async
        // load succeeds. Without one, the icon is hidden but detailsContainer keeps whatever
        // visibility it had before.
        if (descriptionImage != null) {
            detailsContainer.visibility = View.VISIBLE

            // The callback keeps this holder and sets its icon when the load ends.
            ZImageLoader.loadBitmapAsync(
                itemView.context,
                descriptionImage,
                ExpandablePaymentImageCallback(this),
                null
            )
        } else {
            iconView.visibility = View.GONE
        }

        // With a null submitText, the button keeps its current text, which may come from an
        // earlier bind. The same holds for the hint and the country views below.
        expandedPaymentOptionItem.submitText?.let {
            submitButton.text = it
        }

        val inputDigits = expandedPaymentOptionItem.inputDigits
        // inputDigits limits typing to the listed characters. Without it, the key listener of a
        // new EditText restores normal input that an earlier bind may have limited.
        if (inputDigits != null) {
            inputEditText.keyListener =
                DigitsKeyListener.getInstance(inputDigits)
        } else {
            inputEditText.keyListener = EditText(itemView.context).keyListener
        }

        // The flag and code are only filled in here. updateExpandedState decides whether they are
        // visible.
        if (expandedPaymentOptionItem.showCountryFlag) {
            PaymentViewBinder.bindImage(countryFlagView, expandedPaymentOptionItem.countryFlag)
            PaymentViewBinder.bindText(countryCodeView, expandedPaymentOptionItem.countryCode, null)
        }
        expandedPaymentOptionItem.inputHint?.let {
            inputEditText.setHint(it)
        }

        // Detached before setText, because setText fires afterTextChanged on any attached watcher.
        textWatcher?.let { inputEditText.removeTextChangedListener(it) }
        inputEditText.setText(expandedPaymentOptionItem.inputText ?: "")
        val text = inputEditText.text
        // Moves the cursor to the end of restored text. For example, "1234" gives selection 4.
        // Empty text is skipped.
        if (text != null) {
            if (text.isNotEmpty()) {
                inputEditText.setSelection(text.length)
            }
        }

        // A URL loads the logo through bindZImageOrHide, and a null URL hides it.
        expandedPaymentOptionItem.imageUrl?.let { imageUrl ->
            AtomicViewUtils.bindZImageOrHide(optionLogoView, ZImageData.create(ImageData(imageUrl)), null)
        } ?: run {
            optionLogoView.visibility = View.GONE
        }

        PaymentViewBinder.bindText(titleView, expandedPaymentOptionItem.title, null)

        // Null leaves the loader as it was, while true or false shows or hides it.
        expandedPaymentOptionItem.showRefreshLoader?.let {
            refreshLoaderView.visibility = if (it) View.VISIBLE else View.GONE
        }

        errorTextView.text = expandedPaymentOptionItem.errorMessage

        // Both branches write back the flag's own value, so the option is unchanged and only the
        // error container follows it.
        if (expandedPaymentOptionItem.showErrorMessage) {
            expandedPaymentOptionItem.showErrorMessage = true
            errorContainer.visibility = View.VISIBLE
        } else {
            expandedPaymentOptionItem.showErrorMessage = false
            errorContainer.visibility = View.GONE
        }

        // Uses the stored flag, so a recycled row comes back in the same expanded or collapsed
        // form.
        updateExpandedState(expandedPaymentOptionItem.showExpanded, expandedPaymentOptionItem)

        // Clears the error flag and shows the loader before the listener runs. The error container
        // is not hidden here, and the loader stays until a later bind sets it otherwise.
        submitButton.setOnClickListener {
            expandedPaymentOptionItem.showErrorMessage = false
            expandedPaymentOptionItem.showRefreshLoader = true
            refreshLoaderView.visibility = View.VISIBLE
            listener?.onAction(expandedPaymentOptionItem)
        }

        // Tapping the option header toggles its expanded state
        paymentOptionContainer.setOnClickListener {
            // Changing the option keeps the new state across rebinding. Only the views that depend
            // on expansion are then redrawn.
            expandedPaymentOptionItem.showExpanded = !expandedPaymentOptionItem.showExpanded
            updateExpandedState(expandedPaymentOptionItem.showExpanded, expandedPaymentOptionItem)
        }

        // Remove previous TextWatcher if exists
        textWatcher?.let { inputEditText.removeTextChangedListener(it) }

        // Create a new TextWatcher instance
        textWatcher = ExpandablePaymentTextWatcher(expandedPaymentOptionItem, this)

        // Add the new TextWatcher to the EditText
        inputEditText.addTextChangedListener(textWatcher)

    }

    /**
     * Sets the views that depend on expansion. It is called both from bindItem and from the header
     * click.
     */
    fun updateExpandedState(
        expanded: Boolean,
        expandedPaymentOptionItem: ExpandablePaymentOption
    ) {
        if (expanded) {
            countryContainer.visibility = View.VISIBLE
            // The flag and code show only when the row is expanded and showCountryFlag is true.
            countryFlagView.visibility =
                if (expandedPaymentOptionItem.showCountryFlag) View.VISIBLE else View.GONE
            countryCodeView.visibility =
                if (expandedPaymentOptionItem.showCountryFlag) View.VISIBLE else View.GONE
            inputEditText.visibility = View.VISIBLE
            expContainer.visibility = View.VISIBLE
        } else {
            countryContainer.visibility = View.GONE
            countryFlagView.visibility = View.GONE
            countryCodeView.visibility = View.GONE
            inputEditText.visibility = View.GONE
            expContainer.visibility = View.GONE
        }

        // Hidden in both states.
        subtitle2View.visibility = View.GONE

        // This one resource tints the container and is also passed to applyCornersAndStroke below.
        val itemBackgroundColorRes = if (expanded) {
            R.color.sushi_teal_050
        } else {
            R.color.sushi_white
        }

        if (expanded) {

            AtomicViewUtils.setZIconData(
                rightIconView, ZIconData.create(
                    defaultIconCode = itemView.context.resources.getString(R.string.icon_font_chevron_up_large),
                    color = R.color.sushi_grey_900
                )
            )

            expandableContainer.setBackgroundColor(
                ContextCompat.getColor(itemView.context, itemBackgroundColorRes)
            )
            // When expanded, the description is hidden and the subtitle switches to the expandable
            // subtitle, with no colour argument.
            descriptionView.visibility = View.GONE

            PaymentViewBinder.bindText(
                subtitleView, expandedPaymentOptionItem.expandableSubtitle, null
            )
        } else {
            AtomicViewUtils.setZIconData(
                rightIconView, ZIconData.create(
                    defaultIconCode = itemView.context.resources.getString(R.string.icon_font_chevron_down_large),
                    color = R.color.sushi_grey_900
                )
            )

            expandableContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, itemBackgroundColorRes))
            // When collapsed, the parent description and subtitle are shown with their own
            // colours. This branch sets no visibility on descriptionView itself.
            PaymentViewBinder.bindText(
                descriptionView,
                expandedPaymentOptionItem.parentDescription,
                expandedPaymentOptionItem.parentDescriptionColor
            )
            PaymentViewBinder.bindText(
                subtitleView,
                expandedPaymentOptionItem.parentSubtitle,
                expandedPaymentOptionItem.parentSubtitleColor
            )
        }

        // INVISIBLE keeps the divider's space when it is not shown.
        if (expandedPaymentOptionItem.shouldShowDivider) {
            divider1View.visibility = View.VISIBLE
        } else {
            divider1View.visibility = View.INVISIBLE
        }

        // The container and the expanded section get the same clipping flags, stroke and
        // background. A null cornerRadius falls back to defaultCornerRadius.
        listOf<View>(expandableContainer, expContainer).forEach {
            ColorUtils.applyCornersAndStroke(
                it,
                expandedPaymentOptionItem.shouldClipBottom,
                expandedPaymentOptionItem.shouldClipTop,
                expandedPaymentOptionItem.shouldClipTopBottom,
                expandedPaymentOptionItem.noClip,
                expandedPaymentOptionItem.cornerRadius ?: defaultCornerRadius,
                expandedPaymentOptionItem.strokeWidth,
                itemBackgroundColorRes
            )
        }

        // Margins come from the option, so each bind applies that option's own spacing.
        AtomicViewUtils.applyLayoutMargins(expandableContainer, expandedPaymentOptionItem.marginConfigLayoutData)

    }

    companion object ExpandablePaymentViewHolderFactory {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the holder's
         * view itself.
         */
        fun create(parent: RecyclerView): ExpandablePaymentViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.payments_expandable_payment_option_item, parent, false)
            return ExpandablePaymentViewHolder(view)
        }
    }

    /**
     * The submit button calls this with the bound option, whose inputText holds what was typed.
     */
    fun interface ExpandablePaymentListener {
        fun onAction(option: ExpandablePaymentOption)
    }
}
