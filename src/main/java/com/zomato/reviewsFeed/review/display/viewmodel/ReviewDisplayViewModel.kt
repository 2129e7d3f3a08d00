/*
 * Drives a paged list of reviews for one restaurant. loadReviews turns applied filters, tag keys
 * and the search keyword into request params, then either lets the repository serve a prefetched
 * response or enqueues a network call; this view model is the repository's listener, so results
 * come back through onSuccess or onFailure. onSuccess turns page sections into a header list and
 * the review results into feed items, then publishes empty state, filter pills and paging data
 * through LiveData. isPaginating, set by loadReviews and read by both callbacks, decides whether a
 * response replaces the first page or adds a later one. Filter dialog and pill callbacks change
 * filters and reload from the first page.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallbackRegistry
import com.zomato.android.zcommons.baseinterface.ReviewPageListener
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.DialogContextProvider
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.AdsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BaseReviewSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.RHScoreItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ResultWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewAboutData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.SnippetsItemCreationHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.review.display.data.RHScoreItemRendererData
import com.zomato.reviewsFeed.review.display.data.ReviewDisabledActionData
import com.zomato.reviewsFeed.review.display.data.ReviewSocialActionData
import com.zomato.reviewsFeed.review.display.data.ReviewUserSnippetData
import com.zomato.reviewsFeed.review.display.helper.ReviewCurateHelper
import com.zomato.reviewsFeed.review.display.repository.ReviewResponseCallback
import com.zomato.reviewsFeed.review.display.repository.ReviewsRepository
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TranslationReview

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * resId is used for tracking events and review rows; arguments go to the repository and are read
 * here for the initial tag, filters and keyword; interaction supplies the dialog context.
 */
class ReviewDisplayViewModel(
    val resId: Int,
    arguments: Bundle?,
    val interaction: ReviewInteraction,
    val resMenuSharedModel: TabFilter
) : BaseSearchFilterViewModel(), ReviewPageListener, ReviewsRepository.ReviewsListener {

    /**
     * Seeded from SELECTED_TAG; each tag's postKey is sent inside the filter string, and
     * removeFilterKey drops tags whose postKey matches.
     */
    val searchableTags = ArrayList<SearchableTag>()
    /**
     * Built with this view model as its listener; its stored arguments are read back later for
     * EXTRA_PARAMS and IS_RESTAURANT_REVIEW.
     */
    val repository = ReviewsRepository(resId, arguments, this, resMenuSharedModel)
    /**
     * Overwritten with "orp" in init and sent as var4 of both pill tracking events.
     */
    var trackingSource = ""
    /**
     * Added to the filter set on each load until the first successful response clears it, so it
     * applies to one result only.
     */
    var searchKeyword: String? = null
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * True until the first onSuccess; together with filtersChanged it decides whether
     * default_search=1 is sent.
     */
    var isFirstPage: Boolean = true
    /**
     * Set only by applyFilterSelection, when the chosen filters differ from the applied ones as
     * sets.
     */
    var filtersChanged: Boolean = false
    /**
     * Records whether the latest loadReviews was a next-page request; the callbacks read it to
     * choose between first-page and next-page handling.
     */
    var isPaginating: Boolean = false
    /**
     * Sent as date_range only when non-empty, so the default empty string leaves the param out.
     */
    var dateRange: String? = ""
    /**
     * Holds the first applied filter containing "experience_type" that loadReviews finds; it is
     * added to the request filters.
     */
    var experienceTypeFilter: String? = null
    /**
     * Feed items built from the response results, paired with the response's hasMore flag (false
     * when absent).
     */
    val itemsLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    /**
     * The Boolean is true for a loading state on a first-page load and for success on a first-page
     * load; it is false for paging loads and for every error.
     */
    val resourceLiveData = MutableLiveData<Pair<Resource<List<UniversalRvData>>, Boolean>>()
    /**
     * The curated section list paired with the response's bottom button.
     */
    val buttonLiveData = MutableLiveData<Pair<List<UniversalRvData>, ButtonData?>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val shimmerLiveData = MutableLiveData<Boolean>()
    /**
     * Pair of (empty view visible, no reviews); setEmptyState always sets both together.
     */
    val emptyStateLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val filterKeyLiveData = MutableLiveData<String?>()
    val filterVisibilityLiveData = MutableLiveData<Boolean>()
    /**
     * Holds pills built from a response's filter info paired with true, or (null, false) posted
     * just before a refresh.
     */
    val filterPillsLiveData =
        MutableLiveData<Pair<HorizontalPillRvData?, Boolean?>?>()
    /**
     * Cleared on each first-page response; in onSuccess a lambda parameter with the same name
     * shadows it.
     */
    val resultWrappers = ArrayList<ResultWrapper>()
    val pageConfigLiveData = MutableLiveData<ReviewApiResponseModel.PageConfig>()
    val aboutLiveData =
        MutableLiveData<ReviewAboutData?>()
    val pillActionLiveData = MutableLiveData<ActionItemData>()
    /** The page asked to close; true when it closes with a result. */
    val closeScreenLiveData = MutableLiveData<Boolean>()
    /**
     * Sent as search_params only when non-null.
     */
    var searchParams: String? = null
    // The search bar shows unless the page's response disables search.
    var shouldShowSearchBar = false
    /**
     * The last header built from a PAGE_HEADER section; a paging response that has one overwrites
     * it.
     */
    private var filtersHeader: ResTabsHeaderData? = null

    /**
     * The registration here is paired with the removal in onCleared; without that removal the
     * registry would keep this view model after it is cleared.
     */
    init {
        UserLoggedInCallbackRegistry.getInstance().registerCallback(this)
        (arguments?.getSerializable("SELECTED_TAG") as? ReviewTag)?.let {
            // A tag passed in by the opener becomes the first searchable tag, so its postKey goes
            // into the first request.
            searchableTags.add(SearchableTag(it))
        }
        (arguments?.getSerializable("CURRENT_FILTERS") as? Set<String>)?.let {
            // Filters passed in are applied before any load, so the first request already carries
            // them.
            this.addAllFilters(it)
        }
        searchKeyword = arguments?.getString("SEARCH_KEYWORD")
        // Overwrites the empty initial value, so every tracking event sends "orp".
        trackingSource = "orp"
    }

    override fun openFilterDialog(resID: String?) {
        // Safe call: when no reviewsFeedInteractions is set, nothing opens.
        SharedKitHelper.reviewsFeedInteractions?.openFilterDialog(this, resID)
    }

    /**
     * Resets the loading, shimmer and empty-state UI, builds the filter string and params, then
     * fetches. isPagination=true continues from the stored postback params; false starts over from
     * the first page.
     */
    fun loadReviews(isPagination: Boolean) {
        isPaginating = isPagination
        // The full loading indicator shows only for first-page loads.
        loadingLiveData.value = isPagination.not()
        resourceLiveData.value = Pair(Resource.loading(), isPagination.not())
        shimmerLiveData.value = false
        setEmptyState(false, false)
        val fltrs = mutableSetOf<String>()
        // Stops at the first applied filter containing "experience_type"; when none matches, the
        // previous value is kept.
        for (filter in this.currentlyAppliedFilters) {
            if (filter.contains("experience_type")) {
                experienceTypeFilter = filter
                break
            }
        }
        fltrs.addAll(this.currentlyAppliedFilters)
        // fltrs is a set, so adding a value it already holds changes nothing.
        experienceTypeFilter?.let { fltrs.add(it) }
        val tags = searchableTags
        // Postback params go only with next-page requests, so a first-page load never continues an
        // old cursor.
        val ppBParams = if (isPagination) this.postBackParams else null
        val searchString = searchKeyword
        // Example: on the first load with no filter change this is true; later, with only
        // "experience_type_x" applied it is still true, but with two filters applied it is false.
        val defaultSearch =
            ((isFirstPage && !filtersChanged) || (currentlyAppliedFilters.size == 1 && currentlyAppliedFilters.first()
                .contains("experience_type")))
        val searchParams = searchParams
        val dateRange = dateRange

        // Applied filters, selected tag keys and the search keyword are sent together as one filter string
        val postKeys = ArrayList<String>()
        tags.forEach { tag ->
            tag.postKey?.let { postKeys.add(it) }
        }
        // A HashSet, so a value present both as a filter and as a tag key or keyword is sent once.
        val allFilters = HashSet<String>()
        allFilters.addAll(fltrs)
        allFilters.addAll(postKeys)
        searchString?.let { allFilters.add(it) }
        val filterString = MxDiningHelper.getFilterString(allFilters)
        // Default network params, plus default_search when it applies; they are merged into the
        // prefetch key and also passed on their own to the network call.
        val queryParams = NetworkUtils.getDefaultParams()
        if (defaultSearch) {
            queryParams["default_search"] = "1"
        }
        // Used only for the network call, not as part of the prefetch request params.
        val extraParams = repository.arguments?.getSerializable("EXTRA_PARAMS") as? MutableMap<String, String>
        val requestParams = HashMap<String, String>()
        // resID here comes from repository.index, not from the constructor's resId.
        requestParams["resID"] = repository.index.toString()
        requestParams["filters"] = filterString
        // An empty string on first-page loads, since ppBParams is null then.
        requestParams["postback_params"] = ppBParams ?: ""
        searchParams?.let { requestParams["search_params"] = it }
        if (!dateRange.isNullOrEmpty()) {
            requestParams["date_range"] = dateRange
        }
        // Added last, so any default param with the same name as an earlier key replaces that
        // value.
        requestParams.putAll(queryParams)
        // Hits the network only when no prefetched response is available for these params
        if (!repository.fetchMasterData(requestParams, repository, "review")) {
            // ReviewResponseCallback is given the repository, not this view model; results reach
            // this view model through the repository's listener.
            repository.reviewApi.fetchReviews(
                repository.index,
                filterString,
                ppBParams,
                extraParams ?: emptyMap(),
                queryParams
            ).enqueue(ReviewResponseCallback(repository))
        }
    }

    /**
     * The shimmer shows only when a first-page load fails; a failed next page just stops the
     * loader, and the error is published with a false flag.
     */
    override fun onFailure() {
        loadingLiveData.value = false
        shimmerLiveData.value = !isPaginating
        setEmptyState(false, false)
        resourceLiveData.value = Pair(Resource.error(), false)
    }

    override fun onCleared() {
        // Unregisters the callback added in init before the base cleanup runs.
        UserLoggedInCallbackRegistry.getInstance().callbacks.remove(this)
        super.onCleared()
    }

    override fun injectDialogContext(): Context? {
        // Lets the filter base class show dialogs with the host's context.
        return interaction.injectDialogContext()
    }

    /**
     * Page sections and results are handled separately: sections build the header list for
     * buttonLiveData, results build the feed. Both look at isPaginating from the request that led
     * to this response.
     */
    override fun onSuccess(response: ReviewApiResponseModel) {
        // Cleared first, so any later load, including next pages, no longer sends the opening
        // keyword.
        searchKeyword = null
        pageConfigLiveData.value = response.pageConfig
        response.pageSections?.let { list ->
            val about = list.filter { it.type == "ABOUT" }
            // When several ABOUT sections arrive, the last one wins; postValue updates
            // asynchronously, unlike the setValue calls around it.
            aboutLiveData.postValue(about.lastOrNull()?.data as? ReviewAboutData)
        }
        response.pageSections?.let { resultWrappers ->
            val isPagination = isPaginating
            val curatedList = ArrayList<UniversalRvData>()
            var reviewCount = 0
            // Null wrappers are skipped and unknown types fall into the empty else branch, so the
            // response's order is kept for the types that remain.
            for (wrapper in resultWrappers) {
                if (wrapper == null) continue
                when (wrapper.type) {
                    "Review" -> {
                        // Only TranslationReview data is accepted; any other data type leaves
                        // review null and the section adds nothing.
                        val review: Review? = wrapper.data as? TranslationReview
                        if (review != null) {
                            // Separator between consecutive reviews and before the first one of a next page
                            if (reviewCount > 0 || isPagination) {
                                curatedList.add(ReviewCurateHelper.createDefaultSeparator())
                            }
                            // Example: three reviews on the first page give two separators; the
                            // same three on a next page give three.
                            reviewCount++
                            val userSnippetData: UserSnippetData = ReviewUserSnippetData(review)
                            userSnippetData.isShowBottomSeparator = false
                            userSnippetData.showTopSeparator = false
                            curatedList.add(userSnippetData)
                            curatedList.add(ReviewRvData(review, resId))
                            // Social actions appear only for reviews whose reviewId is not 0.
                            if (review.reviewId != 0) {
                                curatedList.add(ReviewSocialActionData(review))
                            }
                        }
                    }
                    "MULTI_RATING" -> {
                        // A missing or empty ratings list adds nothing.
                        val ratings = (wrapper.data as? List<Nothing>)?.takeIf { it.isNotEmpty() }
                        if (ratings != null) {
                            val layoutConfigData = LayoutConfigData().apply {
                                marginTop = R.dimen.sushi_spacing_base
                                marginStart = R.dimen.sushi_spacing_base
                                marginEnd = R.dimen.sushi_spacing_base
                            }
                            curatedList.add(RestaurantRatingViewRendererData(ratings, layoutConfigData))
                        }
                    }
                    "PAGE_HEADER" -> {
                        val headerData = wrapper.data as? ResTabsHeaderData
                        val title = headerData?.headerTitle
                        val subtitle = headerData?.headerSubTitle
                        // The incoming button is changed in place; its click action is replaced by
                        // one with null type and data and the number 6.
                        val rightButton = headerData?.rightButton?.apply {
                            clickAction = ActionItemData(null, null, 6)
                        }
                        val rightIcon = headerData?.rightIcon
                        // The right icon is also changed in place, and only when both the header
                        // and the icon exist.
                        if (headerData != null && rightIcon != null) {
                            val disabledString = headerData.disabledString
                            // A disabled header icon shows the disabled message instead of its own action
                            val iconAction = if (!disabledString.isNullOrEmpty()) {
                                ActionItemData(actionData = ReviewDisabledActionData(disabledString))
                            } else {
                                ActionItemData(
                                    rightIcon.clickAction?.actionType,
                                    rightIcon.clickAction?.actionData,
                                    6
                                )
                            }
                            // The icon keeps its own action type and data but now also carries the
                            // number 6, the same as the button.
                            rightIcon.clickAction = iconAction
                        }
                        // The rebuilt header keeps only title, subtitle, button and icon;
                        // disabledString and separator are read from the incoming data but not
                        // copied.
                        val header = ResTabsHeaderData(
                            headerTitle = title,
                            headerSubTitle = subtitle,
                            rightButton = rightButton,
                            rightIcon = rightIcon
                        )
                        curatedList.add(ResTabsHeaderRendererData(header))
                        filtersHeader = header
                        // A separator follows the header only when the section's separator field
                        // is exactly 1.
                        if (headerData?.separator == 1) {
                            RestaurantSectionItemsCurator.addSeperatorDataCustom(
                                curatedList,
                                false,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_between_small
                            )
                        }
                    }
                    "RH_SCORES" -> {
                        val scores = wrapper.data as? List<BaseReviewSectionItemData>
                        // A title, when present, is added as a text row before the scores.
                        wrapper.title?.let { title ->
                            val layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0, 0, 0,
                                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
                            )
                            val itemData = ZTextViewItemData(
                                textData = title, textColorOnPreset = 0, layoutConfigData = layoutConfigData
                            )
                            curatedList.add(SnippetsItemCreationHelper.createTextViewRendererData(itemData, null))
                        }
                        val scoreItems = ArrayList<UniversalRvData>()
                        // Items that are not ReviewSectionSingleItemData give a null score, which
                        // is still added as a renderer item.
                        scores?.forEach { item ->
                            val rhScore = (item as? ReviewSectionSingleItemData<*>)?.data as RHScoreItemData?
                            scoreItems.add(RHScoreItemRendererData(rhScore))
                        }
                        // The row and the separator after it are added even when scores is null,
                        // which leaves the row empty.
                        curatedList.add(HorizontalRvData(scoreItems))
                        curatedList.add(ReviewCurateHelper.createDefaultSeparator())
                    }
                    "TAB_DATA" -> {
                        val tabData = (wrapper.data as? SnippetResponseData)?.snippetData as? TabSnippetType5Data
                        if (tabData != null) {
                            val size40 = ResourceUtils.getDimensionPixelOffset(R.dimen.size_40)
                            val femtoSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                            val femtoSpacingSecond = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                            val microSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                            // One config instance is shared by the tab data and every item in it,
                            // so a change to it affects all of them.
                            val config = TabConfig(
                                null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null,
                                femtoSpacing, femtoSpacingSecond, null, microSpacing, null,
                                R.color.sushi_red_500, R.color.sushi_grey_500, null, null, size40
                            )
                            tabData.subTabConfig = config
                            tabData.items?.forEach { it.subTabConfig = config }
                            curatedList.add(tabData)
                        }
                    }
                    "Ads" -> {
                        val adsData = wrapper.data as? AdsData
                        if (adsData != null) {
                            // The ads title comes first, followed by the matching snippets in
                            // their original order.
                            val textData = TextData(adsData.title, null, TextSizeData("medium", "400"))
                            val itemData = ZTextViewItemData(null, textData, android.R.attr.textColorPrimary)
                            curatedList.add(ZTextViewItemRendererData(itemData))
                            adsData.snippets?.forEach { snippet ->
                                val snippetData = snippet.snippetData
                                // Only SimpleRestaurantCardType1 snippets are added; all other
                                // kinds are dropped.
                                if (snippetData is SimpleRestaurantCardType1) {
                                    curatedList.add(snippetData)
                                }
                            }
                        }
                    }
                    "HISTOGRAM" -> {
                        val histogram =
                            (wrapper.data as? SnippetResponseData)?.snippetData as? SnippetItemListResponse<*>
                        // Each histogram item is added directly as its own list row.
                        histogram?.itemList?.forEach { curatedList.add(it as UniversalRvData) }
                    }
                    "SEPARATOR" -> {
                        val separatorData = (wrapper.data as? SnippetResponseData)?.snippetData as? EmptySnippetData
                        separatorData?.let { curatedList.add(it) }
                    }
                    "UPLOADING_PROGRESS" -> {
                        // A placeholder row keyed "upload_progress_review" marks where the upload
                        // progress view goes.
                        curatedList.add(DummyViewData(null, null, "upload_progress_review"))
                    }
                    "TAGS_PILLS" -> {
                        wrapper.title?.let { title ->
                            val zTextData = ZTextData.create(
                                15, title, null, null, null, null, null, 0, R.color.sushi_black
                            )
                            val layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base
                            )
                            val itemData = ZTextViewItemData(
                                zTextData, null, 0, layoutConfigData = layoutConfigData
                            )
                            curatedList.add(SnippetsItemCreationHelper.createTextViewRendererData(itemData, wrapper.bgColor))
                        }
                        wrapper.subtitle?.let { subtitle ->
                            val zTextData = ZTextData.create(
                                14, subtitle, null, null, null, null, null, 0, R.color.sushi_grey_600
                            )
                            // Example: a subtitle right after a pill row gets between_large top
                            // margin; after the title or any other item it gets the extra margin.
                            val topMargin = if (curatedList.lastOrNull() is ReviewTagsPillData) {
                                R.dimen.sushi_spacing_between_large
                            } else {
                                R.dimen.sushi_spacing_extra
                            }
                            val layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0, topMargin, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_base
                            )
                            val itemData = ZTextViewItemData(
                                zTextData, null, 0, layoutConfigData = layoutConfigData
                            )
                            curatedList.add(SnippetsItemCreationHelper.createTextViewRendererData(itemData, wrapper.bgColor))
                        }
                        val tags = wrapper.data as? List<Nothing>
                        if (tags != null) {
                            val showSeparator = wrapper.separator == 1
                            val bgColor = wrapper.bgColor
                            // Without a pill config, at most 6 pills show and scrolling is off.
                            val maxCount = wrapper.pillConfig?.maxPillLimit ?: 6
                            val isExpandable = wrapper.pillConfig?.enableScroll ?: false
                            // The larger size20 bottom margin is used only when a separator
                            // follows the pills.
                            val bottomMargin = if (showSeparator) R.dimen.size20 else R.dimen.sushi_spacing_base
                            val layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0,
                                R.dimen.sushi_spacing_femto, bottomMargin,
                                R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto
                            )
                            curatedList.add(
                                ReviewTagsPillData(
                                    tags, null, true, maxCount, false, isExpandable, bgColor, layoutConfigData
                                )
                            )
                            if (showSeparator) {
                                RestaurantSectionItemsCurator.addSeperatorDataCustom(
                                    curatedList,
                                    false,
                                    R.dimen.sushi_spacing_femto,
                                    R.dimen.sushi_spacing_between_small
                                )
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // When the list ends on a pill row, a closing separator is added after it.
            if (curatedList.lastOrNull() is ReviewTagsPillData) {
                curatedList.add(ResSeperatorData(true, false, null, 0, 4))
            }
            // Set for paging responses too, so each response that has sections replaces the whole
            // header list.
            buttonLiveData.value = Pair(curatedList, response.bottomButton)
        }
        val snippets = response.results
        if (snippets != null) {
            // Only a first-page response clears resultWrappers.
            if (isPaginating.not()) {
                resultWrappers.clear()
            }
            // Results are turned into feed items from scratch for each response; earlier pages are
            // not merged here.
            val result = FeedCurator2(0).buildFeedItems(snippets, false, false)
            itemsLiveData.value = Pair(result, response.hasMore ?: false)
            // An empty first page is an error with the empty state shown; an empty next page is
            // still published as success.
            if (result.isEmpty() && isPaginating.not()) {
                resourceLiveData.value =
                    Pair(Resource.error("No reviews yet"), false)
                setEmptyState(true, true)
            } else {
                setEmptyState(false, false)
                resourceLiveData.value =
                    Pair(Resource.success(result), isPaginating.not())
            }
            // Search bar, filter info and pills are refreshed only from first-page responses.
            if (isPaginating.not()) {
                shouldShowSearchBar = response.disableSearch != true
                setFilterInfo(response.filterInfo)
                val pillData = response.filterInfo?.let { SharedKitHelper.reviewsFeedInteractions?.buildFilterPills(it) }
                filterPillsLiveData.postValue(Pair(pillData, true))
                // Carries disableSearch, treating a missing value as false.
                filterVisibilityLiveData.postValue(response.disableSearch ?: false)
            }
            updateHasMore(response.hasMore ?: false)
            // Stores the hasMore flag and postback params that the next loadReviews(true) will
            // use.
            updatePostBackParams(response.postbackParams)
            loadingLiveData.value = false
            // Despite its name, the fragment reads this as the search bar's editable flag.
            hasMoreLiveData.value = response.isSearchbarEditable ?: false
        } else {
            // With no results at all, the page shows the no-reviews error whether or not this was
            // a paging load.
            loadingLiveData.value = false
            resourceLiveData.value = Pair(Resource.error("No reviews yet"), false)
            setEmptyState(true, true)
        }
        // Set after any successful response, so default_search then depends only on the
        // applied-filter check.
        isFirstPage = false
    }

    /**
     * Supplies the dialog context that injectDialogContext hands back.
     */
    interface ReviewInteraction : DialogContextProvider

    companion object Companion

    class ReviewDisplayViewModelFactory(
        val resId: Int,
        val arguments: Bundle?,
        val interaction: ReviewInteraction,
        val resMenuSharedModel: TabFilter
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked, but the isAssignableFrom test before it makes it hold.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ReviewDisplayViewModel or one of its supertypes can be created; any other class
            // throws.
            if (modelClass.isAssignableFrom(ReviewDisplayViewModel::class.java)) {
                return ReviewDisplayViewModel(
                    resId,
                    arguments,
                    interaction,
                    resMenuSharedModel
                ) as T
            }
            throw IllegalArgumentException("Unknown class name")
        }
    }

    override fun onFilterDialogClearAllClicked(list: List<FilterItem>) {
        // Postback params are reset before reloading, so the cleared list starts from its first
        // page.
        resetPostBackParams()
        this.clearAllFilters()
        loadReviews(false)
    }

    override fun onSuggestedPillClicked(data: FilterItem) {
        // Marked as applied before calling the base handler, so the base class sees the new state.
        data.isApplied = true
        super.onSuggestedPillClicked(data)
        // Sends the restaurant id, the pill key, the pill text and the tracking source as var1 to
        // var4.
        val jumboData = JumboTables.JumboEventBuilder().apply {
            this.eventName = "review_filter_pill_tapped"
            this.var1 = resId.toString()
            this.var2 = data.key
            this.var3 = data.textData?.text
            this.var4 = trackingSource
        }
        jumboData.build().let { Jumbo.sendEvent(it) }
    }

    override fun onAppliedPillClicked(data: FilterItem) {
        // Marked as not applied before calling the base handler, mirroring onSuggestedPillClicked.
        data.isApplied = false
        super.onAppliedPillClicked(data)
        val jumboData = JumboTables.JumboEventBuilder().apply {
            this.eventName = "review_filter_pill_deselected"
            this.var1 = resId.toString()
            this.var2 = data.key
            this.var3 = data.textData?.text
            this.var4 = trackingSource
        }
        jumboData.build().let { Jumbo.sendEvent(it) }
    }

    /**
     * Pill tracking is sent from the two pill handlers above, so this hook is left empty.
     */
    override fun trackFilterPillClick(data: FilterItem) {
        // no-op
    }

    override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterItem) {
        // Only the action is forwarded; the FilterItem argument is not used.
        pillActionLiveData.value = data
    }

    override fun refreshWithAppliedFilters() {
        // Posts (null, false) first, so the pills hold no data until the reload's first-page
        // response posts new ones.
        filterPillsLiveData.postValue(Pair(null, false))
        loadReviews(false)
    }

    override fun removeFilterKey(key: String, propagate: Boolean) {
        // Dropping tags with this key keeps their postKey out of later filter strings.
        searchableTags.removeAll { it.postKey == key }
        // The removed key is published before the base class runs its own removal.
        filterKeyLiveData.value = key
        super.removeFilterKey(key, propagate)
    }

    /** The page's header (its right button clears the filters), once a page has brought one. */
    fun getFiltersHeader(): ResTabsHeaderData? = filtersHeader

    /** Whether the page lists a restaurant's own reviews (its opener's IS_RESTAURANT_REVIEW). */
    fun isRestaurantReviewFlag(): Boolean = repository.arguments?.getBoolean("IS_RESTAURANT_REVIEW") == true

    fun closeScreen(withResult: Boolean) {
        closeScreenLiveData.value = withResult
    }

    /**
     * Every caller in this class passes the same value for both flags.
     */
    fun setEmptyState(emptyVisible: Boolean, noReviews: Boolean) {
        emptyStateLiveData.value = Pair(emptyVisible, noReviews)
    }

    fun applyFilterSelection(selectedFilters: List<String>?) {
        // A null or empty selection skips the filter update and just reloads the first page with
        // the current filters.
        if (!selectedFilters.isNullOrEmpty()) {
            // Compared as sets: selecting [a, b] while {b, a} is applied gives false, and nothing
            // happens; selecting [a] while {a, b} is applied gives true.
            this.filtersChanged =
                (selectedFilters.containsAll(this.currentlyAppliedFilters) && this.currentlyAppliedFilters.containsAll(
                    selectedFilters
                )).not()
            if (filtersChanged) {
                val set = mutableSetOf<String>()
                set.addAll(selectedFilters)
                // The stripped filter info is given the new selection, and then the base class's
                // dialog-apply handler runs with the currently applied filters and empty extras.
                setStrippedFilterInfo(SearchData.StrippedFilterInfo("", set))
                onFiltersAppliedFromDialog(this.currentlyAppliedFilters, HashSet(), HashMap())
            }
        } else {
            loadReviews(false)
        }
    }
}
