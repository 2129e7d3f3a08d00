/*
 * Shows a paged rewards list of scratch cards and other snippets under a collapsing header, and
 * opens a detail activity with a shared-element transition when a card is tapped. onCreateView
 * reads the arguments and builds the view model around a Retrofit-backed repository and a snippet
 * interaction listener. onViewCreated binds the views, wires the adapter, overlay and view-model
 * observers, then requests the first page. Each response flows into handleResponseData, which
 * styles the header, toolbar, sticky band, right icon and bottom button, choosing some styles by
 * the page type from the arguments. An event-bus event received after onStart sets a private
 * LiveData, and once a response has been handled that LiveData reinstalls the list's scroll
 * listener.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1VR
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1View
import com.zomato.android.zcommons.utils.CommonsLoadMoreViewHolder
import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipManager
import com.zomato.android.zcommons.view.nitro.nitroTooltip.TooltipArrowDrawable
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImageWithOptions
import com.zomato.ui.atomiclib.utils.loadRoundedImage
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration as SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.utils.createSnippetRenderers
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.StickySnippetType1VR
import com.zomato.ui.lib.utils.setViewHeight
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Passed to GameSnippetType1VR as its interaction in onViewCreated, so that renderer's callbacks
 * land in this fragment.
 */
class ReferralScratchCardFragment :
    BaseCommonsKitFragment(),
    GameSnippetType1View.Interaction {

    companion object {
        /** The page's response, as the generic form's observer dispatcher hands it on (its case 3). */
        fun handleScratchCardData(fragment: ReferralScratchCardFragment, data: ReferralScratchCardData?) =
            fragment.handleResponseData(data)
    }

    /**
     * The lateinit views are bound only in onViewCreated. handleResponseData, resetToolbar and the
     * app-bar listeners touch them, so these must not run before the view exists, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardTitle: ZTextView
    private lateinit var contentRecyclerView: ZTouchInterceptRecyclerView
    private lateinit var headerParent: FrameLayout
    private lateinit var image: ZRoundedImageView
    /**
     * Loading and error overlay. Its visibility follows the view model's response status, and a
     * tap on it retries the first page.
     */
    lateinit var referralFragmentNitroOverlay: BaseNitroOverlay<NitroOverlayData>
    private lateinit var restaurantAppBarLayout: AppBarLayout
    private lateinit var restaurantName: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var toolbarArrowBack: ZIconFontTextView
    private lateinit var toolbarRestaurant: Toolbar
    /**
     * Null before onViewCreated. A ViewStub is detached from its parent once inflated, and
     * handleResponseData relies on that to tell an inflated stub from a fresh one.
     */
    private var stickyHeaderStub: ViewStub? = null
    /**
     * The sticky band, found by R.id.stickyHeader after each response that carries sticky data,
     * and left GONE there.
     */
    var stickyHeader: View? = null
    var adapter: UniversalAdapter? = null
    /**
     * Created in onCreateView only when an activity is present. onViewCreated dereferences it with
     * !! when building the adapter.
     */
    var viewModel: ReferralScratchCardVM? = null
    private var bottomButton: ZButton? = null
    private var layoutPreferences: ConstraintLayout? = null
    private var toolbarContainer: ConstraintLayout? = null
    private var rightIcon: ZIconFontTextView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var collapsingLayout: CollapsingToolbarLayout? = null
    private var pageType: ReferralScratchCardActivity.PageType? = null
    /**
     * Debounce flag for scratch-card taps. It is cleared on a tap and set back through the handler
     * 300 ms later.
     */
    private var isClickEnabled = true
    /** The common payload of the bottom button's first tracking entry, kept when it is tapped. */
    var trackingPayload: String? = null
    /**
     * Bound to the main looper, so the delayed re-enable of isClickEnabled runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read from the "map" argument and passed to hitInitialData, both on first load and on overlay
     * retry.
     */
    var mapParams: Map<String, String>? = null
    /** The list position of the page's sticky snippet (-1 without one), set as each first page arrives. */
    var stickySnippetPosition: MutableLiveData<Int>? = MutableLiveData()
    /**
     * Lazy, so the evaluator is created only when the NU_REWARDS offset listener first fires.
     */
    private val rgbEvaluator = lazy { ArgbEvaluator() }
    private val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    /**
     * Starts as white and is replaced by the header's bgColor when that resolves. The NU_REWARDS
     * offset listener reads it on every callback, so a later color change takes effect there.
     */
    private var currentBgColor = ResourceUtils.getColor(R.color.sushi_white)
    /**
     * Separate from the view model's responseLiveData. It holds 1 once any event-bus event has
     * arrived, and it only drives the scroll-listener swap in handleResponseData.
     */
    private val responseLiveData = MutableLiveData<Int>()
    /**
     * The listener currently attached to the list, kept so it can be removed before a replacement
     * is added.
     */
    private var scratchCardScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The same instance is passed to subscribe in onStart and removed in onDestroy, so removal
     * finds it by identity.
     */
    private val observer =
        Observer<Event> {
            responseLiveData.value = 1
        }

    private var lastSelectedId: String = "-1"

    /**
     * Null data changes nothing. Otherwise the steps run in order: header, title style, sticky
     * band, toolbar colors, right icon, bottom button, scroll-listener hookup, and page
     * background.
     */
    private fun handleResponseData(data: ReferralScratchCardData?) {
        data?.let {
            val headerData = it.headerData
            // The header has three cases. A header bgImage shows the full header with title and
            // subtitle. Otherwise a collapsibleBgImage shows only the image. With neither, the
            // header is hidden and the toolbar reset to white.
            if (headerData?.bgImage?.url?.isNotBlank() == true) {
                // The title written here is overwritten below by whichever page-type branch runs,
                // so only that later style stays.
                restaurantName.applyTextDataHidden(
                    ZTextData.Companion.create(
                        16,
                        it.headerData?.titleData,
                    ),
                )
                setBackgroundImage(it.headerData?.bgImage)
                cardTitle.applyTextDataHidden(
                    ZTextData.Companion.create(
                        39,
                        it.headerData?.titleData,
                    ),
                )
                subtitle.applyTextDataHidden(
                    ZTextData.Companion.create(
                        13,
                        it.headerData?.subtitleData,
                    ),
                )
                headerParent.visibility = View.VISIBLE
                setupAppBarListener()
            } else if (it.collapsibleBgImage?.url?.isNotBlank() == true) {
                // The collapsible image path leaves cardTitle and subtitle as they were.
                headerParent.visibility = View.VISIBLE
                setupAppBarListener()
                setBackgroundImage(it.collapsibleBgImage)
            } else {
                // resetToolbar is called before the header is hidden, so the toolbar is not left
                // transparent over a missing header.
                resetToolbar()
                headerParent.visibility = View.GONE
            }
            // NU_REWARDS centers the toolbar title with a size24 top margin. Every other page type
            // keeps its own text style.
            if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                restaurantName.applyTextDataHidden(
                    ZTextData.Companion.create(
                        12,
                        it.headerData?.titleData,
                    ),
                )
                restaurantName.gravity = Gravity.CENTER_HORIZONTAL
                restaurantName.setMargins(
                    R.dimen.sushi_spacing_femto,
                    R.dimen.size24,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                )
            } else {
                restaurantName.applyTextDataHidden(
                    ZTextData.Companion.create(
                        35,
                        it.headerData?.titleData,
                    ),
                )
            }
            // Read into a local so the null and parent checks below act on one value.
            val stub = stickyHeaderStub
            // Only the first StickySnippetType1Data in results feeds the band. Any later sticky
            // items are ignored here.
            val stickyResponse =
                it.results?.firstOrNull { result -> result.snippetData is StickySnippetType1Data }
            val stickyData =
                stickyResponse?.snippetData as? StickySnippetType1Data
            // An already inflated stub (no parent) leaves the sticky header untouched
            if (stickyData != null && (stub == null || stub.parent != null)) {
                // With no stub there is nothing to inflate, but the existing band is still looked
                // up and hidden below.
                if (stub != null) {
                    stub.layoutResource = R.layout.nu_rewards_sticky_header_band
                    // inflate swaps the stub for the band layout, so this branch runs at most once
                    // per view.
                    val inflatedHeader = stub.inflate()
                    inflatedHeader?.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
                    val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
                    setCornerBackground(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                        backgroundColor,
                        inflatedHeader!!,
                    )
                    // Each container fills its own title, subtitle and image. A null container
                    // leaves its views as the layout defines them.
                    stickyData.container1?.let { container1 ->
                        inflatedHeader.findViewById<ZTextView>(R.id.title)?.applyTextDataHidden(
                            ZTextData.Companion.create(
                                23,
                                container1.title,
                            ),
                        )
                        inflatedHeader.findViewById<ZTextView>(R.id.subtitle)?.applyTextDataHidden(
                            ZTextData.Companion.create(
                                45,
                                container1.subtitle,
                            ),
                        )
                        inflatedHeader.findViewById<ZCircularImageView>(R.id.image)
                            ?.bindImageOrHide(container1.imageData, null)
                    }
                    // The separator is shown only when a second container exists.
                    stickyData.container2?.let { container2 ->
                        inflatedHeader.findViewById<View>(R.id.separator)?.visibility = View.VISIBLE
                        inflatedHeader.findViewById<ZTextView>(R.id.title2)?.applyTextDataHidden(
                            ZTextData.Companion.create(
                                23,
                                container2.title,
                            ),
                        )
                        inflatedHeader.findViewById<ZTextView>(R.id.subtitle2)?.applyTextDataHidden(
                            ZTextData.Companion.create(
                                45,
                                container2.subtitle,
                            ),
                        )
                        inflatedHeader.findViewById<ZCircularImageView>(R.id.image2)
                            ?.bindImageOrHide(container2.imageData, null)
                    }
                }
                // Looked up from the fragment root, so this finds the band whether it was inflated
                // now or on an earlier response. It always starts hidden.
                stickyHeader = view?.findViewById(R.id.stickyHeader)
                stickyHeader?.visibility = View.GONE
            }
            // A bgColor that does not resolve leaves currentBgColor and the toolbar colors
            // untouched.
            context?.let { context ->
                val toolbarBgColor =
                    resolveColorWithAlpha(context, headerData?.bgColor)
                if (toolbarBgColor != null) {
                    currentBgColor = toolbarBgColor
                    toolbarRestaurant.setBackgroundColor(currentBgColor)
                    collapsingLayout?.setBackgroundColor(currentBgColor)
                    // Setting the flags to 0 clears the light-status-bar flag, so the status bar
                    // icons draw light over the header color.
                    activity?.window?.decorView?.systemUiVisibility = 0
                    activity?.window?.statusBarColor = currentBgColor
                }
            }
            // The text color is applied to the back arrow and title only. Other header text keeps
            // its own color.
            context?.let { context ->
                val headerTextColor =
                    resolveColorWithAlpha(context, headerData?.textColor)
                if (headerTextColor != null) {
                    toolbarArrowBack.setTextColor(headerTextColor)
                    restaurantName.setTextColor(headerTextColor)
                }
            }
            // Only the first right icon is used. An empty or missing list gives null here.
            val iconData = headerData?.rightIcons?.let { icons -> getItemOrNull(0, icons) }
            if (iconData != null) {
                rightIcon?.let { rightIconView ->
                    rightIconView.setIconData(iconData)
                }
                // The click passes a null view. onActionItemClicked needs a view to anchor a
                // tooltip, so a tooltip action from this icon goes to handleAction instead.
                rightIcon?.setOnClickListener {
                    onActionItemClicked(
                        iconData.clickAction,
                        null,
                    )
                }
                // In ConstraintSet, 6 is START and 7 is END. This moves the title's end from
                // wherever it was onto the icon's start, so the title does not run under the icon.
                ConstraintSet().apply {
                    clone(toolbarContainer)
                    clear(R.id.restaurantName, 7)
                    connect(R.id.restaurantName, 7, R.id.rightIcon, 6)
                }.applyTo(toolbarContainer)
            } else if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                // With no icon on NU_REWARDS, the title's start is pinned to the container's
                // start, which together with the centered gravity set above spans the full bar.
                ConstraintSet().apply {
                    clone(toolbarContainer)
                    clear(R.id.restaurantName, 6)
                    connect(R.id.restaurantName, 6, R.id.toolbar_container, 6)
                }.applyTo(toolbarContainer)
            }
            val bottomButtonData = it.bottomButtonData
            // A tap is wired only when the button data carries a clickAction, which then goes
            // through the crystal action-item resolver.
            bottomButton?.apply {
                setButtonData(bottomButtonData, R.dimen.dimen_0)
                bottomButtonData?.clickAction?.let { clickAction ->
                    setOnClickListener {
                        handleAction(clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
                    }
                }
            }
            // A hidden or missing bottom button lets the coordinator fill the whole height instead
            // of leaving room for the button.
            if (bottomButton?.let { button -> button.visibility == View.VISIBLE } != true) {
                coordinatorLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Clearing first keeps one observer per view, however many responses arrive.
            responseLiveData.removeObservers(viewLifecycleOwner)
            // LiveData redelivers its last value to a new active observer. So if an event came
            // before this response, the listener is installed at once; otherwise installation
            // waits for the first event.
            responseLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    scratchCardScrollListener?.let { listener -> contentRecyclerView.removeOnScrollListener(listener) }
                    // Each emission removes the old listener and adds a fresh one, so exactly one
                    // ScratchCardScrollListener is attached at a time.
                    val listener = ScratchCardScrollListener(this)
                    scratchCardScrollListener = listener
                    contentRecyclerView.addOnScrollListener(listener)
                },
            )
            // fullScreenBgColor paints both the root preferences layout and the list. An
            // unresolved color keeps the layout defaults.
            val bgColor =
                resolveColorWithAlpha(ResourceUtils.getContext(), it.fullScreenBgColor)
            if (bgColor != null) {
                layoutPreferences?.setBackgroundColor(bgColor)
                contentRecyclerView.setBackgroundColor(bgColor)
            }
        }
    }

    /**
     * NU_REWARDS fades the toolbar continuously with scroll. Other page types switch the toolbar
     * between two fixed looks when the bar collapses.
     */
    private fun setupAppBarListener() {
        if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
            restaurantAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout?,
                    verticalOffset: Int,
                ) {
                    appBarLayout?.let {
                        // Example: a totalScrollRange of 300 and an offset of -150 give alpha 0.5.
                        // The toolbar is then halfway from transparent to currentBgColor, and the
                        // header is half faded.
                        val alpha = abs(verticalOffset) / it.totalScrollRange.toFloat()
                        toolbarRestaurant.setBackgroundColor(
                            rgbEvaluator.value.evaluate(
                                alpha,
                                transparentColor,
                                currentBgColor,
                            ) as Int,
                        )
                        headerParent.alpha = 1 - alpha
                    }
                }
            })
            toolbarArrowBack.visibility = View.VISIBLE
        } else {
            // AppBarStateChangeListener reports states rather than offsets, so only the collapsed
            // state is told apart here.
            restaurantAppBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: AppBarStateChangeListener.State,
                ) {
                    when (state) {
                        // Fully collapsed gives the white toolbar with the title showing.
                        AppBarStateChangeListener.State.COLLAPSED -> resetToolbar()

                        else -> {
                            // Expanded or mid-scroll gives a transparent toolbar, black back
                            // arrow, hidden title, and a transparent light status bar over the
                            // header image.
                            toolbarArrowBack.setTextColor(Color.BLACK)
                            toolbarArrowBack.visibility = View.VISIBLE
                            toolbarRestaurant.setBackgroundColor(Color.TRANSPARENT)
                            restaurantName.visibility = View.GONE
                            activity?.let { activity ->
                                StatusBarUtils.setStatusBarColor(activity, R.color.color_transparent)
                                StatusBarUtils.setLightStatusBar(activity)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Skipped when detached, since StatusBarUtils and the views need a live host.
     */
    private fun resetToolbar() {
        if (context != null) {
            toolbarRestaurant.visibility = View.VISIBLE
            toolbarArrowBack.setTextColor(Color.BLACK)
            restaurantName.visibility = View.VISIBLE
            toolbarArrowBack.visibility = View.VISIBLE
            toolbarRestaurant.setBackgroundColor(Color.WHITE)
            activity?.let { activity ->
                StatusBarUtils.setLightStatusBar(activity)
            }
        }
    }

    /**
     * The height is screen width divided by aspect ratio. For example, 1080 / 1.5 gives 720 px.
     * With no aspect ratio, the height stays as laid out, but the image still loads.
     */
    private fun setBackgroundImage(data: ImageData?) {
        data?.aspectRatio?.let {
            image.setViewHeight(((getScreenWidth().toFloat() / it).toInt()))
        }
        image.loadImageWithOptions(ZImageData.Companion.create(data))
    }

    /**
     * Called from both onCreateView and onViewCreated. A missing or wrongly typed argument leaves
     * the field null, and null pageType matches none of the page-type checks.
     */
    private fun readArguments() {
        pageType = arguments?.getSerializable("page_type") as? ReferralScratchCardActivity.PageType
        mapParams = arguments?.getSerializable("map") as? MutableMap<String, String>
    }

    /**
     * Tooltip actions with an anchor view open a NitroTooltip. Everything else, including tooltip
     * actions with a null view, goes to handleAction.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData?,
        view: View?,
    ) {
        // A null activity makes the let yield null, and null != false is true. So a fragment
        // without an activity returns here as well.
        if (!isAdded || activity?.let { it.isFinishing || it.isDestroyed } != false) {
            return
        }
        (actionItemData?.actionData as? TooltipActionData)?.let {
            // return@let null makes the let result null, which falls through to the elvis and
            // handleAction. A shown tooltip ends the let on an assignment, which yields Unit, so
            // handleAction is skipped.
            val context = view?.context ?: return@let null
            // A holder is needed because the listeners are built before the tooltip exists. They
            // reach the tooltip through the holder once element is set.
            val tooltipRef = Ref.ObjectRef<NitroTooltip>()
            // The tooltip sits above the anchor with no arrow and a transparent, non-modal
            // overlay. A touch inside or outside dismisses it.
            val builder = NitroTooltip.Builder(context)
            builder.anchorView = view
            builder.gravity = Gravity.TOP
            builder.dismissOnOutsideTouch = true
            builder.dismissOnInsideTouch = true
            builder.modal = false
            builder.transparentOverlay = true
            builder.arrowDrawable = TooltipArrowDrawable(ResourceUtils.getColor(R.color.sushi_white), 3)
            builder.showArrow = false
            builder.margin = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro_negative)
            builder.contentView(R.layout.layout_game_snippet_tooltip)
            builder.onDismissListener = TooltipDismissListener(tooltipRef)
            builder.onShowListener = TooltipShowListener(tooltipRef)
            val tooltip = builder.build()
            tooltipRef.element = tooltip

            // Clicks on the tooltip's root view go to TooltipRootClickListener, which also reaches
            // the tooltip through the shared holder.
            tooltip
                .view
                ?.rootView
                ?.setOnClickListener(
                    TooltipRootClickListener(tooltipRef),
                )

            // Each lookup is nullable, so a layout without one of these ids just skips binding
            // that part.
            val contentContainer = tooltipRef.element?.findViewById(R.id.content_container) as FrameLayout?
            val title = tooltipRef.element?.findViewById(R.id.tooltip_title) as ZTextView?
            val subtitle = tooltipRef.element?.findViewById(R.id.tooltip_subtitle) as ZTextView?
            val image = tooltipRef.element?.findViewById(R.id.tooltip_image) as ZRoundedImageView?
            val button = tooltipRef.element?.findViewById(R.id.tooltip_rightButton) as ZButton?

            val bgColor = ResourceUtils.getColor(R.color.sushi_white)
            // The radius is applied only when positive. A zero dimension leaves square corners.
            val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            val drawable =
                DrawableHelper.createShapeDrawable(
                    0,
                    bgColor,
                )
            if (cornerRadius > 0) {
                drawable.cornerRadius = cornerRadius
            }
            // Only this drawable is attached, as the content container's background.
            val containerBackground = DrawableHelper.createShapeDrawable(0, bgColor)
            if (cornerRadius > 0) {
                containerBackground.cornerRadius = cornerRadius
            }
            contentContainer?.background = containerBackground

            title?.applyTextDataHidden(
                ZTextData.Companion.create(
                    17,
                    it.titleData,
                ),
            )
            subtitle?.applyTextDataHidden(
                ZTextData.Companion.create(
                    15,
                    it.subtitleData,
                ),
            )
            loadRoundedImage(image, it.imageData)

            button?.setButtonData(it.button, R.dimen.dimen_0)
            // The listener gets the tooltip data and this fragment, not the tooltip itself.
            button?.setOnClickListener(
                TooltipButtonClickListener(it, this@ReferralScratchCardFragment),
            )

            // Shown only after all content is bound; the manager holds it as the tooltip shown.
            tooltipRef.element?.show()
            NitroTooltipManager.currentTooltip = WeakReference(tooltip)
        } ?: handleAction(actionItemData, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
    }

    /**
     * On click it only resets the fragment's tag in TagRegistry, and only when the button carries
     * a clickAction. It does not itself run the action.
     */
    class TooltipButtonClickListener(
        private val data: TooltipActionData?,
        private val fragment: ReferralScratchCardFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (data?.button?.clickAction != null) {
                TagRegistry.resetTag(fragment.commonsKitTag)
            }
        }
    }

    /**
     * With no activity, only the layout is inflated, and the view model stays null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = activity
        if (context != null) {
            // pageType is read here so the interaction listener and the factory see it before the
            // view exists.
            readArguments()

            // Opens this fragment's commons-kit tag. TooltipButtonClickListener resets the same
            // tag.
            TagRegistry.startTag(commonsKitTag)
            val service = RetrofitHelper.createService(ReferralScratchCardApiService::class.java, "MxDining")
            val repository = ReferralScratchCardRepoImpl(service)
            // Overrides only the type 20 and type 40 snippet taps. All other snippet events keep
            // the base behavior.
            val interactionListener =
                object : BaseCommonsSnippetInteraction(
                    commonsKitTag,
                    context,
                    "key_interaction_source_referral_scratch_card_flow",
                ) {
                    override fun onZV2ImageTextSnippetType20Clicked(
                        view: View,
                        data: V2ImageTextSnippetDataType20?,
                    ) {
                        // The base handling runs on every tap. The detail launch below is added on
                        // top, only when a clickAction exists and the debounce allows it.
                        super.onZV2ImageTextSnippetType20Clicked(view, data)
                        var bitmap: ByteArray? = null
                        if (data?.clickAction != null && isClickEnabled) {
                            isClickEnabled = false
                            // Blocks repeated taps until the detail page has had time to open
                            handler.postDelayed({ isClickEnabled = true }, 300)
                            // Collect UI elements for transition
                            val scratchViewContainer = view.findViewById<CardView>(R.id.scratchviewcontainer)
                            // The navigation bar background is shared with its standard transition
                            // name, so it stays in place during the transition.
                            val navigationBar = context.findViewById<View>(android.R.id.navigationBarBackground)
                            val sharedElements = ArrayList<Pair<View, String>>()
                            // A hidden card container is left out, since it has nothing to animate
                            // from.
                            if (scratchViewContainer != null && scratchViewContainer.visibility == View.VISIBLE) {
                                sharedElements.add(Pair<View, String>(scratchViewContainer, scratchViewContainer.transitionName))
                            }
                            if (navigationBar != null) {
                                sharedElements.add(Pair<View, String>(navigationBar, "android:navigation:background"))
                            }
                            // Passes the snippet data and this fragment's commons tag to the
                            // detail page.
                            val detailIntent =
                                Intent(
                                    context,
                                    ReferralScratchCardDetailActivity::class.java,
                                )
                            detailIntent.putExtra("key_data", data)
                            detailIntent.putExtra("KeyCommonsTag", this@ReferralScratchCardFragment.commonsKitTag)
                            // Snapshots the card's overlay as drawn, so the detail page can show
                            // it. An overlay that is missing or has zero size sends a null array.
                            val overlayContainer = scratchViewContainer?.findViewById<View>(R.id.overlay_container)
                            if (overlayContainer != null && overlayContainer.width > 0 && overlayContainer.height > 0) {
                                // Example: a 300x400 overlay gives a 480,000-byte ARGB_8888 bitmap
                                // before JPEG compression at quality 100.
                                val bm = Bitmap.createBitmap(overlayContainer.width, overlayContainer.height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bm)
                                overlayContainer.draw(canvas)
                                val stream = ByteArrayOutputStream()
                                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                bitmap = stream.toByteArray()
                            }
                            detailIntent.putExtra("key_overlay_bitmap", bitmap)
                            // makeSceneTransitionAnimation takes the shared pairs as varargs. An
                            // empty list still starts the activity, just with no shared elements.
                            this@ReferralScratchCardFragment.startActivity(
                                detailIntent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    context,
                                    *sharedElements.toTypedArray(),
                                ).toBundle(),
                            )
                        }
                    }

                    override fun onZV2ImageTextSnippetType40Clicked(
                        view: View,
                        data: V2ImageTextSnippetDataType40?,
                    ) {
                        // Loyalty pages resolve the action through the helper under the
                        // "loyalty_reward_page" source, and only while the fragment is added and
                        // its activity is alive. Other pages use the base handling.
                        if (pageType == ReferralScratchCardActivity.PageType.LOYALTY_REWARDS) {
                            val fragmentActivity =
                                this@ReferralScratchCardFragment.takeIf { it.isAdded }?.activity
                            if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                                ReferralScratchCardHelper.resolveClickAction(
                                    fragmentActivity,
                                    data?.clickAction,
                                    "loyalty_reward_page",
                                    this@ReferralScratchCardFragment.commonsKitTag,
                                )
                            }
                        } else {
                            super.onZV2ImageTextSnippetType40Clicked(view, data)
                        }
                    }
                }
            // Only the view model gets this default. The pageType field itself stays null when the
            // argument is absent.
            val finalPageType = pageType ?: ReferralScratchCardActivity.PageType.GENERIC_REWARDS
            val curator = ReferralScratchCardCurator()
            val factory = ReferralScratchCardVM.Factory(
                repository,
                interactionListener,
                finalPageType,
                curator,
            )
            // ViewModelProvider scoped to the fragment returns the existing instance after a
            // configuration change, and the factory is used only on first creation.
            viewModel = ViewModelProvider(this, factory)[ReferralScratchCardVM::class.java]
            viewModel?.setBundle(arguments)
        }
        // The layout is inflated even without an activity, but onViewCreated then needs the view
        // model.
        return inflater.inflate(R.layout.fragment_referral_scratchcard, container, false)
    }

    /**
     * Unsubscribes by removing the observer from the list keyed by ZcommonsUtils' canonical name.
     */
    override fun onDestroy() {
        EventBusImpl.observers[ZcommonsUtils::class.java.canonicalName]?.remove(observer)
        super.onDestroy()
    }

    /**
     * Subscribes on every start, so events can arrive while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBusImpl.subscribe(ZcommonsUtils.INSTANCE, observer)
    }

    /**
     * Binds the views, builds the list, hooks the observers, and finally requests the first page,
     * so observers exist before any data arrives.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        cardTitle = view.findViewById(R.id.card_title)
        contentRecyclerView = view.findViewById(R.id.contentRecyclerView)
        headerParent = view.findViewById(R.id.header_parent)
        image = view.findViewById(R.id.image)
        referralFragmentNitroOverlay = view.findViewById(R.id.referralFragmentNitroOverlay)
        restaurantAppBarLayout = view.findViewById(R.id.restaurantAppBarLayout)
        restaurantName = view.findViewById(R.id.restaurantName)
        subtitle = view.findViewById(R.id.subtitle)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        toolbarRestaurant = view.findViewById(R.id.toolbar_restaurant)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        stickyHeaderStub = view.findViewById(R.id.stickyHeaderStub)
        bottomButton = view.findViewById(R.id.bottomBtn)
        layoutPreferences = view.findViewById(R.id.layoutPreferences)
        toolbarContainer = view.findViewById(R.id.toolbar_container)
        rightIcon = view.findViewById(R.id.rightIcon)
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout)
        collapsingLayout = view.findViewById(R.id.collapsingLayout)

        // Read again so mapParams is set even when onCreateView ran without an activity.
        readArguments()

        // The three extra renderers join the standard snippet set, and the view model is passed to
        // it.
        adapter =
            UniversalAdapter(
                createSnippetRenderers(
                    viewModel!!,
                    arrayListOf(
                        StickySnippetType1VR(),
                        GameSnippetType1VR(this),
                        EmptySnippetVR()
                    ),
                )
            )

        // Pagination, diffing and the footer are set before the adapter is attached to the list.
        adapter?.diffCallback = DiffCallback()
        adapter?.setLoadMoreHandler(loadMoreProvider)
        adapter?.let { adapter ->
            adapter.setFooterProvider(ReferralFooterInteraction(this))
        }
        toolbarArrowBack.setOnClickListener { activity?.finish() }
        // The span of each row comes from ReferralScratchCardFragmentSpanConfig, which receives
        // this fragment.
        contentRecyclerView.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                requireContext(),
                spanLayoutConfigProvider = ReferralScratchCardFragmentSpanConfig(this),
            )
        contentRecyclerView.adapter = adapter
        adapter?.let {
            // Page-side spacing and the footer decoration are added only when the adapter exists.
            contentRecyclerView.addItemDecoration(
                SpacingConfigItemDecoration(
                    ReferralSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                        it,
                    ),
                ),
            )
            contentRecyclerView.addItemDecoration(SnippetItemDecoration(ReferralScratchCardFragmentFooter(this)))
        }
        // The overlay is configured before the response observers, so the first LOADING status
        // shows it.
        val overlayData = NitroOverlayData()
        overlayData.overlayType = 3
        overlayData.sizeType = 1
        overlayData.shimmerLayoutID = R.layout.shimmer_home_order
        referralFragmentNitroOverlay.setItem(overlayData)
        // A tap on the overlay repeats the first-page request with the same params.
        referralFragmentNitroOverlay.setOverlayClickInterface { viewModel?.hitInitialData(mapParams, null) }
        // SUCCESS hides the overlay, and LOADING and ERROR show it. Any other status keeps its
        // current visibility.
        viewModel?.responseLiveData?.observe(viewLifecycleOwner) { resource ->
            referralFragmentNitroOverlay.visibility =
                when (resource?.status) {
                    Resource.Status.SUCCESS -> View.GONE
                    Resource.Status.LOADING, Resource.Status.ERROR -> View.VISIBLE
                    else -> referralFragmentNitroOverlay.visibility
                }
        }
        // The rows of each page go to the list through the header observer dispatcher's case 3.
        viewModel?.responseLiveData?.observe(
            viewLifecycleOwner,
            com.zomato.android.zcommons.genericHeaderFragmentComponents.ObserverDispatcher(this, 3),
        )
        // Header and page styling run for every emission of responseData, independent of the list
        // rows.
        viewModel?.responseData?.observe(
            viewLifecycleOwner,
            Observer<ReferralScratchCardData?> {
                handleResponseData(it)
            },
        )
        // A blocker emission is handed to the action resolver as an ActionItemData. Any other
        // blocker type becomes a null action.
        viewModel?.blockerData?.observe(
            viewLifecycleOwner,
            Observer { blockerItemData: BlockerItemData? ->
                handleAction(
                    blockerItemData?.blockerData as? ActionItemData,
                    FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                    null,
                )
            },
        )
        // The first page request. Later pages come from the load-more handler.
        viewModel?.hitInitialData(mapParams, null)
    }

    /**
     * The view model is the tag holder, so it is null when onCreateView ran without an activity.
     */
    override fun getTagHolder(): CommonsKitTagHolder? = viewModel

    /**
     * Initialized at construction, before onViewCreated reads it.
     */
    private val loadMoreProvider: UniversalAdapter.LoadMoreHandler =
        object : UniversalAdapter.LoadMoreHandler {
            // With no view model there are no more items, so load-more never triggers.
            override fun hasMoreItems(): Boolean = viewModel?.hasMore ?: false

            override fun onLoadMore(o: Any?) {
                viewModel?.hitPaginationData()
            }

            // The load-more row uses the commons view holder, which receives this handler.
            override fun getLoadMoreViewHolder(context: Context): BaseLoadMoreViewHolder = CommonsLoadMoreViewHolder(context, this)
        }

    /**
     * Type 20 and type 40 snippets are matched by id. Any other row matches by class alone.
     */
    private inner class DiffCallback : UniversalDiffCallback<UniversalRvData>() {
        /**
         * For these two types, contents count as the same when both have an overlay or both lack
         * one. So only an overlay appearing or disappearing, such as a card being scratched,
         * rebinds the row. Other rows always rebind.
         */
        override fun areContentsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean = when {
            oldItem is V2ImageTextSnippetDataType20 && newItem is V2ImageTextSnippetDataType20 ->
                oldItem.overlayContainer != null && newItem.overlayContainer != null ||
                        oldItem.overlayContainer == null && newItem.overlayContainer == null

            oldItem is V2ImageTextSnippetDataType40 && newItem is V2ImageTextSnippetDataType40 ->
                oldItem.overlayContainer != null && newItem.overlayContainer != null ||
                        oldItem.overlayContainer == null && newItem.overlayContainer == null

            else -> false
        }

        /**
         * Example: two type 20 items with the same id are one item, while two items of another
         * shared class always count as the same item.
         */
        override fun areItemsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean = when {
            oldItem is V2ImageTextSnippetDataType20 && newItem is V2ImageTextSnippetDataType20 -> (oldItem as V2ImageTextSnippetDataType20).id == (newItem as V2ImageTextSnippetDataType20).id
            oldItem is V2ImageTextSnippetDataType40 && newItem is V2ImageTextSnippetDataType40 -> (oldItem as V2ImageTextSnippetDataType40).id == (newItem as V2ImageTextSnippetDataType40).id
            else -> oldItem::class.java == newItem::class.java
        }
    }

}
