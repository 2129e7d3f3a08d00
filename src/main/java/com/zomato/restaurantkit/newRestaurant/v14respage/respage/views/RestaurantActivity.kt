/*
 * Hosts a restaurant page. onCreate builds a shared data helper, the snippet view model, a
 * fragment that renders the page, a row of info-bar action buttons and a grid recycler with item
 * decorations, then observes the helper's master live data. The toolbar and status bar appearance
 * comes from pageHeaderData and appBarState: getTopBarColor, applyToolbarColor, updateToolbarIcons
 * and updateSearchBar read both and recolor the status bar, icons and search bar. pageHeaderData,
 * navigationActions and appBarState are public vars that this class reads but never assigns beyond
 * their defaults. Clicks from renderers and listeners funnel into onPrimaryAction, which
 * dispatches on the action's data type; most other interface methods pass straight through to
 * interactionImpl.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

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
import com.application.zomato.partner.dining.R
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.databinding.ActivityRestaurantBinding
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAddPhotoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantOpenGalleryData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareData2
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantInfoInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NavigationActions
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.PageHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature.SeeAllHelperActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcherImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ActionButtonBinder
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResActivityItemDecoration
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResSharedModelImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionButtonViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRestaurantInfoBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.setLightStatusBar
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.TabsActionData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantCardType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantInteractionViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2RestaurantCardViewRendererType9
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Implements both the page interaction interface and the trailing block listener, so the snippet
 * view model, renderers and adapter interaction all call back into this one object.
 */
class RestaurantActivity :
    BaseAppCompactActivity(),
    RestaurantActivityInteraction,
    SnippetRestaurantViewModel.TrailingBlockListener {
    /**
     * Created in onCreate with a listener that rebinds the five button views. setIconColor later
     * replaces its itemData and fires that listener's onButtonDataUpdated.
     */
    var infoBarViewModel: RestaurantInfoBarViewModel? = null
    /**
     * Receives many interface calls unchanged, such as refresh, secondary actions, menus, photos,
     * bottom sheets and the error state.
     */
    val interactionImpl = RestaurantActivityInteractionImpl()
    /**
     * Created in onCreate with this activity. The info bar listener asserts it is non-null, and
     * the table reservation branch returns early when it is null.
     */
    var adapterInteraction: RestaurantAdapterInteractionImpl? = null
    /**
     * Supplies the icon color, the search bar config, the header image, the toolbar buttons and
     * visibilityDynamic. When it is null, icon colors fall back to the header's darkness and the
     * info bar stays visible.
     */
    var navigationActions: NavigationActions? = null
    /**
     * Starts as IDLE. applyToolbarColor treats IDLE the same as EXPANDED, and getTopBarColor
     * counts it as not collapsed.
     */
    var appBarState: AppBarStateChangeListener.State =
        AppBarStateChangeListener.State.IDLE

    /**
     * When this is null there is no header styling: isBackgroundDark returns false and
     * getTopBarColor returns white.
     */
    var pageHeaderData: PageHeaderData? = null

    /**
     * Property initializers run when the activity object is constructed, so these colors are
     * resolved before onCreate.
     */
    val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    val whiteColor = ResourceUtils.getColor(R.color.sushi_white)

    val spacingBase =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    companion object {
        // Used as the selected tab index, the tab whose action a TabsActionData runs, and the
        // gallery's starting position.
        const val ZERO_INDEX = 0
    }

    /**
     * Set in onCreate. It backs the fragment, the renderers and the repository lookups. Its JVM
     * getter is renamed: [getSnippetViewModel] (RestaurantActivityInteraction) has that signature.
     */
    @get:JvmName("snippetViewModel")
    var snippetViewModel: SnippetRestaurantViewModel? = null
    /**
     * Kept so the transaction in onCreate can add the same instance whose view model was just set.
     */
    var restaurantFragment: RestaurantFragment? = null
    /**
     * Null until onCreate inflates it. Every view access goes through safe calls, so color updates
     * made before then do nothing.
     */
    var binding: ActivityRestaurantBinding? = null
    /**
     * Gets a back-reference to this activity in onCreate. It serves as the info interaction and
     * shows header timings.
     */
    var activityListener: RestaurantActivityListenerImpl? = null
    /**
     * Read from the "res_menu_init_model" extra. A missing extra, or one of another type, leaves
     * it null, and every res_id derived from it then falls back to 0 or is omitted.
     */
    var resInitModel: ResInitModel? = null
    var restaurantMetaData: RestaurantMetaData? = null
    /**
     * Built before the snippet view model, which is handed it with a non-null assertion. Its
     * master live data drives the observer at the end of onCreate.
     */
    var resDataHelper: ResSharedModelImpl? = null
    /**
     * The binding's recycler view. It gets the universal adapter, grid layout manager and
     * decorations.
     */
    var recyclerContainer: Container? = null
    var universalAdapter: UniversalAdapter? = null

    /**
     * bgColor takes precedence over the gradient. Only when bgColor is null does the first
     * gradient color decide. For example, with no bgColor and a gradient of a dark color followed
     * by a light one, the dark color is tested and the result is true. A color that can't be
     * resolved gives false.
     */
    fun isBackgroundDark(): Boolean {
        val data = pageHeaderData ?: return false
        val colorData = if (data.bgColor != null) data.bgColor else data.bgGradient?.colors?.firstOrNull()
        val color = AtomicViewUtils.resolveColorWithAlpha(this, colorData)
        return color?.let { ViewUtils.isDarkColor(it) } ?: false
    }

    /**
     * Only LIGHT calls setLightStatusBar. Every other value, including DARK, clears it.
     */
    fun setStatusBarStyle(
        activity: Activity,
        statusBar: CurrentStatusBar,
    ) {
        when (statusBar) {
            CurrentStatusBar.LIGHT -> setLightStatusBar(activity)
            else -> clearLightStatusBar(activity)
        }
    }

    /**
     * The media type picks the view only when both a color and bgMedia are given. For example,
     * color present and type "lottie" gives headerLottie, while a null color gives headerContainer
     * even for image media. Any unknown type also gives headerContainer.
     */
    fun getHeaderMediaView(
        color: Int?,
        bgMedia: Media?,
    ): View? =
        if (color != null && bgMedia != null) {
            when (bgMedia.type) {
                "image" -> binding?.headerImage
                "lottie" -> binding?.headerLottie
                else -> binding?.headerContainer
            }
        } else {
            binding?.headerContainer
        }

    /**
     * A header with media data, gradient colors or top video media passes a null target, so the
     * background branch of applyToolbarColor alone sets the status bar. Otherwise the color from
     * getTopBarColor is applied.
     */
    fun updateHeaderBackground() {
        val data = pageHeaderData
        if (data != null &&
            (data.bgMedia?.mediaData != null ||
                !NullSafeUtils.isNullOrEmpty(data.bgGradient?.colors) ||
                data.topVideoData?.media?.mediaData != null)
        ) {
            applyToolbarColor(null, isVideo = false)
        } else {
            applyToolbarColor(getTopBarColor(), isVideo = false)
        }
    }

    /**
     * The checks run in order: a header background that is not collapsed gives transparent,
     * collapsed gives white, and otherwise the resolved bgColor is used, or white. For example, a
     * gradient header gives transparent when EXPANDED and white when COLLAPSED, and a plain
     * bgColor header gives that color when IDLE.
     */
    fun getTopBarColor(): Int {
        val data = pageHeaderData ?: return whiteColor
        return if ((
                data.bgMedia != null ||
                    data.topVideoData != null ||
                    !NullSafeUtils.isNullOrEmpty(data.bgGradient?.colors)
            ) &&
            (appBarState != AppBarStateChangeListener.State.COLLAPSED)
        ) {
            transparentColor
        } else if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
            whiteColor
        } else {
            val rawData = data.bgColor
            AtomicViewUtils.resolveColorWithAlpha(this, rawData) ?: whiteColor
        }
    }

    /**
     * A header with media, video or gradient (and isVideo false) takes the first branch and
     * returns without ever using targetColor. Only headers without such a background, or video
     * callers, reach the targetColor path.
     */
    fun applyToolbarColor(
        targetColor: Int?,
        isVideo: Boolean,
    ) {
        val data = pageHeaderData
        val hasBackground = data?.bgMedia != null ||
            data?.topVideoData != null ||
            !NullSafeUtils.isNullOrEmpty(data?.bgGradient?.colors)

        if (hasBackground && !isVideo) {
            when (appBarState) {
                AppBarStateChangeListener.State.EXPANDED,
                AppBarStateChangeListener.State.IDLE,
                -> {
                    // EXPANDED or IDLE lets the header show through a transparent status bar. The
                    // icon style then follows the darkness of the first gradient color, for
                    // example a dark first color gives DARK.
                    ViewUtils.setStatusBarColorCompat(this, R.color.color_transparent)
                    // Set status bar icon color based on gradient first color darkness
                    val rawData = pageHeaderData?.bgGradient?.colors?.firstOrNull()
                    if (rawData != null) {
                        val color = AtomicViewUtils.resolveColorWithAlpha(this, rawData)
                        // A gradient color that can't be resolved is tested as sushi_color_white.
                        val isDarkGradient = ViewUtils.isDarkColor(
                            color ?: ResourceUtils.getColor(R.color.sushi_color_white),
                        )
                        setStatusBarStyle(
                            this,
                            if (isDarkGradient) {
                                CurrentStatusBar.DARK
                            } else {
                                CurrentStatusBar.LIGHT
                            },
                        )
                    } else {
                        // Headers with media or video but no gradient always get the DARK style.
                        setStatusBarStyle(this, CurrentStatusBar.DARK)
                    }
                    return
                }

                else -> {
                    // Once collapsed, the header is off screen, so the status bar becomes white
                    // with the LIGHT style.
                    ViewUtils.setStatusBarColorCompat(this, R.color.sushi_white)
                    setStatusBarStyle(this, CurrentStatusBar.LIGHT)
                    return
                }
            }
        }

        // A null target with no header background leaves the status bar as it is.
        targetColor?.let { color ->
            ViewUtils.setStatusBarColor(this, color)
            // For video, the style follows the target color's own darkness. Otherwise it follows
            // the header's darkness, and only while the app bar is not collapsed.
            if (isVideo) {
                setStatusBarStyle(
                    this,
                    if (ViewUtils.isDarkColor(color)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT,
                )
            } else {
                val statusBarStyle =
                    if (appBarState != AppBarStateChangeListener.State.COLLAPSED &&
                            isBackgroundDark()
                        ) {
                        CurrentStatusBar.DARK
                    } else {
                        CurrentStatusBar.LIGHT
                    }

                setStatusBarStyle(this, statusBarStyle)
            }
        }
    }

    override fun getInfoInteraction(): RestaurantInfoInteraction? = activityListener

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? = snippetViewModel

    /**
     * The steps depend on their order. The binding is inflated before setContentView, resInitModel
     * is read before the helper is built, and the helper exists before the view model asserts it
     * non-null. The fragment's view model is set and the lifecycle callback registered before the
     * transaction commits.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags let content draw behind the status bar. The toolbar's top margin, set to the
        // status bar height in the fragment callback below, keeps the toolbar clear of it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        binding = (ActivityRestaurantBinding.inflate(layoutInflater))
        setContentView(binding?.root)
        resInitModel = intent?.extras?.get("res_menu_init_model") as? ResInitModel

        resDataHelper =
            ResSharedModelImpl(
                resInitModel,
                ResDataFetcherImpl(),
                lifecycleScope,
            )
        val data = intent.extras ?: Bundle()
        val snippetInteractionProvider =
            RestaurantKitInitialiser.communicator.getSnippetInteractionProvider(this)
        // res_id goes into the bundle handed to the view model, as 0 when there is no init model.
        data.putInt("res_id", resInitModel?.resId ?: 0)

        snippetViewModel =
            SnippetRestaurantViewModel(
                this,
                eventListener,
                WeakReference(this),
                snippetInteractionProvider,
                data,
                resDataHelper!!,
            )

        // The listener needs the activity reference before any timing or info interaction reaches
        // it.
        activityListener = RestaurantActivityListenerImpl()
        activityListener?.activity = this

        val fragment = RestaurantFragment()
        restaurantFragment = fragment
        val viewModel = snippetViewModel!!
        fragment.viewModel = viewModel
        // The page's data is fetched once the fragment's view asks its view model (getData).
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback fires for every fragment in this manager. The identity check keeps it
            // to the page fragment, and registering it non-recursively ignores child fragment
            // managers.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !== fragment) return
                fragment.restaurantName?.text = viewModel.restaurantName
                (fragment.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    ViewUtils.getStatusBarHeight()
            }
        }, false)

        // The adapter interaction must exist before the info bar view model and the button binding
        // that assert it.
        adapterInteraction = RestaurantAdapterInteractionImpl(this)
        infoBarViewModel =
            RestaurantInfoBarViewModel(
                adapterInteraction,
                object : RestaurantInfoBarViewModel.Listener {
                    override fun onPageLoaded() {
                        // Rebinds the existing item view models onto the button views
                        val views = buttonViews
                        // Button view i is paired with itemsList[i]. getSafely skips missing
                        // indices, so with three items, buttons four and five are left untouched.
                        views.forEachIndexed { index, itemView ->
                            ListUtils2.getSafely(index, itemsList)?.let {
                                ActionButtonBinder.bindActionButton(itemView, it)
                            }
                        }
                    }

                    override fun onButtonDataUpdated() {
                        ActionButtonBinder.bindActionButtons(itemsList, buttonViews, infoBarViewModel, adapterInteraction!!)
                    }
                },
            )
        // Performs the first bind of the current items onto the five button slots. Later binds
        // come through the listener when button data changes.
        ActionButtonBinder.bindActionButtons(itemsList, buttonViews, infoBarViewModel, adapterInteraction!!)
        binding?.toolbarArrowBack?.setOnClickListener { onBackPressed() }
        // Window insets go to a listener holding this activity. This matters because the layout
        // flags above draw content under the system bars.
        binding?.root?.setOnApplyWindowInsetsListener(RestaurantInsetsListener(this))

        val transaction = supportFragmentManager.beginTransaction()
        // The non-null assertion holds because restaurantFragment was assigned earlier in this
        // method. commit is asynchronous, so the fragment's view appears later.
        transaction.add(R.id.fragment_container, restaurantFragment!!)
        transaction.commit()
        recyclerContainer = binding?.recyclerView

        // The hard cast throws if the snippet view model is not a
        // UILibBaseSnippetInteractionProvider. The listed renderers are added to the universal
        // set.
        val uniRenderers =
            RendererUtils.getUniversalRenderers(
                snippetViewModel as UILibBaseSnippetInteractionProvider,
                listOf(
                    RestaurantCardType2Renderer(null),
                    RestaurantSnippetViewRenderer(snippetViewModel, true),
                    RestaurantInteractionViewRenderer(snippetViewModel),
                    ZV2RestaurantCardViewRendererType9(),
                    ZV2ResCardViewRendererType12(null),
                    SeperatorItemVR(),
                ),
            )
        universalAdapter = UniversalAdapter(uniRenderers)

        recyclerContainer?.adapter = universalAdapter
        recyclerContainer?.setHasFixedSize(true)
        // Span sizes per item come from a provider that reads this activity.
        recyclerContainer?.layoutManager = SpanLayoutConfigGridLayoutManager(this, spanLayoutConfigProvider = RestaurantGridItemProvider(this))

        // RecyclerView applies item decorations in the order they are added, so base, gradient,
        // border and then spacing decorations layer in this order.
        recyclerContainer?.addItemDecoration(BaseDecoration(RestaurantSnippetDataProvider(this)))
        recyclerContainer?.addItemDecoration(GradientDecoration(RestaurantSnippetItemProvider(this)))
        recyclerContainer?.addItemDecoration(BorderDecoration(RestaurantBorderProvider(this)))
        recyclerContainer?.addItemDecoration(ResActivityItemDecoration())
        recyclerContainer?.visibility = View.VISIBLE
        // The observer is bound to this activity's lifecycle. Nothing is observed if the helper
        // has no live data.
        resDataHelper?.masterDataLiveData?.let { liveData ->
            val observeEvents = RestaurantActivityObserveEventsLambda(this)
            liveData.observe(this, Observer(observeEvents))
        }
    }

    /**
     * The array is rebuilt on each read, with five entries that are null until the binding exists.
     * Its order defines which item each button shows.
     */
    val buttonViews
        get() =
            arrayOf(
                binding?.resInfoBar?.button1,
                binding?.resInfoBar?.button2,
                binding?.resInfoBar?.button3,
                binding?.resInfoBar?.button4,
                binding?.resInfoBar?.button5,
            )

    /**
     * Initialized at construction like the other properties, so it exists before onCreate binds
     * it. The info bar listener reads it by index.
     */
    val itemsList = ArrayList<ActionButtonViewModel>()

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the list drops the button view models when the activity is destroyed.
        itemsList.clear()
    }

    override fun getRepository2(): RestaurantRepository? = snippetViewModel?.restaurantRepo

    /**
     * The click callbacks from here through onTextButtonSnippetType5Clicked ignore null data and
     * route everything else through onPrimaryAction, so one dispatcher handles every tap.
     */
    override fun onActionItemClicked2(actionData: ActionItemData?) {
        actionData?.let { onPrimaryAction(it) }
    }

    override fun onCardDataClicked(data: V2RestaurantCardDataType4?) {
        data?.clickAction?.let { onPrimaryAction(it) }
    }

    override fun onBottomButtonTapped(actionData: ActionItemData?) {
        actionData?.let { onPrimaryAction(it) }
    }

    /**
     * Routes to onCardDataClicked, so the card's clickAction is what runs.
     */
    override fun onResCardType4SnippetClicked(type: V2RestaurantCardDataType4) {
        onCardDataClicked(type)
    }

    override fun onRightBlockClicked(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onTrailingBlockClicked(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData?) {
        interactionImpl.onRatingInfoClicked(actionItemData)
    }

    /**
     * The status bar height plus size_56, worked out once (the app bar listeners read its value).
     */
    val topSectionHeight = lazy(RestaurantActivityTopSectionHeight2)

    private val rgbEvaluator by lazy { ArgbEvaluator() }

    /**
     * The value is always the first tab.
     */
    override fun getSelectedTabIndex(): Int? = ZERO_INDEX

    /**
     * Created at construction with this activity. It is the app bar listener this class exposes.
     */
    val appBarListener = RestaurantAppBarListener(this)

    /**
     * The icon color takes navigationActions' iconColor if it resolves. Otherwise it is white on a
     * dark header and black on a light one.
     */
    fun updateSearchBar() {
        if (binding != null) {
            binding?.toolbarRestaurant?.setBackgroundColor(transparentColor)

            val iconColor =
                AtomicViewUtils.resolveColorWithAlpha(this, navigationActions?.iconColor)
                    ?: if (isBackgroundDark()) {
                        ResourceUtils.getColor(R.color.sushi_white)
                    } else {
                        ResourceUtils.getColor(R.color.sushi_black)
                    }

            setIconColor(iconColor)

            // The search bar is styled and shown only when the title text is non-empty. Without a
            // title, its visibility is left as it is.
            val titleData =
                navigationActions
                    ?.searchConfig
                    ?.titleData
                    ?.takeIf { !it.text.isNullOrEmpty() }
            if (titleData != null) {
                // A missing corner radius gives square corners (0). A given value is converted
                // from dp to pixels and used for all eight radius entries.
                val cornerRadius =
                    navigationActions
                        ?.searchConfig
                        ?.cornerRadius
                        ?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: 0F
                binding?.searchBar?.let {
                    AtomicViewUtils.setZTextData(
                        it,
                        ZTextData.create(23, titleData, textColor = R.color.sushi_grey_700),
                    )
                }
                binding?.searchBar?.visibility = View.VISIBLE
                binding?.searchBar?.compoundDrawablePadding =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                binding?.searchBar?.let { searchBar ->
                    val bgColor =
                        AtomicViewUtils.resolveColorWithAlpha(this, navigationActions?.searchConfig?.bgColor)
                            ?: whiteColor
                    // The stroke uses the first border color, or sushi_grey_100, and the border
                    // width truncated to an Int, or sushi_spacing_pico.
                    setRoundedBackgroundWithStroke(
                        searchBar,
                        bgColor,
                        floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                        AtomicViewUtils.resolveColorWithAlpha(
                            this,
                            navigationActions
                                ?.searchConfig
                                ?.border
                                ?.colors
                                ?.firstOrNull(),
                        ) ?: ResourceUtils.getColor(R.color.sushi_grey_100),
                        navigationActions
                            ?.searchConfig
                            ?.border
                            ?.width
                            ?.toInt()
                            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                    )
                }
            }
        }

        when (appBarState) {
            AppBarStateChangeListener.State.EXPANDED -> {
            }
            AppBarStateChangeListener.State.COLLAPSED -> {
            }
            else -> {
            }
        }
    }

    /**
     * navigationActions' icon color applies only when EXPANDED. Every other state recomputes the
     * color from the background.
     */
    fun updateToolbarIcons() {
        getTopBarColor()

        var iconColor =
            AtomicViewUtils.resolveColorWithAlpha(this, navigationActions?.iconColor)
                ?: if (isBackgroundDark()) {
                    ResourceUtils.getColor(R.color.sushi_white)
                } else {
                    ResourceUtils.getColor(R.color.sushi_black)
                }

        when (appBarState) {
            AppBarStateChangeListener.State.EXPANDED -> {
                // When expanded, the large header carries the title, so the toolbar name is
                // hidden. The title image shows only when a header image is configured.
                binding?.restaurantNameToolbar?.visibility = View.GONE
                binding?.restaurantNameToolbar?.alpha = 0f
                binding?.titleImage?.visibility =
                    if (navigationActions?.headerImage != null) View.VISIBLE else View.GONE
            }
            else -> {
                // In IDLE the background is the header color. In COLLAPSED it is white, which is
                // then tested for darkness. For example, COLLAPSED gives a white background, which
                // is not dark, so the icons turn black. IDLE with a dark bgColor keeps them white.
                // An unresolvable header color falls back to white as well.
                iconColor = whiteColor
                val backgroundColor =
                    if (appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                        AtomicViewUtils.resolveColorWithAlpha(
                            this,
                            pageHeaderData?.bgColor ?: pageHeaderData?.bgGradient?.colors?.firstOrNull(),
                        ) ?: iconColor
                    } else {
                        iconColor
                    }
                if (!ViewUtils.isDarkColor(backgroundColor)) {
                    iconColor = ResourceUtils.getColor(R.color.sushi_black)
                }
                getTopBarColor()
                binding?.restaurantNameToolbar?.visibility = View.VISIBLE
                binding?.restaurantNameToolbar?.alpha = 1f
                binding?.titleImage?.visibility = View.GONE
            }
        }

        val buttonGroupView = binding?.resInfoBar?.root
        // The info bar hides when the binding is missing or visibilityDynamic is true. It is
        // visible when navigationActions is null or visibilityDynamic is false.
        val rightItemsHidden =
            buttonGroupView?.let {
                navigationActions?.visibilityDynamic ?: false
            } ?: true
        buttonGroupView?.visibility = if (rightItemsHidden) View.GONE else View.VISIBLE

        // The toolbar name uses the same color as the icons. Because the info bar's visibility is
        // set first, setIconColor sees the updated state.
        binding?.restaurantNameToolbar?.setTextColor(iconColor)
        setIconColor(iconColor)
    }

    /**
     * The back arrow is always recolored. Buttons are recolored only while the info bar is
     * visible, and buttons with a round border are forced to black whatever the resolved color.
     */
    fun setIconColor(resolvedIconColor: Int) {
        binding?.toolbarArrowBack?.setTextColor(resolvedIconColor)
        if (binding?.resInfoBar?.root?.visibility == View.GONE) return
        val buttons = navigationActions?.buttons
        buttons?.forEach { button ->
            button.data?.apply {
                color =
                    when (button.data?.shouldShowRoundBorder) {
                        true -> ResourceUtils.getColor(R.color.sushi_black)
                        else -> resolvedIconColor
                    }
            }
        }
        // Replacing itemData and then firing onButtonDataUpdated rebinds all five button views
        // with the recolored data.
        infoBarViewModel?.let { viewModel ->
            viewModel.itemData = ItemRestaurantInfoBarData(buttons)
            viewModel.listener?.onButtonDataUpdated()
        }
    }

    /**
     * Declared below onCreate but created at construction, so it exists when onCreate passes it to
     * the snippet view model.
     */
    val eventListener = RestaurantActivityContentUpdater(this)

    /**
     * The action data's type is checked before the action type string. An action whose data is
     * AlertData is shown as a dialog even if its actionType is "open_table_reservation". Anything
     * unmatched goes to the kit's communicator.
     */
    override fun onPrimaryAction(actionItemData: ActionItemData) {
        val data = actionItemData.actionData
        when {
            data is RestaurantAddPhotoData -> {
                // res_id and res_name are added only when known. The photo-upload source is always
                // set before the details screen opens through a new navigator.
                getNavigationInteraction().apply {
                    val bundle =
                        Bundle().apply {
                            resInitModel?.let {
                                putInt("res_id", it.resId)
                            }
                            restaurantMetaData?.name?.let {
                                putString("res_name", it)
                            }
                            putSerializable(
                                "source",
                                SelectMediaSource.PHOTO_UPLOAD,
                            )
                        }
                    openDetailsScreen(bundle)
                }
            }

            data is RestaurantOpenGalleryData -> {
                val bundle =
                    Bundle().apply {
                        resInitModel?.let {
                            putInt("res_id", it.resId)
                        }
                        restaurantMetaData?.name?.let {
                            putString("res_name", it)
                        }
                        restaurantMetaData?.location?.locality?.let {
                            putString("res_locality_verbose", it)
                        }
                        putString("res_thumb_image", "")
                        putInt("position", ZERO_INDEX)
                    }

                // The photos screen opens at the first position with an empty thumbnail string.
                // Locality is added only when known.
                val intent = Intent(this, PhotosActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            data is ToastType2ActionData -> {
                val actionSnippetButtonListener =
                    object : ActionSnippet.ActionSnippetButtonListener {
                        // A button tap inside the toast runs its own action through this same
                        // dispatcher, then dismisses the toast.
                        override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
                            onPrimaryAction(actionItemData)
                            ActionSnippet.dismissToast()
                        }
                    }
                ActionSnippet.show(this, data, actionSnippetButtonListener)
            }

            data is TabsActionData -> {
                // Only the first tab's click action runs. A null or empty tab list, or a first tab
                // without an action, does nothing.
                data.tabs?.let { tabs ->
                    ListUtils2.getSafely(ZERO_INDEX, tabs)?.clickAction?.let { clickAction ->
                        onPrimaryAction(clickAction)
                    }
                }
            }

            data is RestaurantHeaderTimingsData -> {
                activityListener?.showTimings(data)
            }

            data is AlertData -> {
                // Dialog button actions go straight to the communicator rather than back through
                // onPrimaryAction.
                AlertDialogUtils.showAlertDialog(
                    actionItemData.actionData as? AlertData,
                    this,
                    { buttonData: ButtonData? ->
                        buttonData?.clickAction?.let {
                            RestaurantKitInitialiser.communicator.performAction(this, it)
                        }
                    },
                )
            }

            actionItemData.actionType == "open_table_reservation" -> {
                // The booking opens only when both the adapter interaction and its repository are
                // available. Otherwise the tap does nothing.
                val interaction = adapterInteraction ?: return
                interaction.getRepository()?.let { it ->
                    val resId = it.resId
                    val restaurant = it.restaurant
                    val bookingItemModelData = BookingItemModelData()
                    // Missing table category details count as neither Medio nor Mezzo support.
                    bookingItemModelData.isMedioSupport = restaurant?.metaData?.tableCategoryDetails?.isMedioSupported ?: false
                    bookingItemModelData.isMezzoSupport = restaurant?.metaData?.tableCategoryDetails?.isMezzoSupported ?: false
                    bookingItemModelData.id = resId
                    bookingItemModelData.mezzoProvider = restaurant?.metaData?.tableCategoryDetails?.mezzoProvider
                    bookingItemModelData.localityVerbose = it.metaDataHolder?.metaData?.location?.locality

                    var cuisineTypeData: TextData? = null
                    // The name and cuisine come from the header item in the RES_INFO section, and
                    // with several header items the last one wins. Without that section, the
                    // metadata name is used. If the section exists but has no header, both stay
                    // unset.
                    val sectionItems = it.restaurant?.findSection("RES_INFO")?.sectionItems
                    if (sectionItems != null) {
                        for (baseRestaurantSectionItemData in sectionItems) {
                            if (baseRestaurantSectionItemData?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type) {
                                cuisineTypeData = (baseRestaurantSectionItemData as? RestaurantHeaderData)?.subtitle
                                bookingItemModelData.name =
                                    (baseRestaurantSectionItemData as? RestaurantHeaderData)?.title?.text
                            }
                        }
                    } else {
                        bookingItemModelData.name = it.restaurant?.metaData?.name
                    }

                    bookingItemModelData.cuisineType = cuisineTypeData?.text

                    val ratingRestaurant = interaction.getRestaurant()
                    // The first multi-rating item is searched for a rating whose subtitle1 or
                    // subtitle2 contains "Dining", ignoring case. The first match's snippet data
                    // becomes the dining rating, and with no match diningRating is left unset.
                    val ratingSection = ratingRestaurant?.findSection("RES_RATING_SECTION_V2")
                    val ratingData =
                        ratingSection
                            ?.sectionItems
                            ?.find { item -> item?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_MULTI_RATING.type }
                            ?.let { item ->
                                (item as? RestaurantSectionMultipleItemData<RestaurantMultiRatingData>)?.data
                            }?.find { rating ->
                                rating?.subtitle1?.contains("Dining", true) == true || rating?.subtitle2?.contains("Dining", true) == true
                            }?.ratingSnippetItemData
                    ratingData?.let { rating -> bookingItemModelData.diningRating = rating }
                    val communicator = RestaurantKitInitialiser.communicator
                    // handleBackFromBooking is called right after openBooking returns, within the
                    // same tap.
                    getNavigationInteraction().openBooking(bookingItemModelData, null, null)
                    communicator.handleBackFromBooking()
                }
            }

            else -> {
                RestaurantKitInitialiser.communicator.performAction(
                    this,
                    actionItemData,
                )
            }
        }
    }

    /**
     * Each call returns a new navigator. It holds the activity only through a weak reference, so a
     * stored navigator does not keep the activity alive.
     */
    override fun getNavigationInteraction(): RestaurantNavigationInteraction =
        RestaurantNavigatorImpl().apply {
            activityRef = WeakReference(this@RestaurantActivity)
        }

    override fun onPageRefresh() {
        interactionImpl.onPageRefresh()
    }

    /**
     * Cancelled, dismissed and long-pressed actions run their data through onPrimaryAction just
     * like taps, and null data is ignored.
     */
    override fun onActionCancelled(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onActionDismissed(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onActionLongPressed(data: ActionItemData?) {
        data?.let { onPrimaryAction(it) }
    }

    override fun onSecondaryAction(actionItemData: ActionItemData) {
        interactionImpl.onSecondaryAction(actionItemData)
    }

    override fun showMenuUrls(menuUrls: List<String>?) {
        interactionImpl.showMenuUrls(menuUrls)
    }

    override fun showFloatingBar(
        layout: CoordinatorLayout?,
        data: ZFloatingBarData?,
    ) {
        interactionImpl.showFloatingBar(layout, data)
    }

    override fun showFoodTags(foodTags: List<String>?) {
        interactionImpl.showFoodTags(foodTags)
    }

    override fun getMetaData(): RestaurantMetaData? = interactionImpl.getMetaData()

    override fun getCurrentFragment(): Fragment? = interactionImpl.getCurrentFragment()

    /**
     * Nothing opens until the view model has a restaurant from the repository. The list is
     * hard-cast to Serializable, so a null list passes but a non-serializable one throws.
     */
    override fun showListWithTitle(
        list: List<*>?,
        type: String?,
        title: String?,
    ) {
        snippetViewModel
            ?.restaurantFromRepo
            ?.let { restaurant ->
                val metaData = restaurant.metaData
                val resName = metaData?.name
                val address = restaurant.metaData?.location?.address

                val args =
                    Bundle().apply {
                        putSerializable(
                            "ITEMS",
                            list as Serializable?,
                        )
                        putString("PAGE_TITLE", title)
                        putString("PAGE_TYPE", type)
                        putString("RESTAURANT_ADDRESS", address)
                        putString("RESTAURANT_NAME", resName)
                        putBoolean("IS_BOTTOM_SHEET_MODE", false)
                        // The phone extra is added only when the value is a non-empty string.
                        // res_id falls back to 0 without an init model.
                        restaurant.metaData?.resPhoneNumbers?.let {
                            if (it.isNotEmpty()) it else null
                        }?.let { putString("res_phone", it) }
                        putInt("res_id", resInitModel?.resId ?: 0)
                        putBoolean("hide_support_action_bar", true)
                    }
                val intent = Intent(this, SeeAllHelperActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }
    }

    override fun showKnowMoreList(
        vrs: List<UniversalRvData>,
        data: ButtonData?,
    ) {
        interactionImpl.showKnowMoreList(vrs, data)
    }

    override fun showPhotoUrls(photoUrls: List<String>?) {
        interactionImpl.showPhotoUrls(photoUrls)
    }

    override fun showBottomSheet(type: BottomSheetType) {
        interactionImpl.showBottomSheet(type)
    }

    override fun hideLoader() {
        interactionImpl.hideLoader()
    }

    /** The page's items are shown: the repository sends the page-loaded event (once). */
    fun onResPageLoaded() {
        // The call goes through the repository held by the snippet view model, so nothing is
        // tracked when either is null.
        snippetViewModel?.restaurantRepo?.trackPageLoaded()
    }

    override fun setBottomContainerVisibility(visibility: Int) {
        binding?.llButtons?.visibility = visibility
    }

    /**
     * Only the value 8 slides the bottom buttons down by their own height, for example 120 px when
     * they are 120 px tall, or 0 if the height is unknown. Every other value slides them back to
     * 0.
     */
    override fun scrollToSection(sectionName: Int) {
        if (sectionName == 8) {
            binding?.llButtons?.animate()?.translationY(binding?.llButtons?.height?.toFloat() ?: 0f)?.start()
        } else {
            binding?.llButtons?.animate()?.translationY(0f)?.start()
        }
    }

    override fun clearFocus() {
        interactionImpl.clearFocus()
    }

    override fun setStateData(data: ShareData2?) {
        // The cast always holds because getNavigationInteraction builds a RestaurantNavigatorImpl.
        // Null share data is ignored.
        data?.let { (getNavigationInteraction() as RestaurantNavigatorImpl).shareRestaurant(it) }
    }

    override fun showErrorState() {
        interactionImpl.showErrorState()
    }
}
