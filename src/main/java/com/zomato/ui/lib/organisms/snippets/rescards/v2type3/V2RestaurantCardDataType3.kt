package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

/**
 * A type 3 restaurant card as the server sends it ("v2_res_card_type_3"); it is shown as it
 * comes, by the carousel card view.
 */
class V2RestaurantCardDataType3 : ZV2ResCardCarouselData3()
