/*
 * A collapsible payment snippet: a PaymentSnippetType1View header sits above an expanded container
 * with two buttons and a triangle. setData stores the item, fills the header and buttons, sets the
 * toggle icon and runs the expand/collapse and background handling. Taps on the header container,
 * its button and its right icon all go to handleContainerClick. That method flips isExpanded on
 * the bound data object, redraws, and then tells the Interaction. Radio and checkbox taps are
 * ignored. The single `data` field is the shared state: the click handlers read it when they fire,
 * and the toggle writes back into it.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(ctx, attrs, defStyle),
    DataBindable<PaymentSnippetType3Data>,
    PaymentSnippetType1View.PaymentSnippetType1Interaction {

    /**
     * Last bound item, or null. The expanded flag lives on this object, so binding the same object
     * again keeps its expanded state, because setData reads isExpanded back from it.
     */
    private var data: PaymentSnippetType3Data? = null

    private val holderContainer: View
    private val topContainer: PaymentSnippetType1View
    private val leftButton: ZButton
    private val rightButton: ZButton
    private val expandedContainer: View
    private val triangle: PaymentTriangleView

    interface Interaction {
        fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?)
        fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?)
        fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?)
        fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?)
    }

    init {
        // Inflating with this view as root puts the layout's children inside this FrameLayout, so
        // every findViewById below depends on this call coming first.
        View.inflate(ctx, R.layout.payments_snippet_type_3, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        holderContainer = findViewById(R.id.holder_container)
        topContainer = findViewById(R.id.top_container)
        leftButton = findViewById(R.id.container_left_button)
        rightButton = findViewById(R.id.container_right_button)
        expandedContainer = findViewById(R.id.expanded_container)
        triangle = findViewById(R.id.triangle)

        // Makes this view the header's listener, so header taps arrive in the override methods
        // below.
        topContainer.setClickListeners(this)

        // Both lambdas read `data` when they run, not here at init, so they always use the item
        // from the latest setData.
        AtomicViewUtils.setTrackingClickListener(
            leftButton,
            { data?.expandedContainerData?.leftButtonData },
            { interaction?.onPaymentSnippetType3ExpandedLeftButtonClicked(data?.expandedContainerData?.leftButtonData) }
        )

        AtomicViewUtils.setTrackingClickListener(
            rightButton,
            { data?.expandedContainerData?.rightButtonData },
            { interaction?.onPaymentSnippetType3ExpandedRightButtonClicked(data?.expandedContainerData?.rightButtonData) }
        )
    }

    /**
     * Binds an item and redraws the toggle state. Every later click reads the item stored here.
     */
    override fun setData(data: PaymentSnippetType3Data?) {

        this.data = data
        // Null clears the stored item but returns before any view is touched, so the views keep
        // showing the previous content.
        if (data == null) return

        triangle.applyTriangleColors(data)

        topContainer.setData(data)

        val expandedContainerData = data.expandedContainerData

        leftButton.setButtonDataWithSpacing(expandedContainerData?.leftButtonData, R.dimen.sushi_spacing_micro)
        rightButton.setButtonDataWithSpacing(expandedContainerData?.rightButtonData, R.dimen.sushi_spacing_micro)

        // Passes false as the second argument, where a user toggle passes true.
        topContainer.rotateToggleIcon(this.data?.isExpanded, false)

        setBackground(false)
    }

    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
        handleContainerClick()
    }

    /**
     * Only container, button and right-icon taps toggle the snippet. Radio and checkbox taps do
     * nothing here.
     */
    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {}

    override fun onPaymentSnippetType1CheckBoxClicked(checked: Boolean?, data: ImageTextCheckBox3Data?) {}

    /**
     * Both calls read the `data` field, so it must be assigned before this runs.
     */
    private fun setBackground(doProcessIcon: Boolean) {

        // 3L is the animation speed multiplier for the expand/collapse animation
        handleSnippetExpandCollapse(data, doProcessIcon, 3L, topContainer, expandedContainer)

        applySnippetBackgrounds(data, holderContainer, topContainer, triangle)
    }

    // Toggles the expanded container when there is one, otherwise reports a plain click
    private fun handleContainerClick() {
        if (data?.expandedContainerData != null) {
            // A null isExpanded counts as collapsed here, so the first toggle expands it.
            data?.isExpanded = data?.isExpanded != true

            // isExpanded is flipped first, so the icon, the expand/collapse handling and the
            // listener all see the new value.
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            setBackground(true)

            // The listener gets the same object that was just changed, with isExpanded already
            // updated.
            interaction?.onPaymentSnippetType3ContainerToggled(data)
        } else {
            // Without an expanded container nothing changes state, so this is reported as a plain
            // click.
            interaction?.onPaymentSnippetType3ContainerClicked(data)
        }
    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}
