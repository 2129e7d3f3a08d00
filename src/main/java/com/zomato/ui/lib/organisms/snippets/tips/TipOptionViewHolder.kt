/*
 * Keeps a list of ZTipPillViewData and a row of pill views built from it index for index, so list
 * position, each pill's viewindex and row child line up until updatePills runs again. Selection
 * lives in each pill's own isSelected flag; taps, selectItem and resetSelection write those flags
 * and then refreshStates repaints every child from them. A custom-tip pill holds an EditText whose
 * edits write customTipAmount and amount back into the pill object. Events go to two slots:
 * listener (a TipOptionListener, assigned directly) and the Listener passed to setListener.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

/**
 * A scrolling row of tip pills. Each pill shows its image and text (or amount with currency); a
 * custom-tip pill holds an amount field. Selected pills take the selected colours, others the
 * default ones. A tap selects a pill (and deselects the rest) or, unless deselecting is disabled,
 * deselects it; both listeners hear it.
 */
class TipOptionViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** Pill events for the tips snippets of type 1 and 2. */
    interface TipOptionListener {
        /**
         * Sent on each tap that changes selection, with isButtonEnabled true when the tap selected
         * the pill and false when it deselected it.
         */
        fun onPillClicked(pill: ZTipPillViewData?, isButtonEnabled: Boolean)
        /**
         * Called only from taps here, always with usingLifeCycle false.
         */
        fun onPillStateChanged(pill: ZTipPillViewData?, usingLifeCycle: Boolean)
        /**
         * Fired once per pill by updatePills, after its view is in the row.
         */
        fun onPillAdded(pill: ZTipPillViewData?)
        fun onPillRemoved(pill: ZTipPillViewData?)
        /**
         * Fired when Done is pressed in a custom amount field.
         */
        fun onPillApplied(pill: ZTipPillViewData?)
        /**
         * The amount field passes itself as isOpened and its focus state as isNumpad, true when it
         * gains focus.
         */
        fun onKeyboardToggled(isOpened: View, isNumpad: Boolean)
    }

    /** Tip and custom-amount events for the tips snippet of type 3. */
    interface Listener {
        fun onCustomTipAmountDone(data: ZTipPillViewData?)
        fun onCustomTipFocusChanged(data: ZTipPillViewData?, hasFocus: Boolean)
        fun onCustomTipAmountChanged(data: ZTipPillViewData?)
        fun onCustomTipAmountEntered(data: ZTipPillViewData?)
        /**
         * Gets the amount field and its focus state, true when it gains focus.
         */
        fun onToggleKeyboard(view: View, isKeyboardVisible: Boolean)
        fun onTipSelected(data: ZTipPillViewData?, isSelected: Boolean)
    }

    /**
     * Gets pill taps, additions, Done presses and keyboard toggles; while null those events are
     * dropped.
     */
    var listener: TipOptionListener? = null
    /**
     * Set only through setListener; gets custom-amount edits, focus changes, Done presses and tip
     * selections.
     */
    private var tipListener: Listener? = null

    /**
     * The four colours are read each time applyState runs, so a change shows only on the next tap,
     * selectItem, resetSelection or rebuild.
     */
    var defaultBgColor: ColorData = ColorData("white", "500")
    var defaultBorderColor: ColorData = ColorData("grey", "200")
    var selectedBgColor: ColorData = ColorData("blue", "050")
    var selectedBgBorderColour: ColorData = ColorData("blue", "300")

    /**
     * The scroll view's only child; its children stay in the same order as pills.
     */
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * Holds the caller's list itself, so the isSelected and amount changes made here are visible
     * on the caller's pill objects.
     */
    private var pills: List<ZTipPillViewData> = emptyList()
    /**
     * When true, a tap on the selected pill is ignored.
     */
    private var disableDeselect = false

    /** The pill that was selected before a custom amount was typed; cancelling the amount goes back to it (-1: none). */
    var previouslySelectedStateIndex: Int = -1

    /** The pill selected last (-1: none). */
    var lastSelectedChildIndex: Int = -1

    init {
        isHorizontalScrollBarEnabled = false
        // Wraps its content in both directions, so it can grow wider than the scroll view and
        // scroll.
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: Listener?) {
        tipListener = listener
    }

    /** Shows these pills; when disableDeselect is set a selected pill stays selected on a tap. */
    fun updatePills(pills: List<ZTipPillViewData>, disableDeselect: Boolean) {
        this.pills = pills
        this.disableDeselect = disableDeselect
        // Drops the old pill views first, so a second call replaces the row rather than appending
        // to it.
        row.removeAllViews()
        pills.forEachIndexed { index, pill ->
            pill.viewindex = index
            row.addView(createPill(pill), LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Every pill gets the macro spacing after it, the last one included.
                marginEnd = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
            })
            // Fires for every pill on every call, including pills that were already shown before.
            listener?.onPillAdded(pill)
        }
    }

    /** Dims the pills while the page loads. */
    fun shimmerOnPills() {
        // Dims only the children already in the row; views built later by updatePills or
        // updateItem come back at full alpha, since createPill never sets alpha.
        for (i in 0 until row.childCount) row.getChildAt(i).alpha = SHIMMER_ALPHA
    }

    private fun createPill(pill: ZTipPillViewData): View {
        val view = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val image = ZRoundedImageView(context).apply { id = R.id.ztip_tag_view_image }
        AtomicViewUtils.bindImageOrHide(image, pill.imageData, null)
        view.addView(image)
        // Only an explicit true gives an amount field; null and false both give a text.
        if (pill.customTipCard == true) {
            view.addView(createAmountField(pill))
        } else {
            val text = ZTextView(context)
            // The pill's text wins; without it, the currency and the formatted amount are joined
            // with no space and a null part is skipped, so currency Rs with amount 20.0 gives
            // Rs20, and both null give an empty text.
            text.text = pill.text ?: listOfNotNull(pill.currency, pill.amount?.let { formatAmount(it) }).joinToString("")
            view.addView(text)
        }
        view.setOnClickListener { onPillTapped(pill) }
        // Paints the new view from the pill's own flag, so a pill that arrives already selected
        // starts highlighted.
        applyState(view, pill.isSelected == true)
        return view
    }

    private fun createAmountField(pill: ZTipPillViewData): EditText = EditText(context).apply {
        // Number class with no decimal flag, so the keyboard offers digits only.
        inputType = InputType.TYPE_CLASS_NUMBER
        imeOptions = EditorInfo.IME_ACTION_DONE
        // Runs before the watcher is attached, so filling in the saved text fires no change event.
        setText(pill.customTipAmount)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                pill.customTipAmount = s?.toString()
                // Text that doesn't parse as a number, such as an empty field, sets amount to
                // null; 15 gives 15.0.
                pill.amount = s?.toString()?.toDoubleOrNull()
                // Only the type-3 Listener hears each keystroke; the TipOptionListener does not.
                tipListener?.onCustomTipAmountChanged(pill)
            }
        })
        // Both listeners hear focus changes, with hasFocus as the keyboard state.
        setOnFocusChangeListener { v, hasFocus ->
            tipListener?.onCustomTipFocusChanged(pill, hasFocus)
            tipListener?.onToggleKeyboard(v, hasFocus)
            listener?.onKeyboardToggled(v, hasFocus)
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tipListener?.onCustomTipAmountDone(pill)
                listener?.onPillApplied(pill)
                true
            } else false
        }
    }

    private fun onPillTapped(pill: ZTipPillViewData) {
        // A null flag counts as unselected, so the tap selects that pill.
        val select = !(pill.isSelected == true)
        // With disableDeselect, a tap on the selected pill changes nothing and no listener hears
        // it.
        if (!select && disableDeselect) return
        // One pass over all pills: only the tapped pill, compared by identity, can end up true,
        // and only when selecting, so tapping the selected pill at index 2 clears every flag.
        pills.forEach { it.isSelected = it === pill && select }
        refreshStates()
        // Stays -1 after a deselect.
        lastSelectedChildIndex = if (select) pills.indexOf(pill) else -1
        // Listeners hear it in this order: onPillClicked, onPillStateChanged, then onTipSelected,
        // each with the new state.
        listener?.onPillClicked(pill, select)
        listener?.onPillStateChanged(pill, false)
        tipListener?.onTipSelected(pill, select)
    }

    /** Redraws this pill (its text, amount or field) in its place in the row. */
    fun updateItem(pill: ZTipPillViewData) {
        // Matched by identity; a pill that isn't in the list, or whose index has no child in the
        // row, is ignored.
        val index = pills.indexOfFirst { it === pill }
        if (index < 0 || index >= row.childCount) return
        // Reuses the old child's layout params, so the new view keeps its margin.
        val params = row.getChildAt(index).layoutParams
        row.removeViewAt(index)
        // Built from the pill's current fields, so a custom-tip field is recreated unfocused and
        // onPillAdded is not fired.
        row.addView(createPill(pill), index, params)
    }

    /** Selects this pill and no other, as a tap would, without telling the listeners. */
    fun selectItem(pill: ZTipPillViewData) {
        // Unlike a tap, this ignores disableDeselect and never deselects; a pill that isn't in the
        // list leaves every flag false and the index at -1.
        pills.forEach { it.isSelected = it === pill }
        refreshStates()
        lastSelectedChildIndex = pills.indexOfFirst { it === pill }
    }

    /** Leaves no pill selected. */
    fun resetSelection() {
        pills.forEach { it.isSelected = false }
        refreshStates()
        // No listener hears a reset.
        lastSelectedChildIndex = -1
    }

    private fun refreshStates() {
        // Child i takes pill i's flag; a child with no pill at its index is drawn unselected.
        for (i in 0 until row.childCount) applyState(row.getChildAt(i), pills.getOrNull(i)?.isSelected == true)
    }

    private fun applyState(view: View, selected: Boolean) {
        // A colour that doesn't resolve falls back to 0, which is fully transparent.
        val bg = AtomicViewUtils.resolveColorWithAlpha(context, if (selected) selectedBgColor else defaultBgColor) ?: 0
        val border = AtomicViewUtils.resolveColorWithAlpha(context, if (selected) selectedBgBorderColour else defaultBorderColor) ?: 0
        // A new drawable on each call, so pills never share a background.
        view.background = GradientDrawable().apply {
            setColor(bg)
            setStroke(AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context), border)
            cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat()
        }
        // Also sets the view's selected state, which selector-based drawables and text colours
        // respond to.
        view.isSelected = selected
    }

    /**
     * Whole amounts lose the fraction: 50.0 gives 50, while 12.5 stays 12.5.
     */
    private fun formatAmount(amount: Double): String =
        if (amount % 1.0 == 0.0) amount.toLong().toString() else amount.toString()

    companion object {
        // Stays on the dimmed children until they are replaced.
        private const val SHIMMER_ALPHA = 0.4f

        // @JvmStatic lets Java call it on the class without going through Companion; it only
        // forwards to updatePills.
        @JvmStatic
        fun setPillButtons(view: TipOptionViewHolder, pills: List<ZTipPillViewData>, disableDeselect: Boolean) =
            view.updatePills(pills, disableDeselect)
    }
}
