package com.zomato.dining.commons.ui

import java.io.Serializable

/**
 * The offers carousel whose "show more" and "show less" a screen is told of.
 */
class CartRequiredOffersData : Serializable
