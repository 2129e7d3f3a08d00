/*
 * Turns a pixel length into a duration: 300 px at density 2.0 truncates to 150, and a multiplier
 * of 3 gives 450.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View

internal class ExpandCollapseDurationMapper2(
    val expandedContainer: View,
    val animationSpeedMultiplier: Long
) : (Int) -> Long {
    override fun invoke(value: Int): Long {
        return (value / expandedContainer.resources.displayMetrics.density).toLong() * animationSpeedMultiplier
    }
}
