package j.a.a.util;

import android.content.DialogInterface;

/**
 * This class is a click listener to simply dismiss an alert.
 */
public class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Only closes the dialog; which button was pressed is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
