package com.zomato.android.zmediakit.photos.photos.view

/** What the camera screen captures: a photo or a video. */
enum class CameraMode { PHOTO, VIDEO }
