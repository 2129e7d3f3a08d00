package com.zomato.reviewsFeed.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The group's child views, in order. */
fun ViewGroup.viewGroup(): List<View> = children.toList()
