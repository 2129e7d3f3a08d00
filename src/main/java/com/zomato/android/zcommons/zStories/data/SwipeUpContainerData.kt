package com.zomato.android.zcommons.zStories.data

import java.io.Serializable

/** The swipe-up container of a story page, whose progress the page reports to its host. */
class SwipeUpContainerData : Serializable
