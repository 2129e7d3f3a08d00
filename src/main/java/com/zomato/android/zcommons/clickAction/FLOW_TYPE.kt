package com.zomato.android.zcommons.clickAction

/**
 * The resolvers a click action can go through: the kit's own action item resolver, or the one
 * for crystal (order tracking) actions.
 */
enum class FLOW_TYPE : ClickActionListener {
    FLOW_TYPE_ACTION_ITEM_RESOLVER,
    FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
}
