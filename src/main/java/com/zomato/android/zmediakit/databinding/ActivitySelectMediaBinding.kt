package com.zomato.android.zmediakit.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton

/** The picker screen's views (`activity_select_media`): the grid, the three previews and done. */
class ActivitySelectMediaBinding(
    val root: View, val recyclerView: RecyclerView,
    val firstPreview: ImageView, val secondPreview: ImageView, val thirdPreview: ImageView, val doneButton: ZButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectMediaBinding {
            val view = inflater.inflate(R.layout.activity_select_media, null, false)
            return ActivitySelectMediaBinding(
                view, view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.firstPreview), view.findViewById(R.id.secondPreview),
                view.findViewById(R.id.thirdPreview), view.findViewById(R.id.doneButton)
            )
        }
    }
}
