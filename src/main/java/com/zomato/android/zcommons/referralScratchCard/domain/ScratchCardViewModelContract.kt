/*
 * Declares what the scratch-card screen needs from its view model. It offers observable streams
 * for each part of the page plus an overlay, and plain fields for values read on demand. It has
 * two entry points: fetchLoyaltyReward loads a reward remotely, and populateData publishes a
 * payload already in hand.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData.BottomContainerData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData.TopContainerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import androidx.lifecycle.LiveData

interface ScratchCardViewModelContract : CommonsKitTagHolder {
    val detailedTopContainerLD: MediatorLiveData<TopContainerData>
    val detailedBottomContainerLD: MediatorLiveData<BottomContainerData>
    val snippetAndActionLiveData: MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>>
    val bottomSnippetListLiveData: MutableLiveData<List<UniversalRvData>>
    val shouldHideCrossLiveData: MutableLiveData<Boolean>
    /**
     * These three are read-only here, although the implementation keeps them as vars that
     * populateData overwrites.
     */
    val scratchCardData: DetailedScratchCardData?
    val scratchThreshold: Int?
    val bgImage: ImageData?
    val pageHeaderLiveData: MutableLiveData<ScratchCardPageHeaderData>
    val errorLiveData: MutableLiveData<Boolean>
    /**
     * Only overlayLiveData is exposed as read-only LiveData. The other streams are mutable, so
     * callers can set them directly.
     */
    val overlayLiveData: LiveData<NitroOverlayData>
    fun populateData(loyaltyScratchCardItemData: DetailedScratchCardData?)
    fun fetchLoyaltyReward(id: Int, src: String?)
}
