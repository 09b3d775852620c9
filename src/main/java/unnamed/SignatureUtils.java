/*
 * Turns signing certificates into SHA-256 hex strings that can be compared as sets.
 */
package unnamed;

import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public final class SignatureUtils {
    // The set of lower-case hex SHA-256 digests of each signature, so the same signers in any order
    // give equal values.
    public static Set<String> toDigest(Signature[] signatures) throws NoSuchAlgorithmException {
        Set<String> digests = new HashSet<>();
        for (Signature signature : signatures) {
            StringBuilder hex = new StringBuilder();
            // A fresh MessageDigest for each signature, so no state carries over; each byte gives
            // two hex digits, 64 characters per digest, and duplicate signers collapse in the set.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            digests.add(hex.toString());
        }
        return digests;
    }
}
