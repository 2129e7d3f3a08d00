/*
 * Shows a restaurant page as a scrolling list of snippet rows, with a section tab bar, a toolbar
 * and a bottom container that the host activity owns. onViewInflated finds the views, sets up
 * video playback, scroll speed, spacing and background decorations, and builds a UniversalAdapter
 * from renderers that all share one RestaurantAdapterInteractionImpl. As the list scrolls, the tab
 * of the nearest section header above the first visible row is selected, and the bottom container
 * is hidden or shown through the activity listener. Lifecycle callbacks pass resume and pause to
 * the view model and to the visible items through ResLifecycleNotifier. Launch arguments are kept
 * in a bundle that is saved and read back across recreation.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.FragmentInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResLifecycleNotifier
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FooterItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RatingStreakItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResActionsVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResAddressVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResBannerItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResCardVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResContactVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResDiningDetailVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResFacilitiesVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantCoreFeatureItemVR as ResFeaturesVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResHeaderVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResInfoVR
import com.zomato.reviewsFeed.obp.MenuThumbRenderer as ResMenuVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResOffersVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResPhotosVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FeedMerchantPromoVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FeedSpecialMenuVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FeedMerchantEventVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantRatingRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantRatingRenderer2 as ResRatingVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResReviewsVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.SectionHeaderRenderer as ResSectionHeaderVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResStatusDetailsItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResTimingsVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantHighlightInfoVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantSectionDescriptionVR
import com.zomato.ui.android.mvvm.viewmodel.RoundedOutlineProvider
import com.zomato.ui.android.utils.setLightStatusBar
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationOffsetProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.DummyViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.VideoPlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.SnippetDecorationData
import com.zomato.ui.lib.data.interfaces.VisibilityTrackable
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ImageTextV2Type43VR
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextViewRendererType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextViewRendererType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextViewRendererType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextViewRendererType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextViewRendererType42
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10VR
import com.zomato.ui.lib.organisms.snippets.inforail.type13.ZInfoRailType13VR
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4VR
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetType10VR
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetType5VR
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSnippetVR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR.HorizontalVideoContainerVR
import com.zomato.ui.lib.utils.BookmarkUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.BannerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ButtonSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CardSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType42
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type10
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type27
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type52
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ListSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.MediaSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.OfferSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.RatingSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabularSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4V2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * The host activity must implement RestaurantActivityInteraction, or onAttach throws. The fragment
 * itself is handed to the shared lifecycle notifier as the visibility tracker.
 */
class RestaurantFragment :
    LazyStubFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    FragmentInteraction,
    VisibilityTrackable {
    /**
     * Never assigned in this class; onViewInflated asks it for data only if it was set before the
     * view was inflated. onDestroy sets it back to null.
     */
    var viewModel: SnippetRestaurantViewModel? = null
    var recyclerContainer: Container? = null
    var toolbar: Toolbar? = null
    var collapsingLayout: CollapsingToolbarLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Set in onAttach and cleared in onDetach. It carries bottom container visibility changes and
     * is passed into the adapter interaction when the view is inflated.
     */
    var listener: RestaurantActivityInteraction? = null
    private var backArrow: ZIconFontTextView? = null
    var restaurantName: ZTextView? = null
    private var shareIcon: ZIconFontTextView? = null
    private var bookmarkIcon: ZIconFontTextView? = null
    /**
     * Built fresh in each onViewInflated and dropped in onDestroyView. The decorations and the
     * bookmark handler read its items by position.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Remembers whether the bottom container was last hidden by a downward scroll, so each change
     * of direction calls the listener only once.
     */
    private var bottomContainerHidden = false
    /**
     * Every renderer in the adapter shares this object. It must be non-null when the adapter is
     * built, because each renderer takes it with !!.
     */
    private var interaction: RestaurantAdapterInteractionImpl? = null
    var appBarLayout: AppBarLayout? = null
    var tabSnippet: BaseTabSnippetView? = null
    /**
     * Built in onViewInflated for the list. It snaps the target row to the top with an extra
     * offset and marks the view model as smooth-scrolling while it runs.
     */
    var smoothScroller: LinearSmoothScroller? = null

    /**
     * A single shared notifier instance. Item lifecycle and child visibility calls are all passed
     * to it.
     */
    private val delegate: ResLifecycleNotifier = ResLifecycleNotifier
    /**
     * Read only in onResume to choose the toolbar look. Shown code sets it only in onResume, so it
     * stays as it was initialised unless changed there.
     */
    private var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED

    // 1 while resumed, 2 while paused
    private var lifecycleState = 1
    /**
     * A copy of the launch or restored arguments, read for the bottom sheet flag. It stays empty
     * when the incoming bundle has no entries.
     */
    private val savedArguments = Bundle()
    /**
     * The same bundle that onCreate received. onSaveInstanceState stores it under KEY_BUNDLE, so a
     * recreated fragment reads the same values back.
     */
    private var stateBundle = Bundle()
    /**
     * A null value, when there are no arguments, counts as "track". Only an explicit false turns
     * tracking off in onResume.
     */
    private var trackResPage: Boolean? = true
    /**
     * Work waiting for the next resume. onResume runs it once and swaps in an empty block, so it
     * cannot run twice.
     */
    private var sharedPrefUpdateBlock: () -> Unit = {}
    override fun getLayoutId(): Int = R.layout.fragment_restaurant

    /**
     * Held false only while the scroll handler selects a tab, then set back to true.
     */
    var tabSyncing: Boolean = true

    // Pending job that shows the bottom container again once scrolling has settled
    private var scrollJob: Job? = null

    /**
     * Setup order matters here. Views are looked up first, then the interaction is built from the
     * listener that onAttach set, and only then is the adapter built, because its renderers need
     * the interaction.
     */
    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        appBarLayout = view.findViewById(R.id.restaurantAppBarLayout)
        recyclerContainer = view.findViewById(R.id.restaurantRecyclerView)
        tabSnippet = view.findViewById(R.id.resTabSnippet)
        toolbar = view.findViewById(R.id.toolbar_restaurant)
        collapsingLayout = view.findViewById(R.id.collapsingLayout)
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        restaurantName = view.findViewById(R.id.restaurantName)
        shareIcon = view.findViewById(R.id.toolbar_share_icon)
        bookmarkIcon = view.findViewById(R.id.toolbar_bookmark_icon)
        // Must stay above the adapter construction. Every renderer there takes interaction!! and
        // would throw on null.
        interaction = RestaurantAdapterInteractionImpl(listener)

        // Passes each app bar offset to onAppBarOffsetChanged, which turns it into a collapse
        // fraction for the view model.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged))
        // Gives the recycler container the shared video cache and the default player selector, so
        // video rows in the list can play.
        recyclerContainer?.apply {
            setCacheManager(VideoCacheManager)
            setPlayerSelector(VideoPlayerSelector.DEFAULT)
        }
        recyclerContainer?.let {
            smoothScroller =
                object : LinearSmoothScroller(context) {
                    // Turns the target position into a direction by asking the list's layout
                    // manager. The cast needs that layout manager to be a LinearLayoutManager or a
                    // subclass.
                    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                        return (it.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
                    }

                    // Marks programmatic scrolling, so onScrolled skips tab syncing and does not
                    // fight the scroll that a tab tap started. Any touch on the list clears the
                    // flag again.
                    override fun onStart() {
                        viewModel?.smoothScrolling = true
                    }

                    override fun calculateDyToMakeVisible(
                        view: View?,
                        snapPreference: Int,
                    ): Int {
                        // Adds the size20 dimension to the distance the library computes, so the
                        // target row stops that many pixels lower than plain snapping. With no
                        // context the extra offset is 0.
                        val dseamOffset =
                            context?.let {
                                AtomicViewUtils.getDimensionPixelOffset(
                                    R.dimen.size20,
                                    it,
                                )
                            } ?: 0
                        return super.calculateDyToMakeVisible(view, snapPreference) + dseamOffset
                    }

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Sets scroll speed as 60 ms per inch spread over the screen density. For
                        // example, at 480 dpi this gives 0.125 ms per pixel. A missing density
                        // falls back to 1.
                        return MILLISECONDS_PER_INCH / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
                    }

                    override fun getVerticalSnapPreference(): Int {
                        // -1 is LinearSmoothScroller's snap-to-start preference, so the target row
                        // is aligned to the top edge, plus the extra offset added above.
                        return -1
                    }
                }
            // First spacing pass. Each row that implements SpacingConfigurationHolder supplies its
            // own spacing. Other rows, and positions outside the items, get null.
            it.addItemDecoration(
                SpacingItemDecoration(
                    object : SpacingItemDecoration.SpacingProvider {
                        override fun getSpacingConfiguration(
                            currentIndex: Int,
                            view: View,
                            orientedRecyclerView: RecyclerView,
                        ): SpacingConfiguration? {
                            // ListUtils2.getItemAt looks up the item by index in the adapter's
                            // items. A non-holder item, or no adapter, gives null and so no custom
                            // spacing.
                            return (ListUtils2.getItemAt(currentIndex, adapter?.items) as? SpacingConfigurationHolder)?.spacingConfiguration
                        }
                    },
                ),
            )
        }

        // Snippet decoration whose only active setting is background colour. Every other hook
        // returns null or does nothing.
        recyclerContainer?.addItemDecoration(
            SnippetItemDecoration(
                object : SnippetItemDecoration.Provider {
                    override fun getDecorationData(position: Int): SnippetDecorationData? {
                        return null
                    }

                    override fun getConfig(): SnippetItemDecoration.Config? {
                        return null
                    }

                    override fun getElevation(position: Int): Float? {
                        return null
                    }

                    override fun shouldDecorate(position: Int): Boolean? {
                        return null
                    }

                    override fun onDecorationDone() {
                    }

                    override fun getDecorationTag(position: Int): String? {
                        return null
                    }

                    override fun getShadowRadius(position: Int): Float? {
                        return null
                    }

                    override fun getShadowColor(position: Int): Int? {
                        return null
                    }

                    override fun getOffsetProvider(position: Int): DecorationOffsetProvider? {
                        return null
                    }

                    // Paints a row's background only when its item implements
                    // BackgroundColorProvider and has a bgColor. The colour data is turned into an
                    // int with the current context, and with no context it returns null.
                    override fun getBackgroundColor(position: Int): Int? {
                        val item = ListUtils2.getItemAt(position, adapter?.items) as? BackgroundColorProvider
                        return item?.bgColor?.let { oob ->
                            context?.let { c -> AtomicViewUtils.getColor(c, oob) }
                        }
                    }

                    override fun getCornerRadius(position: Int): CornerRadiusData? {
                        return null
                    }
                },
            ),
        )
        // Lets the list scroll together with the coordinator layout parents, such as the
        // collapsing app bar.
        recyclerContainer?.setNestedScrollingEnabled(true)
        // Asks for data before the adapter exists. This does nothing if the view model has not
        // been set yet.
        viewModel?.getData()
        // The adapter matches each item to one of these renderers. The HorizontalListVR and
        // ZInfoRailType13VR entries hold their own nested renderer lists for rows inside
        // horizontal rails. The unchecked casts make those nested lists fit the generic renderer
        // type that HorizontalListVR expects.
        adapter =
            UniversalAdapter(
                listOf(
                    GenericSeparatorVR(),
                    ResRatingVR(interaction!!),
                    RestaurantRatingRenderer(interaction!!),
                    InfoRailType3ViewRenderer(interaction!!),
                    ResBannerItemVR(),
                    ResAddressVR(interaction!!),
                    RestaurantSectionDescriptionVR(),
                    ResInfoVR(interaction!!),
                    ResOffersVR(interaction!!),
                    ResMenuVR(interaction!!),
                    ResPhotosVR(interaction!!),
                    ResFeaturesVR(interaction!!),
                    ResTimingsVR(interaction!!),
                    ResFacilitiesVR(interaction!!),
                    ResHeaderVR(interaction!!),
                    ResReviewsVR(interaction!!),
                    RestaurantDailyMenuItemVR(),
                    RatingStreakItemVR(),
                    SeperatorItemVR(),
                    ZV3ImageTextViewRendererType42(interaction!!),
                    TextSnippetVR(interaction!!),
                    MediaSnippetVR(interaction!!),
                    OfferSnippetVR(interaction!!),
                    ButtonSnippetVR(interaction!!),
                    ImageTextViewRendererType42(interaction!!),
                    ListSnippetVR(interaction!!),
                    InfoSnippetVR(interaction!!),
                    ImageTextViewRendererV2Type10(interaction!!),
                    ResDiningDetailVR(interaction!!),
                    FooterItemVR(),
                    ResStatusDetailsItemVR(),
                    ZTextViewItemVR(interaction!!),
                    ZButtonItemVR(interaction!!),
                    ParagraphItemVR(interaction!!),
                    ResPostItemVR(),
                    FeedMerchantPromoVR(),
                    FeedSpecialMenuVR(),
                    FeedMerchantEventVR(),
                    TitleVR(interaction!!),
                    ResActionsVR(interaction!!),
                    ResContactVR(interaction!!),
                    ZSnippetHeaderType4V2ViewRenderer(),
                    HorizontalVideoContainerVR(
                        listOf(
                            VideoSnippetVR(interaction!!, 2, false),
                        ),
                    ),
                    HeaderSnippetVR(interaction!!),
                    ImageTextViewRendererType8(interaction!!),
                    DummyViewRenderer(),
                    RestaurantHighlightInfoVR(),
                    TagLayoutVewRendererType3(interaction!!),
                    HorizontalListVR(
                        listOf(
                            ResCardVR(interaction!!),
                            TagSnippetVR(interaction!!, 2),
                            MediaSnippetVR(interaction!!, 2),
                            ImageTextViewRendererType8(interaction!!, 2),
                            ImageTextViewRendererType42(interaction!!, 2),
                            CardSnippetVR(interaction!!, 2),
                            HeaderSnippetVR(interaction!!, 2),
                            OfferSnippetVR(interaction!!),
                            ButtonSnippetVR(interaction!!, 2),
                            ImageTextSnippetVR(interaction!!, 2),
                            ImageTextViewRendererV2Type52(interaction!!, 2),
                            BannerSnippetVR(interaction!!, 2),
                            ImageTextViewRendererV2Type27(interaction!!, 2),
                            V3ImageTextViewRendererType40(interaction!!, 2),
                            V3ImageTextViewRendererType28(interaction!!, 2),
                            ZV3ImageTextViewRendererType42(interaction!!, 2),
                            V3ImageTextViewRendererType32(interaction!!, 2),
                            InfoRailType4VR(interaction!!, 2),
                            TextSnippetVR(interaction!!, 2),
                            V3ImageTextViewRendererType15(interaction!!, 2),
                            ActionSnippetVR(interaction!!, 2),
                        ) as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
                    ),
                    ZInfoRailType13VR(
                        listOf(
                            ImageTextV2Type43VR(interaction!!, 2),
                            HorizontalListVR(
                                listOf(
                                    ImageTextV2Type43VR(interaction!!, 2),
                                ) as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
                            ),
                        ),
                    ),
                    V3ImageTextViewRendererType28(interaction!!),
                    V3ImageTextViewRendererType32(interaction!!),
                    ImageTextSnippetVR(interaction!!),
                    RatingSnippetVR(interaction!!),
                    ResSectionHeaderVR(interaction!!),
                    CarouselGalleryViewRendererType1(interaction!!),
                    ImageTextViewRendererV2Type52(interaction!!),
                    ImageTextViewRendererV2Type27(interaction!!),
                    V3ImageTextViewRendererType40(interaction!!),
                    TextSnippetType6VR(),
                    MultilineTextSnippetType5VR(interaction!!),
                    MultilineTextSnippetType10VR(interaction!!),
                    InfoRailType10VR(interaction!!),
                    TabularSnippetType2VR(interaction!!),
                ),
            )
        // Second spacing pass. RestaurantSpacingConfigurationProvider gets the sushi_spacing_extra
        // size and this adapter. It is added after the per-item spacing decoration above.
        adapter?.apply {
            recyclerContainer?.addItemDecoration(
                SpacingItemDecoration(
                    RestaurantSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                        this,
                    ),
                ),
            )
        }
        var scrollJob: Job? = null
        // Any touch on the list clears the smooth-scrolling flag, so scrolls the user drags take
        // part in tab syncing again. Returning false lets the touch reach the list as usual.
        recyclerContainer?.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(
                    recyclerView: RecyclerView,
                    e: MotionEvent,
                ): Boolean {
                    viewModel?.smoothScrolling = false
                    return false
                }
            },
        )

        recyclerContainer?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // When scrolling settles, the flag is cleared and the bottom container is
                    // shown again after a delay. Any other state, dragging or settling, cancels a
                    // pending show, so the container stays hidden while the list moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel?.smoothScrolling = false
                        setDiningResBottomContainerVisibilityWithDelay(View.VISIBLE)
                    } else {
                        this@RestaurantFragment.scrollJob?.cancel()
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // Skips tab syncing and bottom container changes while the custom smooth
                    // scroller is driving the list.
                    if (viewModel?.smoothScrolling == true) return

                    // Only the latest scroll event's tab sync may run. An active earlier job is
                    // cancelled before a new one is launched.
                    scrollJob?.takeIf {
                        it.isActive
                    }?.cancel(CancellationException("Job Cancelled"))

                    // Tied to the view lifecycle scope, so the job ends when the view is
                    // destroyed. The search works only when the layout manager is a
                    // SpanLayoutConfigGridLayoutManager, and it stops when no row is visible (-1).
                    scrollJob =
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Select the tab of the nearest section header at or above the reported position
                            (recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager)
                                ?.findFirstVisibleItemPosition()
                                ?.takeIf {
                                    it != -1
                                }?.let { startPosition ->
                                    for (position in startPosition downTo 0) {
                                        // Walks back from the first visible row to the nearest
                                        // section header. For example, with the first visible row
                                        // at 7 and headers at 2 and 9, the header at 2 is used. If
                                        // no header sits at or above the row, nothing is selected.
                                        val sectionHeader = adapter?.getItem(position) as? RestaurantSectionHeaderRendererData ?: continue
                                        tabSyncing = false
                                        tabSnippet?.let { tabView ->
                                            val sectionType = sectionHeader.sectionType
                                            // Finds the tab whose id equals the header's section
                                            // type. The tab is selected only if it exists (index 0
                                            // or more), is not already selected, and the snippet's
                                            // first child is a TabLayout.
                                            tabView.snippetData?.items?.let { items ->
                                                items.indexOfFirst { it.id == sectionType }
                                                    .takeIf { it != tabView.currentlySelectedTabPosition && it >= 0 }
                                                    ?.let { tabIndex ->
                                                        if (tabView.childCount > 0 && tabView.getChildAt(0) is TabLayout) {
                                                            (tabView.getChildAt(0) as? TabLayout)?.getTabAt(tabIndex)?.select()
                                                        }
                                                    }
                                            }
                                        }
                                        tabSyncing = true
                                        // Stops at the first header found, so only one tab is
                                        // selected per scroll event.
                                        break
                                    }
                                }
                        }

                    // Positive dy, scrolling further into the page, hides the bottom container.
                    // Negative dy shows it again. The flag keeps repeated events in the same
                    // direction from calling the listener again.
                    if (dy > 0 && !this@RestaurantFragment.bottomContainerHidden) {
                        this@RestaurantFragment.bottomContainerHidden = true
                        listener?.setBottomContainerVisibility(View.GONE)
                    } else if (dy < 0 && this@RestaurantFragment.bottomContainerHidden) {
                        this@RestaurantFragment.bottomContainerHidden = false
                        listener?.setBottomContainerVisibility(View.VISIBLE)
                    }
                }
            },
        )

        // The app bar starts hidden whatever the mode. In bottom sheet mode the toolbar and
        // collapsing layout are hidden as well.
        appBarLayout?.visibility = View.GONE
        // IS_BOTTOM_SHEET_MODE comes from the arguments copied in onCreate, which runs before the
        // view is inflated.
        if (savedArguments.getBoolean("IS_BOTTOM_SHEET_MODE")) {
            recyclerContainer
                ?.apply {
                    // Rounds the list's corners by the sushi_spacing_page_side radius. Clipping to
                    // that outline hides content drawn past the corners.
                    outlineProvider =
                        RoundedOutlineProvider(
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                        )
                    setClipToOutline(true)
                    toolbar?.visibility = View.GONE
                    appBarLayout?.setBackgroundColor(0)
                    collapsingLayout?.visibility = View.GONE
                }
        }
        // Observed with the view lifecycle owner, so events stop when the view is destroyed. Only
        // login requests and bookmark updates are handled, and any other event is ignored.
        viewModel?.event?.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SnippetRestaurantViewModel.ViewEvent.LoginRequested
                -> context?.let { startActivity(RestaurantKitInitialiser.communicator.getLoginIntent(it)) }
                is SnippetRestaurantViewModel.ViewEvent.UpdateBookmarkState
                -> adapter?.items?.forEachIndexed { parentId, obj ->
                    val innerItemsData =
                        ((obj as? HorizontalRvData)
                            ?: (obj as? HorizontalSnapRvData))?.getHorizontalListItems()
                    // For horizontal rail rows, each child is updated with its own index inside
                    // the parent row. The carousel gallery branch does the same with each item's
                    // data and also passes the gallery row itself.
                    innerItemsData?.forEachIndexed { childId, iconTypeData ->
                        BookmarkUtils.updateBookmarkState(adapter, iconTypeData, event.state, event.resId, parentId, childId, true, extraData = event.extraData, sourceId = event.sourceId)
                    }
                    (obj as? ZCarouselGalleryRvData)?.items?.forEachIndexed { childId, imageTextSnippetDataType37 ->
                        (imageTextSnippetDataType37 as? ZCarouselGalleryRvDataItem)?.data?.let { button ->
                            BookmarkUtils.updateBookmarkState(
                                adapter,
                                button as? UniversalRvData,
                                event.state,
                                event.resId,
                                parentId,
                                childId,
                                false,
                                obj,
                                extraData = event.extraData,
                                sourceId = event.sourceId,
                            )
                        }
                    }
                    // The top-level row itself is always updated as well, whether or not it held
                    // children.
                    BookmarkUtils.updateBookmarkState(
                        adapter,
                        obj,
                        event.state,
                        event.resId,
                        parentId,
                        extraData = event.extraData,
                        sourceId = event.sourceId,
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The app bar's collapse (0 expanded, 1 collapsed) goes to the view model; a bar that cannot
     * scroll tells nothing (the merged AppBarOffsetListener's case 1 runs this).
     */
    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // For example, an offset of -150 on a range of 300 gives 0.5. The range check skips the
        // call when there is nothing to divide by.
        if (appBarLayout.totalScrollRange > 0) viewModel?.setAppBarScrollOffset(Math.abs(offset.toFloat()) / appBarLayout.totalScrollRange)
    }

    /**
     * Shows or hides the bottom container 350 ms after scrolling stops. Launching again cancels
     * the previous pending job, so only the last idle state acts. The job also resets
     * bottomContainerHidden, so the next downward scroll can hide the container again.
     */
    private fun setDiningResBottomContainerVisibilityWithDelay(visibility: Int) {
        scrollJob?.cancel()
        scrollJob =
            viewLifecycleOwner.lifecycleScope.launch {
                delay(350)
                bottomContainerHidden = false
                listener?.setBottomContainerVisibility(visibility)
            }
    }

    /**
     * Runs only when both the adapter and the container exist. If no root view is given, the
     * recycler container is used as the root.
     */
    override fun onLifecycleStateChanged(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerContainer: Container?,
        rootView: View?,
        excludeArea: (Rect) -> Unit,
        minVisibilityRange: (Rect) -> Unit,
    ) {
        // The shared notifier passes the state to the items around the visible ones; it does not
        // use the two area callbacks.
        if (adapter != null && recyclerContainer != null) {
            delegate.onLifecycleEvent(type, adapter, recyclerContainer, rootView ?: recyclerContainer, { this }, { this })
        }
    }

    /**
     * The share of a row's view counted as visible comes from the shared notifier.
     */
    override fun getChildVisibility(holderView: View): Float {
        return delegate.getChildVisibility(holderView)
    }

    /**
     * Gets the activity callback as early as possible, since onViewInflated hands it to the
     * adapter interaction.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface causes a ClassCastException here. It is
            // rethrown as IllegalAccessException naming the required interface.
            listener = context as RestaurantActivityInteraction
        } catch (e: Exception) {
            throw IllegalAccessException(
                "The host activity needs to implement ${RestaurantActivityInteraction::class.java.simpleName}",
            )
        }
    }

    /**
     * Restores from the saved KEY_BUNDLE if one exists, otherwise uses the launch arguments. An
     * empty bundle is ignored, so stateBundle and savedArguments keep their earlier values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getBundle("KEY_BUNDLE") ?: arguments)?.also {
            if (it.size() > 0) {
                stateBundle = it
                savedArguments.putAll(it)
            }
        }

        // Always read from the launch arguments, not the restored bundle, and defaults to true
        // when the key is missing.
        trackResPage = arguments?.getBoolean("track_res_page", true)
    }

    /**
     * Lets the view model release its resources, then drops it, so later lifecycle calls on this
     * fragment do nothing to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
        viewModel = null
    }

    /**
     * Also drops the adapter and interaction, so a new view builds fresh ones in onViewInflated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // All child fragments are removed when the view goes away. The removal runs at once and
        // allows state loss, since the view also goes away after the state is saved.
        with(childFragmentManager.beginTransaction()) {
            // Every child fragment is queued for removal in one transaction before that
            // transaction is committed.
            childFragmentManager.fragments.forEach {
                remove(it)
            }
            this.commitNowAllowingStateLoss()
        }
        // The interaction and adapter are built against this view's container, so they are not
        // kept for the next view.
        interaction = null
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null
    }

    /**
     * Marks the fragment paused and moves visible items back to STARTED, so playing media and
     * tracked items can react while the view stays alive.
     */
    override fun onPause() {
        super.onPause()
        lifecycleState = 2
        recyclerContainer?.let {
            onLifecycleStateChanged(Lifecycle.State.STARTED, adapter, it)
        }
    }

    /**
     * Sets up the toolbar for the current app bar state, runs any pending preference work, applies
     * the tracking choice and moves visible items to RESUMED.
     */
    override fun onResume() {
        super.onResume()
        lifecycleState = 1
        // These three are made visible first. Both branches below then hide share and bookmark
        // again, so only the back arrow stays visible.
        shareIcon?.visibility = View.VISIBLE
        backArrow?.visibility = View.VISIBLE
        bookmarkIcon?.visibility = View.VISIBLE
        when (appBarState) {
            // Collapsed look: a white toolbar with the restaurant name, dark back arrow and icons,
            // and a light status bar. Nothing changes here if there is no context.
            AppBarStateChangeListener.State.COLLAPSED -> {
                context?.also { context ->
                    toolbar?.visibility = View.VISIBLE
                    backArrow?.setTextColor(AtomicViewUtils.getDefaultTextColor(context))
                    restaurantName?.visibility = View.VISIBLE
                    toolbar?.setBackgroundColor(Color.WHITE)
                    bookmarkIcon?.visibility = View.GONE
                    shareIcon?.visibility = View.GONE
                    bookmarkIcon?.setTextColor(AtomicViewUtils.getDefaultTextColor(context))
                    shareIcon?.setTextColor(AtomicViewUtils.getDefaultTextColor(context))
                    appBarState = AppBarStateChangeListener.State.COLLAPSED
                    activity?.let { setLightStatusBar(it) }
                }
            }
            else -> {
                // Expanded look: a transparent toolbar over the header, a white back arrow, and
                // the name and icons hidden.
                backArrow?.setTextColor(Color.WHITE)
                toolbar?.setBackgroundColor(Color.TRANSPARENT)
                restaurantName?.visibility = View.GONE
                shareIcon?.visibility = View.GONE
                bookmarkIcon?.visibility = View.GONE
                shareIcon?.setTextColor(Color.WHITE)
                bookmarkIcon?.setTextColor(Color.WHITE)
                appBarState = AppBarStateChangeListener.State.EXPANDED
            }
        }
        // lifecycleState was just set to 1 above, so the pending block runs on every resume and is
        // then replaced by an empty one.
        if (1 == lifecycleState) {
            // sharedPrefUpdateBlock should execute only when the app is in foreground
            sharedPrefUpdateBlock()
            sharedPrefUpdateBlock = {}
        }

        // Runs on every resume, so tracking stays off after the repository is rebuilt or reset.
        if (trackResPage == false) {
            viewModel?.restaurantRepo?.disableTracking()
        }

        // Called last, after the toolbar and tracking are set, so items resume against the final
        // state of the page.
        recyclerContainer?.let {
            onLifecycleStateChanged(Lifecycle.State.RESUMED, adapter, it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the bundle that onCreate reads back under the same KEY_BUNDLE key.
        outState.putBundle("KEY_BUNDLE", stateBundle)
    }

    /**
     * Required by SharedPreferences.OnSharedPreferenceChangeListener. Changes it receives cause no
     * action.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
    }

    /**
     * The view model's start and stop follow the fragment's own visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.onStop()
    }

    companion object {
        /**
         * Used by the smooth scroller's speed: this many milliseconds per inch, divided by the
         * screen density to get milliseconds per pixel.
         */
        private const val MILLISECONDS_PER_INCH = 60f
        const val NO_OP_CODE = 0
    }
}
