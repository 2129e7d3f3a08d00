/*
 * Model for a horizontal staggered list. It holds an optional span count, items as both
 * sectionsData and itemList, a background image, and colour, gradient and spacing settings exposed
 * through the holder interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.SectionsData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.GradientDataHolder

data class StaggeredHorizontalData(
    val spanCount: Int? = null,
    var sectionsData: List<SectionsData>? = null,
    var itemList: List<UniversalRvData>? = null,
    override var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var gradientColorData: GradientColorData? = null,
    var bgImage: ImageData? = null,
    var rvHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : UniversalRvData, ColorDataHolder, SpacingConfigurationHolder, RvItemHelper, GradientDataHolder {
    /**
     * Int.MIN_VALUE is a value that no real pixel width or ViewGroup.LayoutParams constant takes,
     * unlike rvHeight, which defaults to WRAP_CONTENT.
     */
    var rvWidth = Int.MIN_VALUE
}
