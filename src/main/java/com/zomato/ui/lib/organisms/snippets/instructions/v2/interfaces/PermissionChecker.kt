/*
 * Reports whether recording is permitted and logs named analytics actions.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

interface PermissionChecker {

    fun hasRecordPermission(): Boolean

    fun trackEvent(action: String)
}
