package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What a card view imposes on the shared binder in place of the card's own data: the title and
 * subtitles as it wants them styled, its corner radius and its image size.
 */
class ResCardDefaultConfigData(
    private val defaultTitleData: ZTextData? = null,
    private val defaultSubtitleData: ZTextData? = null,
    private val defaultSubtitle2Data: ZTextData? = null,
    private val cornerRadius: Float? = null,
    private val imageDimension: SimpleImageDimension? = null
) : Serializable {
    fun getDefaultTitleData(): ZTextData? = defaultTitleData
    fun getDefaultSubtitleData(): ZTextData? = defaultSubtitleData
    fun getDefaultSubtitle2Data(): ZTextData? = defaultSubtitle2Data
    fun getCornerRadius(): Float? = cornerRadius
    fun getSimpleImageDimension(): SimpleImageDimension? = imageDimension
}
