package com.zomato.android.zcommons.zStories.data

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A collection of stories as the stories page keeps it: tracked as a whole. */
class ZStoriesCollectionData : BaseTrackingData()
