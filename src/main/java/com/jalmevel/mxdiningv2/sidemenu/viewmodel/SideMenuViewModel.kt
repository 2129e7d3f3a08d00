/*
 * Loads the side menu on a background coroutine and publishes two LiveData streams: a state for
 * the no-content view and the rows to render. fetchSideMenu posts a loading state, asks the
 * repository using the shared requestParams map, then maps the result status to a view state. On
 * success it also turns the response's results into rows and appends a footer. Entries placed in
 * requestParams before a call are sent with that request.
 */
package com.jalmevel.mxdiningv2.sidemenu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.jalmevel.mxdiningv2.sidemenu.models.SideMenuResponse
import com.jalmevel.mxdiningv2.sidemenu.repo.SideMenuRepo
import com.jalmevel.mxdiningv2.uiKit.customviews.footer.SimpleFooterProvider
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SideMenuViewModel(
    private val repo: SideMenuRepo
) : ViewModel() {

    /**
     * Public and mutable, and read at each fetch, so whatever it holds at that moment goes to the
     * repository.
     */
    val requestParams: HashMap<String, String> = HashMap()

    private val _menuItemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val menuItemsObservable: LiveData<List<UniversalRvData>> = _menuItemsLiveData

    private val _ncvStateLiveData = MutableLiveData<NoContentView.NCVState>()
    val ncvStateObservable: LiveData<NoContentView.NCVState> = _ncvStateLiveData

    fun fetchSideMenu() {
        // The work runs on Dispatchers.Default, off the main thread, which is why every update
        // below uses postValue rather than setting the value directly.
        ViewModelCoroutineUtils.getCoroutineScope(this).launch(Dispatchers.Default) {
            _ncvStateLiveData.postValue(NoContentView.NCVState.LoadingState)
            val result = repo.fetchSideMenuData(requestParams)
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    _ncvStateLiveData.postValue(NoContentView.NCVState.EmptyState)
                    // A null data value passes this nullable cast, so results becomes null and is
                    // handed on to curateSnippets.
                    val response = result.data as SideMenuResponse?
                    val results = response?.results
                    // The footer is added after the curated rows, so it is always the last item in
                    // the posted list.
                    val universalRvDataList = SnippetListHelper.curateSnippets(results)
                    // Footer shown below the menu entries
                    universalRvDataList.add(
                        SimpleFooterProvider.MxFooterType(
                            title = "v1.1.9"
                        )
                    )
                    _menuItemsLiveData.postValue(universalRvDataList)
                }

                Resource.Status.ERROR -> {
                    _ncvStateLiveData.postValue(NoContentView.NCVState.TypeError())
                }

                Resource.Status.LOADING -> {
                    _ncvStateLiveData.postValue(NoContentView.NCVState.LoadingState)
                }
            }
        }
    }
}
