package com.zomato.reviewsFeed.feedback.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData

/** A row drawn on the page's journey line: the line's look and the row's left image or icon. */
interface JourneyData {
    val journeyConfig: JourneyConfig?
    val journeyLeftImage: ImageData?
    val leftConfigIcon: IconData?
}
