/*
 * Renders one selectable tip option as a card: a label with an optional suffix icon, an optional
 * top or bottom tag, and one of two input areas. Regular pills use an inline text field with a
 * right button, and custom-tip cards use a field embedded in the card. setData stores a
 * ZTipPillViewData, binds the label, tag, field styling and card style, then runs
 * validateTipInput. Clicks and edits are reported through TipToggleListener. The click handlers
 * never change input visibility themselves; that happens only through setInputVisible or
 * setCustomTipVisibility. The shared data object is read by every handler, and edits to the card
 * field write customTipAmount back into it.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.google.android.material.card.MaterialCardView
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.NumberUtils
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.data.ztiptagview.ZTipTagContainerData

/**
 * Most methods read the current data field, so calling them before setData falls back to their
 * null branches: default radius, minimum tip of 1, no maximum, regular-pill layout.
 */
class ZTipPillView : FrameLayout {
    /**
     * Also assignable through setTipToggleClickListener; while null, every event below is dropped.
     */
    var tipToggleListener: TipToggleListener? = null
    /**
     * Exposed as a plain field to Java callers. The card field's watcher mutates customTipAmount
     * on this same object, so a listener receives the edited instance.
     */
    @JvmField var data: ZTipPillViewData? = null
    /**
     * Captured once in the constructor from the context; inside this class it shadows the
     * inherited resources property.
     */
    private val resources: Resources
    /**
     * Used by applyCardStyle and applyCardColors whenever data has no tipRadius.
     */
    private val defaultRadius: Float
    /**
     * Its visibility doubles as a validity flag: handleRightButtonClick reports an amount only
     * while it is not visible.
     */
    private val errorText: ZTextView
    /**
     * Inline input area for regular pills; handleTipCardClick reads its visibility to decide which
     * way to toggle.
     */
    private val pillTextContainer: ConstraintLayout
    private val prefixText: ZTextView
    private val rightButton: ZButton
    /**
     * Every text change here reruns validateTipInput, but the typed text is never copied into
     * data.
     */
    val textInputField: ZTextInputField
    private val card: MaterialCardView
    /**
     * Holds the label and tag; hidden while the custom-tip input is shown, and sized by
     * setAsEnlarged.
     */
    private val container: ConstraintLayout
    private val bottomTag: ZTextView?
    private val tagImage: ZRoundedImageView?
    private val tagLayout: LinearLayout?
    private val tagTitle: ZTextView?
    private val topTag: ZTextView?
    private val cardPillTextContainer: ConstraintLayout
    private val cardTextInputField: ZTextInputField
    private val cardPrefixText: ZTextView

    /**
     * Events are raised only by the click, editor and watcher handlers in this view; the listener
     * decides what to show next.
     */
    interface TipToggleListener {
        /**
         * Raised on a card tap when data has a text field; isToggled is the opposite of the
         * input's current visibility.
         */
        fun onTipToggled(data: ZTipPillViewData, isToggled: Boolean)

        /**
         * Raised on a card tap when data has no text field and there is no custom amount to reset.
         */
        fun onTipShown(data: ZTipPillViewData)

        /**
         * Raised when the right button is tapped with an empty inline field.
         */
        fun onTipHidden(data: ZTipPillViewData)

        /**
         * Raised after a tapped custom-tip card with an amount has had that amount cleared.
         */
        fun onTipReset(data: ZTipPillViewData)

        /**
         * Raised on each edit of the card field and on a right-button tap with a typed amount; the
         * argument is null if data was never set.
         */
        fun onTipAmountChanged(data: ZTipPillViewData?)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        resources = context.resources
        defaultRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
        // Attaches the layout to this FrameLayout; it must run before any findViewById below, or
        // those lookups find nothing.
        LayoutInflater.from(context).inflate(R.layout.z_tip_pill_view, this, true)
        errorText = findViewById<View>(R.id.error_text) as ZTextView
        pillTextContainer = findViewById<View>(R.id.pill_text_container) as ConstraintLayout
        prefixText = findViewById<View>(R.id.prefix_text) as ZTextView
        rightButton = findViewById<View>(R.id.right_button) as ZButton
        textInputField = findViewById<View>(R.id.text_input_field) as ZTextInputField
        card = findViewById<View>(R.id.z_tip_pill_view_card) as MaterialCardView
        container = findViewById<View>(R.id.z_tip_pill_view_container) as ConstraintLayout
        bottomTag = findViewById<View>(R.id.ztip_tag_view_bottom_tag) as ZTextView
        tagImage = findViewById<View>(R.id.ztip_tag_view_image) as ZRoundedImageView
        tagLayout = findViewById<View>(R.id.ztip_tag_view_ll) as LinearLayout
        tagTitle = findViewById<View>(R.id.ztip_tag_view_title) as ZTextView
        topTag = findViewById<View>(R.id.ztip_tag_view_top_tag) as ZTextView
        card.setOnClickListener { handleTipCardClick() }
        rightButton.setOnClickListener { handleRightButtonClick() }
        // If the inline field has no edit text, no watcher is added and validation runs only from
        // setData.
        val editText: TextView? = textInputField.editText
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                validateTipInput()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        cardPillTextContainer = findViewById<View>(R.id.card_pill_text_container) as ConstraintLayout
        cardTextInputField = findViewById<View>(R.id.card_text_input_field) as ZTextInputField
        cardPrefixText = findViewById<View>(R.id.card_prefix_text) as ZTextView
        val cardEditText: TextView? = cardTextInputField.editText
        cardEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimmed text is copied into data, empty when absent. Programmatic setText
                // through setCustomTipText also lands here, so binding or clearing an amount
                // notifies the listener too.
                data?.customTipAmount = cardTextInputField.getInputText()?.trim()?.toString() ?: ""
                tipToggleListener?.onTipAmountChanged(data)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        val cardEditText2: TextView? = cardTextInputField.editText
        // Done on the soft keyboard, or Enter on a hardware keyboard, hides the keyboard and drops
        // focus from the card field.
        cardEditText2?.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                val imm =
                    context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null) {
                    // The keyboard is hidden only if some view inside this one holds focus
                    // before clearFocus.
                    val focused: View? = findFocus()
                    if (focused != null) {
                        imm.hideSoftInputFromWindow(focused.windowToken, 0)
                    }
                }
                cardTextInputField.clearFocus()
                // Returning true consumes the action so the default editor handling does not also
                // run.
                return@setOnEditorActionListener true
            }
            // Any other action is left to the default handling.
            false
        }
        cardTextInputField.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                // Selecting all on focus means the first keystroke replaces the existing amount
                // instead of appending to it.
                cardTextInputField.editText?.selectAll()
            }
        }
        setBackgroundResource(R.color.color_transparent)
    }

    /**
     * Example: a custom card holding "50" is cleared and the listener gets onTipAmountChanged then
     * onTipReset. A custom card with an empty amount, a text field and a hidden input gets
     * onTipToggled(data, true).
     */
    private fun handleTipCardClick() {
        val currentData = data ?: return
        val textFieldAvail = currentData.textfield != null

        if (currentData.customTipCard == true && !currentData.customTipAmount.isNullOrEmpty()) {
            currentData.customTipAmount = ""
            // The watcher on the card field runs here, so onTipAmountChanged fires before
            // onTipReset.
            setCustomTipText("")
            tipToggleListener?.onTipReset(currentData)
        } else if (textFieldAvail) {
            // A null customTipCard counts as a regular pill, so the inline container's visibility
            // is checked.
            val isInputVisible = if (currentData.customTipCard == true) {
                cardPillTextContainer.visibility == View.VISIBLE
            } else {
                pillTextContainer.visibility == View.VISIBLE
            }
            tipToggleListener?.onTipToggled(currentData, !isInputVisible)
        } else {
            tipToggleListener?.onTipShown(currentData)
        }
    }

    private fun handleRightButtonClick() {
        val currentData = data ?: return
        // Reads the inline field, not the card field; the amount is not written into data before
        // the listener is told.
        val inputTypedAmount = textInputField.getInputText()?.trim()?.toString() ?: ""
        if (inputTypedAmount.isEmpty()) {
            tipToggleListener?.onTipHidden(currentData)
        } else if (errorText.visibility != View.VISIBLE) {
            tipToggleListener?.onTipAmountChanged(currentData)
        }
    }

    fun applyCardStyle() {
        // tipRadius is taken as dp and converted to pixels; without it the constructor's default
        // radius applies.
        val radius = data?.tipRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius

        val strokeColor = resources.getColor(R.color.sushi_grey_200)
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        val bgColor = resources.getColor(R.color.sushi_white)

        // setData calls this on every bind, so it replaces any colors applied earlier by
        // applyCardColors.
        card.setStrokeColor(strokeColor)
        card.setStrokeWidth(strokeWidth)
        card.setCardBackgroundColor(bgColor)
        card.radius = radius
    }

    /**
     * Background precedence is a resolvable bgColor, then gradientColorData, then none; exactly
     * one of those branches runs and each sets its own padding.
     */
    fun styleTagView(tagView: ZTextView?, tagContainerData: ZTipTagContainerData?, isTopTag: Boolean) {
        val textData: TextData? = tagContainerData?.title
        // Only checked for null below; the font itself comes from the title's TextData.
        val textSize: String? = textData?.font?.size

        AtomicViewUtils.setTextDataWithOptions(
            tagView,
            ZTextData.create(
                20,
                tagContainerData?.title,
                themeColor = R.attr.themeColor500
            )
        )

        // Without a font size in the data the tag uses a fixed pixel size
        if (textSize == null) {
            tagView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_8))
        }

        // Top and bottom paddings are mirrored between a top and a bottom tag.
        tagView?.setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            if (isTopTag) {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            } else {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            },
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            if (isTopTag) {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            } else {
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
        )
        // resolveColor returning null moves on to the gradient branch, and a null gradient moves
        // on to clearing the background.
        val bgColor = AtomicViewUtils.resolveColor(context, tagContainerData?.bgColor)
        bgColor?.let {
            tagView?.setBackgroundColor(it)
            tagView?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } ?: tagContainerData?.gradientColorData?.let {
            if (tagView != null) {
                AtomicViewUtils.setGradientBackground(tagView, it)
            }
            tagView?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } ?: run {
            // Clearing the background removes whatever an earlier bind set on this reused view.
            tagView?.background = null
            tagView?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        }
        // The tag row gets extra space above for a top tag, and equal macro spacing on both sides
        // for a bottom tag.
        if (isTopTag) {
            tagLayout?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
        } else {
            tagLayout?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
        }
    }

    fun getCustomView(): View {
        return cardPillTextContainer
    }

    fun getFocusOnTextField(): Boolean {
        // Only an explicit false picks the inline field; true or null focuses the card field.
        // Returns whether the focus request succeeded.
        return if (data?.customTipCard == false) {
            textInputField.requestFocus()
        } else {
            cardTextInputField.requestFocus()
        }
    }

    /**
     * Custom-tip cards swap the whole container for the card input. Regular pills keep the card
     * input hidden and show or hide only the inline container.
     */
    fun setInputVisible(visible: Boolean) {
        if (data?.customTipCard == true) {
            setCustomTipVisibility(visible)
        } else {
            cardPillTextContainer.visibility = View.GONE
            data?.textfield?.setVisible(visible)
            pillTextContainer.visibility = if (visible) View.VISIBLE else View.GONE

            if (visible) {
                // Example: screen 1080 px, view not yet measured, page-side spacing 16 px: buffer
                // is 80, cardWidth is 540, and the inline container gets 1080 − 540 − 80 = 460 px.
                val buffer: Int = getResources().getDimensionPixelSize(R.dimen.sushi_spacing_page_side) * 5
                val screenWidth: Int = getResources().getDisplayMetrics().widthPixels
                // Measured width is 0 before the first layout pass, so half the screen width is
                // assumed.
                val cardWidth: Int = if (getMeasuredWidth() != 0) getMeasuredWidth() else (screenWidth / 2)
                val layoutParams = pillTextContainer.layoutParams
                layoutParams?.width = (screenWidth - cardWidth) - buffer
                pillTextContainer.setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * Markdown flags come from the current data field, not from any argument, so setData must have
     * stored data first.
     */
    fun bindSuffixIcon(suffixIconData: IconData?, textString: String?) {
        val themeColor = android.R.attr.textColorPrimary

        AtomicViewUtils.setTextDataWithOptions(
            tagTitle,
            ZTextData.create(
                24,
                TextData(
                    text = textString,
                    suffixIcon = suffixIconData,
                    isMarkdown = data?.isMarkdown,
                    markdownVersion = data?.markDownVersion
                ),
                themeColor = themeColor
            )
        )
    }

    /**
     * The inline container is always hidden here. Visible shows the card input and hides the label
     * container, and not visible does the reverse.
     */
    fun setCustomTipVisibility(visible: Boolean) {
        pillTextContainer.visibility = View.GONE
        data?.textfield?.setVisible(visible)
        container.visibility = if (visible) View.GONE else View.VISIBLE
        cardPillTextContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCustomTipText(text: String) {
        // setText runs the card field's watcher, which updates data.customTipAmount and notifies
        // onTipAmountChanged.
        cardTextInputField.editText.setText(text)

        if (text.isNotEmpty()) {
            // Places the cursor after the last character so further typing appends.
            cardTextInputField.editText.setSelection(text.length)
        }
    }

    /**
     * Example: currency "$" and amount "50" give the label "$ 50", the card input is hidden, and
     * the field is refilled with "50".
     */
    fun bindCustomTip(data: ZTipPillViewData) {
        val textString = formatTipText(data)
        bindSuffixIcon(data.suffixIconData, textString)
        setCustomTipVisibility(false)
        val customTipAmount = data.customTipAmount
        setCustomTipText(customTipAmount ?: "")
    }

    // Checks the typed tip against the configured limits and updates the button and error text
    fun validateTipInput() {
        val inputTextData = data?.textfield

        // Limit precedence is the structured limit data, then the plain limit, then a default of 1
        // for the minimum and Int.MAX_VALUE for the maximum.
        val minTip = inputTextData?.minTipLimitData?.amount
            ?: inputTextData?.minTipLimit
            ?: 1

        val maxTip = inputTextData?.maxTipLimitData?.amount
            ?: inputTextData?.maxTipLimit
            ?: Integer.MAX_VALUE

        val rightButtonText = textInputField.getInputText()?.trim()?.toString() ?: ""

        val isEmpty = rightButtonText.isEmpty()

        // An empty field puts the button into dismiss mode and keeps it enabled, so a tap reaches
        // onTipHidden in handleRightButtonClick.
        if (isEmpty) {
            inputTextData?.rightButton?.setDismiss(true)
            // The button text changes only when dismissText is present; otherwise the previous
            // text stays.
            inputTextData?.rightButton?.dismissText?.let {
                rightButton.setText(it)
            }
            rightButton.setEnabled(true)
            errorText.setVisibility(View.GONE)
        } else if (NumberUtils.isNumeric(rightButtonText) &&
            NumberUtils.isValidNumber(rightButtonText.toDouble())
        ) {
            inputTextData?.rightButton?.setDismiss(false)
            rightButton.setText(inputTextData?.rightButton?.text ?: "")

            val amount = rightButtonText.toDouble()
            // Bounds are inclusive. Example: min 10, max 500: "5" and "501" disable the button,
            // and "10" and "500" enable it.
            val enableButton = amount >= minTip.toDouble() && amount <= maxTip.toDouble()
            rightButton.setEnabled(enableButton)

            if (amount < minTip) {
                // The error shows only when some error text exists; otherwise control falls
                // through and the error is hidden even though the button stays disabled.
                if (!inputTextData?.minTipLimitData?.errorText?.text.isNullOrEmpty() ||
                    !inputTextData?.errorText?.text.isNullOrEmpty()
                ) {
                    errorText.setVisibility(View.VISIBLE)
                    AtomicViewUtils.applyTextDataHidden(
                        errorText,
                        ZTextData.create(
                            20,
                            inputTextData?.minTipLimitData?.errorText ?: inputTextData?.errorText,
                            themeColor = R.attr.themeColor500
                        )
                    )
                    // Returning keeps the error visible by skipping the hide at the end of this
                    // branch.
                    return
                }
            }

            if (amount > maxTip) {
                if (!inputTextData?.maxTipLimitData?.errorText?.text.isNullOrEmpty() ||
                    !inputTextData?.errorText?.text.isNullOrEmpty()
                ) {
                    errorText.setVisibility(View.VISIBLE)
                    AtomicViewUtils.applyTextDataHidden(
                        errorText,
                        ZTextData.create(
                            20,
                            inputTextData?.maxTipLimitData?.errorText ?: inputTextData?.errorText,
                            themeColor = R.attr.themeColor500
                        )
                    )
                    return
                }
            }

            // Reached for in-range amounts, or out-of-range ones with no configured error text.
            errorText.setVisibility(View.GONE)
        } else {
            // Text that fails the numeric checks disables the button without showing an error.
            inputTextData?.rightButton?.setDismiss(false)
            rightButton.setText(inputTextData?.rightButton?.text ?: "")
            rightButton.setEnabled(false)
            errorText.setVisibility(View.GONE)
        }
    }

    /**
     * Enlarged pills get half the top padding and a taller minimum height (size_50 against
     * size_44).
     */
    fun setAsEnlarged(isEnlarged: Boolean) {
        val resources: Resources = resources
        val expandedBottomSpace: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

        if (isEnlarged) {
            setPadding(0, expandedBottomSpace / 2, 0, 0)
            container.minHeight = resources.getDimensionPixelSize(R.dimen.size_50)
        } else {
            setPadding(0, expandedBottomSpace, 0, 0)
            container.minHeight = resources.getDimensionPixelSize(R.dimen.size_44)
        }
        val containerLayoutParams = container.getLayoutParams()
        if (containerLayoutParams != null) {
            // A positive height in data, in dp, fixes both the height and the minimum height.
            // Otherwise the container wraps its content.
            if (data?.height != null && data?.height!! > 0) {
                val heightInPx = data?.height?.let { AtomicViewUtils.dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                containerLayoutParams.height = heightInPx
                // Setting minHeight too replaces the size_50 or size_44 minimum chosen above.
                container.minHeight = heightInPx
            } else {
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            container.setLayoutParams(containerLayoutParams)
        }
    }

    /**
     * A null argument clears the stored data and returns, leaving the views showing the previous
     * binding.
     */
    fun setData(data: ZTipPillViewData?) {
        this.data = data
        if (data == null) {
            return
        }

        val textString = formatTipText(data)

        bindSuffixIcon(data.suffixIconData, textString)
        // Runs the card field's watcher, so each bind sends onTipAmountChanged with the new data.
        setCustomTipText(data.customTipAmount ?: "")
        tagImage?.let { AtomicViewUtils.bindImageOrHide(it, data.imageData, 1.0f) }
        val isTagTextEmpty = this.data?.bottomContainer?.title?.text.isNullOrEmpty()

        // A bottom tag takes precedence; the top tag shows only when the bottom title is empty.
        if (!isTagTextEmpty) {
            bottomTag?.visibility = View.VISIBLE
            topTag?.visibility = View.GONE
            styleTagView(bottomTag, this.data?.bottomContainer, false)
        } else if (!this.data?.topContainer?.title?.text.isNullOrEmpty()) {
            topTag?.visibility = View.VISIBLE
            bottomTag?.visibility = View.GONE
            styleTagView(topTag, this.data?.topContainer, true)
        } else {
            topTag?.visibility = View.GONE
            bottomTag?.visibility = View.GONE
            // With no tag, the tag row gets the same padding as a bottom tag.
            tagLayout?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
        }

        if (data.customTipCard == true) {
            applyTextStyle(data, cardPrefixText, cardTextInputField)
            // bindCustomTip replaces the label with currency plus amount and hides the card input,
            // only when an amount is already stored.
            if (!data.customTipAmount.isNullOrEmpty()) {
                bindCustomTip(data)
            }
        } else {
            applyTextStyle(data, prefixText, textInputField)
            // Only regular pills bind the right button, since only they show the inline field.
            rightButton.setButtonData(data.textfield?.rightButton, R.dimen.dimen_0)
        }

        // Reapplied on every bind, so callers wanting applyCardColors must call it after setData.
        applyCardStyle()
        // Runs last so the button state and error reflect the newly bound limits.
        validateTipInput()
    }

    fun applyCardColors(cardBgColor: ColorData?, strokeColor: ColorData?) {
        // Same radius rule as applyCardStyle; missing or unresolvable colors fall back to theme
        // attributes.
        val radius = data?.tipRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius

        val bgColor = AtomicViewUtils.resolveColor(context, cardBgColor)
            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor050, context)
        val color = AtomicViewUtils.resolveColor(context, strokeColor)
            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)

        card.setStrokeColor(color)
        card.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        card.setCardBackgroundColor(bgColor)
        card.radius = radius
    }

    fun setMostTippedAmount(amount: Double?) {
        // Only forwards to data; nothing is redrawn, and it does nothing before setData.
        data?.setMostTippedAmount(amount)
    }

    fun setTipTextColor(color: Int) {
        // Any later bind through bindSuffixIcon rebinds the title with its own theme color.
        tagTitle?.setTextColor(color)
    }

    fun setTipToggleClickListener(listener: TipToggleListener?) {
        tipToggleListener = listener
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun formatTipText(data: ZTipPillViewData): String? {
            return if (data.customTipCard == true && !data.customTipAmount.isNullOrEmpty()) {
                "${data.currency} ${data.customTipAmount}"
            } else {
                data.text
            }
        }

        @JvmStatic
        fun applyTextStyle(data: ZTipPillViewData, prefixText: ZTextView?, textInputField: ZTextInputField?) {
            prefixText?.let {
                AtomicViewUtils.applyTextDataHidden(
                    it,
                    ZTextData.create(
                        24,
                        text = data.currency
                    )
                )
            }

            textInputField?.let {
                it.setZTextViewType(24)
                it.setMaxLines(1)
                AtomicViewUtils.setInputTypeFromString(it, data.textfield?.inputType)
                it.editText?.let { editText ->
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE)

                    editText.setPadding(
                        editText.paddingStart,
                        0,
                        editText.paddingEnd,
                        editText.paddingBottom
                    )

                    // Existing length filters are removed first so repeated binds don't stack
                    // limits; other filters are kept.
                    editText.filters = editText.filters.filterNot { f -> f is InputFilter.LengthFilter }.toTypedArray()
                    // Without a maxLength in data, the field is left with no length limit.
                    if (data.textfield?.maxLength != null) {
                        val maxLength = data.textfield?.maxLength
                        it.addFilter(
                            InputFilter.LengthFilter(
                                maxLength ?: 0
                            )
                        )
                    }
                }
            }
        }
    }
}
