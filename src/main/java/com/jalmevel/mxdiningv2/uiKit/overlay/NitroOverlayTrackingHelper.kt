/*
 * Declares an empty class whose companion object has no members.
 */
package com.jalmevel.mxdiningv2.uiKit.overlay

class NitroOverlayTrackingHelper {
    companion object
}
