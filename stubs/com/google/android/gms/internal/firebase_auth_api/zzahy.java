// Stand-in for the sign-in service's StartTotpMfaEnrollmentResponse; keeps what it is given.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahy extends zzahs {
    private final String secret;
    private final String algorithm;
    private final int codeLength;
    private final int interval;
    private final long deadline;
    private final String session;

    public zzahy(String secret, String algorithm, int codeLength, int interval, long deadline, String session) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.codeLength = codeLength;
        this.interval = interval;
        this.deadline = deadline;
        this.session = session;
    }

    public String zzf() {
        return secret;
    }

    public String zze() {
        return algorithm;
    }

    public int zzc() {
        return codeLength;
    }

    public int zzb() {
        return interval;
    }

    public long zzd() {
        return deadline;
    }

    public String zza() {
        return session;
    }
}
