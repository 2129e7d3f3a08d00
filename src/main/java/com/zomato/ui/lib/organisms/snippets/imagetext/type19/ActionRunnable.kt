package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionRunnable
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetRunnable
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageText24Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.ImageTextType57Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4ViewHolder
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.RatingSnippetType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerType2Item
import com.zomato.ui.lib.snippets.PhoneNumberEditView
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity

/**
 * Runs one of several deferred UI actions chosen by actionId. The target must be of the type cast
 * for that id, or run() throws ClassCastException. Any id outside 0 to 11 treats the target as
 * NativeOTPActivity.
 */
class ActionRunnable(val target: Any, val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> CarouselGalleryView.performQueuedAction(target as CarouselGalleryView)
            1 -> {
                val t = target as ImageText24Snippet.ImageText24ViewHolder
                // Does nothing when no listener is set.
                t.listener?.onSnippetClicked(t.data)
            }
            2 -> (target as ImageTextType57Snippet).pressableView.isPressed = true
            3 -> V3ImageTextSnippetView.updateOverflowHeight(target as V3ImageTextSnippetView)
            4 -> {
                val t = target as ZInputTextType4
                val v = t.animatedView
                // Shrinks to half size and moves down a fifth of the view height (a 100 px view
                // moves 20 px). It waits 450 ms, then animates for 700 ms.
                v
                    ?.animate()
                    ?.scaleX(0.5f)
                    ?.scaleY(0.5f)
                    ?.translationY((v.height / 5).toFloat())
                    ?.setDuration(700)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.setStartDelay(450)
                    ?.withStartAction(ViewGroupActionRunnable(t, 2))
                    ?.withEndAction(CrystalVideoSnippetRunnable(t, 6))
            }
            5 -> {
                // Copies the measured height of measureView onto contentView. It is skipped if
                // either view is null.
                val t = target as PlanWidgetSnippetType4ViewHolder
                val measureView = t.measureView
                if (measureView != null) {
                    val measuredHeight = measureView.measuredHeight
                    val contentView = t.contentView
                    if (contentView != null) {
                        val layoutParams = contentView.layoutParams
                        layoutParams?.height = measuredHeight
                        // Assigning layoutParams back is what makes the new height take effect.
                        contentView.layoutParams = layoutParams
                    }
                }
            }
            6 -> {
                val t = target as RatingSnippetType1
                val titleView = t.titleView
                if (titleView != null) {
                    StaticTextViewUtils.setTextData(titleView, t.data?.zTitleData, 0, 0, false, 30)
                }
            }
            7 -> {
                val t = target as ZV2ResCardType13
                // The animators are built first because exitAnimator may be null until then.
                t.createAnimators()
                t.exitAnimator?.start()
            }
            8 -> (target as VideoAllControlsType1VM).updateProgress()
            9 -> {
                val t = target as ViewPagerType2Item
                // Quick press-down to 96% scale over 75 ms, with a follow-up action at the end.
                t.cardView?.animate()?.scaleX(0.96f)?.scaleY(0.96f)?.setDuration(75)?.withEndAction(
                    AccordionRunnable(
                        t,
                        8
                    )
                )?.start()
            }
            10 -> {
                val t = target as PhoneNumberEditView
                t.editTextField?.apply {
                    // The field is focused first because showSoftInput acts on the focused view.
                    editText.requestFocus()
                    val imm: InputMethodManager =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        editText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
            11 -> {
                val t = target as HorizontalListOverlayViewHolder
                // The width is adjusted only when the list holds exactly one item.
                if (t.adapter.items.size != 1) return

                val type4ContainerWidthAndSpaces = t.type4Container.measuredWidth
                t.recyclerView.apply {
                    val type4ContainerPadding =
                        resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2
                    // The single child fills the space the container leaves. For example, a 1080
                    // px screen, a 300 px container and 16 px spacing give 1080 - 300 - 32 = 748
                    // px.
                    getChildAt(0)?.layoutParams?.width =
                        AtomicViewUtils.getScreenWidth() - type4ContainerWidthAndSpaces - type4ContainerPadding

                    getChildAt(0)?.requestLayout()
                }
            }
            else -> {
                val t = target as NativeOTPActivity
                // No keyboard is shown for an activity that is finishing or destroyed.
                if (!t.isFinishing and !t.isDestroyed) {
                    // The visible otpInputField takes priority; otherwise otpEditBox gets focus.
                    if (t.otpInputField != null && t.otpInputField?.visibility == View.VISIBLE) {
                        t.focusAndShowKeyboard(t.otpInputField?.editText)
                    } else {
                        t.focusAndShowKeyboard(t.otpEditBox)
                    }
                }
            }
        }
    }
}
