/*
 * Renders a horizontal row of left icon, title and right icon from InteractiveSnippetDataType3,
 * painting its background and border from the data. setData stores the data and binds the icons
 * and title, then wires clicks by type. For "dropdown", the icons and the whole row open a popup
 * radio list built by showDropdown. For any other type, the left icon reports a decrement and the
 * right icon an increment to the listener. A "stepper" type dims the icons at its count limits,
 * and any other type keeps the data's icon colours.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton
import com.zomato.sushilib.molecules.inputfields.RadioButtonGroup
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.inforail.type16.RadioDropdownObject

class InteractiveSnippetType3 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0, val interaction: InteractionListener? = null
) : LinearLayout(ctx, attrs, defStyle), DataBindable<InteractiveSnippetDataType3> {

    /**
     * Read at click time by every listener set in setData, so a recycled row acts on its latest
     * data, not on the data it had when the listener was set.
     */
    internal var data: InteractiveSnippetDataType3? = null
    private val leftIcon: ZIconFontTextView?
    private val rightIcon: ZIconFontTextView?
    val title: StaticTextView?

    private val contentPadding = context.resources.getDimensionPixelOffset(R.dimen.dimen_10)
    private val innerPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.dimen_5)

    /**
     * Assigned in init and reused by bindIconsAndTitle as the title margin when there is no left
     * icon.
     */
    private val horizontalPadding: Int

    init {
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.size_8)
        horizontalPadding = resources.getDimensionPixelOffset(R.dimen.size_6)
        inflate(context, R.layout.layout_interactive_snippet_type_3, this)

        leftIcon = findViewById(R.id.left_icon)
        rightIcon = findViewById(R.id.right_icon)
        title = findViewById(R.id.title)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        updatePadding(left = horizontalPadding, top = verticalPadding, right = horizontalPadding, bottom = verticalPadding)

        // This listener lasts only until setData gets non-null data, which replaces it with the
        // dropdown opener or clears it.
        setOnClickListener {
            data?.let { interaction?.onInteractiveSnippetType3Clicked(it) }
        }

    }

    /**
     * Each icon takes its own colour from the data; white is used when resolveColorWithAlpha
     * returns null, including when the data or its icon is null.
     */
    fun updateIconColors() {
        rightIcon?.setTextColor(
            context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, data?.rightIcon?.color) }
                ?: context.resources.getColor(R.color.sushi_white)
        )
        leftIcon?.setTextColor(
            context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, data?.leftIcon?.color) }
                ?: context.resources.getColor(R.color.sushi_white)
        )
    }

    /**
     * With left icon data, the title margin is the femto spacing; without it, horizontalPadding,
     * so the title keeps spacing from the row edge.
     */
    fun bindIconsAndTitle(leftIconData: IconData?, rightIconData: IconData?, titleData: TextData?) {
        leftIconData?.let {
            AtomicViewUtils.setMarginsOptional(title, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
        } ?: run {
            AtomicViewUtils.setMarginsOptional(title, horizontalPadding)
        }

        AtomicViewUtils.setIconData(leftIcon, leftIconData)
        AtomicViewUtils.setIconData(rightIcon, rightIconData)
        // The title uses text type 13 and falls back to grey 900 when the text data gives no
        // colour.
        StaticTextViewUtils.setTextData(
            title, ZTextData.create(13, titleData, color = R.color.sushi_grey_900)
        )
    }

    /**
     * Builds a NestedScrollView that holds a vertical LinearLayout of a label and a
     * RadioButtonGroup, wraps it in a focusable PopupWindow and shows the window below the anchor.
     * A null dropdown shows nothing.
     */
    fun showDropdown(dropdown: RadioDropdownObject?, anchor: InteractiveSnippetType3) {
        if (dropdown == null) {
            return
        }

        val scroll = NestedScrollView(context)
        with(scroll) {
            scroll.isFillViewport = true
            setPadding(0, resources.getDimensionPixelOffset(R.dimen.size_6), 0, resources.getDimensionPixelOffset(R.dimen.size_6))
        }

        val container = LinearLayout(context)
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        AtomicViewUtils.setBackgroundWithStroke(
            scroll, context.resources.getColor(R.color.sushi_white), context.resources.getDimension(R.dimen.dimen_16), context.resources.getColor(R.color.sushi_grey_100), context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        // The label is added even when dropdown.title is null; only the container's top padding
        // changes for that case.
        val label = StaticTextView(context)
        StaticTextViewUtils.setTextData(
            label, ZTextData.create(13, dropdown.title, color = R.color.sushi_grey_900)
        )
        AtomicViewUtils.setMargins(label, label.left, label.top, label.right, label.bottom)
        label.setPadding(innerPadding, 0, innerPadding, 0)

        // With a title, the container's top padding is contentPadding; without one, it is the
        // smaller femto spacing. The right padding is always femto and the bottom padding zero.
        if (dropdown.title != null) {
            container.updatePadding(contentPadding, contentPadding, AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context), 0)
        } else {
            container.updatePadding(
                contentPadding, AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context), 0
            )
        }

        container.addView(label)

        val radioGroup = RadioButtonGroup(context)
        dropdown.options?.let {
            it.forEachIndexed { index, itemData ->
                val button = SushiRadioButton(context)
                with(button) {
                    AtomicViewUtils.setMargins(button, button.left, button.top, button.right, button.bottom)
                    AtomicViewUtils.setViewWidth(button, resources.getDimensionPixelSize(R.dimen.size_200))
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    setDefaultColor(
                        AtomicViewUtils.resolveColorWithAlpha(button.context, itemData?.title?.color)
                            ?: button.context.resources.getColor(R.color.sushi_black)
                    )
                    updatePadding(innerPadding, innerPadding, innerPadding, innerPadding)
                    setPrimaryText(itemData?.title?.text)
                    setSelected(itemData?.isSelected ?: false)
                    setChecked(itemData?.isSelected ?: false)
                    // The view id is the option's index, so a checked id is the option's position
                    // in dropdown.options.
                    id = index

                }
                radioGroup?.addView(button)
            }
        }

        // The value comes from the first option's title and innerPadding. When options is null or
        // empty, the first item is taken through ListUtils2.getOrNull.
        val height = AtomicViewUtils.getLineHeight(ListUtils2.getOrNull(0, dropdown.options)?.title, innerPadding)
        container.addView(radioGroup)
        scroll.addView(container)
        // Long option lists get a fixed popup height and scroll
        val window = if (dropdown.options?.size?: 0 > 5)
            PopupWindow(scroll, WindowManager.LayoutParams.WRAP_CONTENT, (height * 10).toInt(), true)
        else
            PopupWindow(scroll, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)

        // The listener gets the group, this view, the dropdown and the window, so it can react to
        // a choice and reach the popup.
        radioGroup.setOnCheckedChangeListener(
            InteractiveSnippetDropdownListener(radioGroup, this, dropdown, window)
        )
        window.elevation = 10f
        window.showAsDropDown(anchor)

    }

    /**
     * At the maximum count, only the right icon is dimmed; at the minimum, only the left. The
     * other icon takes its data colour. If the minimum equals the maximum, the maximum branch
     * wins. Any other count restores both icons through updateIconColors.
     */
    fun updateStepperColors(count: Int) {
        // Resetting both icons first means that only the icon at a limit gets dimmed, whatever
        // colour it had before.
        updateIconColors()
        if (data?.stepper?.limitConfigData?.maxQuantity == count) {
            rightIcon?.setTextColor(
                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, data?.disabledRightIconColor) }
                    ?: context.resources.getColor(R.color.sushi_grey_100)
            )
        } else if (data?.stepper?.limitConfigData?.minQuantity == count) {
            leftIcon?.setTextColor(
                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, data?.disabledLeftIconColor) }
                    ?: context.resources.getColor(R.color.sushi_grey_100)
            )
        } else {
            updateIconColors()
        }
    }


    /**
     * Null data is stored, but the views and click listeners keep their previous binding.
     */
    override fun setData(data: InteractiveSnippetDataType3?) {
        this.data = data
        data?.let {

            // Background and border each fall back to transparent when their colour does not
            // resolve. The corner radius comes from size 12 and the stroke width from the pico
            // spacing.
            AtomicViewUtils.setBackgroundWithStroke(
                this,
                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, it.snippetBgColor) }
                    ?: context.resources.getColor(R.color.color_transparent),
                context.resources.getDimension(R.dimen.size_12),
                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, it.borderColor) }
                    ?: context.resources.getColor(R.color.color_transparent),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            // Only "dropdown" opens the popup. Every other type, "stepper" or not, gets the
            // increment and decrement icon wiring.
            if (it.type == "dropdown") {
                bindIconsAndTitle(it.leftIcon, it.rightIcon, it.title)

                if (leftIcon != null) {
                    AtomicViewUtils.setTrackingClickListener(leftIcon, { this@InteractiveSnippetType3.data?.leftIcon }) { showDropdown(this@InteractiveSnippetType3.data?.dropdownObject, this@InteractiveSnippetType3) }
                }

                if (rightIcon != null) {
                    AtomicViewUtils.setTrackingClickListener(rightIcon, { this@InteractiveSnippetType3.data?.rightIcon }) { showDropdown(this@InteractiveSnippetType3.data?.dropdownObject, this@InteractiveSnippetType3) }
                }

                // Tapping the row anywhere outside the icons also opens the dropdown, replacing
                // the click listener set in init.
                setOnClickListener { showDropdown(this@InteractiveSnippetType3.data?.dropdownObject, this@InteractiveSnippetType3) }
            } else {
                bindIconsAndTitle(it.leftIcon, it.rightIcon, it.title)
                if (leftIcon != null) {
                    AtomicViewUtils.setTrackingClickListener(leftIcon, { this@InteractiveSnippetType3.data?.leftIcon }) { this@InteractiveSnippetType3.data?.let { data -> interaction?.onStepperDecrementIconClicked(data) } }
                }
                if (rightIcon != null) {
                    AtomicViewUtils.setTrackingClickListener(rightIcon, { this@InteractiveSnippetType3.data?.rightIcon }) { this@InteractiveSnippetType3.data?.let { data -> interaction?.onStepperIncrementIconClicked(data) } }
                }
                // Clearing the row listener leaves the icons as the only click targets for
                // non-dropdown types.
                setOnClickListener(null)
            }

            // A missing stepper gives count 0, which dims the left icon when minQuantity is 0.
            if (it.type == "stepper") updateStepperColors(it.stepper?.count ?: 0)
            else updateIconColors()
        }
    }

    /**
     * Implemented by the host to receive stepper and row clicks, with the clicked row's data
     * passed in.
     */
    interface InteractionListener {

        fun onStepperIncrementIconClicked(item: InteractiveSnippetDataType3)
        fun onStepperDecrementIconClicked(item: InteractiveSnippetDataType3)

        fun onInteractiveSnippetType3Clicked(data: InteractiveSnippetDataType3)

        fun onInteractiveSnippetType3DropdownClicked(item: ActionItemData?)

    }

}
