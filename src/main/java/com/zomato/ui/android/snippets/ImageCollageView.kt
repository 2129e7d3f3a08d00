/*
 * Shows up to four photos side by side in a horizontal layout bound to an ImageCollageViewModel.
 * Setting images hands the list to the view model, rebinds the layout and loads each photo into
 * its slot. Clicks from the layout reach the view model, then go through an inner listener to
 * whichever Listener is set at that moment. An optional aspect ratio, read from XML or set in
 * code, makes onMeasure derive one side from the other.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.android.UiStyleables
import com.zomato.ui.android.databinding.SnippetImageBinding
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

class ImageCollageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  companion object

  var listener: Listener? = null

  /**
   * The value -1 turns the ratio off, and any other value is used as height divided by width;
   * requestLayout makes a new value apply on the next measure pass.
   */
  var aspectRatio: Float = -1f
    set(value) {
      field = value
      requestLayout()
    }

  var images: List<ZPhotoDetails>? = null
    set(value) {
      field = value

      // The view model is updated and notified before any image loads, so the bound layout and
      // getPhotoUrl both see the new list.
      viewModel.photos = value
      viewModel.notifyChange()
      // Each slot loads only when getPhotoUrl gives a URL for its index; with a two-photo list,
      // slots 3 and 4 get no load call.
      viewModel.getPhotoUrl(0)?.let {
        ZImageLoader.loadImage(
            binding.image1,
            null,
            it,
            0,
            R.drawable.icon_ads_place_holder,
            R.drawable.icon_ads_place_holder,
            null)
      }
      viewModel.getPhotoUrl(1)?.let {
        ZImageLoader.loadImage(
            binding.image2,
            null,
            it,
            0,
            R.drawable.icon_ads_place_holder,
            R.drawable.icon_ads_place_holder,
            null)
      }
      viewModel.getPhotoUrl(2)?.let {
        ZImageLoader.loadImage(
            binding.image3,
            null,
            it,
            0,
            R.drawable.icon_ads_place_holder,
            R.drawable.icon_ads_place_holder,
            null)
      }
      viewModel.getPhotoUrl(3)?.let {
        ZImageLoader.loadImage(
            binding.image4,
            null,
            it,
            0,
            R.drawable.icon_ads_place_holder,
            R.drawable.icon_ads_place_holder,
            null)
      }
    }

  private val viewModel: ImageCollageViewModel
  internal val binding: SnippetImageBinding

  init {
    orientation = HORIZONTAL
    // Index 0 of the styleable is read as the aspect ratio, with -1 as the default, and the typed
    // array is recycled straight after.
    val a = context.theme.obtainStyledAttributes(attrs, UiStyleables.imageCollageView, defStyleAttr, 0)
    aspectRatio = a.getFloat(0, -1f)
    a.recycle()
    // The anonymous listener reads the listener property on every click, so a listener set after
    // construction still gets the events.
    viewModel = ImageCollageViewModel(object : Listener {
      override fun onViewAllClick() {
        listener?.onViewAllClick()
      }

      override fun onPhotoClick(photoDetails: ZPhotoDetails?) {
        listener?.onPhotoClick(photoDetails)
      }
    })
    binding = SnippetImageBinding.inflate(LayoutInflater.from(context), this, true)
    binding.setSnippetData(viewModel)
        }

override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
super.onMeasure(widthMeasureSpec, heightMeasureSpec)
// With ratio 0.5 and a measured width of 400, height becomes 200; with width 0 and height 300,
// width becomes 600. If both are 0, the first measure result is kept.
if (aspectRatio != -1f) {
var width = measuredWidth
var height = measuredHeight

if (width == 0 && height == 0) {
return
}
if (width > 0) {
height = (width * aspectRatio).toInt()
} else {
width = (height / aspectRatio).toInt()
}
super.onMeasure(
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
}
}

interface Listener {
fun onViewAllClick()
fun onPhotoClick(photoDetails: ZPhotoDetails?)
}
}
