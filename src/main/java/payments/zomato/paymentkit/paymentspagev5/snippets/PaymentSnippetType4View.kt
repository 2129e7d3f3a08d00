/*
 * Binds a payment option whose expanded section is a list of PaymentSnippetType1View rows, one per
 * item in the data. Each bind clears and rebuilds the rows, and marks the first and last item so
 * their outer padding is left off. Taps on the top row come back through
 * PaymentSnippetType1Interaction and toggle the section or are passed up as container clicks.
 * Background and expand state are redrawn in a post so they run after the new rows are added.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType4View : FrameLayout, DataBindable<PaymentSnippetType4Data>, PaymentSnippetType1View.PaymentSnippetType1Interaction {

    @JvmOverloads
    constructor(ctx: Context, set: AttributeSet? = null, i: Int = 0, interaction: PaymentSnippetType4Interaction? = null) : super(ctx, set, i) {
        this.interaction = interaction
        inflate(ctx, R.layout.payments_snippet_type_4, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        topContainer = findViewById(R.id.top_container)
        expandedContainer = findViewById(R.id.expanded_container)
        holderContainer = findViewById(R.id.holder_container)
        triangle = findViewById(R.id.triangle)
        // Top row taps are routed to this view's PaymentSnippetType1Interaction methods.
        topContainer.setClickListeners(this)
    }

    /**
     * Left internal and mutable so code in the same module can reach the views and data after
     * binding.
     */
    internal var data: PaymentSnippetType4Data? = null
    internal val topContainer: PaymentSnippetType1View
    internal val expandedContainer: LinearLayout
    internal val holderContainer: View
    private val triangle: PaymentTriangleView

    val interaction: PaymentSnippetType4Interaction?

    override fun setData(data: PaymentSnippetType4Data?) {
        // Storing before the null check means binding null clears the data but leaves old rows in
        // place.
        this.data = data
        data?: return

        triangle.applyTriangleColors(data)

        // Old rows are removed first so rebinding does not stack a second copy of the list.
        expandedContainer.removeAllViews()
        topContainer.setData(data)
        topContainer.rotateToggleIcon(data.isExpanded, false)
        data.expandedContainerData?.itemsList?.let { items ->
            items.forEachIndexed { i, item ->
                val shouldAddTopPadding = i == 0
                val shouldAddBottomPadding = i == items.size - 1
                // Each row gets its own listener built from this view and its item, instead of
                // reporting to this view directly.
                val itemView = PaymentSnippetType1View(context, interaction = PaymentSnippetType4ItemListener(this, item))
                // The flags are written into the item data and only ever set to true, so they stay
                // set after a later rebind.
                if (shouldAddTopPadding) { item.shouldNotApplyTopPadding = true }
                if (shouldAddBottomPadding) { item.shouldNotApplyBottomPadding = true }
                itemView.setData(item)
                expandedContainer.addView(itemView)
            }
        }
        setBackground(shouldAnimate = false)
    }

    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1CheckBoxClicked(isChecked: Boolean?, data: ImageTextCheckBox3Data?) {
        // Override logic if required
    }

    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    /**
     * Unlike the type 2 snippet, a radio button tap on the top row also toggles the section.
     */
    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
        handleContainerClick()
    }


    /**
     * helper methods
     */
    private fun setBackground(shouldAnimate: Boolean) {
        // Runs after the expanded items have been laid out
        expandedContainer.post {
            handleSnippetExpandCollapse(
                data = data,
                shouldAnimate = shouldAnimate,
                strokeAnimDuration = 1L,
                topContainer = topContainer,
                expandedContainer = expandedContainer
            )
            // The triangle field is used here, unlike the type 2 view, which finds the triangle by
            // id again.
            applySnippetBackgrounds(data, holderContainer, topContainer, triangle)
        }
    }

    private fun handleContainerClick() {
        val data = data
        if (data != null && data.expandedContainerData != null) {
            // A null isExpanded counts as collapsed, so the first toggle expands the section.
            data.isExpanded = !(data.isExpanded ?: false)
            topContainer.rotateToggleIcon(data.isExpanded, true)
            setBackground(shouldAnimate = true)
            if (interaction != null) {
                interaction.onPaymentSnippetType4ContainerToggled(data)
                return
            }
        }
        interaction?.onPaymentSnippetType4ContainerClicked(data = data)
    }

    /**
     * Callbacks to the screen for item taps, a toggle of the expanded section, and a container
     * click when the section is not toggled.
     */
    interface PaymentSnippetType4Interaction {
        fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?)
        fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?)
        fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?)
    }

}
