/*
 * Hosts one restaurant page tab in one of two modes, chosen by the IS_DYNAMIC_TAB argument. A
 * dynamic tab shows a video-capable grid of universal snippets. Any other tab embeds a
 * ReviewDisplayFragment built from the argument bundle. The host activity must implement
 * RestaurantActivityInteraction; onAttach enforces this, and the listener then feeds the adapter
 * interaction and the button callbacks. onCreate builds the ObpViewModel from a ResApi service and
 * the arguments, and view setup observes its combinedData. Filter and search-tag changes are
 * pushed into the child review fragment's view model, which reloads reviews.
 */
package com.zomato.reviewsFeed.obp

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.d0
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DeepLinkGridDataModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantFragmentInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResApi
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.VideoPlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class ObpBaseFragment : LazyStubFragment(), RestaurantFragmentInteraction, ObpButtonListener {

    private var dummyView: View? = null
    var shimmerView: ShimmerView? = null
    var toolbar: Toolbar? = null
    var restaurantNameView: ZTextView? = null
    private var appBarLayout: AppBarLayout? = null
    private var noContentView: NoContentView? = null
    var snippetViewModel: SnippetRestaurantViewModel? = null

    var adapter: UniversalAdapter? = null

    var viewModel: ObpViewModel? = null
    /**
     * Stays null on dynamic tabs, or when the arguments lack a non-empty tab id or a support
     * bundle. In those cases applyFilterTags and updateSearchTags do nothing.
     */
    var reviewFragment: ReviewDisplayFragment? = null
    private var interactionImpl: RestaurantAdapterInteractionImpl? = null
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set in onAttach and cleared in onDetach. Every use is null-safe, so calls made after detach
     * are no-ops.
     */
    var restaurantListener: RestaurantActivityInteraction? = null

    private var childFragmentHolder: FrameLayout? = null
    private var recyclerContainer: Container? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets the raw fragment arguments, so it reads the same keys this fragment
        // does.
        viewModel = ObpViewModel(
            ObpBaseRepository(MxDiningHelper.createService(
                ResApi::class.java)
            ), arguments
        )
        dummyView?.run {
            layoutParams = layoutParams?.apply {
                snippetViewModel?.let { svm ->
                    height = svm.height
                }
            }
        }
    }

    /**
     * Android calls onAttach before onCreate, so the listener is already set when view setup
     * passes it to RestaurantAdapterInteractionImpl.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails the cast. That failure is
            // rethrown as IllegalAccessException naming the required interface, so the fragment
            // cannot run without it.
            restaurantListener = context as RestaurantActivityInteraction
        } catch (e: Exception) {
            throw IllegalAccessException("The host activity needs to implement " + RestaurantActivityInteraction::class.java.simpleName)
        }
    }

    override fun getLayoutId() = R.layout.res_obp_base_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        dummyView = view.findViewById(R.id.dummyView)
        shimmerView = view.findViewById(R.id.shimmerLayout)
        val shareIcon = view.findViewById<ZIconFontTextView>(R.id.toolbar_share_icon)
        val backIcon = view.findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)
        restaurantNameView = view.findViewById(R.id.restaurantNameToolbar)
        toolbar = view.findViewById(R.id.toolbar_restaurant)
        val bookmarkIconBlack = view.findViewById<ZIconFontTextView>(R.id.toolbar_bookmark_icon)
        appBarLayout = view.findViewById(R.id.restaurantAppBarLayout)
        noContentView = view.findViewById(R.id.noContentView)
        childFragmentHolder = view.findViewById(R.id.childFragmentHolder)
        recyclerContainer = view.findViewById(R.id.bodyContentRecyclerView)

        // A non-empty tab id is the same condition getChildFragment uses to embed the review list.
        // Such tabs get the reviews-tab shimmer layout; a null or empty id keeps the default.
        arguments?.getString(TAB_ID_KEY)?.let { tabId ->
            if (tabId.isNotEmpty()) {
                shimmerView?.setShimmerLayout(R.layout.shimmer_restaurant_reviews_tab)
            }
        }

        // The cast on the next statement cannot fail, because the field is assigned here just
        // before it.
        interactionImpl = RestaurantAdapterInteractionImpl(restaurantListener)

        appBarLayout?.setVisibility(View.GONE)
        toolbar?.setVisibility(View.GONE)
        shimmerView?.run {
            AtomicViewUtils.setSpacingRes(this, null, R.dimen.sushi_spacing_femto)
        }

        adapter =
            UniversalAdapter(getViewRenderers(interactionImpl as RestaurantAdapterInteractionImpl))

        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime, so
        // updates stop once the view is destroyed.
        viewModel?.run {
            (combinedData as LiveData<Resource<List<UniversalRvData>>>)
                .observe(viewLifecycleOwner, d0(this@ObpBaseFragment, 14))
        }

        // Only dynamic tabs configure the grid container. Otherwise it is left as laid out, and
        // the child fragment holder is used instead.
        if (arguments?.getBoolean(IS_DYNAMIC_TAB_KEY, false) == true) {
            recyclerContainer?.run {
                visibility = View.VISIBLE
                setCacheManager(VideoCacheManager.DEFAULT)
                setPlayerSelector(VideoPlayerSelector.DEFAULT)
                addItemDecoration(BaseDecoration(ObpFragmentAdapterInteraction(this@ObpBaseFragment)))
                isNestedScrollingEnabled = true
                // ObpUniversalDataProvider, given this fragment, supplies the span configuration
                // for each row.
                layoutManager = SpanLayoutConfigGridLayoutManager(
                    this@ObpBaseFragment.requireContext(),
                    spanLayoutConfigProvider = ObpUniversalDataProvider(this@ObpBaseFragment),
                )
                adapter = this@ObpBaseFragment.adapter
                setHasFixedSize(true)
                this@ObpBaseFragment.adapter?.recycledViewPool = RecyclerView.RecycledViewPool()

                // Spacing uses the page-side dimension and consults the adapter, so it is added
                // only when the adapter exists.
                this@ObpBaseFragment.adapter?.let { adapter ->
                    addItemDecoration(
                        SpacingItemDecoration(
                            RestaurantSpacingConfigurationProvider(
                                ResourceUtils.getDimensionPixelSize3(
                                    R.dimen.sushi_spacing_page_side
                                ), adapter
                            )
                        )
                    )
                }
            }
        }


        // The two modes are exclusive. A dynamic tab hides the no-content view and the child
        // holder; any other tab shows the holder and loads the review fragment into it.
        if (arguments?.getBoolean(IS_DYNAMIC_TAB_KEY, false) == true) {
            hideContent()
        } else {
            childFragmentHolder?.setVisibility(View.VISIBLE)
            // Only the bottom padding changes, to the femto spacing; the left, top and right
            // padding keep their current values.
            val bottomPadding: Int =
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)
            childFragmentHolder?.run {

                setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            }

            // May be null (see getChildFragment), in which case the holder stays visible but
            // empty.
            reviewFragment = getChildFragment()
            reviewFragment?.let { fragment ->
                if (activity?.isFinishing == false) {
                    val tr = childFragmentManager.beginTransaction()
                    tr.replace(R.id.childFragmentHolder, fragment, null)
                    // Runs the replace synchronously, so the child exists when this method
                    // returns. It also does not throw if the state has already been saved.
                    tr.commitNowAllowingStateLoss()
                }
            }
        }

        val header = (snippetViewModel?.restaurantRepo?.findSectionItems("RES_OBP")
            ?.let { ListUtils2.getItemAt(0, it) }
                as? RestaurantSectionSingleItemData<*>)
        val carouselData = header?.data as CarouselData?
        val carouselItems: List<DeepLinkGridDataModel>? =
            carouselData?.featureCarousel
        val list: MutableList<RestaurantCoreFeatureItemData> = arrayListOf()
        carouselItems?.forEach {
            list.add(
                RestaurantCoreFeatureItemData(
                    it.title?.text,
                    it.subtitle?.text,
                    it.image,
                    it.type,
                    shouldAddBackground = false,
                    deepLink = it.deepLink
                )
            )
        }
        val horizontalRvDataList: MutableList<UniversalRvData> = mutableListOf()
        horizontalRvDataList.add(HorizontalRvData(ArrayList(list)))
        val horizontalRvData = ListUtils2.getItemAt(0, horizontalRvDataList) as? HorizontalRvData
        horizontalRvData?.shouldAddDecoration = false
    }

    /**
     * Returns a fragment only when all three are present: arguments, a non-empty tab id, and a
     * support bundle. That bundle becomes the child's arguments unchanged.
     */
    private fun getChildFragment(): ReviewDisplayFragment? {
        var reviewFragment: ReviewDisplayFragment? = null
        arguments?.let { args ->
            args.getString(TAB_ID_KEY)
                ?.takeIf { tabId -> tabId.isNotEmpty() }
                ?.let {
                    args.getBundle(SUPPORT_BUNDLE_KEY)?.let { bundle ->
                        reviewFragment = ReviewDisplayFragment().apply {
                            arguments = bundle
                        }
                    }
                }
        }
        return reviewFragment
    }

    /**
     * A null list returns early. The tags are added as a set, so duplicates collapse, and the
     * child's list is then refreshed with all applied filters.
     */
    fun applyFilterTags(reviewTagList: List<String>?) {
        reviewTagList ?: return
        reviewFragment?.run {
            viewModel?.run {
                addAllFilters(reviewTagList.toSet())
                refreshWithAppliedFilters()
            }
        }
    }

    /**
     * Hides both the no-content view and the child holder, leaving only the grid container for
     * dynamic tabs.
     */
    fun hideContent() {
        noContentView?.setVisibility(View.GONE)
        if (viewModel != null) {
            arguments?.getString(TAB_ID_KEY, "")
        }
        childFragmentHolder?.visibility = View.GONE
    }

    /**
     * Replaces the child view model's searchable tags only when the new list differs from the
     * current one, then reloads reviews.
     */
    override fun updateSearchTags(reviewTagList: ArrayList<SearchableTag>) {
        reviewFragment?.
        viewModel?.run {
            val existingSearchTags = searchableTags
            var shouldUpdate = true
            // Equal sizes alone are not enough to skip the update. For example, with [A,B] against
            // [B,A] the union has 2 items, no more than 2, so nothing happens. With [A,C] the
            // union has 3, so the update runs.
            if (existingSearchTags.size == reviewTagList.size) {
                val reviewTagsHashSet = HashSet(existingSearchTags)
                reviewTagsHashSet.addAll(reviewTagList)
                if (reviewTagsHashSet.size <= existingSearchTags.size)
                    shouldUpdate = false
            }
            if (shouldUpdate) {
                // Filters from the old tags are removed by their postKey, and tags with a null
                // postKey are skipped. This happens before the list is swapped, so stale filters
                // are not carried into the reload.
                val removeFilterTags = HashSet<String>()
                for (tag in existingSearchTags) {
                    tag.postKey?.let { removeFilterTags.add(it) }
                }
                removeAllFilters(removeFilterTags)
                // The existing list is cleared and refilled in place rather than reassigned, so
                // the view model keeps the same list object.
                existingSearchTags.clear()
                existingSearchTags.addAll(reviewTagList)
                loadReviews(false)
            }
        }
    }

    /**
     * Forwards the button rows and header to the host activity. After detach the listener is null,
     * so this does nothing.
     */
    override fun onButtonDataUpdated(buttonDataList: List<UniversalRvData>, headerData: ButtonData) {
        restaurantListener?.showKnowMoreList(buttonDataList, headerData)
    }

    /**
     * Drops the references that reach the host activity, so the fragment does not keep it after
     * detaching.
     */
    override fun onDetach() {
        super.onDetach()
        restaurantListener = null
        interactionImpl = null
    }

    /**
     * Argument keys: TAB_ID_KEY and SUPPORT_BUNDLE_KEY select and build the child review fragment,
     * and IS_DYNAMIC_TAB_KEY picks the grid mode.
     */
    companion object {
        const val TAB_ID_KEY = "FRAGMENT_TAB_ID"
        const val RECYCLER_VIEW_WRAPPER_KEY = "FRAGMENT_RECYCLER_VIEW_WRAPPER"
        const val SUPPORT_BUNDLE_KEY = "FRAGMENT_SUPPORT_BUNDLE"
        const val IS_DYNAMIC_TAB_KEY = "IS_DYNAMIC_TAB"
    }
}
