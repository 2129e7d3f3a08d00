/*
 * Adapts an ImageTextData into a ZImageTextDataHolder, building the image and title once at
 * construction and returning them from the getters.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageTextDataHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.headers.ImageTextData

class HeaderImageTextData(data: ImageTextData) : ZImageTextDataHolder {
    private val imageData: ZImageData
    private val titleData: ZTextData

    init {
        imageData = ZImageData.create(
            data.imageData,
            imageDimension = data.imageData?.url?.let {
                SimpleImageDimension(
                    (AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) * (data.imageData?.aspectRatio
                        ?: 1f)).toInt(), AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_extra))
            }
        )

        titleData = ZTextData.create(
            22,
            data.titleData,
            textColor = R.color.sushi_white
        )

    }

    override fun getZImageData(): ZImageData? = imageData

    override fun getZTitleData(): ZTextData? = titleData
}
