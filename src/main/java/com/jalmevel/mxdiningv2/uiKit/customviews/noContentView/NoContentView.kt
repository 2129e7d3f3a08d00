/*
 * A LinearLayout that inflates its own layout and switches between a loading look, an error panel
 * and being hidden, driven by the sealed NCVState. Init inflates the layout, looks up the child
 * views, makes this view the click listener of the retry text and the button, and starts in the
 * loading look. showState maps each state to a set of visibilities, and showLoading is shared by
 * init and the loading state.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews.noContentView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData

class NoContentView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    /**
     * Every child view is nullable and is used only through safe calls, so a layout without one of
     * these ids leaves that part unchanged.
     */
    private val tvErrorText: ZTextView?
    var tvTryAgain: ZTextView? = null
    private val progressBar: ZProgressLoader?
    private val noContentImage: ImageView?
    private val errorStateLayout: ViewGroup?
    var button: ZButton? = null

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated children are added directly under this
        // LinearLayout.
        inflater.inflate(R.layout.no_content_view, this, true)
        tvErrorText = findViewById(R.id.tv_error_text)
        tvTryAgain = findViewById(R.id.tv_try_again)
        progressBar = findViewById(R.id.progress_bar)
        noContentImage = findViewById(R.id.iv_no_content_view)
        errorStateLayout = findViewById(R.id.ll_error_state)
        button = findViewById(R.id.button)
        tvTryAgain?.setOnClickListener(this)
        button?.setOnClickListener(this)
        // Only the children change here; the view's own visibility keeps its default until
        // showState sets it.
        showLoading()
    }

    fun showState(state: NCVState) {
        when (state) {
            is NCVState.LoadingState -> {
                // Makes the view visible again, because EmptyState may have set it to GONE.
                visibility = View.VISIBLE
                showLoading()
            }
            is NCVState.TypeError -> {
                visibility = View.VISIBLE
                // Reverses showLoading: the loader is hidden and every error child is shown.
                progressBar?.visibility = View.GONE
                errorStateLayout?.visibility = View.VISIBLE
                tvErrorText?.visibility = View.VISIBLE
                tvTryAgain?.visibility = View.VISIBLE
                noContentImage?.visibility = View.VISIBLE
                button?.visibility = View.VISIBLE
                errorStateLayout?.setBackgroundColor(ResourceUtils.getColor2(R.color.sushi_white))
                // A null message falls back to the generic text, so TypeError() shows the generic
                // message and TypeError("Timeout") shows "Timeout".
                tvErrorText?.text = state.message ?: context.resources.getString(R.string.something_went_wrong_generic)
                // A new ButtonData is built on each TypeError: an outline style, blue 500 text and
                // border, a white background, small size, and the go-back-to-login text.
                button?.run {
                    apply {
                        val buttonData = ButtonData()
                        buttonData.type = "outline"
                        buttonData.color = ColorData("blue", "500")
                        buttonData.bgColor =  ColorData("white", null)
                        buttonData.borderColor = ColorData("blue", "500")
                        buttonData.size = "small"
                        buttonData.text = this@NoContentView.context.resources.getString(R.string.go_back_to_login)
                        setButtonData(buttonData)
                    }
                }

            }
            else -> {
                // Only EmptyState reaches this branch. It hides the whole view but leaves the
                // children as they were, and the next LoadingState or TypeError resets them.
                visibility = View.GONE
            }
        }
    }

    // Shows only the loader, hiding the error views
    fun showLoading() {
        // Leaves this view's own visibility alone, so a caller showing the loader after EmptyState
        // must use showState(LoadingState).
        errorStateLayout?.setBackgroundColor(ResourceUtils.getColor2(R.color.sushi_white))
        errorStateLayout?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        tvErrorText?.visibility = View.GONE
        tvTryAgain?.visibility = View.GONE
        noContentImage?.visibility = View.GONE
        button?.visibility = View.GONE
    }

    override fun onClick(view: View?) {

    }

    sealed class NCVState {
        object LoadingState : NCVState()
        object EmptyState : NCVState()
        data class TypeError(val message: String? = null) : NCVState()
    }
}
