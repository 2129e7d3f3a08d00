/*
 * Hosts the dining search screen inside a bottom sheet. onCreateView inflates a themed layout, and
 * onViewCreated binds its views. onActivityCreated then reads the InitModel from the arguments and
 * closes the activity if it is missing. Otherwise it adjusts the model, derives fixedHeight,
 * embeds DiningSearchV14Fragment in the container, wires the close button and fills the header.
 * fixedHeight is public so BottomSheetHeightUpdater can read it as its height cap.
 */
package com.zomato.dining.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.commitNow
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.BottomSheetUtils

class DiningSearchBottomSheetFragment : BaseBottomSheetProviderFragment() {
    /**
     * These lateinit views are assigned in onViewCreated, which runs before onActivityCreated, so
     * reading them there is valid.
     */
    lateinit var dataContainer: LinearLayout
    lateinit var crossButtonContainer: FrameLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var headerLayout: View
    lateinit var subtitle: ZTextView
    lateinit var title: ZTextView
    lateinit var locationHeaderSeperator: NitroZSeparator
    /**
     * This is the screen height times the model's fixHeightRatioForBottomSheet, in pixels. It
     * stays null when no ratio is given, and BottomSheetHeightUpdater then falls back to its
     * screen-based cap.
     */
    var fixedHeight: Int? = null

    var actionListener: ActionClickListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The as? cast turns a missing or differently typed argument into null, which takes the
        // finish path below.
        val initModel = arguments?.get("KEY_SEARCH_INITMODEL") as? DiningSearchV14Activity.InitModel
        // These changes are made before the model is handed to the child fragment, so the child
        // receives a disabled, hidden location snippet and wrap-content height.
        initModel?.apply {
            disableAndHideLocationSnippet = true
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (initModel == null) {
            // Without a model there is nothing to show, so the host activity is closed and setup
            // stops here.
            activity?.finish()
            return
        }

        // Example: a ratio of 0.6 on a 2000px screen gives a fixedHeight of 1200.
        fixedHeight = initModel.takeIf {
            it?.fixHeightRatioForBottomSheet != null
        }?.run {
            (fixHeightRatioForBottomSheet!!.toFloat() * AtomicViewUtils.getScreenHeight()).toInt()
        }

        val fragment = DiningSearchV14Fragment.newInstance(initModel!!)
        // commitNow runs the replace synchronously, so the child fragment is attached before the
        // rest of this setup runs.
        childFragmentManager.commitNow {
            replace(R.id.container, fragment)
        }

        // The trailing lambda passed here dismisses this sheet when BottomSheetUtils invokes it.
        BottomSheetUtils.configureBottomSheet(
            dialog,
            dataContainer,
            crossButtonContainer,
            crossButton
        ) {
            dismiss()
        }

        // The title falls back to the R.string.details text when the header has no title.
        AtomicViewUtils.applyTextDataHidden(
            title,
            ZTextData.create(
                26,
                textData = initModel.header?.title,
                fallbackString = ResourceUtils.getString(R.string.details)
            )
        )

        // The subtitle has no fallback string, only a fixed grey color.
        AtomicViewUtils.applyTextDataHidden(
            subtitle,
            ZTextData.create(
                13,
                textData = initModel.header?.subtitle,
                color = R.color.sushi_grey_700
            )
        )

        locationHeaderSeperator.visibility = View.VISIBLE

        // The header is hidden only when shouldHideHeader is exactly true. A null pageConfig or a
        // null flag leaves it visible.
        if (initModel.pageConfig?.shouldHideHeader == true) {
            headerLayout.visibility = View.GONE
        } else {
            headerLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ContextThemeWrapper makes the layout inflate with AppTheme whatever the host
        // activity's theme is.
        return View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.layout_dining_search_v14_bottomsheet,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        headerLayout = view.findViewById(R.id.header_layout)
        // These header children are looked up inside headerLayout, not the root view.
        locationHeaderSeperator = headerLayout.findViewById(R.id.locationHeaderSeperator)
        subtitle = headerLayout.findViewById(R.id.subtitle)
        title = headerLayout.findViewById(R.id.title)
    }

    interface ActionClickListener {
        fun onActionClick(actionItemData: ActionItemData?)
    }

    companion object
}
