package payments.zomato.paymentkit.common

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Takes dimension resource ids, not pixels. Each getter turns its id into pixels on every read, so
 * passing pixel values here is wrong.
 */
class CuratorSpacingConfiguration constructor(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int) : SpacingConfiguration {
    override val bottomSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingBottom)

    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingLeft)

    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingRight)

    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingTop)
}
