package com.zomato.dining.commons.ui

/**
 * The offers carousel's list, handed along with its "show more" and "show less" taps.
 */
abstract class BaseOfferCarouselAdapter
