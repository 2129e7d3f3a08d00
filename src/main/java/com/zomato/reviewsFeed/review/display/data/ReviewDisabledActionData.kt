/*
 * Action payload that carries an optional, mutable message, which defaults to null.
 */
package com.zomato.reviewsFeed.review.display.data

import com.zomato.ui.atomiclib.data.action.ActionData

data class ReviewDisabledActionData constructor(
        var disabledString: String? = null
) : ActionData
