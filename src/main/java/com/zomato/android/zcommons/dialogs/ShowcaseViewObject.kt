package com.zomato.android.zcommons.dialogs

/**
 * What a showcase dialog shows: a title, a message and one button in its colour.
 */
class ShowcaseViewObject {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var buttonText: String? = null
    @JvmField var buttonColor: Int = 0
}
