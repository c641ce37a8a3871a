package j.a.a.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * This class is a click listener that opens the screen to grant permission to write settings
 * from an alert.
 */
public class WriteSettingsListener implements DialogInterface.OnClickListener{
    public final Activity activity;
    public WriteSettingsListener(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Opens the system screen where the user can let this package modify system settings. The
        // "package:" data limits that screen to this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        // The dialog is closed after the settings screen is launched, so no alert is left behind
        // when the user returns.
        dialog.dismiss();
    }
}
