/*
 * Marker interface with no methods; the callbacks here cast it to
 * CheckAvailabilityActivity.PermissionListener before notifying.
 */
package com.zomato.android.zcommons.permissions;

public interface PermissionDialogListener {
}
