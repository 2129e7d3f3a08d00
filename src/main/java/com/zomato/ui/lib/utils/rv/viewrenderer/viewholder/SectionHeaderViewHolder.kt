/*
 * Inflates the section header layout into a view holder and keeps references to its title,
 * subtitle, image, button and tag views. The binder must store the current row's data in
 * sectionData, which the right-image click reads at tap time to notify the listener. Some views
 * are nullable vars that start null and are not assigned here, and the top container is only a
 * ViewStub until something inflates it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.organisms.snippets.pancake.PancakeView
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

class SectionHeaderViewHolder(viewGroup: ViewGroup, val listener: SectionHeaderActionListener?) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(viewGroup, "viewGroup", R.layout.layout_section_header, viewGroup, false)) {

    /**
     * Null until a binder sets it; a tap on the right image before then reaches no listener.
     */
    var sectionData: SectionHeaderVR.Data? = null
    /**
     * Pixel offset of sushi_spacing_nano, read once per holder.
     */
    val spacing = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    val titleLayout: LinearLayout = itemView.findViewById(R.id.title_layout)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subTitle: ZTextView = itemView.findViewById(R.id.subTitle)
    val subTitle2: ZTextView = itemView.findViewById(R.id.subTitle2)
    val rightImage: ZRoundedImageView = itemView.findViewById(R.id.rightImage)
    val centerImage: ZRoundedImageView = itemView.findViewById(R.id.centerImage)
    val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val pancakeView: PancakeView = itemView.findViewById(R.id.pancake_view)
    val titleSubtitleContainer: LinearLayout = itemView.findViewById(R.id.title_subtitle_container)
    var flowLayout: FlowLayout? = null
    /**
     * The stub is only found here, never inflated, so views inside it are not available from this
     * class.
     */
    val topContainerStub: ViewStub = itemView.findViewById(R.id.topContainerStub)
    var ratingItem: RatingSnippetItem? = null
    var expandIcon: ZIconFontTextView? = null
    val suffixTag: ZTag = itemView.findViewById(R.id.suffix_tag)
    var titleTag: ZTag? = null

    init {
        // The listener is called only when both sectionData and listener are non-null; it receives
        // the data current at tap time, so a rebound holder reports its new row.
        rightImage.setOnClickListener {
            sectionData?.also { data ->
                listener?.onRightActionClicked(data)
            }
        }
    }

    interface SectionHeaderActionListener {
        fun onRightActionClicked(data: SectionHeaderVR.Data)
        fun onBottomButtonClicked(data: SectionHeaderVR.Data)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
