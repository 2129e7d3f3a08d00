package com.zomato.dining.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.search.source.BaseDiningSearchResultsRepoImpl
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.lang.ref.WeakReference

/**
 * The dining search page: its search bar, the space kept for the aero bar, and the view model that
 * holds its filters and fetches its results.
 */
open class DiningSearchV14Fragment : BaseFragment() {

    companion object {
        const val KEY_INIT_MODEL = "KEY_SEARCH_INITMODEL"

        @JvmStatic
        fun newInstance(initModel: DiningSearchV14Activity.InitModel): DiningSearchV14Fragment =
            DiningSearchV14Fragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    var initModel: DiningSearchV14Activity.InitModel? = null
    var isAeroBarShown: Boolean = false
    var aeroBarSpace: View? = null
    var searchBar: VSearchBar? = null
    var searchBarData: SearchBarData? = null
    private lateinit var viewModel: DiningSearchViewModel

    fun getViewModel(): DiningSearchViewModel = viewModel

    /** The page's filters are its view model's. */
    fun getFilterViewModel(): BaseSearchFilterViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? DiningSearchV14Activity.InitModel
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DiningSearchViewModel(initModel, BaseDiningSearchResultsRepoImpl()) as T
        })[DiningSearchViewModel::class.java]
        viewModel.setDeeplinkQueryParams(initModel?.deeplinkQueryParams)
        viewModel.setExtraQueryParams(initModel?.queryParams)
        viewModel.setStrippedFilterInfo(initModel?.filterInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dining_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dialogContext = WeakReference(view.context)
        searchBar = view.findViewById(R.id.search_bar)
        aeroBarSpace = view.findViewById(R.id.aero_bar_space)
        searchBar?.visibility = if (initModel?.hideSearchBar == true) View.GONE else View.VISIBLE
        viewModel.currentAppliedFiltersCountLD.observe(viewLifecycleOwner) { searchBar?.setAppliedFiltersCount(it) }
        if (savedInstanceState == null) viewModel.getInitialData(RequestType.INITIAL)
        viewModel.actionEvent.observe(viewLifecycleOwner) { action ->
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                DiningClickActionHandler.handleClickAction(action, it)
            }
        }
    }

    /**
     * A tap on the search bar: an action that opens the search page opens it with the typed
     * query; any other action goes to the view model.
     */
    fun handleSearchBarAction(actionItemData: ActionItemData?, trackingDataList: List<TrackingData>?, query: String?) {
        if (actionItemData?.actionType == null || actionItemData.actionData is OpenSearchClickActionData) {
            openSearchPage(actionItemData, trackingDataList, query)
        } else {
            viewModel.handleActionItemData(actionItemData)
        }
    }

    /**
     * Opens the search page that the action describes, prefilled with the query; without an
     * action there is no page to open.
     */
    fun openSearchPage(actionItemData: ActionItemData?, trackingDataList: List<TrackingData>?, query: String?) {
        val actionData = actionItemData?.actionData as? OpenSearchClickActionData ?: return
        if (!query.isNullOrEmpty()) {
            actionData.searchKeyword = query
        }
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            DiningClickActionHandler.handleClickAction(actionItemData, it)
        }
    }
}
