/*
 * Joins the commons snippet callbacks, the promo card's and the type-2 timeline's into one
 * contract that a dining screen implements, then adds the dining snippets' own taps and changes.
 * Offer calls carry cart action data or the carousel adapter, and the popup menu call carries the
 * list's adapter and view. Two inherited callbacks are redeclared without bodies.
 */
package com.zomato.dining.commons

import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.dining.commons.ui.BaseOfferCarouselAdapter
import com.zomato.dining.commons.ui.CartActionData
import com.zomato.dining.commons.ui.CartRequiredCtaData
import com.zomato.dining.commons.ui.CartRequiredOffersData
import com.zomato.dining.commons.ui.InfoSnippetData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaItemData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardView3
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2View

/**
 * What the dining screens' snippets tell their host: the commons snippets' callbacks, the promo
 * cards' and the timeline's, and the dining snippets' own (offers, gallery, media, popup menu).
 */
interface IDiningSnippetInteractionProvider : IBaseCommonSnippetInteractionProvider,
    PromoCardView3.PromoCardInteraction, TimelineType2View.TimelineInteraction {
    /**
     * Range may be null; snippetId tells which gallery snippet on the screen reported the move.
     */
    fun onGallerySnippetChanged(snippetId: String?, range: ListUtils2.Range?, currentIndex: Int)
    fun onGiftingInfoIconClicked(currentLvl: Int?)
    fun onIconItemClicked(data: ActionItemData, listData: List<IconData?>)
    fun onKnowMoreClicked(promoCardData: PromoCardData?, data: UniversalRvData?)
    fun onMediaChanged(mediaData: MediaItemData)
    fun onMoreLessTextItemClickedWithSnippetDataId(moreText: String?, snippetDataId: String?)
    /**
     * Gets the whole CartActionData, holding both the add and the remove URL actions, as the
     * remove tap does.
     */
    fun onOfferAddToCartClicked(data: CartActionData)
    fun onOfferCardClicked(data: CartRequiredCtaData?)
    fun onOfferNewCardClicked(data: InfoSnippetData?)
    fun onOfferRemoveFromCartClicked(data: CartActionData)
    /**
     * The adapter is nullable, so an implementation must handle a carousel handed over without
     * one.
     */
    fun onOfferShowLessClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?)
    fun onOfferShowMoreClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?)
    /**
     * Gets the list's adapter and view, the same pair PopupMenuItemCallback takes to redraw the
     * picked card after its action.
     */
    fun onPopupMenuItemClicked(data: ActionItemData?, itemId: String?, adapter: UniversalAdapter, view: RecyclerView)
    fun resolveClickAction(promo: PromoCardData?, data: ActionItemData?)

    // Declared both by the commons provider and by the timeline's actions (with an empty body):
    // the dining provider takes the commons provider's.
    override fun onTimelineContainerButtonClicked(data: ButtonData?)
    /**
     * Redeclared without a body, so each implementation writes its own rather than inheriting one.
     */
    override fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?)
}
