/*
 * Builds the 11-character app hash that the SMS Retriever API matches, made from the package name
 * and each signing certificate. getAppSignatures picks the certificates for the running API level
 * and passes each to hash. It collects the non-null results. Exceptions in either step are logged
 * and never thrown, so a caller gets an empty or partial list instead.
 */
package com.login.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays

class AppSignatureHelper(private val context: Context) {

    private val TAG = "AppSignatureHelper"

    private val HASH_TYPE = "SHA-256"
    /**
     * Nine digest bytes encode to exactly 12 Base64 characters (9 / 3 × 4), and NUM_BASE64_CHAR
     * keeps the first 11.
     */
    private val NUM_HASHED_BYTES = 9
    private val NUM_BASE64_CHAR = 11

    private fun hash(packageName: String, signature: String): String? {
        // The hashed input is the package name, one space, then the certificate's character form.
        val appInfo = "$packageName $signature"
        try {
            val messageDigest = MessageDigest.getInstance(HASH_TYPE)
            messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            var hashSignature = messageDigest.digest()
            hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES)
            // NO_PADDING and NO_WRAP keep '=' and line breaks out of the result before it is cut.
            val base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
            val result = base64Hash.substring(0, NUM_BASE64_CHAR)
            Log.d(TAG, "Generated hash: $result")
            return result
        } catch (e: Exception) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e)
        }
        return null

    }

    fun getAppSignatures(): List<String> {
        val appSignatures = mutableListOf<String>()
        try {
            // Getting package name and signatures
            val packageName = context.packageName
            val packageManager = context.packageManager
            val signatures = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                when {
                    // When the signing key was rotated, every certificate in the lineage is
                    // hashed, so the list can hold several entries.
                    signingInfo?.hasPastSigningCertificates() == true -> {
                        signingInfo.signingCertificateHistory
                    }
                    signingInfo != null ->{ signingInfo.apkContentsSigners ?: emptyArray() }
                    else ->{ emptyArray() }
                }
            } else {
                // Before API 28 the legacy signatures array is used; a null array falls back to
                // the empty array below.
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }) ?: emptyArray<Signature>()
            signatures.forEach {
                // The SMS Retriever hash is taken over the certificate's hex form on every version.
                val hash = hash(packageName, it.toCharsString())
                if (hash != null) {
                    appSignatures.add(String.format("%s", hash))
                    Log.d(TAG, "App Signature Hash: $hash")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Unable to find package to obtain hash.", e)
        }
        return appSignatures
    }

}
