/*
 * Marker type handed to the ScaleAnimator constructor. It declares no methods.
 */
package com.zomato.chatsdk.utils;

public interface ScaleAnimatorHost {
}
