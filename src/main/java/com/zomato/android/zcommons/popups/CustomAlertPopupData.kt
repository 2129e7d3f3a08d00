/*
 * Plain mutable holder: every field starts as null, or 0 for autoDismissTime, and is set one by
 * one by the code that builds the pop-up. OverlayConfettiRunnable and PopupDismissListener read
 * it, and the BaseTrackingData base lets the tracker take this object as the tracked item.
 */
package com.zomato.android.zcommons.popups

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * What the custom alert pop-up shows, built from an alert: its texts, images, action button,
 * separator, colours, overlay confetti and auto-dismiss time (seconds; 0 for none).
 */
class CustomAlertPopupData : BaseTrackingData() {
    var header: TextData? = null
    var title: TextData? = null
    var subtitle: TextData? = null
    var subtitle2: TextData? = null
    var actionButton: ButtonData? = null
    var imageData: ImageData? = null
    var imageTopData: ImageData? = null
    var bgImage: ImageData? = null
    var bgColor: ColorData? = null
    var tagData: TagData? = null
    var defaultTitleFontType: Int? = null
    var autoDismissTime: Int = 0
    /**
     * Only its url is read: OverlayConfettiRunnable plays a non-empty url on the confetti view and
     * hides that view when the url is null or empty.
     */
    var overlayConfettiAnimation: AnimationData? = null
    var showingPopupId: String? = null
    var shouldShowCrossButton: Boolean? = null
    var shouldShowSeparator1: Boolean? = null
    var separator1ColorData: ColorData? = null
    var separator1GradientColorData: GradientColorData? = null
    var shouldAddCustomSubtitlePadding: Boolean? = null
    var dimAmount: Double? = null
    /**
     * Passed unchanged with the "dismiss" event as its extra properties, null included.
     */
    var trackingHashMap: HashMap<String, Any?>? = null
}
