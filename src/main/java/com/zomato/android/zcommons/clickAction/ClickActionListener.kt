package com.zomato.android.zcommons.clickAction

/**
 * Says which resolver a click action goes through (see FLOW_TYPE).
 */
interface ClickActionListener
