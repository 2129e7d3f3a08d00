package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.ui.bindView

class SectionDividerViewHolder private constructor(view: View): RecyclerView.ViewHolder(view) {
    companion object{
        fun create(parent: RecyclerView): SectionDividerViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.payments_divider, parent, false)
            return SectionDividerViewHolder(view)
        }
    }

    private val divider: FrameLayout by view.bindView<FrameLayout>(R.id.divider)

    fun bind(sectionDivider: SectionDivider){

        // Only the height field is changed here. The reassignment of layoutParams below makes the
        // new height take effect.
        when(sectionDivider.size){
            DividerSize.THIN -> getDivider().layoutParams.height = DividerSize.THIN.size
            DividerSize.REGULAR -> getDivider().layoutParams.height = DividerSize.REGULAR.size
            DividerSize.FAT -> getDivider().layoutParams.height = DividerSize.FAT.size
        }

        if(sectionDivider.sideMargins == true) {
            // The cast requires the parent to supply MarginLayoutParams, or it throws
            // ClassCastException.
            val params = getDivider().layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            params.marginEnd =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            getDivider().layoutParams = params
        }else{
            val params = getDivider().layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            params.marginEnd =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            getDivider().layoutParams = params
        }
    }

    private fun getDivider() = divider
}
