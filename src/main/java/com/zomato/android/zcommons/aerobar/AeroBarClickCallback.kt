/*
 * Reports every expansion change, whatever its value, to the bar's click listener as a dismissal
 * of the stored data.
 */
package com.zomato.android.zcommons.aerobar

class AeroBarClickCallback(private val aeroBar: MultiCardAeroBarView, private val data: AeroBarData) : AeroBarExpansionListener {
    override fun onExpansionChanged(expanded: Boolean) {
        aeroBar.data?.aeroBarClickListener?.onAeroBarDismissed(data)
    }
}
