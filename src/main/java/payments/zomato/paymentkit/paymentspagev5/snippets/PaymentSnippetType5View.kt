/*
 * Shows a payment option as a top row that can open a list of sub-option rows beneath it. setData
 * colors the triangle, rebuilds one PaymentSnippetType1View per item in
 * expandedContainerData.itemsList, sets the toggle icon angle, then queues the background and
 * visibility pass. Every click on the top row's radio button, button, right icon or container goes
 * through toggleExpanded. It flips the data's isExpanded flag and replays that same pass with
 * animation, or, when there is no expanded content, only reports the click to the listener.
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

class PaymentSnippetType5View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interaction: PaymentSnippetType5Listener? = null
) : FrameLayout(context, attributeSet, defStyleAttr),
    DataBindable<PaymentSnippetType5Data>,
    PaymentSnippetType1View.PaymentSnippetType1Interaction {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Used as the milliseconds for the expand and collapse fades, so they finish almost at
         * once.
         */
        const val DEFAULT_DURATION = 1L
    }

    interface PaymentSnippetType5Listener {
        fun onPaymentSnippetType5ItemClicked(item: PaymentSnippetType1Data?)
        fun onPaymentSnippetType5CheckBoxClicked(
            isChecked: Boolean?,
            data: ImageTextCheckBox3Data?
        )
        fun onPaymentSnippetType5ContainerClicked(data: PaymentSnippetType5Data?)
        fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?)
        fun onPaymentSnippetType5ContainerRightButtonClicked(button: ButtonData?)
    }

    /**
     * Last value given to setData; its isExpanded flag holds the open or closed state read by the
     * toggle and by the background pass.
     */
    private var data: PaymentSnippetType5Data? = null

    /**
     * Must stay above the findViewById fields below: initializers run in declaration order, so the
     * layout has to be inflated before the views are looked up.
     */
    init {
        inflate(context, R.layout.payments_snippet_type_5, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val topContainer: PaymentSnippetType1View = findViewById(R.id.top_container)
    private val expandedContainer: LinearLayout = findViewById(R.id.expanded_container)
    private val holderContainer: View = findViewById(R.id.holder_container)
    private val triangleView: PaymentTriangleView = findViewById(R.id.triangle)

    /**
     * Runs after topContainer is assigned, making this view receive the top row's clicks.
     */
    init {
        topContainer.setClickListeners(this)
    }

    private fun setBackground(shouldAnimate: Boolean) {
        // Posted so the backgrounds and visibility change run after the current call returns,
        // using the data as it is at that moment.
        expandedContainer.post {
            applySnippetBackgrounds(data, holderContainer, topContainer, triangleView)
            handleSnippetExpandCollapse(data, shouldAnimate, DEFAULT_DURATION, topContainer, expandedContainer)
        }
    }

    fun toggleExpanded() {
        val safeData = data
        // Only snippets with expanded content toggle; the others just report a container click.
        if (safeData?.expandedContainerData != null) {
            // A null isExpanded counts as collapsed here, so the first toggle expands it.
            safeData.isExpanded = safeData.isExpanded != true
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            setBackground(true)
            interaction?.onPaymentSnippetType5ContainerToggled(safeData)
        } else {
            interaction?.onPaymentSnippetType5ContainerClicked(safeData)
        }
    }

    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) = toggleExpanded()
    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) = toggleExpanded()
    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) = toggleExpanded()
    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) =
        toggleExpanded()

    override fun onPaymentSnippetType1CheckBoxClicked(
        isChecked: Boolean?,
        data: ImageTextCheckBox3Data?
    ) {
        // Uses this view's stored data, not the checkbox data passed in, to choose between the
        // default and selected checkbox color.
        applyCheckBoxBackground(this.data, topContainer)
        interaction?.onPaymentSnippetType5CheckBoxClicked(isChecked, data)
    }

    override fun setData(data: PaymentSnippetType5Data?) {
        this.data = data

        // Null only clears the stored data; the views keep showing what they last showed.
        if (data == null) {
            return
        }

        triangleView.applyTriangleColors(data)

        // Old rows are dropped before rebuilding, so rebinding does not stack duplicate rows.
        expandedContainer.removeAllViews()
        topContainer.setData(data)
        // No animation on bind: the icon jumps to 180 degrees if expanded, else 0.
        topContainer.rotateToggleIcon(data.isExpanded, false)

        // With three items, item 0 gets shouldNotApplyTopPadding and item 2 gets
        // shouldNotApplyBottomPadding; a single item gets both. The flags are written into the
        // items themselves and are only ever set to true here.
        this.data?.expandedContainerData?.itemsList?.forEachIndexed { index, item ->
            val maxIndex = this.data?.expandedContainerData?.itemsList?.size ?: 0
            val isFirst = index == 0
            val isLast = index == maxIndex - 1
            // Each row gets its own listener, built from this view and that row's item.
            val listener = PaymentSnippetType5ItemListener(this, item)
            val view = PaymentSnippetType1View(context, null, 0, listener)
            if (isFirst) {
                item.shouldNotApplyTopPadding = true
            }
            if (isLast) {
                item.shouldNotApplyBottomPadding = true
            }
            view.setData(item)
            expandedContainer.addView(view)
        }

        // Unanimated, so a freshly bound snippet appears straight away in its stored state.
        setBackground(false)
    }

    fun getInteraction() = interaction
}
