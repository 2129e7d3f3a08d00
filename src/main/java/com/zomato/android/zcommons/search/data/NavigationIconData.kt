/*
 * Gson model for a navigation icon: an IconData with three nullable flags for showing or
 * recolouring the icon on scroll and for hiding it.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

class NavigationIconData @JvmOverloads constructor(
    @SerializedName("should_show_on_scroll")
    @Expose
    val shouldShowIconOnScroll: Boolean? = null,
    @Expose
    @SerializedName("should_change_color_on_scroll")
    val shouldChangeColorOnScroll: Boolean? = null,
    @Expose
    @SerializedName("should_hide")
    val shouldHideBackButton: Boolean? = null,
) : IconData()
