// Stand-in for the consent SDK's form shower (not served here): once the form is loaded it shows
// nothing and reports the form dismissed with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import i.f.b.b.b;

public class zzbg implements b.OnFormLoadedListener {

    private final b.a dismissedListener;

    public zzbg(Activity activity, b.a dismissedListener) {
        this.dismissedListener = dismissedListener;
    }

    @Override
    public void onFormLoaded() {
        if (dismissedListener != null) {
            dismissedListener.a(null);
        }
    }
}
