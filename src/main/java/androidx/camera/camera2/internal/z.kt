/*
 * Runs one of three deferred actions chosen by a, casting the untyped fields b to e to the types
 * that action needs. In mode 0, the capture session is removed from impl.M, and runnable is then
 * handed on together with the future from impl.z(session) and surface.d(). Mode 1 builds a dense
 * feature vector and a text input for a view, sends them to ModelManager for app-event prediction,
 * and records the predicted label. Mode 2 and every other value pass a load event to a
 * media-source listener, using the dispatcher's a and b fields.
 */
package androidx.camera.camera2.internal

import androidx.camera.core.impl.DeferrableSurface
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.f_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import org.json.JSONObject

class z(val b: Any, val c: Any, val d: Any, val e: Any, val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val impl = b as Camera2CameraImpl
                val session = c as CaptureSession
                val surface = d as DeferrableSurface
                val runnable = e as Runnable
                impl.M.remove(session)
                val f = impl.z(session)

                // surface.a() is called before surface.d() is read for the combined list below.
                surface.a()
                androidx.camera.core.impl.utils.futures.n(mutableListOf(f, surface.d()).toMutableList(), false, ae.F()).r(
                    runnable, ae.F()
                )
            }
            1 -> {
                val viewData = b as JSONObject
                val buttonText = c as String
                val owner = d as f_2
                var pathID = e as String
                // The whole prediction is skipped when CrashShieldHandler.b returns true for f_2.
                // Any Throwable that is not an Exception is passed to CrashShieldHandler.a for
                // f_2.
                if (!CrashShieldHandler.b(f_2::class.java)) {
                    try {
                        var appName: String? =
                            com.facebook.internal.y.l(com.facebook.e_2.a())
                        if (appName == null) {
                            throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        } else {
                            // The app name is lowercased once, so both feature builders below
                            // receive the same form.
                            appName = appName.toLowerCase()
                            var dense: FloatArray? = com.facebook.appevents.suggestedevents.a_2.a(appName, viewData)
                            val denseTextStr = com.facebook.appevents.suggestedevents.a_2.c(
                                buttonText,
                                owner.d,
                                appName
                            )
                            // When a_2.a returns no vector, nothing is predicted or recorded.
                            // Otherwise, one vector and one text go in as one-element arrays, so
                            // predictedEvents[0] is the label for this view.
                            if (dense != null) {
                                val predictedEvents = ModelManager.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf<FloatArray>(dense),
                                    arrayOf<String>(denseTextStr)
                                )
                                if (predictedEvents != null) {
                                    val event = predictedEvents[0]
                                    com.facebook.appevents.suggestedevents.b_2.a(pathID, event)
                                    // Every label, "other" included, is stored against pathID by
                                    // b_2.a. Only labels other than "other" go on to f_2.a_2.c
                                    // along with the button text and the vector.
                                    if (event != "other") {
                                        f_2.a_2.c(event, buttonText, dense)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(f_2::class.java, th)
                    }
                }
            }
            else -> {
                val dispatcher = b as MediaSourceEventListener.EventDispatcher
                val listener = c as MediaSourceEventListener
                val loadEventInfo = d as com.google.android.exoplayer2.source.n
                val mediaLoadData = e as com.google.android.exoplayer2.source.r
                // The dispatcher's a and b come first, followed by the load info and the media
                // data, in the order listener.j takes them.
                listener.j(dispatcher.a, dispatcher.b, loadEventInfo, mediaLoadData)
            }
        }
    }
}
