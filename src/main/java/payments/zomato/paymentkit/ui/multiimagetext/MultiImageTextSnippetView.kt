/*
 * Builds its two children in code, a title and a row, and setData refills both. The row is cleared
 * on each call, so calling setData again replaces the images instead of adding to them.
 */
package payments.zomato.paymentkit.ui.multiimagetext

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** Shows a [MultiImageTextSnippetData]: its title, then its images side by side. */
class MultiImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = ZTextView(context)
    /**
     * A new LinearLayout is horizontal by default, which puts the images side by side.
     */
    private val imagesRow = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(imagesRow)
    }

    fun setData(data: MultiImageTextSnippetData) {
        AtomicViewUtils.setTextData(titleView, ZTextData.create(13, data.title))
        imagesRow.removeAllViews()
        // Every image gets the same square size, read from a dimension resource on each call.
        val size = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        // Null images leave the row empty after the clear above.
        data.images?.forEach { image ->
            val imageView = ImageView(context)
            imagesRow.addView(imageView, LayoutParams(size, size))
            AtomicViewUtils.setImageData(imageView, image)
        }
    }
}
