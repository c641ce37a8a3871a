/*
 * Handles a Volley JSON response by copying its "appstat" integer and "link" string into static
 * fields on AppMainActivity, where MarketOpener later reads the link.
 */
package app.ui.main;

import com.android.volley.Response;

import telroto.ringtonesfors9.notifications.AppMainActivity;
import telroto.ringtonesfors9.notifications.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatusListener implements Response.Listener<JSONObject> {

    public AppStatusListener(WelcomeActivity activity) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // If "appstat" is missing, the exception also skips the link, so both fields keep
            // their earlier values.
            AppMainActivity.appStatus = response.getInt("appstat");
            AppMainActivity.appLink = response.getString("link");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
