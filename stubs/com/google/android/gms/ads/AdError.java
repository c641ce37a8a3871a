// Stand-in for the Google Mobile Ads SDK's ad error (not served here): carries the message that the
// code logs through toString().
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
