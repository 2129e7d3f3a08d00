package com.zomato.dining.zomatoPayV3.data

import java.io.Serializable

/**
 * What the pay cart page is opened with (its "init_model" extra), handed on to its fragment: the
 * restaurant paid at and the bill amount first shown (the cart's repository sends both with each
 * fetch of the page).
 */
class ZomatoPayV3InitModel(val resId: Int, val amount: String? = null) : Serializable
