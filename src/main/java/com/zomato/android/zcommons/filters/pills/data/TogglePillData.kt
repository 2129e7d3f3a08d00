/*
 * Describes a toggle pill: its filter object plus optional elevation, background, prefix image,
 * text layout, disabled and animation settings.
 */
package com.zomato.android.zcommons.filters.pills.data

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * Only data reaches the PillRenderer.PillData constructor. disableBackground and isDisabled
 * default to false, the rest to null.
 */
data class TogglePillData(
    override val data: FilterObject.FilterInterface,
    override val pillElevationResId: Int? = null,
    override val disableBackground: Boolean? = false,
    override var isDisabled: Boolean? = false,
    override val prefixImageResId: Int? = null,
    override val prefixImageSize: Int? = null,
    override val textExtraLayoutConfig: LayoutConfigData? = null,
    override var shouldAnimate: Boolean? = null,
    override var id: String? = null)
    : PillRenderer.PillData(data)
