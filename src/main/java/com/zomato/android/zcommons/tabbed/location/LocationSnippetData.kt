package com.zomato.android.zcommons.tabbed.location

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData

/**
 * What the location header shows: its back icon, image, title and subtitle (with the title's
 * talkback text), two action icons, the underline, the header image, the GPS-off tag and the
 * tooltips of the second and left actions.
 */
data class LocationSnippetData(
    val leftActionIcon: IconData? = null,
    val leftImage: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val titleAccessibilityData: AccessibilityVoiceOverData? = null,
    val firstActionIcon: IconData? = null,
    val secondActionIcon: IconData? = null,
    val showUnderLine: Boolean? = null,
    val headerImage: ImageData? = null,
    val tagData: TagData? = null,
    val secondActionTooltipData: TooltipData? = null,
    val leftActionTooltip: TooltipData? = null,
    /** Seconds after which the GPS-off tag fades out; null keeps it shown. */
    val tagAnimationDelay: Int? = null
)
