/*
 * Opens an encrypted SharedPreferences file and recovers when it cannot be opened. The file name
 * is the package name followed by SSL_PREFS, and its contents are encrypted under an AES256-GCM
 * master key. If creation throws, getPrefs reports to the shared communicator and removes the
 * master key entry when the alias is found in the Android keystore. It then empties and deletes
 * the prefs file, using a path-based fallback on older devices, and calls itself again with
 * attempts + 1. Construction runs this from attempt 1 and does not keep the result.
 */
package com.zomato.commons.network.certificatePinning

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder

import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SSLPrefHelper(
    appContext: Context,
    val tag: String,
) {
    companion object {
        /**
         * Appended directly to the package name, with no separator, to form the prefs file name.
         */
        const val SSL_PREFS = "SSL_Preferences"
    }

    init {
        // Starting at 1 means a persistent failure gets three create attempts before getPrefs
        // returns null; the returned prefs are discarded here.
        getPrefs(1, appContext)
        BaseGsonParser.getGson(tag)
    }

    fun getPrefs(
        attempts: Int,
        context: Context,
    ): SharedPreferences? {
        // Stays null if building the master key throws, and that skips the keystore alias check
        // below.
        var spec: MasterKey? = null
        val appContext = context.applicationContext
        val name = appContext.packageName + SSL_PREFS
        return try {
            val masterKeyBuilder = MasterKey.Builder(appContext)
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)

            spec = masterKeyBuilder.build()

            // Takes the caller's context, while the key and the name come from the application
            // context.
            EncryptedSharedPreferences.create(
                context,
                name,
                spec,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: Exception) {
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) { }

            // Counted from 1: a failure on attempt 1 or 2 cleans up and recurses, and a failure on
            // attempt 3 reports and gives up with null.
            if (attempts == 3) {
                NetworkConfigHolder.communicator?.let {
                    SslPrefsRetryExceededException(e)
                    it.onFailure()
                }
                return null
            }

            NetworkConfigHolder.communicator?.onFailure()

            // The stored prefs can no longer be decrypted: drop the master key and the prefs file, then retry
            var keyExists = false
            var keyStoreFailed = false
            try {
                // The alias lookup runs only from API 23 (M) and only if the key was built;
                // otherwise keyExists stays false and no key entry is deleted.
                if (spec != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        keyExists =
                            keyStore.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    } catch (ex: KeyStoreException) {
                        keyExists = false
                    } catch (ex: CertificateException) {
                        keyExists = false
                    } catch (ex: NoSuchAlgorithmException) {
                        keyExists = false
                    } catch (ex: IOException) {
                        keyExists = false
                    }
                }
            } catch (ex: Exception) {
                keyStoreFailed = true
            }
            if (keyStoreFailed) {
                NetworkConfigHolder.communicator?.onFailure()
            } else if (keyExists) {
                try {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    keyStore.deleteEntry("_androidx_security_master_key_")
                } catch (ex: Exception) {
                    NetworkConfigHolder.communicator?.onFailure()
                }
            }

            // Empties the file synchronously with commit before removing it, so stale encrypted
            // entries are gone even if the deletion below fails.
            appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()

            var deleted = false
            // deleteSharedPreferences exists only from API 24 (N), so older devices fall through
            // to deleting the files by path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                deleted = appContext.deleteSharedPreferences(name)
            }
            if (!deleted) {
                // The parent of filesDir is the app data directory, which holds
                // shared_prefs/<name>.xml and its .bak backup.
                val dir = appContext.filesDir.parent
                if (dir != null) {
                    val prefsXml = dir + File.separator + "shared_prefs" + File.separator + name + ".xml"
                    val prefsBakXml = dir + File.separator + "shared_prefs" + File.separator + name + ".bak"
                    var file = File(prefsXml)
                    if (file.exists()) {
                        file.delete()
                    }
                    file = File(prefsBakXml)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            // Retries with the key and file removed, and this call returns whatever the retry
            // returns.
            getPrefs(attempts + 1, context)
        }
    }
}
