package adutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {
    // The hex digest of data with the named algorithm, or null when there is no such algorithm.
    public static String digest(String data, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            // The text is hashed as its UTF-8 bytes.
            for (byte b : MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros: byte -1 gives "ff", so a SHA-256 digest is always 64
                // lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
