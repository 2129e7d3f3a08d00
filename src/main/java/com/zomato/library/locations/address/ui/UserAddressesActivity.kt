/*
 * Shows the user's saved addresses by asking UserAddressApi for them. Each answer becomes
 * UserAddressItem rows plus one footer row, written straight into the adapter's list. The list
 * loads again when the address form or location search returns RESULT_OK, and when the upload
 * manager reports a finished task of the type the delete listener watches. The listener is added
 * in onCreate and removed in onDestroy. The adapter must exist before any load, because
 * showAddresses writes into adapter.items.
 */
package com.zomato.library.locations.address.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.uploadManager.UploadManagerListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.address.ui.items.UserAddressItem
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.library.locations.useraddress.ActivityAddressesCallback
import com.zomato.library.locations.useraddress.UserAddressApi
import com.zomato.library.locations.useraddress.UserAddressRepositoryImpl
import com.zomato.library.locations.useraddress.UserAddressesResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * The address book: the user's saved addresses, each row with its menu (edit, delete, share and
 * the address's own actions), then a footer row that adds an address. A saved, edited or deleted
 * address reloads the list (a delete's result comes through the upload manager, task 1801).
 */
class UserAddressesActivity : AppCompatActivity(), UserAddressAdapter.UserAddressAdapterListener {

    /** Told of the address book's answer; ActivityAddressesCallback hands it on. */
    interface UserAddressesListener : ResponseCallback<UserAddressesResponse>

    /**
     * onActivityResult checks these request codes. Only a RESULT_OK for one of them reloads the
     * list; any other result leaves the rows as they are.
     */
    @JvmField
    val addressFormRequestCode = 1001
    @JvmField
    val locationSearchRequestCode = 1002
    /**
     * This reads through to the adapter's own list, so clearing or adding here changes what the
     * adapter shows. Reading it before onCreate sets adapter fails, because the lateinit field is
     * still unset.
     */
    val items: ArrayList<CustomRecyclerViewData>
        get() = adapter.items
    /**
     * Holds the addresses last shown. It is replaced on each load and becomes empty after a failed
     * call.
     */
    var userAddresses: List<UserAddress?> = emptyList()
    lateinit var adapter: UserAddressAdapter
    val addressShareHelper = AddressShareHelper(UserAddressRepositoryImpl(false))
    private val apiService: UserAddressApi = MxDiningHelper.createService(UserAddressApi::class.java)
    /**
     * Kept in a field so onDestroy can remove this same instance. The manager reports every
     * finished task, so the listener checks the task type and moves the reload onto the UI thread,
     * the only thread that may touch the views.
     */
    private val deleteListener = object : UploadManagerListener {
        override fun onUploadResult(
            uploadedTaskType: Int, uniqueId: Int, uploadedTaskData: Any?, resultCode: Int,
            successful: Boolean, message: String?, statusCode: String?, errorResponse: Any?
        ) {
            if (uploadedTaskType == 1801) runOnUiThread { refreshAddresses() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_addresses)
        adapter = UserAddressAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Paired with removeListener in onDestroy, so the manager stops calling into this activity
        // once it is gone.
        RestaurantUploadManager.getInstance().addListener(deleteListener)
        loadAddresses()
    }

    override fun onDestroy() {
        RestaurantUploadManager.getInstance().removeListener(deleteListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == addressFormRequestCode || requestCode == locationSearchRequestCode)) {
            refreshAddresses()
        }
    }

    /** Asks for the saved addresses; the progress shows until they come. */
    fun loadAddresses() {
        // The progress view shows on every load, reloads included. showAddresses hides it again
        // after both success and failure.
        findViewById<View>(R.id.progress_container).visibility = View.VISIBLE
        apiService.getUserAddresses(NetworkUtils.getCommonParams()).enqueue(
            ActivityAddressesCallback(object : UserAddressesListener {
                override fun onSuccess(response: UserAddressesResponse) {
                    // If the response has no user or no address list, it is treated as an empty
                    // book and the no-data view shows.
                    showAddresses(response.user?.addresses ?: emptyList())
                }

                override fun onFailure(t: Throwable?) {
                    // A failed call shows the empty state rather than an error, and the rows shown
                    // before are cleared.
                    showAddresses(emptyList())
                }
            })
        )
    }

    /** An address was saved, edited or deleted elsewhere: the list is read again. */
    fun refreshAddresses() {
        loadAddresses()
    }

    private fun showAddresses(addresses: List<UserAddress>) {
        // The answer can arrive after the user has left. Its views are not touched while the
        // activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        userAddresses = addresses
        // The preference is read on each load, so a change shows up at the next refresh. It is
        // false when it was never set.
        val showSharing = BasePreferencesManager.getBoolean("address_sharing_info_enabled", false)
        items.clear()
        addresses.forEach { items.add(UserAddressItem(it, false, showSharing)) }
        // The footer row has view type 2 and carries no data. It is added after the addresses on
        // every load, so an empty book still offers the add-address row.
        items.add(object : CustomRecyclerViewData(2) {})
        // Every row is rebuilt, so the whole list is redrawn rather than single items.
        adapter.notifyDataSetChanged()
        findViewById<View>(R.id.progress_container).visibility = View.GONE
        findViewById<View>(R.id.orders_no_data_container).visibility =
            if (addresses.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The footer's add-address row: the location search, from the address book. */
    fun openAddAddress() {
        // The search reports back under locationSearchRequestCode. A RESULT_OK from it makes
        // onActivityResult reload the list.
        ConsumerLocationSearchActivity.startForResult(
            this,
            LocationSearchActivityStarterConfig(null, null, LocationSearchSource.ADDRESS_BOOK, null, false),
            locationSearchRequestCode
        )
    }

    /** The header's back arrow. */
    fun handleClick() {
        onBackPressedDispatcher.onBackPressed()
    }
}
