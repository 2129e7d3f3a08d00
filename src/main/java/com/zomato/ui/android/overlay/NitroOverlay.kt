/*
 * Overlay view that, each time its no-content view is updated, clears the measurement session and
 * then lets a BackUpActiveOrderDBWrapper fill that view with active orders, using the current view
 * data and size type. All five constructors forward their arguments unchanged to BaseNitroOverlay.
 */
package com.zomato.ui.android.overlay

import android.content.Context
import android.util.AttributeSet
import com.zomato.android.zcommons.aerobar.database.BackUpActiveOrderDBWrapper
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider

open class NitroOverlay<T : NitroOverlayData> : BaseNitroOverlay<T> {

    var dbWrapper: BackUpActiveOrderDBWrapper? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, type: Int) : super(context, type)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    final override fun onNoContentViewUpdated() {
        MeasurementEventKeyProvider.communicator.clearSession()

        // The wrapper is created with the view's context on first use and reused afterwards; a
        // wrapper assigned to dbWrapper beforehand is kept.
        if (dbWrapper == null) {
            dbWrapper = BackUpActiveOrderDBWrapper(context)
        }

        dbWrapper?.setActiveOrdersIfPresent(noContentView, noContentViewData, sizeType)
    }
}
