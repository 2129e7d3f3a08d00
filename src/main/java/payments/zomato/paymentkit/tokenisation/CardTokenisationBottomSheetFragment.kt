/*
 * Bottom sheet dialog that shows a header with a title, a subtitle and an optional background
 * image, plus a list built from the BottomSheetData passed under "init_data". onCreateView
 * inflates the layout with the payments theme, lets the dialog resize with the keyboard, and posts
 * the window setup. onViewCreated then binds the views, reads the data and fills the adapter. The
 * host activity is finished when the sheet is dismissed and also when the data is missing, so it
 * lasts no longer than the sheet.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.ui.PaymentViewBinder

class CardTokenisationBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var image: ZRoundedImageView
    private lateinit var crossButtonContainer: FrameLayout
    private lateinit var rv : RecyclerView
    private var adapter: CardTokenisationAdapter? = null
    private var initData: BottomSheetData? = null

    companion object{
        /**
         * Dim level handed to WindowSettingsRunnable when the window is set up.
         */
        const val DIM_AMOUNT = .6f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val inflatedView = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme),
            R.layout.payments_fragment_card_tokenisation_bottomsheet,
            container
        )

        // The dialog window is touched only while the host activity is still alive.
        if (activity != null && activity?.isFinishing == false && activity?.isDestroyed == false && inflatedView != null) {
            // Let the dialog resize with the soft keyboard
            dialog?.window?.let { window ->
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                // Assigning the attributes back pushes the changed soft-input mode to the window.
                window.attributes = window.attributes
            }
            // Posting defers the window setup until after the current message, when the dialog
            // window is in place.
            inflatedView.post(WindowSettingsRunnable(inflatedView, DIM_AMOUNT))
        }

        // Rounds the data container's corners using the page side spacing as the radius; a null
        // view is passed through unchanged.
        AtomicViewUtils.applyOutlineRadius(
            resources.getDimension(R.dimen.sushi_spacing_page_side),
            0,
            inflatedView?.findViewById<ConstraintLayout>(R.id.data_container)
        )

        return inflatedView
    }

    /**
     * Closing the sheet finishes the host activity unless it is already finishing or destroyed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.apply {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        rv = view.findViewById(R.id.rv)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        image = view.findViewById(R.id.image)
        // A missing argument or one of the wrong type yields null, which is handled below.
        initData = arguments?.getSerializable("init_data") as? BottomSheetData

        crossButtonContainer.setOnClickListener {
            dismiss()
        }

        // The adapter is attached before the data check, so the list has an adapter even when the
        // activity then finishes.
        adapter = CardTokenisationAdapter(NoOpClickEvent())
        rv.adapter = adapter
        ContextHolder(WeakReference<Context>(context))

        // Without init data there is nothing to show, so the activity is finished and view setup
        // stops here.
        val pageData = initData ?: run {
            activity?.apply { if (!isFinishing && !isDestroyed) finish() }
            return
        }

        val paymentItems: MutableList<PaymentItem> = mutableListOf()

        // The shared data object is changed to hide the border before its fields are copied into a
        // new InfoSnippetData with 0L as the last value.
        pageData.infoSnippetData?.let { data ->
            data.shouldShowBorder = false
            paymentItems.add(
                PaymentItem.InfoSnippetItem(
                    InfoSnippetData(
                        data.title,
                        data.subtitles,
                        data.shouldShowBorder,
                        0L
                    )
                )
            )
        }

        pageData.headerData?.let { data ->
            PaymentViewBinder.bindText(
                title,
                data.title,
                null
            )
            PaymentViewBinder.bindText(
                subtitle,
                data.subtitle,
                null
            )
            // With no background image URL, the image view is hidden instead of being left empty.
            data.bgImageUrl?.let {
                ZImageLoader.loadImageSimple(
                    image, it, null
                )
            } ?: kotlin.run {
                image.visibility = View.GONE
            }
        }

        // The list holds at most the single info snippet item and is submitted even when empty.
        adapter?.submitList(paymentItems) ?: kotlin.run {
            activity?.apply { if (!isFinishing && !isDestroyed) finish() }
        }

    }
}
