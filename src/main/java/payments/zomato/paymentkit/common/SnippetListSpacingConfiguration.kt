package payments.zomato.paymentkit.common

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetListSpacingConfiguration : SpacingConfiguration {
    /**
     * Integer.MIN_VALUE is returned as is rather than a pixel size. The other sides are looked up
     * on every read.
     */
    override val bottomSpacing: Int
        get() = Integer.MIN_VALUE

    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
}
