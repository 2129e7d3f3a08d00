package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.BookmarkLifecycleObserver
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantBasicInfoRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityUIListener
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantContentUpdater
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.SectionClassifierHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewPhotosViewModel
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference

class SnippetRestaurantViewModel(
    private val activityInteraction: RestaurantActivityInteraction?,
    internal val viewModelInteraction: RestaurantContentUpdater,
    private val interaction: WeakReference<ActionItemListener>?,
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider,
    private val bundle: Bundle,
    private val resMenuSharedModel: TabFilter

) : ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction {

    companion object {
        /**
         * Resolved once, when the companion is first loaded.
         */
        val HEIGHT_PHOTO_VIEW: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.header_image_height)
    }

    private var brandColor: Int? = null
    private var brandLogoUrl: String? = null
    private var statusBarHeight: Int = 0
    /**
     * Two thirds of the device height, e.g. 1920 px gives 1280.
     */
    private val height: Int = (ViewUtils.getDeviceHeight() / 1.5f).toInt()
    internal val renderList = ArrayList<UniversalRvData>()
    private val _event = SingleLiveEvent<ViewEvent>()
    private val event: LiveData<ViewEvent> = _event
    /**
     * The observer receives this instance while construction is still in progress.
     */
    private val uploadManagerCallback: BookmarkLifecycleObserver = RestaurantKitInitialiser.getBookmarkObserver(this)

    var isMoreInfoSectionExpanded: Boolean = false
    private var collapsedMoreInfoFooterText: String? = null
    var restaurantFullDataLoaded = false
    var loadingStateEnabled = false
    var errorStateEnabled = false
    var resId = 0

    private var deeplinkActionList: ArrayList<String> = ArrayList()

    private var smoothScrolling = false

    fun parseBundle(bundle: Bundle?) {
        if (bundle == null) return
        if (bundle.get("res_id") != null) {
            // Bundle.getInt falls back to 0 when the stored value is not an Int.
            resId = bundle.getInt("res_id")
        }
        // Nested "Init" bundles are parsed after the outer keys, so an inner res_id overrides the
        // outer one.
        if (bundle.get("Init") is Bundle) {
            bundle.get("Init")?.let {
                parseBundle(it as Bundle)
            }
        }
    }

    /**
     * Property initializers and init blocks run in source order. The repository must be declared
     * above the init block, or assigning its callback there would hit an uninitialised field.
     */
    private val repository = RestaurantRepository(bundle, resMenuSharedModel)

    init {
        parseBundle(bundle)
        repository.callback = RepositoryCallback(this)
    }

    private var restaurantName: String = ""
    private var headerCoverAlpha: Float = 1.0f

    private var ncvErrorType = 1

    private var overlayImageUrl = ""

    private val carouselViewModel = ReviewPhotosViewModel(
        object : RestaurantCarouselListener {
            override fun onReviewsClicked() {
                // Taps on reviews do nothing until a restaurant is loaded or while no navigator is
                // attached.
                restaurantFromRepo?.let {
                    val name = it.metaData?.name ?: ""
                    val inter = navigator
                    if (inter != null) {
                        inter.openReviewScreen(
                            resId = resId,
                            name = name,
                            address = it.metaData?.location?.address ?: ""
                        )
                    }
                }
            }

            override fun onCarouselInit() {}

            override fun getVideoListener(): RestaurantVideoListener {
                return RestaurantVideoListener(this@SnippetRestaurantViewModel)
            }

            override fun onImageClicked(photoStartRenderBundle: Bundle) {
                // The tap is tracked even when no navigator is available to open the screen.
                RestaurantPageULCTracker.sendEvent(
                    eventName = "image_viewer",
                    eventAction = "tapped_banner_image"
                )
                val inter = navigator
                if (inter != null) {
                    inter.openSettings(photoStartRenderBundle)
                }
            }
        }
    )

    /**
     * Read on every access so it follows the current activityInteraction; null when there is none.
     */
    internal val activityUIListener: RestaurantActivityUIListener?
        get() = activityInteraction?.activityUIListener

    private val navigator: RestaurantNavigationInteraction?
        get() = activityInteraction?.navigationInteraction

    private fun curateDataForRendering(restaurant: NewRestaurant, list: ArrayList<UniversalRvData>) {
        // Clearing first makes curation replace the list instead of appending to it.
        list.clear()
        restaurant.sections?.forEachIndexed { index, sectionModel ->
            val sectionType = sectionModel.sectionType
            // A section is rendered only when all of its items have a known item type; some empty
            // sections are replaced by a placeholder view instead
            val isRenderable = if (sectionType == "RES_OBP") {
                // RES_OBP sections are never rendered by this curation.
                false
            } else {
                val hasNoItems = ListUtils.isEmpty(sectionModel.sectionItems)
                if ((sectionType == "RES_ADS" && hasNoItems) ||
                    (sectionType == "RES_RATING_META" && hasNoItems) ||
                    (sectionType == "RES_HIGHLIGHT_REVIEW" && hasNoItems) ||
                    (sectionType == "RES_REVIEWS_TAGS" && hasNoItems) ||
                    (sectionType == "RES_COLLECTION" && hasNoItems)
                ) {
                    // The non-null assertion holds because sectionType has just matched a string
                    // literal.
                    list.add(DummyViewData(type = sectionType!!))
                    false
                } else if (sectionType.isNullOrEmpty() || !hasNoItems) {
                    sectionModel.sectionItems?.all { sectionItem: BaseRestaurantSectionItemData? ->
                        val type = sectionItem?.type
                        !type.isNullOrEmpty() &&
                            BaseRestaurantSectionItemData.SectionItemTypes.values().any { it.type.contentEquals(type) }
                    } ?: true
                } else {
                    // A typed section with no items that isn't in the placeholder list is dropped
                    // entirely.
                    false
                }
            }
            if (isRenderable) {
                // Only a leading dining-details section gets top spacing. It is extra spacing when
                // the tab snippet has no background colour, and zero otherwise.
                if (index == 0 && sectionModel.sectionType == "RES_DINING_DETAILS") {
                    val bgColor = (restaurant.tabSnippet?.snippetData as? BackgroundColorProvider)?.bgColor
                    RestaurantSectionItemsCurator.addSpacingData(
                        list,
                        false,
                        null,
                        if (bgColor == null) R.dimen.sushi_spacing_extra else R.dimen.zerodp
                    )
                }
                // The non-null assertion holds because we are iterating over restaurant.sections.
                addSectionToList(sectionModel, list, restaurant.sections!!)
            }
        }
        // The footer is always appended, even when no section is renderable.
        list.add(FooterData())
    }

    private fun handleRecuration(list: List<RestaurantSectionModel?>?) {
        list?.let { sections ->
            sections.forEachIndexed { index, sectionModel ->
                val sectionType = sectionModel?.sectionType
                if (sectionModel != null && sectionType != null) {
                    val dataList = ArrayList<UniversalRvData>()
                    @Suppress("UNCHECKED_CAST")
                    addSectionToList(sectionModel, dataList, sections as List<RestaurantSectionModel>)
                    if (dataList.size > 0) {
                        // Spacing goes after every section but the last. A section that produces
                        // no rows is skipped and gets no updateSection call, so its previous
                        // content stays.
                        if (index < sections.lastIndex) {
                            RestaurantSectionItemsCurator.addSpacingData(
                                dataList,
                                false,
                                null,
                                R.dimen.sushi_spacing_macro
                            )
                        }
                        // Each section is rebuilt and pushed on its own, keyed by its type,
                        // instead of rebuilding the whole list.
                        viewModelInteraction.updateSection(sectionType, dataList)
                    }
                }
            }
        }
    }

    private fun populateDataFromBundle() {
        if (restaurantRepo != null) {
            val list = ArrayList<UniversalRvData>()
            val headerData = RestaurantHeaderData()
            val infoData = RestaurantInfoData(headerData, null)
            list.add(RestaurantBasicInfoRendererData(infoData))
            viewModelInteraction.onDataUpdated()
        }
    }

    fun addSectionToList(
        sectionModel: RestaurantSectionModel,
        dataList: ArrayList<UniversalRvData>,
        allSectionModels: List<RestaurantSectionModel>
    ) {
        val sectionHeader = sectionModel.header
        val sectionFooter = sectionModel.footer
        if (sectionHeader != null) {
            // Base tracking fields are copied from the header before the row is added.
            RestaurantSectionItemsCurator.getHeaderTrackingData(header = sectionHeader, sectionModel)?.let {
                it.extractAndSaveBaseTrackingData(sectionHeader)
                dataList.add(it)
            }
        }

        sectionModel.sectionItems?.let {
            // A missing sectionItemCount becomes Int.MIN_VALUE, which means no limit. The check is
            // inclusive, so a count of 3 lets indices 0 through 3 through, which is up to four
            // items.
            val maxCount = sectionModel.sectionItemCount ?: Int.MIN_VALUE
            it.forEachIndexed { index: Int, sectionItem: BaseRestaurantSectionItemData? ->
                if ((index <= maxCount || maxCount == Int.MIN_VALUE) && sectionItem != null) {
                    sectionItem.type?.let {
                        SectionClassifierHelper.createRenderer(
                            sectionType = it,
                            sectionItem = sectionItem,
                            metaData = repository.metaDataHolder,
                            restaurant = restaurantFromRepo,
                            sectionModel = sectionModel,
                            allRenderListItems = dataList,
                            allSectionModels = allSectionModels,
                            bookmarkSource = "CURATION_SOURCE_RESTAURANT",
                            null
                        )?.let {
                            dataList.add(it)
                        }
                    }
                }
            }
        }
        if (sectionFooter != null) {
            // The separator row goes before the footer button row.
            sectionFooter.snippetConfig?.topSeparator?.snippetConfigSeparatorType?.let { dataList.add(it) }
            RestaurantSectionItemsCurator.getFooterTrackingData(
                snippet = sectionFooter.button,
                sectionType = sectionModel.sectionType,
                headerText = sectionModel.header?.title?.text,
                actionColor = ResourceUtils.getColor(R.color.sushi_color_light_red)
            )?.let {
                // The footer row is added even without a button; tracking data is only extracted
                // from a button.
                sectionFooter.button?.let { button ->
                    it.extractAndSaveBaseTrackingData(button)
                }
                dataList.add(it)
            }
        }
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    override fun addCallback(callback: UploadListener) {
        // Listeners are registered on the shared upload manager instance, not on this view model.
        RestaurantUploadManager.getInstance().addListener(callback)
    }

    override fun blockRefresh(shouldBlock: Boolean) {
        snippetInteractionProvider.blockRefresh(shouldBlock)
    }

    override fun changeZInputType4BottomButtonState(enable: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(enable)
    }

    fun checkAndUpdateBookmarkState(
        toggleButtonData: ToggleButtonData?,
        sourceId: String
    ): Boolean {
        // Returns whether a bookmark update was triggered; without toggle data nothing happens.
        return if (toggleButtonData != null) {
            RestaurantKitInitialiser.communicator.updateBookmark()
            true
        } else {
            false
        }
    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

}
