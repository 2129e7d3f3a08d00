/*
 * Inflates a divider row and sizes it from a SectionDivider. Its height comes from the chosen
 * DividerSize constant. Its start and end margins are either the page side spacing or the small
 * femto spacing.
 */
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

    /**
     * The divider view inside the inflated row; bind changes its height and side margins.
     */
    private val divider: FrameLayout by view.bindView<FrameLayout>(R.id.divider)

    fun bind(sectionDivider: SectionDivider){

        // Each branch copies the matching enum's size, so the height always equals
        // sectionDivider.size.size.
        when(sectionDivider.size){
            DividerSize.THIN -> divider.layoutParams.height = DividerSize.THIN.size
            DividerSize.REGULAR -> divider.layoutParams.height = DividerSize.REGULAR.size
            DividerSize.FAT -> divider.layoutParams.height = DividerSize.FAT.size
        }

        // Only an explicit true gives page side margins; false and null both take the femto
        // branch.
        if(sectionDivider.sideMargins == true) {
            val params = divider.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            params.marginEnd =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            // Reassigning the params applies the new height and margins and requests a new layout.
            divider.layoutParams = params
        }else{
            val params = divider.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            params.marginEnd =
                itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            divider.layoutParams = params
        }
    }
}
