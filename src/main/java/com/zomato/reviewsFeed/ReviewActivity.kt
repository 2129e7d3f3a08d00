/*
 * Runs a restaurant reviews screen. It has three parts: a header list of review snippets, an
 * ObpBaseFragment opened on the "reviews" tab inside a fragment container, and a second list that
 * is filled from shared master data. onCreate reads the ResInitModel from the intent extras and
 * builds the shared data helper from it, then the SnippetRestaurantViewModel, then the fragment,
 * both adapters with their decorations, and the five bottom info-bar buttons; it observes
 * masterDataLiveData last. Snippet callbacks do one of three things: hand the call to a
 * RestaurantActivityInteractionImpl, send tag payloads to the header pill items, or pass filters
 * on to the fragment. The fields pageHeaderData, navigationActions and appBarState together decide
 * the status bar, toolbar and icon colors, and onPrimaryAction dispatches actions by the type of
 * their action data.
 */
package com.zomato.reviewsFeed

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseClasses.ServiceProvider
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.databinding.ItemRowBinding
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTagsConfig
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAddPhotoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantOpenGalleryData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareData2
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantFragmentInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantInfoInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NavigationActions
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.PageHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcherImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ActionButtonBinder
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResActivityItemDecoration
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReviewAppBarListener
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResSharedModelImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionButtonViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRestaurantInfoBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.reviewsFeed.databinding.ActivityReviewsBinding
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.reviewsFeed.obp.ResOBPRecyclerviewWrapper
import com.zomato.reviewsFeed.obp.getViewRenderers
import com.zomato.reviewsFeed.review.display.listeners.ReviewActionListener
import com.zomato.reviewsFeed.review.display.view.ReviewsSearchActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.setLightStatusBar
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener.State
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.snippets.ActionSnippet.ActionSnippetButtonListener
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DialogUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.data.action.TabsActionData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantCardListViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantCardViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2RestaurantCardViewRendererType9
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import java.lang.ref.WeakReference

/**
 * Implements the restaurant page contracts so snippets, the tab renderer and the reviews fragment
 * can call back into this screen; as a ServiceProvider it hands out the shared data helper through
 * getService.
 */
class ReviewActivity :
    BaseAppCompactActivity(),
    RestaurantActivityInteraction, ServiceProvider, TabSnippetListener, ReviewActionListener {

    /**
     * Inflated in onCreate before any view is touched; being lateinit, reading it earlier throws.
     */
    lateinit var binding: ActivityReviewsBinding
    /**
     * Created in onCreate and shared with the fragment; getSnippetViewModel and getRepository2
     * read it, so both give null before onCreate.
     */
    var restaurantViewModel: SnippetRestaurantViewModel? = null
    /**
     * Shared by the info-bar view model, the button binder and the header adapter's renderers, so
     * all of them report interactions to the same object.
     */
    lateinit var interactionImpl: RestaurantAdapterInteractionImpl
    var resInitModel: ResInitModel? = null
    var restaurantMetaData: RestaurantMetaData? = null
    /**
     * Its listener rebinds the five bottom buttons from itemList whenever button data changes or
     * the page loads.
     */
    var infoBarViewModel: RestaurantInfoBarViewModel? = null
    var activityListener: RestaurantActivityListenerImpl? = null
    /**
     * Receives every interaction callback that this activity does not handle itself.
     */
    val activityInteraction = RestaurantActivityInteractionImpl()
    val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    val whiteColor = ResourceUtils.getColor(R.color.sushi_white)
    val baseSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    /**
     * Built in onCreate from the init model, a data fetcher and the lifecycle scope; getService
     * returns it and onCreate observes its master data.
     */
    var dataHelper: ResSharedModelImpl? = null
    /**
     * Lazy, so the status bar height is read only on first use, after the window exists.
     */
    val topSectionHeight by lazy { ViewUtils.getStatusBarHeight() }
    val rgbEvaluator by lazy { ArgbEvaluator() }
    /**
     * Adapter of the secondary recyclerView that shows restaurant cards, kept apart from the
     * header adapter below.
     */
    var universalAdapter: UniversalAdapter? = null
    var recyclerView: Container? = null
    /**
     * Adapter of obpHeaderRecyclerView; the tag-pill updates in the show and search callbacks go
     * through this one.
     */
    var adapter: UniversalAdapter? = null
    var obpFragment: ObpBaseFragment? = null
    /**
     * Starts as IDLE. applyStatusBarColor treats IDLE like EXPANDED, and getHeaderBackgroundColor
     * treats every state but COLLAPSED as not collapsed.
     */
    var appBarState: State = State.IDLE
    /**
     * Null until set; every reader falls back to a default icon color, search style or button
     * list.
     */
    var navigationActions: NavigationActions? = null
    /**
     * Header description read by all the color helpers; when it is null they fall back to white or
     * to "not dark".
     */
    var pageHeaderData: PageHeaderData? = null
    /**
     * Holds the button view models bound to the bottom buttons, where index n matches button n+1;
     * onDestroy empties it.
     */
    val itemList = ArrayList<ActionButtonViewModel>()
    val viewHelper = ReviewAppBarListener(this)

    override fun onPageRefresh() {
        activityInteraction.onPageRefresh()
    }

    override fun getInfoInteraction(): RestaurantInfoInteraction? {
        return activityListener
    }

    /**
     * Shows the extra header items. It submits the list to the header adapter, forces a layout
     * pass and shows the list, then hides the shimmer once content is in place.
     */
    override fun showKnowMoreList(list: List<UniversalRvData>, data: ButtonData?) {
        adapter?.submitItems(list, true)
        binding.obpHeaderRecyclerView.requestLayout()
        binding.obpHeaderRecyclerView.visibility = View.VISIBLE
        // With button data, the bottom button is styled from it, and a tap runs its click action
        // through onPrimaryAction; without data the bottom button is left as it was.
        data?.let {
            binding.bottomButton.setButtonData(it, R.dimen.dimen_0)
            // The parent copies the button's visibility after setButtonData, so a button that
            // setButtonData hides takes its container with it.
            binding.bottomButtonParent.visibility = binding.bottomButton.visibility
            binding.bottomButton.setOnClickListener { _ ->
                it.clickAction?.let { action -> onPrimaryAction(action) }
            }
        }
        // findViewById may return null when the shimmer is not in the layout, hence the safe call.
        findViewById<ShimmerView>(R.id.shimmerLayout)?.visibility = View.GONE
    }

    override fun showPhotoUrls(list: List<String>?) {
        // The filter is applied only when the fragment's review child is a ReviewDisplayFragment;
        // for any other child, or no fragment, the call does nothing.
        val fragment = obpFragment?.reviewFragment as? ReviewDisplayFragment
        fragment?.viewModel?.applyFilterSelection(list)
    }

    override fun showMenuUrls(list: List<String>?) {
        // Every ReviewTagsPillData item gets a partial update whose payload is ResTagsConfig(list,
        // true), so only those rows rebind. The fragment is then filtered by the same list.
        adapter?.items?.forEachIndexed { index, item ->
            if (item is ReviewTagsPillData) {
                adapter?.notifyItemChanged(index, ResTagsConfig(list, true))
            }
        }
        obpFragment?.applyFilterTags(list)
    }

    override fun onSearchQueryChanged(key: String) {
        // A search query goes to the pill rows as a one-element list with the flag false; unlike
        // showMenuUrls, the fragment's filters are left as they are.
        adapter?.items?.forEachIndexed { index, item ->
            if (item is ReviewTagsPillData) {
                adapter?.notifyItemChanged(index, ResTagsConfig(listOf(key), false))
            }
        }
    }

    override fun getCurrentFragment(): Fragment? {
        activityInteraction.getCurrentFragment()
        return null
    }

    override fun showListWithTitle(list: List<*>?, title: String?, subtitle: String?) {
        activityInteraction.showListWithTitle(list, title, subtitle)
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return restaurantViewModel
    }

    override fun hideLoader() {
        activityInteraction.hideLoader()
    }

    override fun showErrorState() {
        activityInteraction.showErrorState()
    }

    override fun showFloatingBar(layout: CoordinatorLayout?, data: ZFloatingBarData?) {
        activityInteraction.showFloatingBar(layout, data)
    }

    override fun showBottomSheet(bottomSheetType: BottomSheetType) {
        activityInteraction.showBottomSheet(bottomSheetType)
    }

    /**
     * Always reports tab 0.
     */
    override fun getSelectedTabIndex(): Int? {
        return INITIAL_INDEX
    }

    override fun onTagsSelected(list: ArrayList<SearchableTag>) {
        // Without an init model the search screen gets restaurant id 0.
        val resId = resInitModel?.resId ?: 0
        val intent = Intent(this, ReviewsSearchActivity::class.java)
        intent.putExtra("res_id", resId)
        intent.putExtra("key_selected_tags", list)
        intent.putExtra("source", "orp")
        // Request code of the review search screen, handled in onActivityResult
        startActivityForResult(intent, 2334)
        // The id goes to tracking through toString, so a missing init model is sent as the text
        // "null".
        RestaurantPageJEventTracker.trackEvent(
            "review_search_bar_tapped",
            (resInitModel?.resId).toString(),
            "orp"
        )
    }

    override fun onTagsCleared() {
    }

    override fun clearFocus() {
        activityInteraction.clearFocus()
    }

    override fun scrollToSection(index: Int) {
        binding.llButtons.let {
            // Index 8 slides the button row down by its own current height; any other index
            // animates it back to its resting position.
            if (index == 8) {
                val height = it.height.toFloat()
                it.animate().translationY(height).start()
            } else {
                it.animate().translationY(0f).start()
            }
        }
    }

    /**
     * getNavigationInteraction always returns a RestaurantNavigatorImpl, so this cast cannot fail.
     */
    override fun setStateData(data: ShareData2?) {
        (getNavigationInteraction() as RestaurantNavigatorImpl).shareRestaurant(data ?: return)
    }

    /**
     * The order button1 to button5 matters: onPageLoaded pairs array index n with itemList index
     * n.
     */
    fun getBottomButtons(): Array<ItemRowBinding?> {
        val infoBar = binding.resInfoBar
        return arrayOf(
            infoBar.button1,
            infoBar.button2,
            infoBar.button3,
            infoBar.button4,
            infoBar.button5
        )
    }

    override fun showFoodTags(list: List<String>?) {
        adapter?.items?.forEachIndexed { index, item ->
            if (item is ReviewTagsPillData) {
                adapter?.notifyItemChanged(index, ResTagsConfig(list, false))
            }
        }
        obpFragment?.applyFilterTags(emptyList())
    }

    /**
     * Picks the toolbar background. When there is no header data the result is white. Media, a top
     * video or a non-empty gradient gives transparent unless the app bar is COLLAPSED. Otherwise
     * it gives the resolved bgColor, or white if that can't be resolved. A collapsed bar is always
     * white. Example: bgMedia set and EXPANDED gives transparent; the same header when COLLAPSED
     * gives white.
     */
    fun getHeaderBackgroundColor(): Int {
        return pageHeaderData?.let { headerData ->
            val gradient = headerData.bgGradient
            val hasMedia = headerData.bgMedia != null ||
                    headerData.topVideoData != null ||
                    !NullSafeUtils.isNullOrEmpty(gradient?.colors)

            if (hasMedia && appBarState != State.COLLAPSED) {
                transparentColor
            } else {
                if (appBarState != State.COLLAPSED) {
                    AtomicViewUtils.resolveColorWithAlpha(
                        this,
                        headerData.bgColor
                    ) ?: whiteColor
                } else {
                    whiteColor
                }
            }
        } ?: whiteColor
    }

    fun getMediaView(index: Int?, media: Media?): View? {
        // With no index or no media the whole header container is returned, whatever the media
        // type.
        if (index == null || media == null)
            return binding.headerContainer

        // The media type string picks the view: "image" gives headerImage, "lottie" gives
        // headerLottie, and anything else falls back to the container.
        return when (media.type) {
            "image" -> {
                binding.headerImage
            }
            "lottie" -> {
                binding.headerLottie
            }
            else -> binding.headerContainer
        }
    }

    override fun getNavigationInteraction(): RestaurantNavigationInteraction {
        // Each call builds a new navigator. It holds the activity only through a WeakReference, so
        // the navigator does not keep a finished activity alive.
        return RestaurantNavigatorImpl().apply {
            activityRef = WeakReference(this@ReviewActivity)
        }
    }

    fun isHeaderBackgroundDark(): Boolean {
        // Uses bgColor first and the first gradient color second. The final == true turns a
        // missing header, missing color or unresolvable color into false.
        return pageHeaderData?.let { data ->
            val bgColor = data.bgColor ?: data.bgGradient?.colors?.firstOrNull()
            AtomicViewUtils.resolveColorWithAlpha(this, bgColor)?.let { resolvedColor ->
                ViewUtils.isDarkColor(resolvedColor)
            }
        } == true
    }

    fun setStatusBarStyle(activity: Activity, statusBar: CurrentStatusBar) {
        // LIGHT calls setLightStatusBar; every other value clears the light flag.
        if (statusBar == CurrentStatusBar.LIGHT)
            setLightStatusBar(activity)
        else
            clearLightStatusBar(activity)
    }

    fun updateStatusBar() {
        pageHeaderData?.let { headerData ->
            when {
                headerData.bgMedia?.mediaData != null ||
                        !NullSafeUtils.isNullOrEmpty(headerData.bgGradient?.colors) -> {
                    applyStatusBarColor(null, false)
                }
                headerData.topVideoData?.media?.mediaData != null -> {
                    applyStatusBarColor(null, false)
                }
                else -> {
                    // A plain header passes its computed background color, which is white once the
                    // bar is collapsed.
                    val headerColor = getHeaderBackgroundColor()
                    applyStatusBarColor(headerColor, false)
                }
            }
        } ?: run {
            // Without header data getHeaderBackgroundColor yields white, so the status bar turns
            // white.
            applyStatusBarColor(getHeaderBackgroundColor(), false)
        }
    }

    fun applyStatusBarColor(color: Int?, hasGradient: Boolean) {
        // Same media test as getHeaderBackgroundColor: an image, a top video or a non-empty
        // gradient.
        val hasMedia = pageHeaderData?.bgMedia != null ||
                pageHeaderData?.topVideoData != null ||
                !NullSafeUtils.isNullOrEmpty(pageHeaderData?.bgGradient?.colors)

        if (hasMedia && !hasGradient) {
            // Over media, any state other than EXPANDED or IDLE (in practice collapsed) gets a
            // white bar with light styling, and the method stops there.
            if (appBarState != State.EXPANDED && appBarState != State.IDLE) {
                ViewUtils.setStatusBarColorCompat(this, R.color.sushi_white)
                setStatusBarStyle(this, CurrentStatusBar.LIGHT)
                return
            }
            ViewUtils.setStatusBarColorCompat(this, R.color.color_transparent)
            // Over expanded media the bar is transparent. The style follows the first gradient
            // color: a dark color gives DARK, a light one gives LIGHT, and an unresolvable color
            // counts as white, so it gives LIGHT. With no gradient at all the style is DARK.
            val firstGradientColor = pageHeaderData?.bgGradient?.colors?.firstOrNull()
            if (firstGradientColor != null) {
                val resolvedColor = AtomicViewUtils.resolveColorWithAlpha(this, firstGradientColor)
                    ?: ResourceUtils.getColor(R.color.sushi_color_white)
                setStatusBarStyle(
                    this,
                    if (ViewUtils.isDarkColor(resolvedColor)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                )
            } else {
                setStatusBarStyle(this, CurrentStatusBar.DARK)
            }
            return
        }
        // Outside the media branch a null color changes nothing.
        color?.let { statusBarColor ->
            ViewUtils.setStatusBarColor(this, statusBarColor)
            // With a gradient the style follows the color's own darkness. Otherwise DARK is chosen
            // only while the bar is not collapsed and the header background is dark. Example:
            // bgColor dark with the bar EXPANDED gives DARK, and the same header COLLAPSED gives
            // LIGHT.
            if (hasGradient) {
                setStatusBarStyle(
                    this,
                    if (ViewUtils.isDarkColor(statusBarColor)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                )
            } else {
                setStatusBarStyle(
                    this,
                    if (appBarState != State.COLLAPSED && isHeaderBackgroundDark()) CurrentStatusBar.DARK
                    else CurrentStatusBar.LIGHT
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the search request code go to the fragment, and only while it exists;
        // anything else, including that code with no fragment, is passed to each added fragment.
        if (requestCode == 2334 && obpFragment != null) {
            data?.getSerializableExtra("key_selected_tags")?.let {
                // Read back under the same key that onTagsSelected sends; a result without data or
                // without that extra changes nothing.
                val tags = it as ArrayList<SearchableTag>
                (obpFragment as? RestaurantFragmentInteraction)?.updateSearchTags(tags)
            }
        } else {
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment.isAdded) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Lets content draw behind the status bar; the toolbar top margin set in the fragment
        // callback below makes up for it.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        binding = ActivityReviewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without this extra, resInitModel stays null and every res_id below falls back to 0.
        resInitModel = intent?.extras?.get("res_menu_init_model") as? ResInitModel
        val resFetcher = ResDataFetcherImpl(apiCallData = resInitModel?.apiCallActionData)
        // The data helper has to exist before the view model, which takes it through a non-null
        // assertion.
        dataHelper = ResSharedModelImpl(resInitModel, resFetcher, lifecycleScope)

        val bundle = intent.extras ?: Bundle()
        val snippetResponseHandler = ReviewPageViewCallback(this@ReviewActivity)

        val serviceInteractionProvider = RestaurantKitInitialiser.communicator.getSnippetInteractionProvider(this)
        bundle.putInt("res_id", resInitModel?.resId ?: 0)
        restaurantViewModel =
            SnippetRestaurantViewModel(
                this,
                snippetResponseHandler,
                null,
                serviceInteractionProvider,
                bundle,
                dataHelper!!
            )
        activityListener = RestaurantActivityListenerImpl().apply {
            activity = this@ReviewActivity
        }

        val fragment = ObpBaseFragment()
        // The fragment gets the caller's support bundle if the intent has one; otherwise it gets a
        // new bundle holding only the restaurant id.
        val obpFetcherData = intent.extras?.getBundle(ObpBaseFragment.SUPPORT_BUNDLE_KEY)
            ?: Bundle().apply {
                putInt("res_id", resInitModel?.resId ?: 0)
            }
        fragment.arguments = Bundle().apply {
            putString(ObpBaseFragment.TAB_ID_KEY, "reviews")
            putBundle(ObpBaseFragment.SUPPORT_BUNDLE_KEY, obpFetcherData)
            val items = ArrayList<UniversalRvData>()
            // The wrapper is created around an empty item list.
            putSerializable(
                ObpBaseFragment.RECYCLER_VIEW_WRAPPER_KEY,
                ResOBPRecyclerviewWrapper(items)
            )
        }
        obpFragment = fragment
        val viewModel = restaurantViewModel!!
        fragment.snippetViewModel = viewModel
        // Registered before the fragment is added, so it sees that fragment's view creation. The
        // false argument limits it to fragments of this manager, not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Other fragments are ignored, so only the reviews fragment's toolbar is adjusted.
                if (f !== fragment) return
                fragment.restaurantNameView?.text = viewModel.restaurantName
                val layoutParams = fragment.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams
                // Pushes the fragment toolbar below the status bar, since the window is laid out
                // full screen.
                layoutParams?.topMargin = ViewUtils.getStatusBarHeight()
            }
        }, false)
        val wrapper =
            fragment.arguments?.getSerializable(
                ObpBaseFragment.RECYCLER_VIEW_WRAPPER_KEY
            ) as? ResOBPRecyclerviewWrapper
        // The wrapper's items are copied into the fragment's view model list only if that view
        // model already exists.
        wrapper?.recyclerViewList?.let {
            fragment.viewModel?.items?.addAll(it)
        }

        // Initialize interaction implementation
        interactionImpl = RestaurantAdapterInteractionImpl(this)

        infoBarViewModel =
            RestaurantInfoBarViewModel(
                interactionImpl,
                object : RestaurantInfoBarViewModel.Listener {
                    override fun onButtonDataUpdated() {
                        ActionButtonBinder.bindActionButtons(itemList, getBottomButtons(), infoBarViewModel, interactionImpl)
                    }

                    // For indices 0 to 4, binds each button that has a view model in itemList;
                    // buttons without one are left as they are.
                    override fun onPageLoaded() {
                        val nullableButtons = getBottomButtons()
                        for (index in 0 until 5) {
                            val buttonViewModel = ListUtils2.safeGet(index, itemList) as ActionButtonViewModel?
                            if (buttonViewModel != null) {
                                ActionButtonBinder.bindActionButton(nullableButtons[index], buttonViewModel)
                            }
                        }
                    }
                }
            )
        // First binding, made as soon as the info bar exists, so the buttons reflect itemList
        // before any data update.
        ActionButtonBinder.bindActionButtons(itemList, getBottomButtons(), infoBarViewModel, interactionImpl)

        binding.toolbarArrowBack.setOnClickListener {
            onBackPressed()
        }

        binding.root.setOnApplyWindowInsetsListener(ReviewInsetsListener(this))

        // Header renderers come from getViewRenderers plus a tab renderer that reports to this
        // activity as TabSnippetListener; the diff callback decides item updates on submit.
        adapter = interactionImpl.let {
            val renderers = getViewRenderers(it)
            renderers.add(TabSnippetViewRenderer(this, null, true))
            UniversalAdapter(renderers).apply {
                diffCallback = ReviewDiffCallback()
            }
        }

        // The header list is a video container, so it needs a cache manager and a player selector
        // to play media.
        binding.obpHeaderRecyclerView.apply {
            setCacheManager(VideoCacheManager.DEFAULT)
            setPlayerSelector(PlayerSelector.DEFAULT)
        }

        binding.obpHeaderRecyclerView.addItemDecoration(
            BaseDecoration(ReviewSnippetColorHelper(this))
        )

        binding.obpHeaderRecyclerView.setNestedScrollingEnabled(true)

        binding.obpHeaderRecyclerView.apply {
            // Span sizes for header items come from ReviewItemProvider.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this@ReviewActivity,
                spanLayoutConfigProvider = ReviewItemProvider(this@ReviewActivity)
            )
            adapter = this@ReviewActivity.adapter
            setHasFixedSize(true)
            // A fresh view pool keeps the header adapter's recycled views separate from those of
            // other lists.
            this@ReviewActivity.adapter?.recycledViewPool = RecyclerView.RecycledViewPool()
        }

        adapter?.let {
            // Side spacing uses the page-side dimension together with this adapter, which the
            // provider reads to space items.
            binding.obpHeaderRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    RestaurantSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(
                            R.dimen.sushi_spacing_page_side
                        ),
                        it
                    )
                )
            )
        }

        // Added only after its arguments, view model and lifecycle callback are in place; commit
        // runs the transaction later, not at once.
        supportFragmentManager
            .beginTransaction().add(R.id.fragment_container, obpFragment!!, null)
            .commit()

        recyclerView = binding.recyclerView
        // The non-null assertion throws if the communicator gives no snippet provider.
        val snippetProvider = RestaurantKitInitialiser.communicator.getSnippetInteractionProvider(this)!!
        val renderers = ViewRendererUtils.getDefaultRenderers(
            snippetProvider,
            listOf(
                RestaurantCardViewRenderer(null),
                RestaurantCardListViewRenderer(null, true),
                RestaurantSnippetViewRenderer(snippetProvider),
                ZV2RestaurantCardViewRendererType9(),
                ZV2ResCardViewRendererType12(null)
            )
        )
        universalAdapter = UniversalAdapter(renderers)
        recyclerView?.adapter = universalAdapter
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                this,
                spanLayoutConfigProvider = ReviewSecondaryItemProvider(this))

        // The decorations are drawn in the order they are added: background, then gradient, then
        // border, then the item decoration.
        recyclerView?.addItemDecoration(
            BaseDecoration(ReviewV2SnippetColorHelper(this))
        )
        recyclerView?.addItemDecoration(GradientDecoration(ReviewSnippetDataProvider(this)))
        recyclerView?.addItemDecoration(BorderDecoration(ReviewBorderHelper(this)))
        recyclerView?.addItemDecoration(ResActivityItemDecoration())
        recyclerView?.visibility = View.VISIBLE
        // Observed last, so the adapters and views exist before the first master-data value is
        // delivered to the observer.
        dataHelper?.masterDataLiveData?.observe(this, Observer(ReviewActivityObserveEvents1(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the button view models so none outlive the screen.
        itemList.clear()
    }

    override fun onRatingInfoClicked(data: ActionItemData?) {
        activityInteraction.onRatingInfoClicked(data)
    }

    override fun onTabLayoutScrolled(index: Int) {
    }

    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
        // The action type decides the route; a null item or action also takes the else branch.
        when (item?.clickAction?.actionType) {
            "open_tab" -> {
                (item?.clickAction?.actionData as? OpenTabActionData)?.postBody?.let { postBodyParams ->
                    adapter?.items?.forEach { itemData ->
                        if (itemData is ReviewTagsPillData) {
                            // Clears the selection of every tag in each pill item without
                            // notifying the adapter; the pills change on screen only when they are
                            // next bound.
                            itemData.tagList.forEach { tag ->
                                tag.isSelected = false
                            }
                        }
                    }
                    // The post body becomes a one-element filter, applied through the review
                    // fragment as in showPhotoUrls.
                    showPhotoUrls(listOf(postBodyParams))
                    // The tap is tracked only when the atomic library provider is set.
                    AtomicLibInit.provider?.let {
                        it.getTrackingHelper()
                        TrackingDispatcher.trackEvent(item, "tap", null, null, null)
                    }
                }
            }

            else -> {
                // Any other action goes to the shared action handler. The activity comes from the
                // context with a non-null assertion, which throws if no activity can be found.
                com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions?.handleAction(
                    AtomicViewUtils.getActivityFromContext(this)!!,
                    item?.clickAction,
                    null
                )
            }
        }
    }

    override fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) {
    }

    /** The delayed part of a navigation response: the first button's icon gets its drawable padding. */
    fun setUpNavigationButtons() {
        binding.resInfoBar.button1.icon.compoundDrawablePadding =
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    }

    fun updateSearchBar() {
        binding.let {
            // The toolbar is made transparent so the header shows through.
            it.toolbarRestaurant.setBackgroundColor(transparentColor)
            // Icons use navigationActions' iconColor when it resolves; otherwise they are white on
            // a dark header and black on a light one.
            updateIconColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    this, navigationActions?.iconColor
                ) ?: ResourceUtils.getColor(
                    if (isHeaderBackgroundDark()) {
                        R.color.sushi_white
                    } else {
                        R.color.sushi_black
                    }))

            navigationActions?.searchConfig?.titleData?.let { titleData ->
                titleData.text?.takeIf { text -> text.isNotEmpty() }?.let {
                    // The corner radius comes in dp and is converted to pixels; without it the
                    // corners are square.
                    val cornerRadius = navigationActions
                        ?.searchConfig
                        ?.cornerRadius
                        ?.let { radius ->
                            AtomicViewUtils.dpToPx(
                                radius
                            ).toFloat()
                        } ?: 0F
                    AtomicViewUtils.setTextData(
                        binding.searchBar,
                        ZTextData.Companion.create(
                            23,
                            titleData,
                            defaultTextColor = R.color.sushi_grey_700
                        )
                    )
                    binding.searchBar.visibility = View.GONE
                    binding.searchBar.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    // The same radius is used for all eight entries, so every corner is equally
                    // rounded. Background, stroke color and stroke width each fall back to white,
                    // grey_100 and pico spacing.
                    setRoundedBackgroundWithStroke(
                        binding.searchBar,
                        AtomicViewUtils.resolveColorWithAlpha(
                            this, navigationActions?.searchConfig?.bgColor
                        ) ?: whiteColor,
                        FloatArray(8) { cornerRadius },
                        AtomicViewUtils.resolveColorWithAlpha(
                            this, navigationActions?.searchConfig?.border?.colors?.firstOrNull()
                        ) ?: ResourceUtils.getColor(R.color.sushi_grey_100),
                        navigationActions?.searchConfig?.border?.width?.toInt() ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
                }
            }
        }
        when (appBarState) {
            State.COLLAPSED -> {}
            State.EXPANDED -> {}
            else -> {}
        }
    }

    override fun onTagsClearedFromHeader() {
        activityInteraction.onTagsClearedFromHeader()
    }

    /**
     * Once the page's items are in, the toolbar takes the state of the app bar: the restaurant's
     * name stays in it while the header is scrolled away.
     */
    fun handleRestaurantStickyIfNeeded() {
        updateToolbarState()
    }

    /**
     * Sets the toolbar and icon colors for the current app bar state.
     */
    fun updateToolbarState() {
        getHeaderBackgroundColor()
        // This resolved color is used only in the EXPANDED branch; every other state works out its
        // own color below.
        val resolvedIconColor = AtomicViewUtils.resolveColorWithAlpha(this, navigationActions?.iconColor)
            ?: ResourceUtils.getColor(if (isHeaderBackgroundDark()) R.color.sushi_white else R.color.sushi_black)
        var adjustedIconColor = resolvedIconColor
        // Expanded: the name toolbar is hidden and fully transparent, and the title image shows
        // only if the navigation actions carry a header image.
        if (appBarState == State.EXPANDED) {
            binding.restaurantNameToolbar.visibility = View.GONE
            binding.restaurantNameToolbar.alpha = 0f
            binding.titleImage.visibility =
                if (navigationActions?.headerImage != null) View.VISIBLE else View.GONE

        } else {
            // In every other state the icons start white and turn black over a light header. The
            // header color is the header's bgColor or first gradient color while not collapsed,
            // and white when collapsed. Example: COLLAPSED gives a white header, which is not
            // dark, so the icons are black.
            adjustedIconColor = whiteColor
            val headerColor = if (appBarState != State.COLLAPSED) {
                AtomicViewUtils.resolveColorWithAlpha(
                    this,
                    pageHeaderData?.bgColor ?: pageHeaderData?.bgGradient?.colors?.firstOrNull()
                ) ?: adjustedIconColor
            } else {
                adjustedIconColor
            }
            if (!ViewUtils.isDarkColor(headerColor)) {
                adjustedIconColor = ResourceUtils.getColor(R.color.sushi_black)
            }
            getHeaderBackgroundColor()
            binding.restaurantNameToolbar.visibility = View.VISIBLE
            binding.restaurantNameToolbar.alpha = 1f
            binding.titleImage.visibility = View.GONE
        }

        val visibilityDynamic =
            navigationActions?.visibilityDynamic
        // A visibilityDynamic of true hides the info bar; null or false shows it.
        binding.resInfoBar.rootView.visibility = if (visibilityDynamic == true) View.GONE else View.VISIBLE

        // Runs after the info bar visibility is set, because updateIconColor reads that visibility
        // to decide whether to recolor the buttons.
        binding.restaurantNameToolbar.setTextColor(adjustedIconColor)
        updateIconColor(adjustedIconColor)
    }

    /**
     * isAssignableFrom matches ResSharedModelImpl and its supertypes. Any other class gets null.
     */
    override fun <T> getService(clazz: Class<T>): T? {
        val service = if (clazz.isAssignableFrom(ResSharedModelImpl::class.java)) dataHelper else null
        return service as? T
    }

    override fun getMetaData(): RestaurantMetaData? {
        activityInteraction.getMetaData()
        return null
    }

    override fun showTooltip(data: TooltipActionData?, position: Int, view: View?) {
    }

    override fun onSecondaryAction(actionItemData: ActionItemData) {
        activityInteraction.onSecondaryAction(actionItemData)
    }

    fun updateIconColor(color: Int) {
        // The back arrow is recolored even when the info bar is hidden.
        binding.toolbarArrowBack.setTextColor(color)
        val isInfoBarHidden = binding.resInfoBar.rootView.visibility == View.GONE
        // A hidden info bar leaves its buttons untouched and skips the rebind.
        if (isInfoBarHidden) return
        val buttons =
            navigationActions?.buttons
        // Buttons with a round border always stay black; all other buttons take the passed color.
        buttons?.forEach { userActionButton ->
            userActionButton.data?.let { buttonData ->
                buttonData.color =
                    if (userActionButton.data?.shouldShowRoundBorder ==
                        true
                    ) {
                        ResourceUtils.getColor(R.color.sushi_black)
                    } else {
                        color
                    }
            }
        }
        // Replacing itemData and calling onButtonDataUpdated rebinds all five bottom buttons with the
        // new colors.
        infoBarViewModel?.let {
            it.itemData = ItemRestaurantInfoBarData(buttons)
            it.listener?.onButtonDataUpdated()
        }
    }

    /** A bottom container button's tap runs its click action, as the bottom button's does. */
    fun handlePerformActionFromButtonClick(buttonData: ButtonData) {
        buttonData.clickAction?.let { onPrimaryAction(it) }
    }

    override fun onPrimaryAction(actionItemData: ActionItemData) {
        // Dispatch is by the runtime type of the action data; types not listed here go to the
        // communicator.
        when (val actionData = actionItemData.actionData) {
            is RestaurantAddPhotoData -> {
                // Opens the photo upload flow with the restaurant id and name. Each key is left
                // out when its source is null.
                getNavigationInteraction().let { nav ->
                    (nav as RestaurantNavigatorImpl).openDetailsScreen(
                        Bundle().apply {
                            resInitModel?.let { putInt("res_id", it.resId) }
                            restaurantMetaData?.name?.let { putString("res_name", it) }
                            putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                        }
                    )
                }
            }
            is RestaurantOpenGalleryData -> {
                // Builds the gallery extras from the init model and metadata, and opens at
                // position 0.
                val bundle = Bundle().apply {
                    resInitModel?.let { putInt("res_id", it.resId) }
                    restaurantMetaData?.name?.let { putString("res_name", it) }
                    restaurantMetaData?.location?.locality?.let {
                        putString("res_locality_verbose", it)
                    }
                    putString("res_thumb_image", "")
                    putInt("position", 0)
                }

                val intent = Intent(this, PhotosActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }
            is ToastType2ActionData -> {
                // Shows the toast snippet; its button clicks come back through onPrimaryAction.
                ActionSnippet.show(
                    this,
                    actionData,
                    object : ActionSnippetButtonListener {
                        // Snippet button clicks re-enter onPrimaryAction, so nested actions use
                        // the same dispatch.
                        override fun handleButtonClickInteraction(data: ActionItemData) {
                            this@ReviewActivity.onPrimaryAction(data)
                            ActionSnippet.getActionSnippetListener()
                        }
                    }
                )
            }
            is RestaurantHeaderTimingsData -> {
                activityListener?.showTimings(actionData)
            }
            is AlertData -> {
                // Alert buttons with a click action go straight to the communicator, not back
                // through this dispatcher.
                DialogUtils.showAlertDialog(
                    alertData = actionData,
                    context = this,
                    onButtonClicked = { buttonData: ButtonData? ->
                        buttonData?.clickAction?.let {
                            RestaurantKitInitialiser.communicator.performAction(this, it)
                        }
                    }
                )
            }

            is TabsActionData -> {
                // Runs only the first tab's click action, through this same dispatcher; with no
                // tabs or no action, nothing happens.
                actionData.tabs?.let { ListUtils2.safeGet(0, it) }?.clickAction?.let { onPrimaryAction(it) }
            }
            else -> RestaurantKitInitialiser.communicator.performAction(this, actionItemData)
        }
    }

    override fun getRepository2(): RestaurantRepository? {
        // Null until onCreate has built the view model.
        return restaurantViewModel?.restaurantRepo
    }

    companion object {
        /**
         * The index that getSelectedTabIndex reports.
         */
        const val INITIAL_INDEX = 0
    }
}
