/*
 * Dialog confirm handler that opens the store listing for the package name held in
 * AppMainActivity.appLink, a value AppStatusListener fills from the server response.
 */
package app.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import telroto.ringtonesfors9.notifications.AppMainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MarketOpener implements SweetAlertDialog.OnSweetClickListener {

    public final AppMainActivity activity;

    public MarketOpener(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            SweetAlertDialog dialog) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);

        // The market scheme is tried first so that an installed store app handles the intent.
        marketIntent.setData(Uri.parse("market://details?id=" + AppMainActivity.appLink));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Without a store app, the listing opens on the web.
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppMainActivity.appLink));
            // The same intent is reused with only its data swapped. If no app can open the web
            // link either, this second call throws.
            activity.startActivity(marketIntent);
        }
    }
}
