/*
 * Gson-mapped settings for a section matched by `identifier`. They say whether the section is
 * hidden, whether that choice may be cached locally or globally, and give optional top and bottom
 * corner radii.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only `shouldHide` is a `var`, so visibility can be changed after parsing. The two caching flags
 * default to false and every other field defaults to null.
 */
data class CrystalSectionVisibility(@Expose
                               @SerializedName("identifier")
                               val identifier: String? = null,
                               @Expose
                               @SerializedName("should_hide")
                               var shouldHide: Boolean? = null,
                               @Expose
                               @SerializedName("should_cache_visibility_locally")
                               val shouldCacheVisibilityLocally: Boolean? = false,
                               @Expose
                               @SerializedName("should_cache_visibility_globally")
                               val shouldCacheVisibilityGlobally: Boolean? = false,
                               @Expose
                               @SerializedName("bottom_radius")
                               val bottomRadius: Float? = null,
                               @Expose
                               @SerializedName("top_radius")
                               val topRadius: Float? = null): Serializable
