/*
 * Declares a helper class with an empty companion object and no other members.
 */
package com.zomato.ui.android.overlay

class NitroOverlayTrackingHelper {

    companion object

}
