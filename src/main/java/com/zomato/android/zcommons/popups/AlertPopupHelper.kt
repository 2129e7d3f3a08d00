/*
 * Turns an AlertData into a CustomAlertPopupData, then inflates the popup layout, binds each view
 * of a PopupViewHolder from that model and shows it as a transparent AlertDialog. The activity is
 * passed on only through a WeakReference, which DismissIfAliveCallback and the action click
 * listener share, so a late dismiss has no effect once the activity is gone. Two main-thread tasks
 * are posted: the overlay animation task after 200 ms and, when autoDismissTime is positive, a
 * dismiss after that many seconds. The impression event is tracked after the dialog is shown, and
 * the dismiss listener is attached after that.
 */
package com.zomato.android.zcommons.popups

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.s
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.permissions.PermissionClickListener
import com.zomato.android.zcommons.filters.utils.IndexedClickListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object AlertPopupHelper {

    /**
     * Shows a custom alert popup built from [alertData], if the context and activity are usable.
     */
    @JvmStatic
    fun showAlertPopup(
        commonsKitTag: String,
        context: Context?,
        activity: Activity?,
        alertData: AlertData,
        overlayAnimationView: ZLottieAnimationView?
    ) {
        // Nothing is shown without a context or when ListUtils judges the activity invalid; the
        // context is only checked here, and the layout is later inflated from the activity itself.
        if (context == null || ListUtils.isActivityInvalid(activity)) return
        // Only this weak reference is handed on, and showCustomAlertPopup re-reads it and stops if
        // it has already been cleared.
        val activityWeak = WeakReference(activity)

        // Copies the alert fields into the popup model; message becomes subtitle and
        // positiveAction becomes the action button.
        val customPopupData = CustomAlertPopupData().apply {
            header = alertData.header
            title = alertData.title
            subtitle = alertData.message
            subtitle2 = alertData.subtitle2
            actionButton = alertData.positiveAction
            imageData = alertData.image

            // Because this is always set on this path, the fallback of 38 in showCustomAlertPopup
            // is not reached from showAlertPopup.
            defaultTitleFontType = 39

            // When any link of autoDismissData.timeInSeconds is null, autoDismissTime keeps the
            // model's default, and the dismiss task is scheduled later only if the value is above
            // zero.
            alertData.autoDismissData?.timeInSeconds?.let { time ->
                autoDismissTime = time.toInt()
            }

            overlayConfettiAnimation = alertData.overlayAnimation
            showingPopupId = alertData.alertId
            tagData = alertData.tagData

            shouldShowCrossButton = alertData.shouldShowCrossButton

            // Runs last inside apply, on the finished model, with the original alertData as input.
            extractAndSaveBaseTrackingData(alertData)
        }

        showCustomAlertPopup(
            commonsKitTag,
            activityWeak,
            customPopupData,
            overlayAnimationView
        )
    }

    private fun showCustomAlertPopup(
        commonsKitTag: String,
        activityRef: WeakReference<Activity?>,
        popupData: CustomAlertPopupData,
        overlayAnimationView: ZLottieAnimationView?
    ) {
        // Stops silently if the activity was collected before this point.
        val activity = activityRef.get() ?: return

        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent; the dialog receives it through setView below.
        val dialogView = inflater.inflate(R.layout.layout_pro_unlocked, null, false)!!

        // The animation view is wrapped in a mutable Ref, so the delayed runnable reads whatever
        // the holder contains when it runs rather than a copy taken now.
        val safeAnimationViewRef = Ref.ObjectRef<ZLottieAnimationView?>()
        safeAnimationViewRef.element = overlayAnimationView
        // Delayed task that handles the overlay animation for this popup
        val overlayRunnable = OverlayConfettiRunnable(safeAnimationViewRef, dialogView, popupData)
        // Runs on the main thread at least 200 ms later, with no link to whether the dialog is
        // still showing.
        Handler(Looper.getMainLooper()).postDelayed(
            overlayRunnable,
            200L
        )

        val separator1 = dialogView.findViewById<View?>(R.id.separator1)
        // The separator is made visible and coloured only when the flag is exactly true; null or
        // false leave it as the layout defines it.
        if (popupData.shouldShowSeparator1 == true && separator1 != null) {
            separator1.visibility = View.VISIBLE
            AtomicViewUtils.setGradientBackground(
                separator1,
                popupData.separator1ColorData,
                popupData.separator1GradientColorData,
                0f
            )
        }

        val dialogBuilder = AlertDialog.Builder(activity, R.style.dialog_transparent_regular)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        // A ColorDrawable of 0 is fully transparent, so only the rounded container drawn below is
        // seen instead of the theme's window background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // The dim amount is applied only when the model provides one; otherwise the dialog theme's
        // dim stays.
        popupData.dimAmount?.toFloat()?.let { apiDimAmount ->
            dialog.window?.setDimAmount(apiDimAmount)
        }

        // One callback is shared by the holder and the auto-dismiss task below, so both dismiss
        // paths check the activity and isShowing first.
        val dismissCallback = DismissIfAliveCallback(activityRef, dialog)

        val holder = PopupViewHolder(
            commonsKitTag = commonsKitTag,
            itemView = dialogView,
            dismissListener = dismissCallback
        )

        val itemCtx = holder.itemView.context
        val cornerRadius = s.c(holder.itemView, "getContext(...)", R.dimen.sushi_corner_radius_large).toFloat()
        val defaultBg = ContextCompat.getColor(itemCtx, R.color.z_color_background)
        // Falls back to z_color_background when bgColor is missing or does not resolve to a
        // colour.
        val bgColor: Int = AtomicViewUtils.resolveColorWithAlpha(holder.itemView.context, popupData.bgColor) ?: defaultBg

        holder.dataContainer?.let {
            AtomicViewUtils.setCornerBackground(cornerRadius, bgColor, it)
        }
        holder.bgImage?.let { bgImg ->
            AtomicViewUtils.applyOutlineRadiusWithBottom(
                cornerRadius,
                0,
                bgImg
            )
        }

        val bgImage = popupData.bgImage
        // Side padding used when there is no top image: femto when a background image is set,
        // loose for the pro popup, extra otherwise.
        val defaultSide = when {
            bgImage != null -> R.dimen.sushi_spacing_femto
            popupData.showingPopupId == "pro" -> R.dimen.sushi_spacing_loose
            else -> R.dimen.sushi_spacing_extra
        }

        holder.topImage?.let { topImage ->
            val imageTopData = popupData.imageTopData
            // With top image data the image is bound and the container gets only its last padding
            // slot set to base; without it the image is hidden and defaultSide goes into two
            // padding slots.
            if (imageTopData != null) {
                topImage.let { view ->
                    AtomicViewUtils.bindImageOrHide(view, imageTopData, null)
                }

                holder.dataContainer?.let { container ->
                    AtomicViewUtils.setPaddingOptional(
                        container,
                        null,
                        null,
                        null,
                        R.dimen.sushi_spacing_base
                    )
                }
            } else {
                topImage.visibility = View.GONE

                holder.dataContainer?.let { container ->
                    AtomicViewUtils.setPaddingOptional(
                        container,
                        null,
                        defaultSide,
                        null,
                        defaultSide
                    )
                }
            }
        }

        holder.header?.let { header ->
            AtomicViewUtils.setZTextData(
                header,
                ZTextData.Companion.create(
                    25,
                    popupData.header,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_grey_800
                )
            )
        }

        // A null defaultTitleFontType falls back to 38; showAlertPopup always sets it to 39.
        val titleFont = popupData.defaultTitleFontType ?: 38
        holder.title?.let { title ->
            AtomicViewUtils.setZTextData(
                title,
                ZTextData.Companion.create(titleFont, popupData.title)
            )
        }

        holder.subtitle?.let { subtitle ->
            AtomicViewUtils.setZTextData(
                subtitle,
                ZTextData.Companion.create(24, popupData.subtitle)
            )
        }

        // Micro top padding for subtitle2 is applied before its text is bound; setPadding also
        // zeroes the other three sides, and the when block below can change them again.
        val addCustomPadding = popupData.shouldAddCustomSubtitlePadding ?: false
        val subtitle2 = holder.subtitle2
        if (addCustomPadding && subtitle2 != null) {
            val m =
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, holder.itemView.context)
            subtitle2.setPadding(0, m, 0, 0)
        }

        holder.subtitle2?.let { subtitle2 ->
            AtomicViewUtils.setZTextData(
                subtitle2,
                ZTextData.Companion.create(13, popupData.subtitle2)
            )
        }

        // Each text model's alignment is mapped to gravity only when present, otherwise the layout
        // gravity stays.
        popupData.title?.alignment?.let { alignment ->
            holder.title?.gravity = AtomicViewUtils.toGravity(alignment)
        }
        popupData.subtitle?.alignment?.let { alignment ->
            holder.subtitle?.gravity = AtomicViewUtils.toGravity(alignment)
        }
        popupData.subtitle2?.alignment?.let { alignment ->
            holder.subtitle2?.gravity = AtomicViewUtils.toGravity(alignment)
        }

        popupData.tagData.let { tagData ->
            holder.tag?.setZTagData(tagData)
        }

        // The cross button is hidden unless the flag is true; showAlertPopup copies it from
        // AlertData.
        val shouldShowCross = popupData.shouldShowCrossButton ?: false
        holder.crossButton?.let { crossButton ->
            crossButton.visibility = if (shouldShowCross) View.VISIBLE else View.GONE
        }

        // The popup id selects layout tweaks: pro, nu, or any other id including null.
        val isProUnlocked = popupData.showingPopupId == "pro"

        val imageView = holder.image
        val actionButton = holder.actionButton
        val successImageRef = holder.successImage

        when {
            isProUnlocked -> {
                subtitle2?.let { sub2 ->
                    AtomicViewUtils.setPaddingOptional(sub2, null, R.dimen.sushi_spacing_loose)
                }
            }

            popupData.showingPopupId == "nu" -> {
                // For "nu" the success animation loops indefinitely. This is set before
                // playAnimation further down.
                successImageRef.setRepeatCount(LottieDrawable.INFINITE)

                if (holder.header != null) {
                    AtomicViewUtils.setMargins2(
                        holder.header,
                        null,
                        null,
                        null,
                        R.dimen.sushi_spacing_extra
                    )
                }

                subtitle2?.let { sub2 ->
                    AtomicViewUtils.setPaddingOptional(sub2, null, R.dimen.sushi_spacing_pico)
                }

                // These width and height values can be overwritten further down when imageData
                // carries both width and height.
                actionButton.layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
                imageView.layoutParams?.apply {
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
            }

            else -> {
                subtitle2?.let { sub2 ->
                    AtomicViewUtils.setPaddingOptional(sub2, null, R.dimen.sushi_spacing_page_side)
                }
            }
        }

        ZButton.bindButtonData(actionButton, popupData.actionButton)
        // Text buttons, and buttons with no type, get compact padding: macro on the left and
        // right, mini on the top and bottom.
        if (popupData.actionButton?.type == "text" || popupData.actionButton?.type == null) {
            actionButton.setPadding(
                s.c(holder.itemView, "getContext(...)", R.dimen.sushi_spacing_macro),
                s.c(holder.itemView, "getContext(...)", R.dimen.sushi_spacing_mini),
                s.c(holder.itemView, "getContext(...)", R.dimen.sushi_spacing_macro),
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, holder.itemView.context)
            )
        }
        // The action click gets the popup model, index 1, the holder and the weak activity
        // reference; the cross button below gets index 5.
        actionButton.setOnClickListener(IndexedClickListener(popupData, 1, holder, activityRef))

        holder.crossButton?.setOnClickListener(PermissionClickListener(holder, 5))

        // An animation URL takes priority over a static image: a non-empty URL hides the image
        // view and plays it in the Lottie view, while an empty string counts as absent.
        val animUrl = popupData.imageData?.animationData?.url?.takeIf { it.isNotEmpty() }
        var usedAnimation = false
        if (animUrl != null) {
            imageView.visibility = View.GONE
            successImageRef.visibility = View.VISIBLE
            successImageRef.setAnimationFromUrl(animUrl)
            successImageRef.playAnimation()
            usedAnimation = true
        }

        if (!usedAnimation) {
            val imageUrl = popupData.imageData?.url?.takeIf { it.isNotEmpty() }
            if (imageUrl != null) {
                imageView.visibility = View.VISIBLE
                // Size is overridden only when both width and height are set, each converted with
                // dpToPxInt; for example a width of 0 is still applied because only null is
                // skipped.
                if (popupData.imageData?.width != null && popupData.imageData?.height != null) {
                    imageView.layoutParams = imageView.layoutParams.apply {
                        width = popupData.imageData?.width?.let { AtomicViewUtils.dpToPxInt(it) }!!
                        height = popupData.imageData?.height?.let { AtomicViewUtils.dpToPxInt(it) }!!
                    }
                }
                holder.image?.let { imageView ->
                    AtomicViewUtils.bindZImageOrHide(
                        imageView,
                        ZImageData.Companion.create(popupData.imageData),
                        null
                    )
                }
                successImageRef.visibility = View.GONE
            } else {
                // With neither an animation URL nor an image URL, both image views are hidden.
                holder.image?.visibility = View.GONE
                successImageRef.visibility = View.GONE
            }
        }

        holder.bgImage?.let { bgImageView ->
            AtomicViewUtils.bindImageOrHide(bgImageView, bgImage, 1f)
        }

        // Read after the bind above, so this visibility reflects the bound background image; a
        // visible image gives size_40 side padding, otherwise femto.
        val bgVisible = holder.bgImage?.visibility == View.VISIBLE
        val finalSide = if (bgVisible) R.dimen.size_40 else R.dimen.sushi_spacing_femto

        holder.llContainer?.let { llContainer ->
            AtomicViewUtils.setPaddingOptional(llContainer, null, finalSide, null, finalSide)
        }

        // Shown only after every view has been bound.
        dialog.show()

        // The impression is tracked only when RequestHeaders.provider is set, with the model's
        // trackingHashMap passed along.
        RequestHeaders.provider?.let { provider ->
            provider.getTracker()
            ProviderHelper.AnalyticsEventHelper.trackEvent(
                TrackingDispatcher,
                popupData,
                "impression",
                popupData.trackingHashMap
            )
        }

        // Attached after show; the listener holds the popup model for when the dialog closes.
        dialog.setOnDismissListener(PopupDismissListener(popupData))

        // Seconds become milliseconds, e.g. 3 gives 3000 ms; the task goes through
        // dismissCallback, so it does nothing if the activity is invalid or the dialog has already
        // closed.
        if (popupData.autoDismissTime > 0) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                dismissCallback::onDismiss,
                popupData.autoDismissTime * 1000L
            )
        }
    }
}
