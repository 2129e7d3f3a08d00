/*
 * Holds the colors, sizes and animation timings for a spotlight tour, with defaults read through
 * ResourceUtils whenever an instance is built without them.
 */
package com.zomato.ui.android.tour.models

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * Defaults are evaluated in parameter order, so the durations follow animFactor and
 * baseFadeDuration as given: with animFactor 2, the intro fade is 700, the base fade is 400 and
 * the skip-button fade is 600, while the details and line durations copy the base fade unless set.
 */
data class SpotlightConfig(
    val canSkip: Boolean = true,
    val takeFocus: Boolean = true,
    val maskColor: Int = ResourceUtils.getColor(R.color.mask_color),
    val lineColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val titleColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val subtitleColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val nextButtonColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val animFactor: Long = 1,
    val introFadeDuration: Long = (350 * animFactor),
    val baseFadeDuration: Long = (200 * animFactor),
    val detailsFadeAnimDuration: Long = baseFadeDuration,
    val skipButtonFadeAnimDuration: Long = (100 * animFactor + baseFadeDuration),
    val lineAnimDuration: Long = baseFadeDuration,
    val titleSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_title_size).toFloat(),
    val subtitleSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_subtitle_size).toFloat(),
    val nextButtonSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_next_button_size).toFloat(),
    val lineStroke: Int = ResourceUtils.getDimensionPixelSize(R.dimen.tour_line_stroke),
    val circleRadius: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_circle_radius).toFloat(),
    val statusBarHeight: Int = 0
)
