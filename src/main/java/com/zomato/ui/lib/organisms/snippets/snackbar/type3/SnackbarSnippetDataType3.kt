/*
 * Gson model of a type 3 snackbar snippet. It holds its look (border, gradient, background
 * colour), its content (title, subtitle, image, overlay image, icon, button) and a click action.
 * Every field is nullable with a null default.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * expanded_state is parsed as another SnackbarSnippetDataType3, so the JSON can nest a full second
 * snackbar inside it, and that one may carry its own expanded_state in turn.
 * should_compute_title_container_height is the only var, so code may change it after parsing; null
 * means the key was absent.
 */
data class SnackbarSnippetDataType3(
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("expanded_state") val expandedState: SnackbarSnippetDataType3? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("overlay_image") val overlayImage: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("should_compute_title_container_height") var shouldComputeTitleContainerHeight: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
