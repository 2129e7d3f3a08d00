/*
 * Converts the parsed ticker data into the form the view binds. The title becomes styled text with
 * a grey default colour, items without an image url are dropped, and each remaining image gets a
 * pixel size from the widths the caller passes in.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZTitleDataHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTickerSnippetType2Data(

    override val zTitleData: ZTextData?,

    val tickerImages: List<ZImageData>?,

    val bottomButton: ButtonData?,

    override val id: String? = null

    ) : BaseSnippetData(), ZTitleDataHolder, Identifiable, UniversalRvData {

    /**
     * A null source gives null images, button and id, and the view then hides the image.
     */
    constructor(data: TickerSnippetType2Data?, rectImageWidth: Int, squareImageWidth: Int) : this(
        ZTextData.create(
            22,
            textData = data?.titleData,
            defaultTextColor = R.color.sushi_grey_400
        ),
        data?.tickerItems?.let { tickerItems ->
            tickerItems
                .filter { it?.image?.url != null }
                .map {
                    // A single item uses the rectangular width, several items use the square width
                    val imageWidth = if (tickerItems.size == 1) rectImageWidth else squareImageWidth
                    // Height equals the chosen width, and width scales by the aspect ratio:
                    // rectImageWidth 100 with aspectRatio 2 gives 200 by 100. The choice counts
                    // the unfiltered items, so two items where one lacks a url still use the
                    // square width.
                    ZImageData.create(
                        imageData = it?.image,
                        imageDimension = it?.image?.let { imageData ->
                            SimpleImageDimension(width = ((imageData.aspectRatio ?: 1f) * imageWidth).toInt(), height = imageWidth)
                        }
                    )
                }
        },
        data?.bottomButton,
        data?.id
    ) {
        if (data != null)
            extractAndSaveBaseTrackingData(data)
    }

    companion object
}
