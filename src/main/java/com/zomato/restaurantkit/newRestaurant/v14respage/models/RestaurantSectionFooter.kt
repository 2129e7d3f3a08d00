/*
 * Holds a section footer parsed from JSON: the button that ends the section and the snippet config
 * read alongside it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import java.io.Serializable

/** A section's footer: its button and the separators around it. */
class RestaurantSectionFooter : Serializable {
    @Expose @SerializedName("button") var button: ButtonData? = null
    /**
     * Parsed from snippet_config; stays null when the key is absent.
     */
    @Expose @SerializedName("snippet_config") var snippetConfig: SnippetConfig? = null
}
