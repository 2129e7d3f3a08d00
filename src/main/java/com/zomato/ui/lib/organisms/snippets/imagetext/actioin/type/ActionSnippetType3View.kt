/*
 * Renders an optional title above a group of action buttons, laid out side by side or stacked
 * according to buttonItems.orientation, and forwards each tap to interaction.onAction. setData
 * sets the container orientation and title, then setupButtons rebuilds every button from scratch,
 * writing default colors, type and size into the button data itself. Horizontal buttons share
 * width through zero width and equal weights; separators, when configured, go between buttons but
 * not after the last one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data

class ActionSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    var interaction: ActionInteraction? = null
) : FrameLayout(context, attrs, defStyle, defStyleRes), DataBindable<ActionSnippetType3Data> {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val buttonContainer: LinearLayout
    private val titleView: ZTextView
    private val padding: Int
    init {
        inflate(context, R.layout.layout_action_snippet_type_3, this)
        buttonContainer = findViewById(R.id.linearLayout)
        titleView = findViewById(R.id.title)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Base spacing reused for container padding, button padding and margins.
        padding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
    }

    fun setupButtons(data: ActionSnippetType3Data?) = with(buttonContainer) {
        // Clearing first makes repeated calls replace the buttons rather than append to them.
        removeAllViews()

        // Weight sum equals the button count so each weight of 1 gets an equal share; 1 when there
        // is no list.
        weightSum = data?.buttonItems?.buttonList?.size?.toFloat() ?: 1f

        // Container padding only changes when there is no title; with a title it keeps its earlier
        // padding.
        if (data?.titleData == null) {
            // A single button gets side padding only; otherwise layoutConfigData padding applies,
            // or base spacing on top and sides.
            if ((data?.buttonItems?.buttonList?.size ?: 0) == 1) {
                setPadding(padding, 0, padding, 0)
            } else {
                data?.layoutConfigData?.let {
                    AtomicViewUtils.applyPaddingData(this@with, it)
                } ?: run {
                    setPadding(padding, padding, padding, 0)
                }
            }
        }

        data?.buttonItems?.buttonList?.forEachIndexed { index, button ->

            val btn = ZButton(context).apply {
                cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()

                // Zero width lets the weight decide each button's width in a row.
                if (data.buttonItems?.orientation == "horizontal") {
                    setWidth(0)
                }

                // Defaults are written into the caller's button object: with neither color set,
                // the background becomes red 500 and the text white for solid or untyped buttons,
                // red otherwise.
                val buttonData = button?.let {
                    if (it.color == null && it.bgColor == null) {
                        it.bgColor = ColorData("red", "500")
                        if (it.type == null || it.type == "solid") {
                            it.color = ColorData("white", "500")
                        } else {
                            it.color = ColorData("red", "500")
                        }
                    }
                    // Type is filled after the color check, so a null type counted as solid above.
                    if (it.type == null) {
                        it.type = "solid"
                    }
                    if (it.size == null) {
                        it.size = "medium"
                    }
                    it
                }

                setButtonData(buttonData)
                // The prefix icon takes precedence over the suffix icon for sizing the compound
                // icon.
                val iconData = button?.prefixIcon ?: button?.suffixIcon
                val iconFontSize = AtomicViewUtils.getIconFontSize(iconData)
                val setCompundIconSize = ChatUiKitUtils.getTextViewDimension(ZTextView.textSnippetType1TextSize, iconFontSize, resources).toFloat()
                ToggleButtonHelper.renderButtonData(this, button,
                    compoundIconSize = floatArrayOf(setCompundIconSize)
                )
                setOnClickListener {
                    if (button != null) {
                        interaction?.onAction(button)
                    }
                }
                setPadding(padding, padding, padding, padding)

            }


            val isHorizontal = data.buttonItems?.orientation == "horizontal"
            // The last index is size minus one, e.g. index 2 of three buttons.
            val isLast = index == ((data.buttonItems?.buttonList?.size ?: 1) - 1)

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)

                // Horizontal buttons get base margins on left and right and none above or below;
                // stacked buttons start with no margins.
                if (isHorizontal) {
                    weight = 1f
                    bottomMargin = margin
                    setMargins(margin, 0, margin, 0)
                } else {
                    weight = 1f
                    setMargins(0, 0, 0, 0)
                }
                // A stacked last button gains top and bottom margins; a horizontal one keeps its
                // right margin.
                if (isLast) {
                    if (isHorizontal) {
                        rightMargin = margin
                    } else {
                        topMargin = margin
                        bottomMargin = margin
                    }
                }

            }
            // The button receives a copy of the params built above.
            addView(btn, LinearLayout.LayoutParams(layoutParams))

            data.buttonItems?.separatorData?.let { separatorData ->
                val divider = ZSeparator(context).apply {
                    AtomicViewUtils.setSeparatorConfig(this, separatorData,
                        R.color.sushi_grey_200, 2)

                    this.layoutParams = LinearLayout.LayoutParams(AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context), LinearLayout.LayoutParams.MATCH_PARENT)
                }
                // A divider is built for every button but only added after non-last ones, so none
                // trails the group.
                if (!isLast) {
                    addView(divider)
                }
            }


        }
        // The container fills the parent's width and wraps its content's height.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: ActionSnippetType3Data?) {
        // Null data leaves the view as it was.
        data ?: return

        val isHorizontal = data.buttonItems?.orientation == "horizontal"

        if (isHorizontal) {
            buttonContainer.orientation = LinearLayout.HORIZONTAL
        } else {
            buttonContainer.orientation = LinearLayout.VERTICAL
        }

        with(titleView) {
            // The title is centered unless titleData gives an alignment.
            val alignLeft = data.titleData?.alignment  ?: "center"
            // The title text uses the grey 700 color resource.
            AtomicViewUtils.setTextData(this, ZTextData.create(type = 24, body = data.titleData, colorResId = R.color.sushi_grey_700))
            gravity = AtomicViewUtils.toGravity(alignLeft)
        }

        // Runs last, after orientation is set, because button widths and margins depend on it.
        setupButtons(data)
    }
}
