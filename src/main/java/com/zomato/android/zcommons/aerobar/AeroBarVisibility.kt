/*
 * Show and hide contract for a bar view. ShowDefaults shows through an interaction with a null
 * enableInput and, unless given, a null delay and sliding turned on.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarVisibility {
    fun isShowing(): Boolean
    fun setShowing(showing: Boolean)
    fun show(animate: Boolean, fromUser: Boolean, delay: Long?, shouldSlide: Boolean, enableInput: Boolean?)
    fun hide()

    object ShowDefaults {
        fun showWithDefaults(
            interaction: AeroBarInteraction,
            flag: Boolean,
            animate: Boolean,
            fromUser: Boolean,
            delay: Long? = null,
            shouldSlide: Boolean = true,
        ) {
            interaction.show(animate, fromUser, delay, shouldSlide, null)
        }
    }
}
