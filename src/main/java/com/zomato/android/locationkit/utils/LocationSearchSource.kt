/*
 * Lists the screens that can open the location search, each with the string it is tracked and sent
 * under.
 */
package com.zomato.android.locationkit.utils

/**
 * The screen that opened the location search; [source] is the name it is tracked and sent under.
 */
enum class LocationSearchSource(val source: String) {
    /**
     * Each value is its constant's name in lower case, for example ORDER_CART gives "order_cart",
     * and the entries are sorted by name.
     */
    ADDRESS_BOOK("address_book"),
    ADD_ADDRESS_V3_FLOW("add_address_v3_flow"),
    CART("cart"),
    CART_REVAMP("cart_revamp"),
    CONSUMER_SEARCH("consumer_search"),
    CONSUMER_SEARCH_RESULT("consumer_search_result"),
    DINE_OUT("dine_out"),
    FOR_YOU("for_you"),
    GENERIC_BOTTOMSHEET_PROMPT("generic_bottomsheet_prompt"),
    GOLD("gold"),
    GROCERY_HOME("grocery_home"),
    HOME("home"),
    HOME_MAIN_SCREEN("home_main_screen"),
    /**
     * HOME, HOME_MAIN_SCREEN and HOME_REVAMP send different strings, so each home screen is
     * tracked on its own.
     */
    HOME_REVAMP("home_revamp"),
    LOCATION_UPDATION_PROMPT("location_updation_prompt"),
    MONEY_TAB_V2("money_tab_v2"),
    MULTIPLE_ADDRESS_PROMPT("multiple_address_prompt"),
    NO_LOCATION("no_location"),
    ORDER_CART("order_cart"),
    ORDER_CART_CHECKOUT("order_cart_checkout"),
    ORDER_HOME("order_home"),
    ORDER_MENU("order_menu"),
    ORDER_PROFILE("order_profile"),
    ORDER_SEARCH("order_search"),
    PIT_FLATTEN_ADDRESS("pit_flatten_address"),
    QUICK_GROCERY("quick_grocery"),
    QUICK_MEALS_CART("quick_meals_cart"),
    QUICK_MEALS_MENU("quick_meals_menu"),
    /**
     * Changing a value changes what the server and tracking receive, while renaming a constant
     * alone does not.
     */
    TAKEAWAY_HOME("takeaway_home"),
    TAKEAWAY_SEARCH("takeaway_search")
}
