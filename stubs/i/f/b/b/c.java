// Stand-in for the consent SDK's consent information (not served here): asks no server. Every
// update succeeds at once on the caller's thread and finds no consent form required, so from then
// on ads may be requested.
package i.f.b.b;

import android.app.Activity;

public class c {

    private boolean canRequestAds;

    public void a(Activity activity, d params, OnUpdatedListener onUpdated, OnFailedListener onFailed) {
        canRequestAds = true;
        if (onUpdated != null) {
            onUpdated.onUpdated();
        }
    }

    /** Whether ads may be requested: false until the first update. */
    public boolean a() {
        return canRequestAds;
    }

    public interface OnUpdatedListener {

        void onUpdated();
    }

    public interface OnFailedListener {

        void onFailed(e formError);
    }
}
