// Stand-in for a consent SDK internal the code calls before showing a form (not served here):
// nothing here needs it, so it does nothing.
package com.google.android.gms.internal.consent_sdk;

public class zzct {

    public static void a() {
    }
}
