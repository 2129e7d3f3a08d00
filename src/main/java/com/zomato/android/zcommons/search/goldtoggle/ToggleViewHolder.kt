/*
 * Binds the gold-toggle row views found in itemView and restyles them from a ToggleData's uiConfig
 * according to the switch's checked state. updateBackground and updateIcon read
 * goldSwitch.isChecked when they are called, so they must run after the switch has changed, as
 * ToggleCheckListener does. hideViews fades the toast container and the triangle pointer.
 */
package com.zomato.android.zcommons.search.goldtoggle

import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import android.widget.Switch

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.snippets.ZTriangle

class ToggleViewHolder(val itemView: View){

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val goldSwitch = itemView.findViewById<Switch>(R.id.gold_switch)
    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    val triangleView = itemView.findViewById<ZTriangle>(R.id.triangle_view)
    val toastContainer = itemView.findViewById<LinearLayout>(R.id.toast_container)
    val toggleContainer = itemView.findViewById<LinearLayout>(R.id.toggle_container_root)
    val toggleIcon = itemView.findViewById<ZIconFontTextView>(R.id.toggle_icon)
    var animator: ViewPropertyAnimator? = null
    var label: String? = null
    var toggleData: ToggleData? = null

    /**
     * Fades the views to full transparency over 500 ms without changing their visibility, so they
     * keep their layout space.
     */
    fun hideViews(){
        toastContainer.animate().alpha(0f).setDuration(500)
        triangleView.animate().alpha(0f).setDuration(500)
    }
    /**
     * Each background color falls back to white when checked, or to grey 900 when unchecked, if
     * the config color is null or resolves to null.
     */
    fun updateBackground(data: ToggleData){
        val borderRadius = itemView.context.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat()
        val bgColor = if (goldSwitch.isChecked) {
            itemView.context.resolveColorWithAlpha(data.uiConfig?.selectedBgColor)
                ?: ResourceUtils.getColor2(R.color.sushi_white)
        } else {
            itemView.context.resolveColorWithAlpha(data.uiConfig?.unselectedBgColor)
                ?: ResourceUtils.getColor2(R.color.sushi_grey_900)
        }

        // Same radius for every corner
        val roundedRadius = FloatArray(8) { borderRadius }

        // The border color falls back in steps. For example, if the switch is checked,
        // selectedBorderColor is null and switchTintColor is set, the tint color is used. If both
        // are null, pink 400 is used.
        val borderColorInt =  itemView.context.resolveColorWithAlpha(if (goldSwitch.isChecked) {
            data.uiConfig?.selectedBorderColor
        } else {
            data.uiConfig?.unselectedBorderColor
        }) ?: itemView.context.resolveColorWithAlpha(data.uiConfig?.switchTintColor)
        ?: ResourceUtils.getColor2(R.color.sushi_pink_400)

        val borderWidth = itemView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        setRoundedBackgroundWithStroke(toggleContainer, bgColor, roundedRadius, borderColorInt, borderWidth)
    }
    fun updateIcon(data: ToggleData){
        // Tapping the icon clicks the switch. This toggles it and fires its checked-change
        // listener, which restyles the row again.
        val clickListener  = { _:View ->
            goldSwitch.performClick()
            Unit
        }

        toggleIcon.setOnClickListener(clickListener)

        toggleIcon.contentDescription = data.accessibilityText?.text
        val icon = if (goldSwitch.isChecked) {
            data.uiConfig?.selectedIcon
        } else {
            data.uiConfig?.unselectedIcon
        }

        // A null icon, or one with a null code, sets empty text.
        toggleIcon.text = icon?.code

        // The text color changes only when the icon has a color that resolves. Otherwise the
        // previous color stays, even after the state changes.
        if(icon != null && icon.color != null) {
            val color = itemView.context.resolveColorWithAlpha(icon.color)
            if(color != null){
                toggleIcon.setTextColor(color)
            }
        }
    }
}
