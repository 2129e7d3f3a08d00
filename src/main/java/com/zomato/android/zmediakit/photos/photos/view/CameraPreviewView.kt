/*
 * Renders one captured media thumbnail as a tile. The init block inflates the layout, styles the
 * video badge, cross button and border, and routes remove and image taps to the listener. setData
 * sizes the tile, loads the image from the item's uri and shows a duration badge only for positive
 * durations. Taps before any setData do nothing because item is still null.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.ceil
import kotlin.math.roundToLong

class CameraPreviewView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    defStyleRes: Int = DEFAULT_FLAGS,
    val interaction: CameraPreviewListener
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<CameraPreviewItemData> {

    /**
     * Tiles are sized so that 5.5 of them, together with padding, span the display width.
     */
    private val itemsPerRow = 5.5f
    /**
     * Set only in setData; the click handlers read it at tap time.
     */
    var item: CameraPreviewItemData? = null
        private set
    private val imageView: ZRoundedImageView?
    private val rootContainer: FrameLayout?
    private val durationView: ZTextView?
    private val videoInfo: LinearLayout?

    init {
        View.inflate(ctx, R.layout.item_camera_preview, this)
        // initializing views
        videoInfo = findViewById<LinearLayout>(R.id.video_info)
        imageView = findViewById(R.id.image_view)
        val imageBorder = findViewById<View?>(R.id.image_border)
        val crossButton = findViewById<ZIconFontTextView?>(R.id.cross_button)
        rootContainer = findViewById(R.id.root_container)
        durationView = findViewById(R.id.video_duration)

        val color =
            AtomicLibInit.getColor(R.color.color_black_alpha_sixty)
        AtomicViewUtils.setCornerBackground(
            AtomicLibInit.getDimension(R.dimen.corner_radius),
            color, videoInfo
        )
        if (crossButton != null) {
            AtomicViewUtils.setZIconData(
                crossButton, ZIconData.create(
                    defaultIconCode = AtomicLibInit.getString(R.string.icon_font_cross_circle_fill),
                    colorRes = R.color.sushi_white
                )
            )
        }
        if (crossButton != null) {
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                crossButton, ContextCompat.getColor(ctx, R.color.sushi_black),
                ctx.resources.getDimension(R.dimen.size_20),
                ContextCompat.getColor(ctx, R.color.sushi_white),
                ctx.resources.getDimensionPixelOffset(R.dimen.size_4)
            )
        }
        if (imageBorder != null) {
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                imageBorder,
                AtomicLibInit.getColor(R.color.sushi_white),
                ctx.resources.getDimension(R.dimen.sushi_corner_radius),
                AtomicLibInit.getColor(R.color.sushi_white),
                AtomicLibInit.getDimensionPixelSize(R.dimen.border_stroke_width)
            )
        }
        // Both handlers pass back the currently bound item rather than one captured at init, so
        // recycled views report their latest data.
        crossButton?.setOnClickListener {
            item?.let { interaction.onRemoveClicked(it) }
        }
        imageView?.setOnClickListener {
            item?.let { interaction.onPreviewClicked(it) }
        }
    }

    override fun setData(data: CameraPreviewItemData?) {
        // Null data is ignored, leaving the previous item and visuals in place.
        data ?: return
        this.item = data

        rootContainer?.apply {
            val padding = context.resources.getDimension(R.dimen.sushi_spacing_mini)
            val screenWidth = AtomicViewUtils.getDisplayWidth(this@CameraPreviewView.context)
            // Subtracts one padding per rounded-up tile plus half a padding, then divides by 5.5;
            // for example, a 1080 px screen with 8 px padding gives 1080 − 6×8 − 4 = 1028, and
            // 1028 / 5.5 truncates to 186 px.
            val availableWidth =
                screenWidth - ceil(itemsPerRow.toDouble())
                    .toFloat() * padding - padding / 2
            val rootViewDimen = (availableWidth / itemsPerRow).toInt()
            // Width and height get the same value, so the tile is square; this relies on the
            // container already having layout params from inflation.
            layoutParams.width = rootViewDimen
            layoutParams.height = rootViewDimen
        }

        val uri = data.uri
        ZImageLoader.loadImageSimple(imageView, uri, null)

        val duration = data.duration
        //region binding video data with view
        if (duration > 0) {
            // shows the duration in its largest whole unit: hours, else minutes, else seconds
            durationView?.text = if (duration >= 0L) {
                // Milliseconds are rounded to the nearest whole second before splitting; for
                // example, 3,725,400 ms becomes 3725 s, which is 1 h 2 m 5 s and shows as "1h",
                // while 59,600 ms rounds to 60 s and shows as "1m".
                val totalSeconds = (duration / 1000.0).roundToLong()
                val hours = totalSeconds / 3600
                val minutes = totalSeconds / 60 % 60
                val seconds = totalSeconds % 60
                when {
                    hours > 0L -> String.format("%dh", hours.toInt())
                    minutes > 0L -> String.format("%dm", minutes.toInt())
                    else -> String.format("%ds", seconds.toInt())
                }
            } else {
                "0s"
            }
            // Only positive durations show the badge; a duration of zero or less hides it.
            videoInfo?.visibility = View.VISIBLE
        } else
            videoInfo?.visibility = View.GONE
        //endregion
    }
    /**
     * Implemented by the host to react to taps on a tile's cross button and on its image.
     */
    interface CameraPreviewListener {
        fun onRemoveClicked(item: CameraPreviewItemData)
        fun onPreviewClicked(item:CameraPreviewItemData)
    }

    companion object {
        /**
         * Zero for both style arguments means no default style attribute or resource is applied.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
