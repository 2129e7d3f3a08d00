/*
 * Holds an optional page name and child page name, both nullable.
 */
package com.zomato.commons.perftrack

import java.io.Serializable

internal data class ScreenInfo(
    val pageName: String? = null,
    val childPageName: String? = null
) : Serializable
