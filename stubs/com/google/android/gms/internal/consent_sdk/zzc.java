// Stand-in for the consent SDK's component holder (not served here): one consent information for
// the process, so an update made through one call is seen by the next, and a form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zzc {

    private static zzc instance;

    private final i.f.b.b.c consentInformation = new i.f.b.b.c();

    public static synchronized zzc a(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    public i.f.b.b.c a() {
        return consentInformation;
    }

    public zzbq b() {
        return new zzbq();
    }
}
