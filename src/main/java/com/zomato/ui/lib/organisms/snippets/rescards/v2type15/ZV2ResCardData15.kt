package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A type 15 restaurant card as its view shows it: styled title and four subtitles over a
 * gradient, a top strip with its own texts, gradient and separator, a bottom line with an image,
 * a rating, a circular icon and a bookmark toggle. Subclasses (video, carousel) fill it from the
 * network card.
 */
abstract class ZV2ResCardData15 : BaseSnippetData(), ZResCardBaseData, RescardsSnippetData, ToggleButtonHolder {
    var identificationData: IdentificationData? = null
    var titleData: ZTextData? = null
    var subtitleData: ZTextData? = null
    var subtitle2Data: ZTextData? = null
    var subtitle3Data: ZTextData? = null
    var subtitle4Data: ZTextData? = null
    var topTitleData: ZTextData? = null
    var topSubtitleData: ZTextData? = null
    var topSubtitle2Data: ZTextData? = null
    var bottomSubtitle: ZTextData? = null
    var bottomImageData: ImageData? = null
    var bgGradientColorData: GradientColorData? = null
    var topGradientColorData: GradientColorData? = null
    var topSeparatorData: SnippetConfigSeparator? = null
    var circularIconData: IconData? = null
    var border: Border? = null
    var contentDescription: AccessibilityVoiceOverData? = null
    var inActive: Boolean? = null
    override var ratingSnippetItemData: List<RatingSnippetItemData>? = null
    override var rightToggleButton: ToggleButtonData? = null
    override var clickAction: ActionItemData? = null
    override var secondaryClickAction: ActionItemData? = null
    override var currentAnimationState: Int? = null

    override val isInActive: Boolean?
        get() = inActive
}
