package com.zomato.dining.zomatoPayV3.view

import androidx.fragment.app.FragmentActivity
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider

/** The pay cart's snippet interactions: the rows inside its amount box act on the cart's activity. */
class ObserveEventsInteractionProvider(activity: FragmentActivity) : DiningSnippetInteractionProvider(activity)
