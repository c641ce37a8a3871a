// Stand-in for the Google Mobile Ads SDK's ad request (not served here): serves no ads, so the
// request carries nothing and the network extras are not used.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
