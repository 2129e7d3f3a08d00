/*
 * Bundles a border stroke, a shape and a separate width into one immutable value with data-class
 * equality and copy.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BorderInfo(
    val border: BorderStroke,
    val shape: Shape,
    val width: Dp,
)
