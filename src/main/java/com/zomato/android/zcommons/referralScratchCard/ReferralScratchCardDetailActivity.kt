/*
 * Shows one scratch card full size, opened through a shared element transition from an earlier
 * screen. onCreate reads the serialized snippet from the intent and takes its
 * ScratchCardDetailData from the snippet's click action. It makes the card a square 80% of the
 * display width, decodes the overlay bitmap passed as bytes, and holds the enter transition until
 * the card is laid out. When that transition ends, the listener inflates the revealed layout into
 * the card container, binds the image, texts and copy action, and gives the cached bitmap to a
 * scratch view. onBackPressed removes those views and shows the static overlay image again before
 * the return transition runs.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.graphics.Bitmap
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.CommonsKitTagProvider
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.loadImageWithListener
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.atomiclib.utils.setIconData
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Toast
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.atom.ZScratchViewV2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData

class ReferralScratchCardDetailActivity : BaseAppCompactActivity(), CommonsKitTagProvider {
    private lateinit var animatedImage: ZLottieAnimationView
    private lateinit var iconCross: ZIconFontTextView
    lateinit var offerDetail: ZTextView
    private lateinit var scratchCardLayout: FrameLayout
    private lateinit var scratchCardView: CardView
    private lateinit var scratchImageView: ZRoundedImageView
    lateinit var share: ZButton
    lateinit var shareContent: ZTextView

    private var snippetData: V2ImageTextSnippetDataType20? = null
    private var detailData: ScratchCardDetailData? = null

    /**
     * Stays true until the revealed layout has been shown with real content. onTransitionEnd
     * checks it at both its start and its end.
     */
    private var pendingReveal = true

    // Views of the revealed layout, inflated once the shared element transition ends
    private var revealedTitle: ZTextView? = null
    private var subtitle1: ZTextView? = null
    private var revealedImage: ZRoundedImageView? = null
    private var bottomContainer: LinearLayout? = null
    private var subtitle2: ZTextView? = null
    private var copyIcon: ZIconFontTextView? = null
    /**
     * Decoded once in onCreate at the card's size. It is shown in scratchImageView and later
     * reused as the scratch view's overlay.
     */
    private var overlayBitmap: Bitmap? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hold the shared element transition until the card has been laid out
        ActivityCompat.postponeEnterTransition(this)
        setContentView(R.layout.scratch_card_detail_activity)

        animatedImage = findViewById(R.id.animatedImage)
        iconCross = findViewById(R.id.iconCross)
        offerDetail = findViewById(R.id.offer_detail)
        scratchCardLayout = findViewById(R.id.scratch_card_layout)
        scratchCardView = findViewById(R.id.scratchcardview)
        scratchImageView = findViewById(R.id.scratchimageview)
        share = findViewById(R.id.share)
        shareContent = findViewById(R.id.share_content)

        // This is null when the extra is missing or is not a V2ImageTextSnippetDataType20.
        snippetData = intent.extras?.getSerializable("key_data")
            as? V2ImageTextSnippetDataType20
        // Falls back to an empty ScratchCardDetailData when there is no click action or its
        // actionData has another type, so detailData is never null after this line.
        detailData = snippetData?.clickAction?.let { it.actionData as? ScratchCardDetailData } ?: ScratchCardDetailData()

        // Copies the snippet's containers onto detailData so later code reads them from one place.
        // Both become null when snippetData is null.
        detailData?.overlayContainer = snippetData?.overlayContainer
        detailData?.copyContainer = snippetData?.copyContainer

        // Includes the snippet id so the source view with the same name is paired with this card.
        // It becomes "overlay_card_null" when snippetData is null.
        scratchCardView.transitionName = "overlay_card_${snippetData?.id}"

        // Fixed square size based on screen width
        val params = LinearLayout.LayoutParams(scratchCardView.layoutParams)
        // For example, a 1080 px wide display gives an 864 x 864 card.
        params.width = (getDisplayWidth(this) * 0.8f).toInt()
        params.height = (getDisplayWidth(this) * 0.8f).toInt()
        scratchCardView.layoutParams = params

        // Show the overlay image handed over by the previous screen
        detailData?.overlayContainer?.let { overlayContainer ->
            intent.getByteArrayExtra("key_overlay_bitmap")?.let { byteArray ->
                val scratchCardWidth = (getDisplayWidth(this) * 0.8f).toInt()
                val scratchCardHeight = (getDisplayWidth(this) * 0.8f).toInt()
                // Decodes to the same 80% square as the card so the overlay fills it exactly.
                overlayBitmap = AtomicViewUtils.getBitmapFromByteArray(scratchCardWidth, scratchCardHeight, byteArray)
                scratchImageView.setImageBitmap(overlayBitmap)
            }
            // Runs whenever an overlay container exists, even when no bitmap extra was passed.
            setViewsVisible(true, false, scratchImageView)
        }

        // The bottom texts and share button are bound here but start invisible. onTransitionEnd
        // fades them in only when there is no overlay container.
        detailData?.bottomContainer?.let {
            offerDetail.applyTextData(
                ZTextData.create(13, it.titleData, colorResId = R.color.sushi_white)
            )
            share.setButtonData(it.button)
            // The listener is attached only when the button has a click action. A tap resets the
            // registry tag for commonsKitTag.
            it.button?.clickAction?.let { itemData ->
                share.setOnClickListener { TagRegistry.resetTag(commonsKitTag) }
            }
            shareContent.applyTextData(
                ZTextData.create(11, it.subtitle1Data, colorResId = R.color.sushi_white)
            )
            setViewsVisible(false, false, offerDetail, shareContent, share)
        }

        iconCross.setOnClickListener {
            onBackPressed()
        }

        // Registered before the postponed transition is started, so its end callback cannot be
        // missed.
        window.sharedElementEnterTransition.addListener(transitionListener)

        // Resumes the transition only after the card has taken its square size, so the shared
        // element animates to the final bounds.
        runWhenLaidOut(scratchCardView) {
            ActivityCompat.startPostponedEnterTransition(this)
        }
    }

    private val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition?) {}
        override fun onTransitionResume(transition: Transition?) {}
        override fun onTransitionPause(transition: Transition?) {}
        override fun onTransitionCancel(transition: Transition?) {}

        override fun onTransitionEnd(transition: Transition?) {

            // After a successful reveal, later transition ends return here without inflating the
            // layout again.
            if (!pendingReveal) return

            // Inflate the revealed layout on demand
            val revealedSubtitle = layoutInflater.inflate(R.layout.scratch_layout_detailed, scratchCardLayout, true)
            revealedImage = revealedSubtitle.findViewById(R.id.currency_revealed)
            revealedTitle = revealedSubtitle.findViewById(R.id.revealed_title)
            subtitle1 = revealedSubtitle.findViewById(R.id.subtitle1)
            bottomContainer = revealedSubtitle.findViewById(R.id.bottomContainerLL)
            subtitle2 = revealedSubtitle.findViewById(R.id.subtitle2)
            copyIcon = revealedSubtitle.findViewById(R.id.icon)
            val scratchView = revealedSubtitle.findViewById<ZScratchViewV2?>(R.id.scratchview)

            // Configure scratch view with the cached overlay bitmap
            overlayBitmap?.let { bitmap ->
                if (scratchView != null) {
                    scratchView.apply {
                        setOverlayHeight(scratchCardView.layoutParams.height)
                        setOverlayWidth(scratchCardView.layoutParams.width)
                        setScratchBitmap(bitmap)
                        setViewsVisible(true, false, this)
                        setRevealListener(ScratchCardRevealListener(this@ReferralScratchCardDetailActivity))
                        // Scratching is enabled only when there is revealed data to uncover.
                        setScratchAllowed(hasRevealedContent())
                    }
                }
            }

            revealedImage.loadImageWithListener(
                data = detailData?.revealedData?.imageData,
            )
            revealedTitle.applyTextData(
                ZTextData.create(49, detailData?.revealedData?.titleData)
            )
            // Set after applyTextData, so this pixel size from the dimension takes precedence.
            revealedTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_10))
            subtitle1.applyTextData(
                ZTextData.create(
                    27,
                    detailData?.revealedData?.subtitleData,
                    colorResId = R.color.sushi_black
                )
            )
            subtitle1?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_8))
            // The copy row is bound only when a copy container exists.
            detailData?.copyContainer?.let { copyContainer ->
                subtitle2.bindTextData(
                    ZTextData.create(
                        13,
                        copyContainer.titleData,
                        colorAttr = android.R.attr.textColorSecondary
                    )
                )
                copyIcon.setIconData(copyContainer.copyIcon)
                copyIcon?.setOnClickListener {
                    // The text comes only from a CopyToClipboardData action. When it is null or
                    // empty, nothing is copied and no toast is shown.
                    val copyText = (copyContainer.copyIcon?.clickAction?.actionData as? CopyToClipboardData)?.text
                    val toastMessage = ResourceUtils.getString(R.string.order_copied)
                    if (!TextUtils.isEmpty(copyText)) {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("CopiedTextLabel", copyText))
                        // The toast appears only if the string resource resolves to non-empty
                        // text.
                        if (!TextUtils.isEmpty(toastMessage)) {
                            Toast.makeText(this@ReferralScratchCardDetailActivity, toastMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // These fade in with animation. The static overlay image is still visible at this
            // point.
            setViewsVisible(true, true, revealedImage, revealedTitle, subtitle1)
            detailData?.copyContainer?.let {
                setViewsVisible(true, true, bottomContainer)
            }
            // Without an overlay container there is nothing to scratch, so the bottom details are
            // shown at once.
            if (detailData?.overlayContainer == null) {
                setViewsVisible(true, true, offerDetail, shareContent, share)
            }
            // Hides the static overlay so the scratch view lies on top, and clears pendingReveal.
            // Without revealed content the image and the flag stay unchanged, and the next
            // transition end runs this whole block again.
            if (pendingReveal && hasRevealedContent()) {
                scratchImageView.visibility = View.GONE
                scratchImageView.alpha = 0f
                pendingReveal = false
            }
        }
    }

    // Returns true when there is actual content to reveal.
    private fun hasRevealedContent(): Boolean {
        // Returns false when the snippet has no click action data. Otherwise only revealedData
        // decides. For example, action data present with revealedData null gives false.
        val actionData = snippetData?.clickAction?.actionData ?: return false
        return detailData?.revealedData != null
    }

    /**
     * Hidden views become INVISIBLE, so they keep their layout space. With animate set, only alpha
     * is animated, while visibility changes at once. Null entries are skipped.
     */
    fun setViewsVisible(state: Boolean, animate: Boolean, vararg views: View?) {
        views.forEach { view ->
            if (state) {
                view?.visibility = View.VISIBLE
                if (animate) view?.animate()?.alpha(1f) else view?.alpha = 1f
            } else {
                view?.visibility = View.INVISIBLE
                if (animate) view?.animate()?.alpha(0f) else view?.alpha = 0f
            }
        }
    }

    override fun onBackPressed() {
        // Clears the inflated revealed layout without requesting a new layout pass. The return
        // transition then moves the card with only the static overlay image.
        scratchCardLayout.removeAllViewsInLayout()
        setViewsVisible(false, true, animatedImage, offerDetail, shareContent, share)
        if (detailData?.overlayContainer != null) {
            setViewsVisible(true, false, scratchImageView)
        }
        // Runs after the views are reset, so the return transition starts from that state.
        super.onBackPressed()
    }

    override fun getCommonsKitTagHolder(): CommonsKitTagHolder? = null
}
