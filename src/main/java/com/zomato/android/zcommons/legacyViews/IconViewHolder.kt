package com.zomato.android.zcommons.legacyViews

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag

/**
 * The views of an icon action (layout location_snippet_icon_action): its icon font, the tag that
 * may sit on it and its notification dot, looked up in [rootView].
 */
class IconViewHolder(val rootView: View) {
    val iconFont: ZIconFontTextView = rootView.findViewById(R.id.icon_font)
    val tag: ZTag? = rootView.findViewById(R.id.tag)
    val notificationDot: View = rootView.findViewById(R.id.notification_dot)
}
