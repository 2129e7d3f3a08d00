/*
 * Holds display data for a file upload progress view: icon, title, optional subtitle, progress out
 * of maxProgress, and two colors.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class FileUploadProgressViewData(
    val icon: IconData,
    val title: TextData,
    val subtitle: TextData? = null,
    val progress: Int,
    val maxProgress: Int,
    val intermediate: Boolean = false,
    val trackColorData: ColorData,
    val indicatorColorData: ColorData
) : Serializable
