/*
 * Combines an event type whose key is its own canonical class name with static helpers for hex
 * digits, draining a reader, and carrying the payments SDK's global state across a Bundle.
 * savePaymentsState writes the SDK globals under fixed keys and restorePaymentsState reads the
 * same keys back into PaymentsSdk.initialize, so the key strings in both methods must stay in
 * step. Saving needs the SDK already initialized, and restoring needs a bundle that saving
 * produced.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zomato.commons.events.EventType
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsTracker
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData

/**
 * The generic form's result event type (its key is the class name), and the payments state a
 * recreated screen saves and restores. The library roles the shrinker merged into it (ML Kit's
 * cleaner registrar, measurement's flag, Compose's button colours, the coroutine exception
 * handler) are dropped, as the app's CommonUtils' were.
 */
class MlKitCleanerRegistrar : EventType {

    /**
     * The key comes from the class rather than the instance, so all three companion instances
     * return the same string.
     */
    override fun getKey(): String? {
        return MlKitCleanerRegistrar::class.java.canonicalName
    }

    companion object {
        /**
         * INSTANCE, SHARED and DEFAULT are three distinct objects; they differ by identity but not
         * by key.
         */
        @JvmField
        val INSTANCE = MlKitCleanerRegistrar()

        @JvmField
        val SHARED = MlKitCleanerRegistrar()

        @JvmField
        val DEFAULT = MlKitCleanerRegistrar()

        @JvmStatic
        fun toHexChar(value: Int): Char {
            return Character.toUpperCase(Character.forDigit(value and 0xf, 16))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: BufferedReader): String {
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
            // With no country id in the SDK and no saved state, the hosting activity is finished;
            // if the activity is already gone, the weak reference is empty and nothing happens.
            if (PaymentsSdk.globalCountryId == null && bundle == null) {
                activityReference.get()?.finish()
            }
            if (bundle != null) {
                val environmentData = bundle.getSerializable("environment_data") as? EnvironmentData
                // These casts are non-nullable, so country_id, company_id, access_token,
                // service_type and token_fetcher_impl must all be in the bundle, and a missing one
                // throws. environment_data and tracker_impl may be absent and are passed on as
                // null.
                val countryId = bundle.getSerializable("country_id") as String
                val companyId = bundle.getSerializable("company_id") as String
                val accessToken = bundle.getSerializable("access_token") as String
                val serviceType = bundle.getSerializable("service_type") as String
                val tracker = bundle.getSerializable("tracker_impl") as? PaymentsTracker
                val tokenFetcher = bundle.getSerializable("token_fetcher_impl") as TokenFetcher
                // This runs whenever a bundle is given, even if the SDK already has a country id,
                // so initialize is called again with the saved values.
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
            // Each required global is null-checked and throws UninitializedPropertyAccessException
            // when unset, so call this only after PaymentsSdk is initialized. The first missing
            // value aborts, leaving outState with only the keys written before it.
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
            // The merchant id and tracker are optional and may be stored as null, which matches
            // the nullable reads in restorePaymentsState.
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
            // restorePaymentsState reads this back with getBoolean, which gives false when the key
            // is absent.
            outState.putSerializable("should_use_gpay_is_ready_to_pay", PaymentsSdk.shouldUseGpayIsReadyToPay)
        }
    }
}
