// Stand-in for the sign-in service's FirebaseAuth: one instance per app, and a backend that answers with what it was sent.
package com.google.firebase.auth;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Tasks;

import authmodel.TenantConfig;
import firebase.FirebaseApp;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new HashMap<>();

    public final FirebaseApp app;
    public final Backend backend = new Backend();
    // null when no tenant is set
    public String tenantId;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    /**
     * A null app gets a shared instance here; the real SDK throws.
     */
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    public static class Backend {
        // The request is echoed back as the completed task's result: [app, tenant config, token].
        public Object zza(FirebaseApp app, TenantConfig settings, String token) {
            return Tasks.forResult(Arrays.asList(app, settings, token));
        }
    }
}
