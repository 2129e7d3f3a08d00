package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import androidx.lifecycle.LiveData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantIconLabelListModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantContentUpdater
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.IconLabelData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewPhotosViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Restaurant page view model that also serves as the snippet interaction for its cards, forwarding
 * actions and deeplinks to the given provider.
 */
open class SnippetRestaurantViewModel(
    private val activityInteraction: RestaurantActivityInteraction?,
    val viewModelInteraction: RestaurantContentUpdater,
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider,
    val repository: RestaurantRepository,
    val event: LiveData<ViewEvent>,
    val carouselViewModel: ReviewPhotosViewModel,
    val height: Int
) : ViewModel(), UILibBaseSnippetInteractionProvider, ZV2RestaurantCardType4.Interaction, InfoRailType4View.InfoRailType4Interaction, BookmarkInteraction {

    var errorStateEnabled: Boolean = false

    var restaurantFullDataLoaded: Boolean = false

    var loadingStateEnabled: Boolean = false

    // The stored error type is only reported while the network is available
    var ncvErrorType: Int = 0
        get() = if (NetworkUtils.isNetworkAvailable()) field else 0

    var restaurantName: String? = null

    val restaurantRepo: RestaurantRepository
        get() = repository

    val restaurantFromRepo: NewRestaurant?
        get() = repository.restaurant

    val restaurantId: Int
        get() = repository.restaurantId

    /**
     * Mirrors the displayed items. Each insert, removal or replace here is also sent to
     * viewModelInteraction at the same index, so both stay aligned.
     */
    private val renderList = ArrayList<UniversalRvData>()

    var brandLogoUrl: String? = null

    var brandColor: Int? = null

    var overlayImageUrl: String? = null

    private var isMoreInfoSectionExpanded : Boolean = false

    var collapsedMoreInfoFooterText : String? = null


    var headerCoverAlpha: Float = 0.toFloat()

    var deeplinkActionList: ArrayList<String>? = null


    // Toggles the "more info" icon label section between its collapsed and expanded rows
    fun expandCollapseMoreInfoSection(){
        // A missing RES_OTHER_INFO button gives -1, which becomes null, so the toggle does nothing
        // and the expanded flag is not flipped.
        val isFoundZbuttonIndex : Int? = renderList.indexOfFirst { universalRvData ->
            universalRvData is ZButtonItemRendererData && universalRvData.zButtonItemData.sectionType == "RES_OTHER_INFO"
        }.takeIf { it >= 0 }
        isFoundZbuttonIndex?.let {
            val zButtonItemRendererData = renderList[it] as? ZButtonItemRendererData
            var renderListLastIndex: Int
            // If the rows sit right above the button, the last row is at it - 1. Otherwise one
            // extra item lies between them and the last row is at it - 2.
            if(zButtonItemRendererData != null && ListUtils2.getItemOrNull(it - 1, renderList) is IconLabelData){
                renderListLastIndex = it
            } else{
                renderListLastIndex = it - 1
            }
            val iconLabelListModel = restaurantFromRepo?.sections?.find { restaurantSectionModel ->
                restaurantSectionModel.sectionItems?.find { baseRestaurantSectionItemData ->
                    baseRestaurantSectionItemData?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type
                } is RestaurantIconLabelListModel
            }?.sectionItems?.find {
                it?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type
            }  as? RestaurantIconLabelListModel
            val expandContentText = iconLabelListModel?.expandedModeText ?: iconLabelListModel?.expandedModeButton?.text
            val expandedModeButton = iconLabelListModel?.expandedModeButton
            val collapsekButton = iconLabelListModel?.button

            if(isMoreInfoSectionExpanded) {
                val newZButtonItemRendererData = zButtonItemRendererData?.let { rendererData ->
                    rendererData.copy(zButtonItemData = rendererData.zButtonItemData.copy(
                        text = rendererData.zButtonItemData.text?.apply { this.text = collapsekButton?.text ?: collapsedMoreInfoFooterText },
                        prefixIcon = collapsekButton?.prefixIcon,
                        suffixIcon = collapsekButton?.suffixIcon))
                }
                newZButtonItemRendererData?.let { data ->
                    renderList.removeAt(it)
                    renderList.add(it, data)
                    viewModelInteraction.updateItem(it, data)
                }

                iconLabelListModel?.data?.let { sectionData ->
                    // Each row holds two items, or one when the list has at most one item
                    val columnCount: Int = if (sectionData.size <= 1) 1 else 2
                    // With two columns and 7 items there are (7 + 1) / 2 = 4 rows. A
                    // collapsedCount of 3 keeps (3 + 1) / 2 = 2 rows, so 2 rows are removed from
                    // the bottom upward.
                    val sectionCount: Int = (sectionData.size + 1) / columnCount
                    val collapsedCount: Int = iconLabelListModel?.collapsedCount ?: sectionData.size
                    val collapsedSectionCount: Int = (collapsedCount + 1) / columnCount

                    var removeIndex :Int = renderListLastIndex -  1
                    repeat(sectionCount - collapsedSectionCount){
                        renderList.removeAt(removeIndex)
                        viewModelInteraction.removeItem(removeIndex)
                        removeIndex -= 1
                    }

                    // An odd collapsedCount leaves the last kept row with one item too many (2 * 2
                    // > 3). That row is replaced by one built from item (2 - 1) * 2 = 2 alone.
                    if (collapsedSectionCount * columnCount > collapsedCount) {
                        renderList.removeAt(removeIndex)
                        viewModelInteraction.removeItem(removeIndex)
                        val collapsedList = arrayListOf<UniversalRvData>().apply {
                            RestaurantSectionItemsCurator.SectionItemsCurator.addIconLabelItems(
                                sectionData,
                                this,
                                (collapsedSectionCount - 1) * columnCount,
                                1
                            )
                        }
                        renderList.addAll(removeIndex, collapsedList)
                        viewModelInteraction.addItems(removeIndex, collapsedList)
                    }

                }
            } else{
                // Saved so that collapsing can restore this text if the collapse button has none.
                collapsedMoreInfoFooterText = zButtonItemRendererData?.zButtonItemData?.text?.text
                val newZButtonItemRendererData = zButtonItemRendererData?.let { rendererData ->
                    rendererData.copy(zButtonItemData = rendererData.zButtonItemData.copy(
                        text = rendererData.zButtonItemData.text?.apply { this.text = expandContentText },
                        prefixIcon = expandedModeButton?.prefixIcon,
                        suffixIcon = expandedModeButton?.suffixIcon))
                }
                newZButtonItemRendererData?.let { data ->
                    renderList.removeAt(it)
                    renderList.add(it, data)
                    viewModelInteraction.updateItem(it, data)
                }
                iconLabelListModel?.data?.let { sectionData ->
                    val columnCount: Int = if (sectionData.size <= 1) 1 else 2
                    val collapsedCount: Int = iconLabelListModel?.collapsedCount ?: sectionData.size
                    val collapsedList = arrayListOf<UniversalRvData>()
                    // Starts at the first item past the complete collapsed rows: for 3 collapsed
                    // items in two columns that is item 2, which the collapsed view showed alone.
                    RestaurantSectionItemsCurator.SectionItemsCurator.addIconLabelItems(sectionData, collapsedList, collapsedCount - collapsedCount % columnCount, null)
                    val nextRendererDataType =renderList[renderListLastIndex - 1]
                    // A non-icon item gives 0 and a null size skips the check, so only a one-item
                    // last row is removed and rebuilt within the expanded rows.
                    val collapsedData = if(nextRendererDataType is IconLabelData) nextRendererDataType.iconLabelListData?.iconLabelModel?.size else 0
                    collapsedData?.let {
                        if(it == 1){
                           renderListLastIndex -= 1
                            renderList.removeAt(renderListLastIndex)
                            viewModelInteraction.removeItem(renderListLastIndex)
                        }

                    }

                    renderList.addAll(renderListLastIndex, collapsedList)
                    viewModelInteraction.addItems(renderListLastIndex, collapsedList)
                }
            }
            // Flipped only after a button was found. This happens even when no icon label list
            // model exists.
            isMoreInfoSectionExpanded = !isMoreInfoSectionExpanded
        }
    }


    override fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, trackingData)
    }
    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    /**
     * When fetching is not allowed, no request is made and the error state is shown with an empty
     * message.
     */
    fun getData() {
        if (activityInteraction?.provideInfoInteraction()?.isDataFetchAllowed() == true) {
            repository.fetchRestaurantData()
        } else {
            viewModelInteraction.showErrorMessage("")
            errorStateEnabled = true
        }
    }

}
