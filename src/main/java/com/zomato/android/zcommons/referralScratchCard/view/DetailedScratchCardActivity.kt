package com.zomato.android.zcommons.referralScratchCard.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.CommonsKitTagProvider
import com.zomato.android.zcommons.databinding.ScratchCardSnippetBinding
import com.zomato.android.zcommons.databinding.ScratchCardSnippetBindingImpl
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardHelper
import com.zomato.android.zcommons.referralScratchCard.ScratchCardApi
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardRepo
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardViewModel
import com.zomato.android.zcommons.referralScratchCard.domain.ScratchCardViewModelContract
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.atom.ZScratchViewV2
import com.zomato.ui.lib.utils.UniversalListHelper
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * A loyalty reward's scratch card page: the texts above and below the card, the card (the reward's
 * snippet under a cover drawn from the overlay the server sends), and the snippets below it. The
 * reward is fetched for [initModel]'s id; scratching past the page's threshold clears the cover,
 * plays the celebration and runs the page's success action.
 */
class DetailedScratchCardActivity : BaseAppCompactActivity(), CommonsKitTagProvider {

    /** What the page is opened with: the reward's id and the source that opened it. */
    class InitModel(val id: String? = null, val src: String? = null) : Serializable

    lateinit var binding: ScratchCardSnippetBinding
    var adapter: UniversalAdapter? = null
    var viewModel: ScratchCardViewModelContract? = null
    var initModel: InitModel? = null

    /** The snippet shown on the card, once the page has one. */
    var snippetData: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchCardSnippetBindingImpl(null, layoutInflater.inflate(R.layout.scratch_card_snippet, null))
        setContentView(binding.root)
        initModel = intent?.getSerializableExtra(KEY_INIT_MODEL) as? InitModel

        val repo = DetailedScratchCardRepo(RetrofitHelper.createService(ScratchCardApi::class.java, "MxDining"))
        val model = ViewModelProvider(this, DetailedScratchCardViewModel.Factory(repo))
            .get(DetailedScratchCardViewModel::class.java)
        viewModel = model
        commonsKitTag?.let { model.setCommonsKitTag(it) }

        adapter = UniversalAdapter(UniversalListHelper.buildList(null))
        binding.bottomCardRecyclerView.layoutManager =
            SpanLayoutConfigGridLayoutManager(this, spanLayoutConfigProvider = SpanSizeProvider(this))
        binding.bottomCardRecyclerView.adapter = adapter
        binding.closeButtonTop.setOnClickListener { close() }

        val topObserver = TopContainerObserver(this)
        val bottomObserver = BottomContainerObserver(this)
        val pairObserver = ScratchPairObserver(this)
        val retryObserver = LoyaltyRewardObserver(this)
        model.detailedTopContainerLD.observe(this, Observer { topObserver(it) })
        model.detailedBottomContainerLD.observe(this, Observer { bottomObserver(it) })
        model.snippetAndActionLiveData.observe(this, Observer { pairObserver(it) })
        model.bottomSnippetListLiveData.observe(this, Observer { list ->
            adapter?.setItems(list ?: emptyList())
            binding.bottomCardView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        model.shouldHideCrossLiveData.observe(this, Observer {
            binding.closeButtonTop.visibility = if (it == true) View.GONE else View.VISIBLE
        })
        model.overlayLiveData.observe(this, Observer {
            @Suppress("UNCHECKED_CAST")
            (binding.nitroOverlay as BaseNitroOverlay<NitroOverlayData>).setItem(it)
        })
        // The error overlay's retry fetches the reward again.
        model.errorLiveData.observe(this, Observer { retryObserver(it) })
        retryObserver(true)
    }

    /** Closes the page with the fade pair (the filters dispatchers' cases 14 and 15). */
    fun close() {
        ListUtils2.closeActivity(this)
        overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
    }

    /**
     * Dresses the card's cover (image, title, background, shimmer). Once its image is in, the
     * cover is drawn onto the scratch view ([OverlayLoadingComplete]); [clickAction] runs when the
     * card is scratched off.
     */
    fun bindScratchCard(
        imageData: ImageData?,
        textData: ZTextData?,
        bgColor: ColorData?,
        showShimmer: Boolean?,
        clickAction: ActionItemData?
    ) {
        with(binding) {
            overlayContainer.visibility = View.VISIBLE
            AtomicViewUtils.getColor(this@DetailedScratchCardActivity, bgColor)?.let {
                overlayContainer.background = ColorDrawable(it)
            }
            AtomicViewUtils.setTextData(overlayTitle, textData)
            shimmerView?.visibility = if (showShimmer == true) View.VISIBLE else View.GONE
            scratchView.visibility = View.VISIBLE
            scratchView.setScratchAllowed(false)
            if (imageData?.url.isNullOrEmpty()) {
                AtomicViewUtils.runWhenLaidOut(overlayContainer, OverlayLoadingComplete(this@DetailedScratchCardActivity, clickAction))
            } else {
                loadImage(overlayImage, imageData, listener = ImageLoadCallback(this@DetailedScratchCardActivity, clickAction))
            }
        }
    }

    /**
     * The card is scratched off: the cover fades and goes, the celebration plays, the card pops and
     * bounces back, and the success action runs (an API call refreshes the page that listens for
     * it; any other action is resolved as a click).
     */
    fun onCardScratched(successAction: ActionItemData?) {
        if (isFinishing || isDestroyed) return
        binding.scratchView.setScratchAllowed(false)
        binding.scratchView.animate().alpha(0f).setDuration(300).setListener(HideAnimatorListener(this)).start()
        binding.lottieAnimationView.visibility = View.VISIBLE
        binding.lottieAnimationView.playAnimation()
        AnimatorUtil.scaleXY(binding.cardView, 200, 1.1f).apply {
            addListener(BounceAnimatorListener(this@DetailedScratchCardActivity))
        }.start()
        val apiCall = successAction?.actionData as? ApiCallActionData
        if (apiCall != null) {
            lifecycleScope.launch { scratchSuccessRefresh(apiCall) }
        } else if (successAction != null) {
            ReferralScratchCardHelper.resolveClickAction(this, successAction, initModel?.src, null)
        }
    }

    override fun getCommonsKitTagHolder(): CommonsKitTagHolder? = viewModel

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        /**
         * A touch on the card's snippet: while the card is still covered it scratches the cover
         * and the snippet does not see it; once the cover is gone the snippet handles it.
         */
        @JvmStatic
        fun dispatchGestureTouch(activity: DetailedScratchCardActivity, event: MotionEvent): Boolean {
            val scratchView = activity.binding.scratchView
            if (scratchView.visibility != View.VISIBLE) return false
            scratchView.dispatchTouchEvent(event)
            return true
        }

        /** The same for the snippet views that take no touch helper of their own. */
        @JvmStatic
        fun dispatchGestureTouchFallback(activity: DetailedScratchCardActivity, event: MotionEvent): Boolean =
            dispatchGestureTouch(activity, event)
    }
}

/** The cover's image is in and laid out: the cover is drawn onto the scratch view, which takes over from it. */
class OverlayLoadingComplete(
    private val activity: DetailedScratchCardActivity,
    private val data: ActionItemData?
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        val overlay = activity.binding.overlayContainer
        if (overlay.width <= 0 || overlay.height <= 0) return
        val bitmap = android.graphics.Bitmap.createBitmap(overlay.width, overlay.height, android.graphics.Bitmap.Config.ARGB_8888)
        overlay.draw(android.graphics.Canvas(bitmap))
        activity.binding.scratchView.apply {
            activity.viewModel?.scratchThreshold?.let { revealPercent = it.toFloat() }
            setOverlayWidth(overlay.width)
            setOverlayHeight(overlay.height)
            setScratchBitmap(bitmap)
            setRevealListener(object : ZScratchViewV2.Listener {
                override fun onRevealed(view: ZScratchViewV2) = activity.onCardScratched(data)
            })
            setScratchAllowed(true)
        }
        overlay.post(DelayedViewUpdater(activity, 0))
    }
}
