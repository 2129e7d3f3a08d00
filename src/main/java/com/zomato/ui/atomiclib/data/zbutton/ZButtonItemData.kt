/*
 * Describes one button as data: its size types, text and subtext, icons, colours, gradient,
 * underline style, action, layout config and identifier. It extends BaseTrackingData and meets
 * Identifiable through the overridden id. As a data class, its equals, hashCode and copy use every
 * constructor property.
 */
package com.zomato.ui.atomiclib.data.zbutton

import android.view.Gravity
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * widthType and heightType default to Int.MIN_VALUE, so leaving them out differs from passing
 * null. cornerRadius defaults to a dimension resource id, not a pixel value. Each instance gets
 * its own default LayoutConfigData. Most properties are var and can change after creation, which
 * also changes equality and hashCode.
 */
data class ZButtonItemData(
        var identifier: ZButtonItemDataIdentifier? = null,
        var widthType: Int? = Int.MIN_VALUE,
        var heightType: Int? = Int.MIN_VALUE,
        var buttonType: String? = null,
        var buttonDimension: String? = null,
        var text: TextData? = null,
        val prefixIcon: IconData? = null,
        var suffixIcon: IconData? = null,
        var action: ActionItemData? = null,
        var fontTextColour: ColorData? = null,
        var buttonColor: ColorData? = null,
        var strokeColor: ColorData? = null,
        var staticStrokeColor: Int? = null,
        var staticColor: Int? = null,
        var gravity: Int = Gravity.CENTER,
        var isIconContinuous: Boolean = false,
        var layoutConfigData: LayoutConfigData = LayoutConfigData(),
        var isEnabled: Boolean? = true,
        var cornerRadius: Int = R.dimen.sushi_spacing_macro,
        var sectionType: String? = null,
        var subtext: TextData?= null,
        var isMarkdown: Int? = null,
        val underlineButtonData: UnderlineButtonData? = null,
        val gradientColorData: GradientColorData? = null,
        override val id: String? = null
) : BaseTrackingData(), Identifiable
