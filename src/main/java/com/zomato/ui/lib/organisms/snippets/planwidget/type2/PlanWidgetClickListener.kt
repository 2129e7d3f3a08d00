package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.view.View
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsRailView

/** Click handler by kind; kind 9 is the play button of a rail video, which starts it. */
class PlanWidgetClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            9 -> (target as ZVideoSelectiveControlsRailView).videoVM?.startPlayback()
        }
    }
}
