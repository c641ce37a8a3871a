/*
 * Receives Volley request errors and ignores them. The activity argument is not stored.
 */
package app.ui.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import telroto.ringtonesfors9.notifications.WelcomeActivity;

public class ErrorListener implements Response.ErrorListener {

    public ErrorListener(WelcomeActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
