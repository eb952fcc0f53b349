package auth;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The shared secret and its parameters from a TOTP enrollment start, with the auth instance it belongs to.
 */
public class TotpSecretInfo {
    public final String secret;
    public final String hashAlgorithm;
    public final int codeLength;
    public final int codeIntervalSeconds;
    public final long enrollmentDeadline;
    public final String sessionInfo;
    public final FirebaseAuth auth;

    /**
     * Values are kept as given; nothing here checks the code length, the interval or the deadline.
     */
    public TotpSecretInfo(String secret, String hashAlgorithm, int codeLength, int codeIntervalSeconds,
            long enrollmentDeadline, String sessionInfo, FirebaseAuth auth) {
        this.secret = secret;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.enrollmentDeadline = enrollmentDeadline;
        this.sessionInfo = sessionInfo;
        this.auth = auth;
    }
}
