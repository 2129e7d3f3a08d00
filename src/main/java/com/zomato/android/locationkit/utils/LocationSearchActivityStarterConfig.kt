package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.data.OpenLocationPageData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.util.UUID

/**
 * How the location search opens and what it does with the location picked: who opened it
 * ([source]), what it shows (saved addresses, add address, detect location, the map), whether the
 * pick changes the app's location ([changeLocationAppWide]) or goes back to the opener
 * ([resultType]), and the settings the address flow passes on to the server. Each search gets its
 * own [sessionId], which the opener tracks.
 */
class LocationSearchActivityStarterConfig(
    var searchType: SearchType? = SearchType.DEFAULT,
    var changeLocationAppWide: Boolean = false,
    var needAddressModel: Boolean = false,
    var showUserAddresses: Boolean = false,
    var showAddAddress: Boolean = false,
    var forceEntityName: String? = null,
    var resId: Int? = null,
    var serviceType: String? = null,
    var crystalAddressId: Int? = null,
    var source: LocationSearchSource? = null,
    var searchTitle: String? = null,
    var startKeyboardSearchOnLoad: Boolean = false,
    var showDetectCurrentLocation: Boolean = true,
    var shouldShowGoogleLogo: Boolean = true,
    var forceShowDeliversTo: Boolean = false,
    var resultType: ResultType = ResultType.EXTERNAL,
    var isNewUserFlow: Boolean = false,
    var mapConfig: MapConfig? = null,
    var searchHint: String? = null,
    var isAddressFlow: Boolean = false,
    var sessionId: String = UUID.randomUUID().toString(),
    var shouldRefresh: Boolean = false,
    var locationContext: String? = null,
    var sharingParams: String? = null,
    var postbackParams: String? = null,
    var postBodyParams: String? = null,
    var addAddressModel: Map<String, Any>? = null,
    var currentAddressModelMap: Map<String, Any>? = null,
    var currentGooglePlacesQuery: String? = null,
    var headerTitle: TextData? = null,
    var extraTrackingData: Map<String, Any?>? = null,
    var openLocationPageData: OpenLocationPageData? = null,
    var addressUpdateSuccessAction: ActionItemData? = null,
    var locationFlowType: String? = null,
    var filterByCityId: Int? = null,
    var defaultMapHeaderTitle: String? = null,
    var isFromAddressV3: Boolean = false,
    var autoLoadInitPage: Boolean = false,
    var isSkipMapOnConfirmLocationEnabled: Boolean = false,
    var isNewAddAddressFlowEnabled: Boolean = false,
    var isAddressBeforeMapFlow: Boolean = false,
    var shouldShowGPSPrompt: Boolean = false,
    var isLocationFullScreen: Boolean = false,
    var shouldShowShowMore: Boolean? = null,
    var shouldPerformAddressSelection: Boolean = true,
    var confirmUserDismissOnAddAddress: Boolean = true,
    var fetchData: Boolean = false,
    var isClickOnHeader: Boolean = false,
    var shouldAnimate: Boolean = false,
    var allowClose: Boolean = false,
    var flags: Int = 0,
    // Whether the search page detects the current location on its own when it opens.
    var shouldAutoDetectLocation: Boolean = false
) : Serializable {

    /** Confirms [location] on the map. */
    constructor(location: ZomatoLocation, sessionId: String?, source: LocationSearchSource?) : this(
        source = source,
        mapConfig = MapConfig(zomatoLocation = location),
        sessionId = sessionId ?: UUID.randomUUID().toString()
    )

    /** Edits the saved [address]. */
    @JvmOverloads
    constructor(
        address: UserAddress?,
        resId: Int?,
        source: LocationSearchSource?,
        sessionId: String?,
        isAddressFlow: Boolean = true
    ) : this(
        resId = resId,
        source = source,
        mapConfig = MapConfig(userAddress = address),
        isAddressFlow = isAddressFlow,
        sessionId = sessionId ?: UUID.randomUUID().toString()
    )
}
