package com.zomato.library.locations.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.map.MapData
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * A sheet that asks the user to correct their location: a still map of the places it names (its
 * markers), a title, and two buttons. The host hears of the buttons' actions.
 */
class LocationCorrectionPromptFragment : BottomSheetDialogFragment() {

    /** What the sheet shows; kept in the arguments under "init_model". */
    class LocationCorrectionPromptInitModel(
        val title: ZTextData? = null,
        val subtitle: ZTextData? = null,
        val mapData: MapData? = null,
        val primaryButton: ButtonData? = null,
        val secondaryButton: ButtonData? = null,
    ) : Serializable

    /** Hears which button's action the user chose. */
    interface LocationCorrectionListener {
        fun onPrimaryClick(action: ActionItemData)
        fun onSecondaryClick(action: ActionItemData)
    }

    companion object {
        /** The preview map while the sheet is shown. */
        var mapView: CustomMapView? = null
        /** The pin icon of the last marker drawn. */
        var markerDescriptor: BitmapDescriptor? = null
        /** The zoom the preview falls back to when its markers give no bounds. */
        const val maxZoom = 15f

        @JvmStatic
        fun newInstance(initModel: LocationCorrectionPromptInitModel) = LocationCorrectionPromptFragment().apply {
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }

    var listener: LocationCorrectionListener? = null
    private var initModel: LocationCorrectionPromptInitModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_location_correction_prompt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getSerializable("init_model") as? LocationCorrectionPromptInitModel
        initModel = model
        if (model == null) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<View>(R.id.crossButton).setOnClickListener { goBack() }
        AtomicViewUtils.setZTextData(view.findViewById<ZTextView>(R.id.title), model.title)
        AtomicViewUtils.setZTextData(view.findViewById<ZTextView>(R.id.subtitle), model.subtitle)
        bindButton(view.findViewById(R.id.primaryButton), model.primaryButton) { handlePrimaryButton(model.primaryButton) }
        bindButton(view.findViewById(R.id.secondaryButton), model.secondaryButton) { handleSecondaryButton(model.secondaryButton) }

        val preview = CustomMapView(view.context)
        view.findViewById<FrameLayout>(R.id.map_container).addView(preview)
        preview.onCreate(null)
        mapView = preview
        preview.getMapAsync(LocationMarkersMapReadyCallback(this, model.mapData, Ref.ObjectRef<ArrayList<LatLng>?>().apply { element = ArrayList() }))
    }

    private fun bindButton(button: ZButton, data: ButtonData?, onClick: () -> Unit) {
        button.visibility = if (data == null) View.GONE else View.VISIBLE
        button.setData(data)
        button.setOnClickListener { onClick() }
    }

    private fun handlePrimaryButton(buttonData: ButtonData?) {
        buttonData?.clickAction?.let { listener?.onPrimaryClick(it) }
        dismissAllowingStateLoss()
    }

    /** The secondary button: its action goes to the host, and the sheet closes. */
    fun handleSecondaryButton(buttonData: ButtonData?) {
        buttonData?.clickAction?.let { listener?.onSecondaryClick(it) }
        dismissAllowingStateLoss()
    }

    /** Closes the sheet without an action. */
    fun goBack() {
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }
}
