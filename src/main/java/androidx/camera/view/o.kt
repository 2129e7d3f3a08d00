/*
 * Bundles three captured objects behind four callback interfaces. Each method casts first, second
 * and third to the types it needs, so an instance works only through the method that matches the
 * objects it was built with. a detaches a preview stream observer from a camera. apply_2 writes an
 * event, its payload and its metadata into SQLite tables of the given database. invoke forwards to
 * a listener. onMenuItemClick either opens a card rename screen or starts a card removal request.
 */
package androidx.camera.view

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.MenuItem
import androidx.appcompat.widget.r0
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.LiveDataObservable
import com.application.zomato.partner.dining.R
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.google.gson.JsonParseException
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel
import payments.zomato.paymentkit.cards.request.CardRequest
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.CardResponseCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import java.util.Arrays
import java.util.Collections

/**
 * Holds three captured objects and runs the callback matching the interface it is invoked through.
 */
class o(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : p.a_2,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2,
    r0.c_2,
    com.google.android.exoplayer2.util.i_2.a_2 {

    override fun a() {
        val surfaceProvider = first as PreviewView.a
        val observer = second as k_2
        val camera = third as CameraInternal
        val activeObserver = surfaceProvider.`this$0`.f
        // Clear the active observer only while it is still this one
        var cleared = false
        // compareAndSet replaces the reference only while it still holds observer. If it fails and
        // the current value is a different observer, the loop stops without touching it; if the
        // value is still observer, it retries.
        while (true) {
            if (activeObserver.compareAndSet(observer, null)) {
                cleared = true
                break
            }
            if (activeObserver.get() !== observer) {
                break
            }
        }
        if (cleared) {
            observer.a(PreviewView.StreamState.IDLE)
        }
        // A pending future is cancelled with false, so a task that is already running is not
        // interrupted, and the field is cleared afterwards.
        val future = observer.e
        if (future != null) {
            future.cancel(false)
            observer.e = null
        }
        val observable = camera.l()
        // Removal happens while holding the lock on the camera observable's map. When the observer
        // was registered, the entry's a field is set to false and follow-up work is handed to the
        // executor from ae.Z(), still inside the lock.
        synchronized(observable.b) {
            val entry = observable.b.remove(observer) as LiveDataObservable.a_2?
            if (entry != null) {
                entry.a.set(false)
                ae.Z().execute(androidx.asynclayoutinflater.view.b_2(8, observable, entry))
            }
        }
    }

    override fun apply_2(arg: Any?): Any? {
        val store = first as com.google.android.datatransport.runtime.scheduling.persistence.k_2
        val event = second as EventInternal
        val transportContext = third as TransportContext
        val database = arg as SQLiteDatabase
        // The current store size is page_count times page_size. For example, 500 pages of 4096
        // bytes give 2,048,000 bytes, which is then compared against config.e().
        val pageCount = store.h().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val size = store.h().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val config = store.d
        val maxSize = config.e()
        val result: Long
        // At or above the limit nothing is written: one dropped event with reason CACHE_FULL is
        // recorded for the event's transport name, and -1 is returned in place of a row id.
        if (size >= maxSize) {
            store.f(1L, LogEventDropped.Reason.CACHE_FULL, event.g())
            result = -1L
        } else {
            // An existing transport context row is reused. Otherwise a new row is inserted, with
            // next_request_ms 0 and Base64 extras only when extras are present, and its row id
            // becomes context_id.
            val existingId: Long? = com.google.android.datatransport.runtime.scheduling.persistence.k_2.i(database, transportContext)
            val contextId: Long
            if (existingId != null) {
                contextId = existingId
            } else {
                val values = ContentValues()
                values.put("backend_name", transportContext.b())
                values.put("priority", PriorityMapping.a(transportContext.d()))
                values.put("next_request_ms", 0)
                if (transportContext.c() != null) {
                    values.put("extras", Base64.encodeToString(transportContext.c(), 0))
                }
                contextId = database.insert("transport_contexts", null, values)
            }
            val maxBlobSize = config.d()
            val payload = event.d().b
            // Payloads that fit are stored inline, larger ones are split into chunks
            val inline = payload.size <= maxBlobSize
            val values = ContentValues()
            values.put("context_id", contextId)
            values.put("transport_name", event.g())
            values.put("timestamp_ms", event.e())
            values.put("uptime_ms", event.h())
            values.put("payload_encoding", event.d().a.a)
            values.put("code", event.c())
            values.put("num_attempts", 0)
            values.put("inline", inline)
            // Chunked events keep an empty payload column, so their bytes live only in
            // event_payloads.
            values.put("payload", if (inline) payload else ByteArray(0))
            val insert = database.insert("events", null, values)
            if (!inline) {
                // For example, a 2500-byte payload with a 1000-byte limit gives 3 chunks (bytes 0
                // to 999, 1000 to 1999 and 2000 to 2499) with sequence_num 1 to 3. min keeps the
                // last chunk from running past the payload end.
                val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
                for (i in 1..chunkCount) {
                    val chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.size))
                    val chunkValues = ContentValues()
                    chunkValues.put("event_id", insert)
                    chunkValues.put("sequence_num", i)
                    chunkValues.put("bytes", chunk)
                    database.insert("event_payloads", null, chunkValues)
                }
            }
            // Each metadata entry becomes one event_metadata row tied to the new event id, with
            // both key and value cast to String.
            for (entry in Collections.unmodifiableMap(event.b()).entries) {
                val metadataValues = ContentValues()
                metadataValues.put("event_id", insert)
                metadataValues.put("name", entry.key as String)
                metadataValues.put("value", entry.value as String)
                database.insert("event_metadata", null, metadataValues)
            }
            result = insert
        }
        // The result is the new events row id, or -1 when the cache was full.
        return result
    }

    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.analytics.o).U()
    }

    override fun onMenuItemClick(item: MenuItem) {
        val card = first as ZCard
        val activity = second as PaymentOptionsActivity
        val option = third as PaymentOption
        val itemId = item.itemId
        var json: String? = null
        // Menu item ids other than rename and delete do nothing.
        if (itemId == R.id.renamedaction_rename_card) {
            val request = CardEditModel(card.cardId, card.lastFourDigits, card.cardName)
            try {
                // If serialisation throws JsonParseException, json stays null and the rename
                // screen is still started with a null extra.
                json = BaseGsonParser.getGson("payments_network").toJson(request, CardEditModel::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
            val intent = Intent(activity, ZomatoRenameCardActivity::class.java)
            intent.putExtra("edit_card_request", json)
            // Request code 6 is the code the activity receives with this screen's result.
            activity.startActivityForResult(intent, 6)
            ReviewsFeedUtils.trackEvent("SDKPaymentOptionsRenameCardTapped", option.id.toString())
        } else if (itemId == R.id.renamedaction_delete_card) {
            val viewModel = activity.viewModel
            val id = option.id
            // The card to remove is identified by option.id converted to Int and sent as the form
            // field card_id, not by the ZCard's cardId used for renaming.
            val request = CardRequest(id.toInt())
            val builder = FormBody.Builder()
            builder.a("card_id", request.cardId.toString())
            val body = builder.b()
            val repository = viewModel.repository
            // Loading is posted before the request is made. When paymentMethodsRepository is null, no request
            // is sent.
            repository.cardOperationLiveData.k(Resource.loading())
            val api = PaymentsSdk.paymentMethodsRepository
            if (api != null) {
                val call = api.removeCard(body)
                // When removeCard returns null, no CardResponseCallback is attached.
                call?.S(CardResponseCallback(repository))
            }
            // Tracking runs whether or not a removal request was sent.
            ReviewsFeedUtils.trackEvent("SDKPaymentOptionsRemoveCardTapped", option.id.toString())
        }
    }
}
