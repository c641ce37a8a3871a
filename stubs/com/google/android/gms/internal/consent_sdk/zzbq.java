// Stand-in for the consent SDK's form loader (not served here): fetches no form, and tells the
// loaded listener at once that one is ready.
package com.google.android.gms.internal.consent_sdk;

import i.f.b.b.b;

public class zzbq {

    public void a(b.OnFormLoadedListener onLoaded, b.OnFormLoadFailedListener onFailed) {
        if (onLoaded != null) {
            onLoaded.onFormLoaded();
        }
    }
}
