// Stand-in for the sign-in service's backend response base type.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahs {
}
