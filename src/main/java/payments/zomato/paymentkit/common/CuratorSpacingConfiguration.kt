/*
 * Supplies left, right, top and bottom spacing from four dimension ids fixed at construction. Each
 * getter resolves its id through ResourceUtils.getDimensionPixelOffset on every call, so no pixel
 * value is stored.
 */
package payments.zomato.paymentkit.common

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class CuratorSpacingConfiguration constructor(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int) : SpacingConfiguration {
    override fun getBottomSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(spacingBottom)

    override fun getLeftSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(spacingLeft)

    override fun getRightSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(spacingRight)

    override fun getTopSpacing(): Int =
        ResourceUtils.getDimensionPixelOffset(spacingTop)
}
