/*
 * Paints a red pill-shaped fill across the whole view and pins a tappable "remove" label to its
 * end edge. The outline is rebuilt only in onSizeChanged and merely drawn in onDraw, so it follows
 * every resize while the same Path is reused.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData

class AeroBarRemoveView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val path = Path()
  private val bounds = RectF()
  private val paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = ContextCompat.getColor(context, R.color.sushi_red_200)
    }

  var lastWidth = 0
  var lastHeight = 0

  /**
   * Anyone can read it, but only setAeroBarWrapperInteraction writes it. It stays null until that
   * is called.
   */
  var aeroBarWrapperInteraction: AeroBarActions? = null
    private set

  /**
   * Used as the label's layout width in init, so it fixes how much of the end edge the label
   * covers.
   */
  val buttonWidth =
    resources.getDimensionPixelOffset(R.dimen.size_96)

  val removeView =
    ZTextView(context).apply {
      gravity = Gravity.CENTER
      setTextData(
        ZTextData.create(
          33,
          text = ResourceUtils.getString(R.string.remove),
          textColor = R.color.sushi_red_600
        )
      )
      val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
      setPadding(padding, padding, padding, padding)

      stateListAnimator =
        AnimatorInflater.loadStateListAnimator(
          context,
          R.animator.scale_animator
        )

      // Setting a listener makes the label clickable, so it can take the pressed state that the
      // state-list animator reacts to.
      setOnClickListener { }
    }

  init {
    // A FrameLayout skips onDraw by default, and without this the red path would never be painted.
    setWillNotDraw(false)

    val lp =
      LayoutParams(
        buttonWidth,
        LayoutParams.MATCH_PARENT
      ).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
      }

    addView(removeView, lp)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Children are drawn after onDraw, so the label sits above the fill.
    canvas.drawPath(path, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    bounds.set(0f, 0f, w.toFloat(), h.toFloat())

    val height = bounds.bottom - bounds.top
    // Half the height rounds each end. For w=300, h=80 and r=40, the path runs from (0,40) to
    // (40,0), across to (260,0), round to (300,40) and (260,80), back to (40,80), and round to
    // (0,40).
    val radius = height / 2f

    path.reset()
    path.moveTo(bounds.left, radius)
    with(path) {
      val x0 = bounds.left
      val y0 = bounds.top
      cubicTo(x0, y0, x0, y0, radius, y0)
    }
    path.lineTo(bounds.right - radius, bounds.top)
    with(path) {
      val x0 = bounds.right
      val y0 = bounds.top
      cubicTo(x0, y0, x0, y0, x0, y0 + radius)
    }
    with(path) {
      val x0 = bounds.right
      val y0 = bounds.bottom
      cubicTo(x0, y0, x0, y0, x0 - bounds.left - radius, y0)
    }
    path.lineTo(radius, bounds.bottom)
    with(path) {
      val x0 = bounds.left
      val y0 = bounds.bottom
      cubicTo(x0, y0, x0, y0, x0, y0 - radius)
    }
    path.close()
  }

  fun setAeroBarWrapperInteraction(interaction: AeroBarActions?) {
    aeroBarWrapperInteraction = interaction
  }

  fun setMultiCardAeroBarParentChildInteraction(interaction: AeroBarActions?) {}

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
