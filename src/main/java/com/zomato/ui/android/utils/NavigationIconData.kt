/*
 * Icon data with three optional Gson-mapped flags for showing on scroll, changing color on scroll
 * and hiding, each null when not supplied.
 */
package com.zomato.ui.android.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

class NavigationIconData @JvmOverloads constructor(
    @SerializedName("should_show_on_scroll")
    @Expose
    val shouldShowIconOnScroll: Boolean? = null,

    @SerializedName("should_change_color_on_scroll")
    @Expose
    val shouldChangeColorOnScroll: Boolean? = null,

    @SerializedName("should_hide")
    @Expose
    val shouldHideBackButton: Boolean? = null
) : IconData()
