/*
 * Holds an optional header title; Serializable lets it go into intents and bundles.
 */
package com.jalmevel.mxdiningv2.home.models

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class MainContainerHeaderData(
    val title: ZTextData?
): Serializable
