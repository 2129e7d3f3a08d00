package com.zomato.zdatakit.interfaces

/**
 * What the host gives the data kit; the app's CommonUtils answers it. The kit calls no member of it
 * yet.
 */
interface DataKitCallbacks
