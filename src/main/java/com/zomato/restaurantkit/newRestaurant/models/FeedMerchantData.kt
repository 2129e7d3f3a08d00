package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZPromo
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu

/**
 * What a merchant post row of the restaurant page shows besides its post: the header above it
 * (none: hidden), whether it offers a share button, and the separator under it (shown, of the
 * separator type given).
 */
open class FeedMerchantPostData(
    @JvmField val feedHeaderSnippetData: FeedHeaderSnippet.Data? = null,
    private val shareButton: Boolean = false,
    private val showBottomSeparator: Boolean = true,
    private val bottomSeperatorType: Int = 0,
) : UniversalRvData {
    fun showShareButton(): Boolean = shareButton

    fun isShowBottomSeparator(): Boolean = showBottomSeparator

    fun getBottomSeperatorType(): Int = bottomSeperatorType
}

/** A restaurant's promo posted on its page. */
class FeedMerchantPromoData(@JvmField val zPromo: ZPromo?, header: FeedHeaderSnippet.Data? = null) : FeedMerchantPostData(header)

/** A restaurant's special menu posted on its page, with its menu's pages. */
class FeedSpecialMenuData(@JvmField val zSpecialMenu: ZSpecialMenu?, header: FeedHeaderSnippet.Data? = null) : FeedMerchantPostData(header)

/**
 * A restaurant's event posted on its page; a description longer than the row shows is cut with a
 * "read more" (truncateText).
 */
class FeedMerchantEventData(@JvmField val zEvent: ZEvent?, header: FeedHeaderSnippet.Data? = null, private val truncateText: Boolean = true) :
    FeedMerchantPostData(header) {
    fun isTruncateText(): Boolean = truncateText
}
