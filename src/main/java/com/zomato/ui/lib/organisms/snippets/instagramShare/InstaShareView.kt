/*
 * Fills an inflated share-card layout from an InstaShareObjectData. init inflates the layout into
 * this view and binds every child view once, so setShareData can only be called after
 * construction. setShareData fetches each present image URL itself over a blocking stream and
 * decodes it into a bitmap, after first calling ZImageLoader.preloadImage with the same URL. Each
 * text field is passed through ZTextData.create and applied with
 * AtomicViewUtils.applyTextDataHidden.
 */
package com.zomato.ui.lib.organisms.snippets.instagramShare

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

import java.io.IOException
import java.net.URL

class InstaShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleView: ZTextView
    val subtitleView: ZTextView
    val subtitle2View: ZTextView
    val headerImageView: ZRoundedImageView
    val stickerImageView: ZRoundedImageView
    val resImageView: ZRoundedImageView
    val bgImageView: ZRoundedImageView

    val rootContainer: CardView

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's children become children of this LinearLayout,
        // which is what lets the findViewById calls below find them.
        inflater.inflate(R.layout.awards_insta_share_object, this, true)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        headerImageView = findViewById(R.id.headerImage)
        stickerImageView = findViewById(R.id.stickerImage)
        resImageView = findViewById(R.id.resImage)
        bgImageView = findViewById(R.id.bgImage)
        rootContainer = findViewById(R.id.root_container)
    }

    // Images are downloaded synchronously on the calling thread.
    @Throws(IOException::class)
    fun setShareData(data: InstaShareObjectData) {

        // The background and sticker views have no null branch, so when either image is null that
        // view keeps whatever visibility it had before.
        data.bgImage?.let {
            bgImageView.visibility = View.VISIBLE
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_XY, null)
            // use closes the stream even if decoding throws. An IOException propagates to the
            // caller, leaving any views already set by this call in their updated state.
            bgImageView.setImageBitmap(URL(it.url).openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) })
        }


        data.stickerImage?.let {
            stickerImageView.visibility = View.VISIBLE
            // rootContainer is only hidden here and never shown again in this method.
            rootContainer.visibility = View.GONE
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_XY, null)
            stickerImageView.setImageBitmap(URL(it.url).openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) })
        }

        data.headerImage?.let {
            headerImageView.visibility = View.VISIBLE
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_XY, null)
            headerImageView.setImageBitmap(URL(it.url).openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) })
        } ?: run {
            headerImageView.visibility = View.GONE
        }

        data.imageData?.let {
            resImageView.visibility = View.VISIBLE
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_XY, null)
            resImageView.setImageBitmap(URL(it.url).openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) })
        } ?: run {
            resImageView.visibility = View.GONE
        }
        // Each call pairs a fixed style number with the holder's TextData, which may be null.
        val title = ZTextData.Companion.create(12, data.titleData)
        AtomicViewUtils.applyTextDataHidden(titleView, title)

        val subtitle1 = ZTextData.Companion.create(46, data.subtitleData)
        AtomicViewUtils.applyTextDataHidden(subtitleView, subtitle1)

        val subtitle2 = ZTextData.Companion.create(23, data.subtitle2Data)
        AtomicViewUtils.applyTextDataHidden(subtitle2View, subtitle2)
    }
}
