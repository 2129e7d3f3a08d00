/*
 * Stacks two Switch widgets in the same centred spot inside a FrameLayout so that they read as one
 * control. The primary switch is added last, so it draws on top of the secondary. Each setter
 * writes the same value to both switches to keep them in step. renderThumb draws a drawable into a
 * fixed-size bitmap and uses that bitmap as a switch's thumb.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Switch
import kotlin.math.roundToInt

class DualSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val primarySwitch: Switch
    val secondarySwitch: Switch

    init {
        // This one LayoutParams instance is assigned to the layout and to both switches, so
        // changing its size through any of them changes it for all three.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        layoutParams = params

        primarySwitch = Switch(context).apply {
            layoutParams = params
            gravity = Gravity.CENTER
        }

        secondarySwitch = Switch(context).apply {
            layoutParams = params
            gravity = Gravity.CENTER
        }

        // Children draw in the order they are added, so the secondary switch sits underneath and
        // the primary one is drawn over it.
        addView(secondarySwitch)
        addView(primarySwitch)
    }

    /**
     * The bitmap is size tall and size × aspectRatio wide, rounded; for example, size 24 with
     * ratio 1.5 gives a 36×24 bitmap. A null drawable leaves the new bitmap fully transparent, and
     * createBitmap throws if either side rounds to 0 or less.
     */
    fun renderThumb(switch: Switch?, drawable: BitmapDrawable?, size: Int, aspectRatio: Float) {
        drawable?.setBounds(0, 0, (size * aspectRatio).roundToInt(), size)
        val bitmapThumbNail = Bitmap.createBitmap(
            (size * aspectRatio).roundToInt(),
            size,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmapThumbNail)
        drawable?.draw(canvas)
        switch?.thumbDrawable = BitmapDrawable(resources, bitmapThumbNail)
    }

    /**
     * The same listener reaches both switches and the layout, so a tap lands on it whichever of
     * the three receives the touch.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        primarySwitch.setOnClickListener(listener)
        secondarySwitch.setOnClickListener(listener)
        super.setOnClickListener(listener)
    }

    fun setState(isChecked: Boolean) {
        secondarySwitch.isChecked = isChecked
        primarySwitch.isChecked = isChecked
    }

    fun setSwitchClickable(isClickable: Boolean) {
        secondarySwitch.isClickable = isClickable
        primarySwitch.isClickable = isClickable
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        secondarySwitch.isEnabled = isEnabled
        primarySwitch.isEnabled = isEnabled
    }

    /**
     * A null width leaves both minimum widths unchanged.
     */
    fun setSwitchWidth(width: Int?) {
        width?.let {
            primarySwitch.switchMinWidth = it
            secondarySwitch.switchMinWidth = it
        }
    }
}
