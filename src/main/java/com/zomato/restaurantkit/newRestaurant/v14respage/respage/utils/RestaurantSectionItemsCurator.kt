package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DailyMenuItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelListData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionBuffetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeader
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.IconLabelData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData

/** Builds the restaurant and review pages' list rows from their sections. */
object RestaurantSectionItemsCurator {

    /**
     * Adds a grey separator line with [topPadding] above and [bottomPadding] below it (dimension
     * ids), inset by the page side spacing when [withSidePadding], else across the full width.
     */
    fun addSeperatorDataCustom(
        list: MutableList<UniversalRvData>,
        withSidePadding: Boolean,
        topPadding: Int,
        bottomPadding: Int
    ) {
        list.add(SeparatorItemData(R.color.sushi_grey_200).apply {
            sidePadding = if (withSidePadding) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0
            this.topPadding = ResourceUtils.getDimensionPixelOffset(topPadding)
            this.bottomPadding = ResourceUtils.getDimensionPixelOffset(bottomPadding)
        })
    }

    /**
     * Adds a band of [spacing] (a dimension id) between rows, ending in a line of [separatorColor]
     * when [showSeparator].
     */
    fun addSpacingData(
        list: MutableList<UniversalRvData>,
        showSeparator: Boolean,
        separatorColor: ColorData?,
        spacing: Int
    ) {
        list.add(
            ResSeperatorData(
                showBottomSeparator = showSeparator,
                separatorColor = separatorColor,
                topSpacing = ResourceUtils.getDimensionPixelOffset(spacing)
            )
        )
    }

    /**
     * The row that starts a section: its title and disclosure, keyed by the section's type (the
     * page's tabs scroll to it). Null for a header with neither.
     */
    fun getHeaderTrackingData(
        header: RestaurantSectionHeader,
        sectionModel: RestaurantSectionModel
    ): RestaurantSectionHeaderRendererData? {
        if (header.title?.text.isNullOrEmpty() && header.disclosure == null) return null
        return RestaurantSectionHeaderRendererData(
            sectionType = sectionModel.sectionType,
            restaurantSectionHeaderData = RestaurantSectionHeaderData(
                title = header.title,
                disclosure = header.disclosure
            )
        )
    }

    /**
     * The button row that ends a section, in [actionColor], tagged with the section's type (the
     * "more info" section's button expands its list). Without a button's text it says the
     * section's title.
     */
    fun getFooterTrackingData(
        snippet: ButtonData?,
        sectionType: String?,
        headerText: String?,
        actionColor: Int
    ): ZButtonItemRendererData? =
        ZButtonItemRendererData(
            ZButtonItemData(
                buttonType = snippet?.type ?: ButtonData.TYPE_TEXT,
                buttonDimension = snippet?.size,
                text = TextData(snippet?.text ?: headerText, snippet?.color, snippet?.font),
                prefixIcon = snippet?.prefixIcon,
                suffixIcon = snippet?.suffixIcon,
                action = snippet?.clickAction,
                staticColor = actionColor,
                sectionType = sectionType
            )
        )

    /** The rows of a text menu: one per dish, the last without bottom padding unless [withBottomPadding]. */
    fun getTextMenuItems(
        data: RestaurantSectionMultipleItemData<*>?,
        withBottomPadding: Boolean
    ): List<UniversalRvData> {
        val dishes = data?.data?.filterIsInstance<DailyMenuItem>() ?: return emptyList()
        return dishes.mapIndexed { index, dish ->
            DailyMenuSectionData(dish.title, dish.price, dish.description).apply {
                bottomPadding = withBottomPadding || index < dishes.lastIndex
            }
        }
    }

    /** The row of a daily menu's dish; none without a dish. */
    fun getDailyMenuItems(data: DailyMenuItem?, withBottomPadding: Boolean): List<UniversalRvData> {
        data ?: return emptyList()
        return listOf(
            DailyMenuSectionData(data.title, data.price, data.description).apply {
                bottomPadding = withBottomPadding
            }
        )
    }

    /** Adds a buffet's row (its name, price and what it includes) to [list]; nothing without one. */
    fun addBuffetItems(
        data: RestaurantSectionBuffetData?,
        list: MutableList<UniversalRvData>,
        withBottomPadding: Boolean
    ) {
        data ?: return
        list.add(
            DailyMenuSectionData(data.title, data.price, data.description).apply {
                bottomPadding = withBottomPadding
            }
        )
    }

    object SectionItemsCurator {

        /**
         * Adds the rows of an icon label list from item [startIndex] on: [count] items (all the
         * rest when null), two to a row (one when the list has at most one item).
         */
        fun addIconLabelItems(
            data: List<IconLabelModel>,
            list: MutableList<UniversalRvData>,
            startIndex: Int,
            count: Int?
        ) {
            val columnCount = if (data.size <= 1) 1 else 2
            val end = if (count == null) data.size else minOf(data.size, startIndex + count)
            var index = maxOf(startIndex, 0)
            while (index < end) {
                val rowEnd = minOf(index + columnCount, end)
                list.add(IconLabelData(IconLabelListData(data.subList(index, rowEnd))))
                index = rowEnd
            }
        }
    }
}
