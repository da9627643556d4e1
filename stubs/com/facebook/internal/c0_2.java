// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import sdk.SdkException;

/** SDK utilities. */
public final class c0_2 {
    /** Callback of the cached Graph "me" request. */
    public interface a_2 {
        void a(SdkException error);

        void b(JSONObject userInfo);
    }

    /** Hex digest of bytes with the given algorithm, null when the algorithm is unknown. */
    public static String t(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
