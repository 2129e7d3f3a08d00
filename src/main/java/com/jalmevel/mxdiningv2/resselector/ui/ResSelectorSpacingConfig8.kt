/*
 * Ignores all four arguments, including the bottom-spacing lambda, and always returns null.
 */
package com.jalmevel.mxdiningv2.resselector.ui

val ResSelectorSpacingConfig8: ((
        position: Int,
        edgeType: Int,
        totalItemCount: Int,
        bottomSpacingLambda: (Int) -> Int
    ) -> Int?)? =
    { _, _, _, bottomSpacingLambda ->
        null
    }
