/*
 * Collects static helpers for a profile and storage layer and three callback overrides. The
 * overrides react to a user-info request: a logs an SDK error, b turns the returned JSON into a
 * Profile that becomes current, and d supplies a fresh list. The companion builds per-item file
 * paths under the storage root, reads and writes preference values, parses RSA keys, verifies
 * signatures, waits a bounded time for a key fetch, and wraps JSON and serial-descriptor building.
 * The asset-count helpers share the flag that setPrefEnabled writes and isPrefEnabled reads.
 * findBreakIndex depends on fillMinCosts and the character predicates to pick one of six modes
 * from per-character costs.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log

import buffer.SegmentedBytes

import com.calvofen.jesus.orm.ObjectBoxUtils
import com.facebook.Profile
import com.facebook.internal.c0_2
import com.google.gson.internal.g_2

import encoding.ValueEncoder

import factory.InstanceFactory

import java.io.File
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import json.JsonLiteralValue
import json.JsonNode
import json.JsonNullValue
import json.JsonScalar

import kotlin.jvm.internal.Ref
import kotlin.math.ceil

import kotlinx.serialization.descriptors.a_2
import kotlinx.serialization.descriptors.e_2
import kotlinx.serialization.descriptors.f_2
import kotlinx.serialization.descriptors.i_2
import kotlinx.serialization.descriptors.j_2
import kotlinx.serialization.internal.b_2

import org.json.JSONObject

import sdk.ProfileStore
import sdk.SdkException
import sdk.SdkSettings

import util.PrefsUtils
import storage.StorageDirs

class ProfileUtils : c0_2.a_2, g_2, InstanceFactory {

    override fun a(facebookException: SdkException) {
        Log.e("Profile", facebookException.toString() + "Got unexpected exception: ")
    }

    /**
     * Logs a warning and returns when there is no object; otherwise builds a Profile from the name
     * fields and two URIs and passes it to ProfileStore with true. The picture lookup falls back
     * to null, so a missing picture skips Uri.parse and yields a null Uri.
     */
    override fun b(userInfo: JSONObject?) {
        val id = userInfo?.optString("id")
        if (userInfo == null || id == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val link = userInfo.optString("link")
        val picture = userInfo.optString("profile_picture", null)
        ProfileStore.Companion.getInstance().setCurrentProfile(
            Profile(
                id,
                userInfo.optString("first_name"),
                userInfo.optString("middle_name"),
                userInfo.optString("last_name"),
                userInfo.optString("name"),
                if (link != null) Uri.parse(link) else null,
                if (picture != null) Uri.parse(picture) else null
            ), true
        )
    }

    /**
     * Each call allocates a new empty list, so callers never share an instance.
     */
    override fun d(): Any {
        return ArrayList<Any>()
    }

    companion object {

        /**
         * Once this flag is set, getUserAssetsHint and getUserAssetsBucket return ∞ without
         * reading the stored counts.
         */
        @JvmStatic
        fun setPrefEnabled(context: Context) {
            PrefsUtils.putBoolean(context, "k:sv:pre", true)
        }

        /**
         * Resolves to <root>/<itemId>/1.data. The other path helpers differ only in the file name.
         */
        @JvmStatic
        fun getPrimaryDataPath(context: Context, itemId: String): String {
            return StorageDirs.getRootPath(context) + File.separator + itemId + File.separator + "1.data"
        }

        /**
         * MONTH is zero-based. The stored
         * value must use the same "year/month/day" form. A missing value yields false.
         */
        @JvmStatic
        fun wasCheckedToday(context: Context): Boolean {
            return PrefsUtils.getString(context, "sp:year:month:day")?.let {
                Calendar.getInstance().let { calendar ->
                    it.equals(
                        "${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH)}/${calendar.get(Calendar.DAY_OF_MONTH)}",
                        ignoreCase = true
                    )
                }
            } ?: false
        }

        fun getImagePath(context: Context, itemId: String): String {
            return StorageDirs.getRootPath(context) + File.separator + itemId + File.separator + "5.jpg"
        }

        /**
         * If the flag is off, the stored hint count is shown as text: a count of 3 gives "3", and
         * a count of 0 or below gives "+".
         */
        @JvmStatic
        fun getUserAssetsHint(context: Context): String {
            if (isPrefEnabled(context)) {
                return "∞"
            }
            val count = ObjectBoxUtils.getUserAssets().hint
            return if (count > 0) {
                count.toString()
            } else {
                "+"
            }
        }

        @JvmStatic
        fun getSecondaryDataPath(context: Context, itemId: String): String {
            return StorageDirs.getRootPath(context) + File.separator + itemId + File.separator + "2.data"
        }

        @JvmStatic
        fun getPngImagePath(context: Context, itemId: String): String {
            return StorageDirs.getRootPath(context) + File.separator + itemId + File.separator + "3.png"
        }

        @JvmStatic
        fun isPrefEnabled(context: Context): Boolean {
            return PrefsUtils.getBoolean(context, "k:sv:pre", false)
        }

        /**
         * Follows the same rule as getUserAssetsHint but reads the bucket count.
         */
        @JvmStatic
        fun getUserAssetsBucket(context: Context): String {

            if (isPrefEnabled(context)) {
                return "∞"
            }

            val count = ObjectBoxUtils.getUserAssets().bucket
            return if (count > 0) {
                count.toString()
            } else {
                "+"
            }
        }

        @JvmStatic
        fun getVideoPath(context: Context, itemId: String): String {
            return StorageDirs.getRootPath(context) + File.separator + itemId + File.separator + "5.mp4"
        }

        /**
         * Removes newlines and the PEM header and footer lines, Base64-decodes the rest with
         * default flags, and reads the bytes as an X.509 RSA key. Malformed Base64 or key bytes
         * throw rather than return.
         */
        fun parsePublicKey(str: String): PublicKey {
            return KeyFactory.getInstance("RSA").generatePublic(
                X509EncodedKeySpec(
                    Base64.decode(
                        str.replace("\n", "")
                            .replace("-----BEGIN PUBLIC KEY-----", "")
                            .replace("-----END PUBLIC KEY-----", ""), 0
                    )
                )
            )
        }

        @JvmStatic
        fun appendWatchedVideo(context : Context, value : String) {
            // No stored value counts as empty, so the first call with "a" stores "|a" and a second
            // call with "b" stores "|a|b".
            val last = PrefsUtils.getString(context, "sp:watch:video")
            PrefsUtils.putString(context, "sp:watch:video", "${last?:""}|${value}")
        }

        /**
         * The request URL is built from the SDK domain. The task handed to the SDK executor
         * receives that URL, the result holder, the key id, the lock and its condition.
         */
        fun fetchOpenIdKey(kid: String): String? {
            val times = URL("https", "www." + SdkSettings.domain, "/.well-known/oauth/openid/keys/")
            ReentrantLock().run lock@{
                val condition = newCondition()
                Ref.ObjectRef<String>().run outLine@{
                    SdkSettings.getExecutor().execute(
                        com.applovin.impl.mediation.h_2(
                            times,
                            this,
                            kid,
                            this@lock,
                            condition,
                            1
                        )
                    )
                    // The lock is taken only after the task is queued. await then releases it and
                    // waits at most five seconds, returning early if the condition is signalled.
                    this@lock.lock()
                    try {
                        condition.await(5, TimeUnit.SECONDS)
                    } finally {
                        this@lock.unlock()
                    }
                    // Whatever the holder contains when the wait ends is returned, which is null
                    // if nothing was stored.
                    return this@outLine.element
                }
            }
        }

        // Binary search for pos + 1 in the directory; a miss yields the insertion point.
        fun segmentIndex(segmented: SegmentedBytes, pos: Int): Int {
            // The search covers only the first segments.size entries of the directory. With
            // directory [3, 7, 10], pos 2 gives key 3 and index 0 directly.
            val key = pos + 1
            val directory = segmented.directory
            var low = 0
            var high = segmented.segments.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                when {
                    midValue < key -> low = mid + 1
                    midValue > key -> high = mid - 1
                    else -> return mid
                }
            }
            // -low - 1 is always negative here, so the result is low. For pos 4 with directory [3,
            // 7, 10], key 5 ends with low 1, so the result is 1.
            val index = -low - 1
            return if (index < 0) index.inv() else index
        }

        /**
         * Hashes the UTF-8 bytes of data and checks them against the signature, which is decoded
         * with Base64 flag 8 (URL-safe). Any exception, whether from key setup, decoding or
         * verification, yields false instead of propagating.
         */
        fun verifySignature(
            publicKey: PublicKey?,
            data: String,
            signature: String
        ): Boolean {
            return try {
                val verifier = Signature.getInstance("SHA256withRSA")
                verifier.initVerify(publicKey)
                verifier.update(data.toByteArray(Charsets.UTF_8))
                return verifier.verify(Base64.decode(signature, 8))
            } catch (exception: Exception) {
                false
            }
        }

        /**
         * Numbers are wrapped with the flag false; toJsonString passes true for non-null strings.
         */
        fun toJsonNumber(number: Number): JsonScalar {
            return JsonLiteralValue(number, false)
        }

        /**
         * A null string maps to the shared JSON null instance, not to a literal.
         */
        fun toJsonString(str: String?): JsonScalar {
            if (str == null)
                return JsonNullValue.INSTANCE
            return JsonLiteralValue(str, true)
        }

        /**
         * Rejects blank names. It then runs the builder on a new a_2 and passes the size of its b
         * list to f_2. The kind used here is j_2.a_2.a, the same kind buildDescriptorWithKind
         * rejects, so that kind is built only through this function.
         */
        fun buildSerialDescriptor(serialName: String, typeParameters: Array<e_2>, builder: (a_2) -> Unit): f_2 {
            if (serialName.isBlank())
                throw IllegalArgumentException("Blank serial names are prohibited".toString())
            val cls = a_2(serialName)
            builder.invoke(cls)
            return f_2(serialName, j_2.a_2.a, cls.b.size, typeParameters.toList(), cls)
        }

        /**
         * Mirrors buildSerialDescriptor but takes the kind from the caller. It fails fast on a
         * blank name or on j_2.a_2.a before the builder runs.
         */
        fun buildDescriptorWithKind(serialName: String, kind: i_2, typeParameters: Array<e_2>, builder: (a_2) -> Unit): f_2 {
            if (serialName.isBlank())
                throw IllegalArgumentException("Blank serial names are prohibited".toString())
            if (kind.equals(j_2.a_2.a))
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString())
            val cls = a_2(serialName)
            builder.invoke(cls)
            return f_2(serialName, kind, cls.b.size, typeParameters.toList(), cls)
        }

        /**
         * For example, i = -1 with name "size" throws "size cannot be negative but was: -1".
         */
        fun requireNonNegative(i: Int, name: String) {
            if (i < 0)
                throw IllegalArgumentException("$name cannot be negative but was: $i".toString())
        }

        /**
         * min is checked before max, so clamp(5, 0, 3) is 3 and clamp(-2, 0, 3) is 0. If min
         * exceeds max, values above max return max.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min)
                return min
            return if (value > max) max else value
        }

        fun getDataStoreFile(context: Context, fileName: String): File {
            // The store lives in the shared datastore folder: "settings" is "datastore/settings".
            return File(context.applicationContext.filesDir, "datastore/${fileName}")
        }

        /**
         * Declared as Unit but always throws; the message names the runtime class of the element.
         */
        fun throwInvalidElement(type: String, value: JsonNode): Unit = throw IllegalArgumentException("Element ${value::class} is not a $type")

        /**
         * Returns the serializer the module registers for this value under the base type.
         * Otherwise it reports the simple class name, or the full class text when there is no
         * simple name, through c_2.G. If that call returns, a NullPointerException ends the
         * function.
         */
        fun encodePolymorphic(serializer: b_2, encoder: ValueEncoder, value: Any): kotlinx.serialization.l_2 {
            encoder.module().getPolymorphic(serializer.a(), value)?.let { return it }
            val type = value::class
            val name = type.simpleName
            androidx.privacysandbox.ads.adservices.java.internal.c_2.G(
                name ?: type.toString(),
                serializer.a()
            )
            throw NullPointerException()
        }

        /**
         * Matching ignores case, so "TRUE" gives true, while anything else, such as "1" or "yes",
         * gives null.
         */
        fun parseBoolean(primitive: JsonScalar): Boolean? {
            val content = primitive.content()
            return when {
                content.equals("true", ignoreCase = true) -> true
                content.equals("false", ignoreCase = true) -> false
                else -> null
            }
        }

        /**
         * Covers U+0080 through U+00FF; all cost rules in findBreakIndex charge more for these
         * characters.
         */
        fun isLatin1Extended(c: Char): Boolean {
            return c in '\u0080'..'\u00FF'
        }

        fun isMediaContentUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Lowercase letters are excluded. This set gets the cheap rate for mode 3 and ends the tie
         * scan in findBreakIndex.
         */
        fun isAsciiAlnumOrSpecial(c: Char): Boolean {
            return c == '\r'
                    || c == '*'
                    || c == '>'
                    || c == ' '
                    || ('0' <= c && c <= '9')
                    || 'A' <= c && c <= 'Z'
        }

        fun isDigit(c: Char): Boolean {
            return c in '0'..'9'
        }

        /**
         * Pads the hex code to four digits, so 'é' (code 0xE9) is reported as 0x00e9. A Char never
         * has more than four hex digits, so the pad length never goes negative.
         */
        fun throwIllegalCharacter(c: Char) {
            val charString = Integer.toHexString(c.code)
            val padZeroBuilder = StringBuilder(4 - charString.length)
            for (i in 0 until 4 - charString.length) {
                padZeroBuilder.append('0')
            }

            padZeroBuilder.append(charString)

            val pad = padZeroBuilder.toString()

            throw IllegalArgumentException("Illegal character: $c (0x$pad)")
        }

        // Stores the rounded-up costs, marks every index that reaches the minimum and returns that minimum.
        fun fillMinCosts(array: FloatArray, numbers: IntArray, indexes: ByteArray): Int {
            Arrays.fill(indexes, 0.toByte())
            var min = Integer.MAX_VALUE
            for (i in 0 until 6) {
                val min1 = ceil(array[i]).toInt()
                numbers[i] = min1
                // A strictly lower cost clears the earlier marks and an equal cost adds a mark, so
                // each index ends at 0 or 1. Costs [0.5, 1, 2, 1, 3, 1.25] round to 1, 1, 2, 1, 3,
                // 2, which marks indexes 0, 1 and 3 and returns 1.
                if (min > min1) {
                    Arrays.fill(indexes, 0.toByte())
                    min = min1
                }
                if (min == min1) {
                    ++indexes[i]
                }
            }
            return min
        }

        // Looks ahead from start and returns the cheapest of the six modes (0..5).
        fun findBreakIndex(charSequence: CharSequence, start: Int, singleness: Int): Int {
            val costAdds = FloatArray(6) // incremental costs per character
            // With no characters left, the current mode is kept.
            if (start >= charSequence.length) {
                return singleness
            }
            // initialize additions
            if (singleness == 0) {
                costAdds[0] = 0.0f
                costAdds[1] = 1.0f
                costAdds[2] = 1.0f
                costAdds[3] = 1.0f
                costAdds[4] = 1.0f
                costAdds[5] = 1.25f
            } else {
                costAdds[0] = 1.0f
                costAdds[1] = 2.0f
                costAdds[2] = 2.0f
                costAdds[3] = 2.0f
                costAdds[4] = 2.0f
                costAdds[5] = 2.25f
                costAdds[singleness] = 0.0f
            }
            var i = 0
            while (true) {
                // At the end of the text, mode 0 wins whenever it ties for the minimum. Otherwise
                // a unique minimum in mode 5, 4, 2 or 3 wins, checked in that order, and mode 1 is
                // the fallback.
                if (start + i == charSequence.length) {
                    val indices = ByteArray(6)
                    val minNumbers = IntArray(6)

                    val winner = fillMinCosts(costAdds, minNumbers, indices)
                    var numOfOps = 0

                    for (j in 0 until 6) {
                        numOfOps += indices[j].toInt()
                    }

                    if (minNumbers[0] == winner) {
                        return 0
                    }

                    if (numOfOps == 1 && indices[5] > 0) {
                        return 5
                    }

                    if (numOfOps == 1 && indices[4] > 0) {
                        return 4
                    }

                    if (numOfOps == 1 && indices[2] > 0) {
                        return 2
                    }

                    if (numOfOps == 1 && indices[3] > 0) {
                        return 3
                    }

                    return 1
                }
                val c = charSequence[start + i]
                ++i
                // increment costs
                if (isDigit(c)) {
                    costAdds[0] += 0.5f
                } else if (isLatin1Extended(c)) {
                    costAdds[0] = ceil(costAdds[0].toDouble()).toFloat()
                    costAdds[0] += 2f
                } else {
                    costAdds[0] = ceil(costAdds[0].toDouble()).toFloat()
                    costAdds[0] += 1f
                }
                // Mode 1 charges 2/3 for space, digits and uppercase; mode 2 charges the same for
                // space, digits and lowercase. In both, characters from U+0080 to U+00FF cost 8/3
                // and all other characters 4/3.
                if (c == ' ' || ('0' <= c && c <= '9') || ('A' <= c && c <= 'Z')) {
                    costAdds[1] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    costAdds[1] += 8 / 3f
                } else {
                    costAdds[1] += 4 / 3f
                }
                if (c == ' ' || ('0' <= c && c <= '9') || ('a' <= c && c <= 'z')) {
                    costAdds[2] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    costAdds[2] += 8 / 3f
                } else {
                    costAdds[2] += 4 / 3f
                }
                if (isAsciiAlnumOrSpecial(c)) {
                    costAdds[3] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    costAdds[3] += 13 / 3f
                } else {
                    costAdds[3] += 10 / 3f
                }
                // Codes 32 to 94 cost 3/4 in mode 4; mode 5 adds one unit for every character.
                if (c.code in 32..94) {
                    costAdds[4] += 3 / 4f
                } else if (isLatin1Extended(c)) {
                    costAdds[4] += 17 / 4f
                } else {
                    costAdds[4] += 13 / 4f
                }
                costAdds[5] += 1f

                // Decisions start once four characters are counted and repeat after each further
                // one, so the loop runs on until a rule fires or the text ends.
                if (i >= 4) {
                    val minNumbers = IntArray(6)
                    val indices = ByteArray(6)

                    val winner = fillMinCosts(costAdds, minNumbers, indices)
                    var numOfOps = 0
                    for (j in 0 until 6) {
                        numOfOps += indices[j].toInt()
                    }

                    // Mode 0 must be strictly cheaper than all five others. For "1234" from mode
                    // 0, the rounded costs are 2, 4, 4, 4, 4, 6, so 0 is returned.
                    if (minNumbers[0] < minNumbers[5]
                        && minNumbers[0] < minNumbers[1]
                        && minNumbers[0] < minNumbers[2]
                        && minNumbers[0] < minNumbers[3]
                        && minNumbers[0] < minNumbers[4]
                    ) {
                        return 0
                    }

                    // Mode 5 wins when it undercuts mode 0 or when none of modes 1 to 4 ties the
                    // minimum. For "ABCD" from mode 0, the costs are 4, 4, 7, 4, 4, 6, so no rule
                    // fires and scanning continues.
                    if (minNumbers[5] < minNumbers[0]
                        || indices[1] + indices[2] + indices[3] + indices[4] == 0
                    ) {
                        return 5
                    }

                    if (numOfOps == 1 && indices[4] > 0) {
                        return 4
                    }

                    if (numOfOps == 1 && indices[2] > 0) {
                        return 2
                    }

                    if (numOfOps == 1 && indices[3] > 0) {
                        return 3
                    }

                    // Mode 1 needs a lead of more than one unit over modes 0, 5, 4 and 2, and it
                    // must also be cheaper than mode 3.
                    if (minNumbers[1] + 1 < minNumbers[0]
                        && minNumbers[1] + 1 < minNumbers[5]
                        && minNumbers[1] + 1 < minNumbers[4]
                        && minNumbers[1] + 1 < minNumbers[2]
                    ) {
                        if (minNumbers[1] < minNumbers[3]) // 1 < 3
                            return 1

                        // On a tie with mode 3, the scan looks ahead within the mode 3 cheap set.
                        // A CR, '*' or '>' selects mode 3; the first character outside the set, or
                        // the end of the text, selects mode 1.
                        if (minNumbers[1] == minNumbers[3]) { // 1 == 3
                            for (j in start + i + 1 until charSequence.length) {
                                val c2 = charSequence[j]
                                if (c2 == '\r' || c2 == '*' || c2 == '>') {
                                    return 3
                                }
                                if (!isAsciiAlnumOrSpecial(c2)) {
                                    break
                                }
                            }
                            return 1
                        }
                    }
                }
            }
        }
    }
}
