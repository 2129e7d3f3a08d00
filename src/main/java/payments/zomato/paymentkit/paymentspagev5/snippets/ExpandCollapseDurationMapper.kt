/*
 * Turns a pixel length into a duration: pixels divided by screen density, truncated to a whole
 * number, then multiplied by the speed multiplier.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View

internal class ExpandCollapseDurationMapper(
    val expandedContainer: View,
    val animationSpeedMultiplier: Long
) : (Int) -> Long {
    override fun invoke(value: Int): Long {
        return (value / expandedContainer.resources.displayMetrics.density).toLong() * animationSpeedMultiplier
    }
}
