package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.tokens.l0
import androidx.compose.material3.z0
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.d_2
import androidx.compose.ui.graphics.p
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.firebase.components.f_2
import com.google.firebase.components.t
import com.zomato.commons.events.EventType
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsTracker
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData

class MlKitCleanerRegistrar : EventType, k1, f_2 {

    // Creates the cleaner and starts its daemon cleanup thread
    override fun d(container: t?): Any {
        // The reference added to the list is built from the cleaner and the same queue and list
        // that the thread task receives.
        val cleaner = com.google.mlkit.common.sdkinternal.a_2()
        val queue = cleaner.a
        val references = cleaner.b
        references.add(com.google.mlkit.common.sdkinternal.k_2(cleaner, queue, references))
        val cleanupTask = com.google.mlkit.common.sdkinternal.i_2(queue, references)
        val thread = Thread(cleanupTask, "MlKitCleaner")
        // A daemon thread does not keep the process alive on exit.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun getKey(): String? {
        return MlKitCleanerRegistrar::class.java.canonicalName
    }

    override fun zza(): Any? {
        m1.a
        return zzoj.b.zza().R()
    }

    companion object {
        /**
         * INSTANCE, SHARED and DEFAULT each hold a separate instance, not one shared object.
         */
        @JvmField
        val INSTANCE = MlKitCleanerRegistrar()

        @JvmField
        val SHARED = MlKitCleanerRegistrar()

        @JvmField
        val DEFAULT = MlKitCleanerRegistrar()

        /**
         * Bits 1, 2, 4 and 8 of defaultsMask replace container, content, disabled container and
         * disabled content with theme values read through composer. A disabled color whose bit is
         * clear is 0L.
         */
        @JvmStatic
        fun colors(containerColor: Long, contentColor: Long, composer: d_2, defaultsMask: Int): z0 {
            composer.u(-351083046)
            val container = if ((defaultsMask and 1) != 0) ColorSchemeKt.f(l0.d, composer) else containerColor
            val content = if ((defaultsMask and 2) != 0) ColorSchemeKt.f(l0.f, composer) else contentColor
            val disabledContainer =
                if ((defaultsMask and 4) != 0) p.b(ColorSchemeKt.f(l0.a, composer), 0.38f) else 0L
            val disabledContent =
                if ((defaultsMask and 8) != 0) p.b(ColorSchemeKt.f(l0.b, composer), 0.38f) else 0L
            ComposerKt.a
            val colors = z0(container, content, disabledContainer, disabledContent, null)
            composer.H()
            return colors
        }

        /**
         * Handlers run in order. One throwing ExceptionSuccessfullyProcessed ends processing with
         * nothing reported to the thread.
         */
        @JvmStatic
        fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
            for (handler in kotlinx.coroutines.internal.f_2.a) {
                try {
                    handler.u0(context, exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (e: Throwable) {
                    // A handler failure is reported at once, wrapped with the original as
                    // suppressed unless it is the same throwable. The loop then goes on to the
                    // next handler.
                    val reported =
                        if (exception === e) {
                            exception
                        } else {
                            RuntimeException("Exception while trying to handle coroutine exception", e).also {
                                it.addSuppressed(exception)
                            }
                        }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // Failure to attach the context diagnostic is ignored, so the exception still reaches
            // the thread's uncaught handler.
            try {
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (e: Throwable) {
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun toHexChar(value: Int): Char {
            // Only the low four bits count: 26 gives 10, which prints as 'A'.
            return Character.toUpperCase(Character.forDigit(value and 0xf, 16))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: BufferedReader): String {
            // Reads in 8192-char chunks until read returns -1. An empty reader gives "". The
            // reader is not closed here.
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun restorePaymentsState(bundle: Bundle?, context: Context?, activityReference: WeakReference<Activity>) {
            // With no country id and no saved state the activity is finished, but the method does
            // not return here.
            if (PaymentsSdk.globalCountryId == null && bundle == null) {
                activityReference.get()?.finish()
            }
            if (bundle != null) {
                // Keys must match savePaymentsState. A missing country_id, company_id,
                // access_token, service_type or token_fetcher_impl makes its cast throw. Tracker
                // and environment data may be null.
                val environmentData = bundle.getSerializable("environment_data") as? EnvironmentData
                val countryId = bundle.getSerializable("country_id") as String
                val companyId = bundle.getSerializable("company_id") as String
                val accessToken = bundle.getSerializable("access_token") as String
                val serviceType = bundle.getSerializable("service_type") as String
                val tracker = bundle.getSerializable("tracker_impl") as? PaymentsTracker
                val tokenFetcher = bundle.getSerializable("token_fetcher_impl") as TokenFetcher
                PaymentsSdk.initialize(
                    tokenFetcher,
                    countryId,
                    accessToken,
                    serviceType,
                    tracker,
                    environmentData,
                    context,
                    companyId,
                    amazonPayMerchantId = bundle.getString("amazon_pay_merchant_id"),
                    shouldUseGpayIsReadyToPay = bundle.getBoolean("should_use_gpay_is_ready_to_pay"),
                )
            }
        }

        @JvmStatic
        fun savePaymentsState(outState: Bundle) {
            // Country, company, token, service type and token fetcher are required and throw
            // UninitializedPropertyAccessException when null. Entries written before the throw
            // stay in outState.
            outState.putString(
                "country_id",
                PaymentsSdk.globalCountryId
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property globalCountryId has not been initialized",
                    ),
            )
            outState.putString(
                "company_id",
                PaymentsSdk.globalCompanyId
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property globalCompanyId has not been initialized",
                    ),
            )
            outState.putString(
                "access_token",
                PaymentsSdk.globalAccessToken
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property globalAccessToken has not been initialized",
                    ),
            )
            outState.putString(
                "service_type",
                PaymentsSdk.globalServiceType
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property globalServiceType has not been initialized",
                    ),
            )
            // The Amazon Pay id, tracker and environment data are optional and may be stored as
            // null.
            outState.putString("amazon_pay_merchant_id", PaymentsSdk.amazonPayMerchantId)
            outState.putSerializable("tracker_impl", PaymentsSdk.paymentsTracker)
            outState.putSerializable(
                "token_fetcher_impl",
                PaymentsSdk.globalAccessTokenFetcher
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property globalAccessTokenFetcher has not been initialized",
                    ),
            )
            outState.putSerializable("environment_data", PaymentsSdk.environmentData)
            outState.putSerializable("should_use_gpay_is_ready_to_pay", PaymentsSdk.shouldUseGpayIsReadyToPay)
        }
    }
}
