/*
 * Spacing for snippet lists: sushi_spacing_base on the left and right and sushi_spacing_extra on
 * top, each resolved through ResourceUtils on every call.
 */
package payments.zomato.paymentkit.common

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetListSpacingConfiguration : SpacingConfiguration {
    /**
     * Bottom is the constant Integer.MIN_VALUE rather than a resolved dimension.
     */
    override fun getBottomSpacing(): Int =
        Integer.MIN_VALUE

    override fun getLeftSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override fun getRightSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override fun getTopSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
}
