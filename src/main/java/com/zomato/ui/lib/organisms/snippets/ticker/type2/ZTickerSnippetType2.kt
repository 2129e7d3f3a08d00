/*
 * Shows a title, a bottom button and either one image or a cycling series of images. setData binds
 * the title and button, then either sizes a lone image at size_24 or starts the loop. Each run of
 * startImageAnimation fades and swipes the image at currentImageIndex at size_48, advances the
 * index and reposts imageHandlerRunnable on a main-looper Handler after 3000 ms. Window attach and
 * detach map to onResume and onPause, which restart or cancel that post.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.HandlerRegistry
import com.zomato.ui.atomiclib.utils.ImageAnimationCallback
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewLifecycleHandlerAdapter
import com.zomato.ui.atomiclib.utils.WeakReferenceRunnable
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import java.lang.ref.WeakReference

class ZTickerSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    handlerRegistry: HandlerRegistry? = null,
    internal val listener: TickerInteraction? = null
    ) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ZTickerSnippetType2Data>, ViewRenderer,
    ImageAnimationCallback , LifecycleHandler {

    var button: ZButton?
    var image: ZRoundedImageView?
    var title: ZTextView?
    internal var snippetData: ZTickerSnippetType2Data? = null
    /**
     * Index into tickerImages of the image the next animation run shows; each setData resets it to
     * 0.
     */
    private var currentImageIndex = DEFAULT_INDEX
    private val imageHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val viewWeakRef = WeakReference(this)
    /**
     * The runnable reaches this view only through viewWeakRef, so a pending post does not hold the
     * view strongly.
     */
    val imageHandlerRunnable: WeakReferenceRunnable<ZTickerSnippetType2> by lazy { WeakReferenceRunnable(viewWeakRef) }
    private val lifecycleAdapter = ViewLifecycleHandlerAdapter()

    init {
        inflate(context, R.layout.layout_image_ticker_type_2, this)
        button = findViewById(R.id.button)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        handlerRegistry?.register(this)

        // A click is forwarded only when data has been bound and a listener was supplied.
        button?.setOnClickListener { snippetData?.let { listener?.onTickerClicked(it) } }
    }

    override fun setData(data: ZTickerSnippetType2Data?) {
        snippetData = data
        currentImageIndex = DEFAULT_INDEX
        // Cancel any post left from earlier data so the old loop does not keep cycling over the
        // new list.
        imageHandler.removeCallbacks(imageHandlerRunnable)
        AtomicViewUtils.applyTextDataHidden(title, data?.zTitleData)
        button?.setButtonData(data?.bottomButton, R.dimen.dimen_0)
        title?.let { AtomicViewUtils.setLayoutGravity(it, Gravity.CENTER_VERTICAL) }
        setImageAndImageContainerHeight(data?.tickerImages)
    }

    private fun setImageAndImageContainerHeight(tickerImages: List<ZImageData>?) {
        if (!tickerImages.isNullOrEmpty()) {
            // One image gets the smaller size and no loop, while two or more start the loop at
            // once through restartImageHandler.
            if (tickerImages.size == 1) {
                applyImageSize(ListUtils.getItemAt(DEFAULT_INDEX, tickerImages), R.dimen.size_24)
            } else {
                if ((snippetData?.tickerImages?.size ?: 0) > 1) {
                    restartImageHandler(this)
                }
            }
        } else {
            // A null or empty list hides the image.
            image?.visibility = GONE
        }
    }

    // Shows the current image, advances the index and schedules the next run
    override fun startImageAnimation() {
        val image = image ?: return
        val imageTransitionTime = 1000L
        val showImageAnimation = AnimatorUtil.fadeIn(image, imageTransitionTime)
        val swipeAnimation = AnimatorUtil.swipe(image, imageTransitionTime)
        val zImageData = ListUtils.getItemAt(currentImageIndex, snippetData?.tickerImages)
        applyImageSize(zImageData, R.dimen.size_48)
        // The swipe plays after the fade ends, and it waits a further imageTransitionTime before
        // it starts.
        swipeAnimation.startDelay = imageTransitionTime

        val imageSlideAnimation = AnimatorSet()
        imageSlideAnimation.playSequentially(showImageAnimation, swipeAnimation)
        imageSlideAnimation.start()

        // The index wraps around: with 3 images it goes 0, 1, 2, 0, and without a list it stays 0.
        currentImageIndex = (currentImageIndex + 1) % (snippetData?.tickerImages?.size ?: 1)
        imageHandler.postDelayed(imageHandlerRunnable, 3000L)
    }

    fun applyImageSize(imageData: ZImageData?, imageHeightResDimens: Int){
        val imageHeight = AtomicViewUtils.getPixelOffset(imageHeightResDimens, context)
        // Width follows the aspect ratio, which defaults to 1: if the dimension resolves to 144 px
        // and aspectRatio is 1.5, width becomes 216 px.
        val imageWidth = ((imageData?.aspectRatio ?: 1f) * imageHeight)
        image?.layoutParams?.width = imageWidth.toInt()
        image?.layoutParams?.height = imageHeight
        image?.requestLayout()
        AtomicViewUtils.bindZImageOrHide(image, imageData, null)
    }

    /**
     * Attaching resumes the loop and detaching pauses it, so a detached view leaves no post
     * pending.
     */
    override fun onAttachToWindow() {
        onResume()
    }

    override fun onDestroy() {

    }

    override fun onDetachFromWindow() {
        onPause()
    }

    override fun onPause() {
        imageHandler.removeCallbacks(imageHandlerRunnable)
    }

    override fun onResume() {
        if ((snippetData?.tickerImages?.size ?: 0) > 1)
            restartImageHandler(this)
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun restartImageHandler(tickerSnippetType: ZTickerSnippetType2) {
            with(tickerSnippetType) {
                // Removing before posting keeps at most one post pending, so repeated calls from
                // setData and onResume do not run parallel loops; a delay of 0 starts the first
                // run right away.
                imageHandler.removeCallbacks(imageHandlerRunnable)
                imageHandler.postDelayed(imageHandlerRunnable, 0)
            }
        }
    }
}
