/*
 * Exposes the review action callbacks as a JVM field to the layout it is bound to.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import com.zomato.library.mediakit.reviews.display.view.ReviewActionCallbacks
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewOptionViewModel(@JvmField val listener: ReviewActionCallbacks) : ViewModel() {
}
