package com.zomato.ui.lib.organisms.snippets.ticket.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The ticket as its view shows it: texts ready for their views, its background and its four parts. */
data class ZTicketSnippetType5Data(
    val separator: SnippetConfigSeparator? = null,
    val titleData: ZTextData? = null,
    override val clickAction: ActionItemData? = null,
    val bgGradientData: GradientColorData? = null,
    val borderColorData: ColorData? = null,
    val topContainerData: ContainerData? = null,
    val middleContainerData: ContainerData? = null,
    val bottomContainerData: BottomContainerData? = null,
    val rightContainerData: RightContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** A part with an image at its start, a title and a subtitle. */
    data class ContainerData(val leftImageData: ImageData? = null, val titleData: ZTextData? = null, val subtitleData: ZTextData? = null) : Serializable

    data class BottomContainerData(val buttonData: ButtonData? = null, val titleData: ZTextData? = null) : Serializable

    /** The side part: its texts on a gradient, else on its colour. */
    data class RightContainerData(
        val titleData: ZTextData? = null,
        val subtitleData: ZTextData? = null,
        val bgGradientData: GradientColorData? = null,
        val bgColor: ColorData? = null
    ) : Serializable
}
