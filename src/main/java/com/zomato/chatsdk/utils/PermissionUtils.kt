/*
 * Holds a permission dialog's icon, message, two buttons and optional second icon; Serializable,
 * so it can be written into a Bundle.
 */
package com.zomato.chatsdk.utils

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

class PermissionUtils {
    data class PermissionDialogData(
        val icon: IconData,
        val permissionMessage: ZTextData,
        val primaryButton: ButtonData,
        val secondaryButton: ButtonData,
        val secondaryIcon: IconData? = null
    ) : Serializable
}
