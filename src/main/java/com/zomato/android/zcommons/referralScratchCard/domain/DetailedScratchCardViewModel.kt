/*
 * Drives the detailed scratch-card screen. fetchLoyaltyReward asks the repository to load a
 * reward, and two MediatorLiveData objects watch the repository's result to turn loading and error
 * into overlays and success into a populateData call. populateData then fans the payload out into
 * separate streams for each part of the page. It also stores the threshold and background image as
 * plain fields. Retry is left to whoever observes errorLiveData.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData.BottomContainerData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData.TopContainerData
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.android.zcommons.utils.createNitroOverlayData
import com.zomato.android.zcommons.utils.createSimpleOverlayData
import com.zomato.android.zcommons.utils.scopeOf
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.network.Resource.Status.ERROR
import com.zomato.commons.network.Resource.Status.LOADING
import com.zomato.commons.network.Resource.Status.SUCCESS
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import kotlinx.coroutines.launch

class DetailedScratchCardViewModel(private val repo: DetailedScratchCardRepository) : BaseCommonsKitViewModel(), ScratchCardViewModelContract {
    override val detailedTopContainerLD = MediatorLiveData<TopContainerData>()
    override val detailedBottomContainerLD = MediatorLiveData<BottomContainerData>()
    override val snippetAndActionLiveData = MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>>()
    override val bottomSnippetListLiveData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    override val pageHeaderLiveData: MutableLiveData<ScratchCardPageHeaderData> = MutableLiveData()
    override val shouldHideCrossLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val _overlayLiveData = MutableLiveData<NitroOverlayData>()
    override val overlayLiveData: LiveData<NitroOverlayData>
        get() = _overlayLiveData
    override var scratchCardData: DetailedScratchCardData? = null
    override var scratchThreshold: Int? = null
    override var bgImage: ImageData? = null

    /**
     * Returns a DetailedScratchCardViewModel for whatever modelClass is requested, so it is only
     * correct when asked for this type.
     */
    class Factory(private val repo: DetailedScratchCardRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailedScratchCardViewModel(repo) as T
        }
    }

    init {
        // Retry on the error overlay is signalled through errorLiveData
        detailedBottomContainerLD.addSource(repo.resultLiveData) {
            when (it.status) {
                SUCCESS -> populateData(it.data)
                LOADING -> _overlayLiveData.value = createNitroOverlayData(loading = true)
                ERROR -> _overlayLiveData.value =
                    NitroOverlayProvider.getErrorOverlayData { errorLiveData.value = true }
                else -> {}
            }
        }
        // Handles results the same way as above, except that the loading overlay comes from
        // NitroOverlayProvider.buildOverlayData.
        detailedTopContainerLD.addSource(repo.resultLiveData){
            when (it.status) {
                SUCCESS -> populateData(it.data)
                LOADING -> _overlayLiveData.value = NitroOverlayProvider.buildOverlayData(loading = true)
                ERROR -> _overlayLiveData.value =
                    NitroOverlayProvider.getErrorOverlayData { errorLiveData.value = true }
                else -> {}
            }
        }

    }


    /**
     * Returns immediately; the outcome arrives later through repo.resultLiveData and the mediators
     * above.
     */
    override fun fetchLoyaltyReward(id: Int, src: String?) {
        scopeOf().launch {
            repo.fetchLoyaltyReward(id, src)
        }
    }

    /**
     * Uses setValue throughout, so it must run on the main thread, as the mediator callbacks do. A
     * null argument is accepted and pushes null into every stream and field.
     */
    override fun populateData(loyaltyScratchCardItemData: DetailedScratchCardData?) {
        scratchCardData = loyaltyScratchCardItemData
        // Replaces any loading or error overlay before the content is published.
        _overlayLiveData.value = createSimpleOverlayData()
        detailedBottomContainerLD.value = loyaltyScratchCardItemData?.bottomContainerData
        detailedTopContainerLD.value = loyaltyScratchCardItemData?.topContainerData
        snippetAndActionLiveData.value =
            Pair(loyaltyScratchCardItemData?.snippetData, loyaltyScratchCardItemData?.successActionData)
        // bgImage and scratchThreshold are plain fields rather than LiveData, so no observer is
        // notified when they change.
        bgImage = loyaltyScratchCardItemData?.bgImage
        scratchThreshold = loyaltyScratchCardItemData?.scratchThreshold
        // When RequestHeaders.provider is null, the list stream receives null rather than an empty
        // list.
        bottomSnippetListLiveData.value =
            RequestHeaders.provider?.getRvList(loyaltyScratchCardItemData?.bottomSnippetList)
        shouldHideCrossLiveData.value = loyaltyScratchCardItemData?.shouldHideCross
        pageHeaderLiveData.value = loyaltyScratchCardItemData?.pageHeaderData
    }
}
