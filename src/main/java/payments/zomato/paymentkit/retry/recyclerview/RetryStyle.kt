/*
 * Holds two caller-given texts alongside a chevron string from the icon font and two spacing
 * dimensions, all resolved once at construction; the macro spacing is converted to Float while the
 * pico spacing stays an Int.
 */
package payments.zomato.paymentkit.retry.recyclerview

import android.app.Application

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

class RetryStyle(application: Application, primaryText: String?, secondaryText: String?) {
    val primaryText = primaryText
    val secondaryText = secondaryText
    val chevronIcon = application.resources.getString(R.string.icon_font_chevron_right_large)
    val macroSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
    val picoSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
}
