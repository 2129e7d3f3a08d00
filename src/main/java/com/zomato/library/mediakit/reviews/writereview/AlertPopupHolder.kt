/*
 * Binds an AlertData model into a popup view. Child views are looked up once at construction, and
 * the root gets a rounded white background. Each bind call fills the image or icon, the title, the
 * message and up to three buttons. Each button click is passed to the ReviewPopupCallback with
 * that button's click action: positive goes to onSubmitClicked, negative to onDiscardClicked and
 * neutral to onCancelClicked. Buttons with a prefix or suffix icon go through bindButton, which
 * builds the label with inline icons instead of using the plain button data.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.graphics.Color
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class AlertPopupHolder(
    val itemView: View,
    val communicator: ReviewPopupCallback
) {

    private val popupIcon: ZIconFontTextView = itemView.findViewById(R.id.popup_icon)
    private val alertBgImage: ZRoundedImageView = itemView.findViewById(R.id.alert_bg_image)
    private val alertImage: ZRoundedImageView = itemView.findViewById(R.id.alert_image)
    private val popupTitle: ZTextView = itemView.findViewById(R.id.popup_title)
    private val popupMessage: ZTextView = itemView.findViewById(R.id.popup_message)
    private val positiveButton: ZButton = itemView.findViewById(R.id.positive_button)
    private val negativeButton: ZButton = itemView.findViewById(R.id.negative_button)
    private val neutralButton: ZButton = itemView.findViewById(R.id.neutral_button)
    /**
     * Each separator is hidden together with one button: separator1 with the positive button,
     * separator2 with the negative and separator3 with the neutral.
     */
    private val separator1: View = itemView.findViewById(R.id.separator1)
    private val separator2: View = itemView.findViewById(R.id.separator2)
    private val separator3: View = itemView.findViewById(R.id.separator3)

    /**
     * The background is set once here, not in bind, so binding again keeps it.
     */
    init {
        itemView.apply {
            val bgColor = ResourceUtils.getColor(R.color.sushi_white)
            val cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius)
            ViewUtils.setRoundedBackground(cornerRadius, bgColor, this)
        }
    }

    fun bind(data: AlertData?) {
        // A background image fills the popup edge to edge, so all padding is cleared; the top
        // padding is then set again further down from the image and icon state.
        if (!data?.bgImage?.url.isNullOrBlank()) {
            itemView.setPadding(0, 0, 0, 0)
        }

        val image = data?.image
        // An image takes the place of the icon, so the icon is bound only when no image is given.
        if (image != null) {
            AtomicViewUtils.bindImageOrHide(alertImage, data?.image, null)
        } else {
            popupIcon?.apply {
                text = data?.icon?.code
                val context = itemView.context
                val iconColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.icon?.color)
                // Uses the theme accent colour when the icon colour is missing or cannot be
                // resolved.
                setTextColor(
                    iconColor ?: AtomicViewUtils.getAccentColor(itemView.context)
                )
                // With no icon code the icon is hidden, so an empty code leaves no blank gap above
                // the title.
                val isIconNeeded = text?.isNotBlank() == true
                visibility = if (isIconNeeded) View.VISIBLE else View.GONE
            }
        }

        alertBgImage?.let {
            AtomicViewUtils.bindImageOrHide(it, data?.bgImage, null)
        }

        // This reads the visibility set by the calls above, so it must run after them; when
        // neither image nor icon shows, the smaller femto top spacing is used.
        if (alertImage?.visibility == View.GONE && popupIcon?.visibility == View.GONE) {
            AtomicViewUtils.setPaddingOptional(
                view = itemView,
                topPaddingDimen = R.dimen.sushi_spacing_femto)
        } else {
            AtomicViewUtils.setPaddingOptional(
                view = itemView,
                topPaddingDimen = R.dimen.sushi_spacing_extra)
        }

        popupTitle?.apply {
            val titleData = ZTextData.build(
                type = 25,
                color = android.R.attr.textColorPrimary,
                textData = data?.title
            )
            AtomicViewUtils.applyTextDataHidden(this, titleData)
        }

        popupMessage?.apply {
            val messageData = ZTextData.build(
                type = 25,
                color = android.R.attr.textColorPrimary,
                textData = data?.message
            )
            AtomicViewUtils.applyTextDataHidden(this, messageData)
        }

        // Each button block shows the button and wires its click only when its data is present;
        // otherwise the button and its separator are hidden.
        val positiveButtonData = data?.positiveAction
        if (positiveButtonData != null) {
            positiveButton?.run {
                visibility = View.VISIBLE
                bindButton(this, positiveButtonData)
                setOnClickListener {
                    communicator.onSubmitClicked(positiveButtonData.clickAction)
                }
            }
        } else {
            positiveButton?.visibility = View.GONE
            separator1?.visibility = View.GONE
        }

        val negativeButtonData = data?.negativeAction
        if (negativeButtonData != null) {
            negativeButton?.run {
                visibility = View.VISIBLE
                bindButton(this, negativeButtonData)
                setOnClickListener {
                    communicator.onDiscardClicked(negativeButtonData.clickAction)
                }
            }
        } else {
            negativeButton?.visibility = View.GONE
            separator2?.visibility = View.GONE
        }

        // The ?: branch runs only when neutralAction is null, because the run block returns Unit,
        // which is not null.
        data?.neutralAction?.let { neutralAction ->
            neutralButton?.run {
                visibility = View.VISIBLE
                bindButton(this, neutralAction)
                setOnClickListener {
                    communicator.onCancelClicked(neutralAction.clickAction)
                }
            }
        } ?: neutralButton?.apply {
            visibility = View.GONE
            separator3?.visibility = View.GONE
        }
    }

    /**
     * Without icons the whole ButtonData is applied directly; with a prefix or suffix icon, the
     * label is built by hand and type and size are set separately.
     */
    fun bindButton(button: ZButton, buttonData: ButtonData) {
        if (buttonData?.prefixIcon == null && buttonData?.suffixIcon == null) {
            button.setButtonData(buttonData)
        } else {
            // Icons on the solid type get a white background; other types resolve bgColor and fall
            // back to sushi_red_400.
            val bgColor = if (buttonData?.type == "solid") {
                Color.WHITE
            } else {
                val context = button.context
                AtomicViewUtils.resolveColorWithAlpha(context, buttonData?.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_red_400)
            }
            val buttonText = buttonData?.text
            val rightDrawableCode = buttonData?.suffixIcon?.code
            val leftDrawableCode = buttonData?.prefixIcon?.code
            var finalText = StringBuilder()
            val itemsToSearch = mutableListOf<String>() // prefix and suffix

            // Each "$" marks the spot of the matching icon code in itemsToSearch
            if (!leftDrawableCode.isNullOrEmpty()) {
                finalText.append("$ ")
                itemsToSearch.add(leftDrawableCode)
            }

            // Markers and codes line up by order: prefix code a, text Pay and suffix code b give
            // "$ Pay $" with [a, b]; a null text leaves only the markers.
            finalText.append(buttonText ?: "")

            if (!rightDrawableCode.isNullOrEmpty()) {
                finalText.append(" $")
                itemsToSearch.add(rightDrawableCode)
            }

            // The icon size is the sushi_textsize_300 dimension converted to pixels.
            button.setText(
                TextIconSupportUtils.buildTextWithIcons(
                    button.context,
                    finalText,
                    itemsToSearch.toTypedArray(),
                    null,
                    null,
                    false,
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_300, button.context).toFloat(),
                    bgColor
                )
            )
            // Type and size are applied only in this branch, because setButtonData is not called
            // here.
            button.setButtonType(AtomicViewUtils.getButtonTypeIndex(buttonData?.type))
            button.setButtonDimension(AtomicViewUtils.getSizeIndex(buttonData?.size))
        }
    }
}
