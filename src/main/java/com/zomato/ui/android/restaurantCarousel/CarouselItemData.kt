package com.zomato.ui.android.restaurantCarousel

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner

/** A restaurant carousel's item: its photo and video pages and what the card shows around them. */
class CarouselItemData(
    @JvmField val entities: List<CarouselViewEntity>?,
    @JvmField val count: Int,
    @JvmField val totalCount: Int,
    @JvmField val isGrouped: Boolean,
    @JvmField val selectedPosition: Int,
    @JvmField val resId: Int,
    @JvmField val imageUrl: String?,
    @JvmField val placeholderUrl: String?,
    @JvmField val title: TextData?,
    @JvmField val subtitle: TextData?,
    @JvmField val brandDataHolder: BrandDataHolder?,
    @JvmField val reviewsHeaderBanner: FakeReviewsHeaderBanner?,
    @JvmField val galleryDisabled: Boolean,
    @JvmField val showFooter: Boolean,
    @JvmField val layoutConfig: LayoutConfigData?,
    @JvmField val displayConfig: LayoutConfigData?,
    @JvmField val videoConfig: VideoConfig?,
    @JvmField val trackingData: HashMap<String, String>?,
    @JvmField val extras: HashMap<String, Any>?
)
