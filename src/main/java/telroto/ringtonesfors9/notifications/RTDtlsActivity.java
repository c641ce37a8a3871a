/*
 * Shows one track's detail screen: it plays a preview with a circular progress bar, toggles the
 * track as a favorite, shares it, and writes its raw audio resource into shared storage so it can
 * become the default ringtone, notification or alarm sound, or a picked contact's ringtone. Each
 * option tap goes through selectOption, which asks checkPermissions for storage or media access
 * plus the system write-settings right. When a right is missing, a dialog opens, and the results
 * that come back through onRequestPermissionsResult or onActivityResult (code 1000) can re-run the
 * stored option. Contact assignment takes a second round trip: the picker returns under code 2015,
 * then the sound is copied and set on the contact. Each successful assignment ends in
 * showRatingDialog, whose shared-preference counters choose between a plain success dialog with an
 * interstitial ad and a rating prompt.
 */
package telroto.ringtonesfors9.notifications;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import app.ui.main.BaseActivity;
import app.ui.main.BannerRtAdListener;
import app.ui.main.InterstitialRtAdListener;
import j.a.a.model.Track;
import j.a.a.util.DismissListener;
import j.a.a.util.TrackLibrary;
import j.a.a.util.WriteSettingsListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the completion listener of each player it creates; onClick overrides the base
 * class and switches on the same ids passed to findClickableView in onCreate.
 */
public class RTDtlsActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Filled by animateOptionButtons, which appends the four option buttons on each call; onCreate
     * calls it once, so the list holds them in order 1 to 4.
     */
    public final List<View> optionViews = new ArrayList<View>();
    public CircleProgressbar progressBar;
    public ImageView playPauseIcon;
    public ImageButton favButton;
    public Track item;
    /**
     * Null means no player exists; the first play tap creates one, and releasePlayer and onDestroy
     * release it and set it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created during construction with no looper argument, so it posts to the thread that built
     * the activity, and progressUpdater may touch views from there.
     */
    public Handler handler = new Handler();
    /**
     * 0 until an option is chosen, then 1 ringtone, 2 contact, 3 notification or 4 alarm; the
     * permission-result handlers only resume an option when it is above 0.
     */
    public int selectedOption = 0;
    /**
     * selectOption always sets this to 2, and onRequestPermissionsResult branches on it to decide
     * which check to repeat.
     */
    public int permissionRequestType;
    /**
     * Set to true whenever showPermissionDialog is shown and cleared at the start of selectOption,
     * so a returning permission result re-runs the option only after a dialog was raised.
     */
    public boolean pendingPermissionAction;
    /**
     * Created in onCreate, but loaded and shown only from the OK button of a plain success dialog
     * in showRatingDialog.
     */
    public MaxInterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public MaxAdView bannerAd;

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_details);

        // The starting intent must carry a serialized Track under the key "item"; every other
        // method reads the track from this field.
        item = (Track) getIntent().getExtras().getSerializable("item");

        TextView name = findViewById(R.id.tvName);
        TextView duration = findViewById(R.id.tvTime);
        name.setText(item.title);
        duration.setText(TrackLibrary.formatDuration(getApplicationContext(), item.getDurationSeconds()));

        favButton = findViewById(R.id.btnFav);
        // The stored favorite state is copied into the button's selected state, and onClick keeps
        // the two in step afterwards.
        if (TrackLibrary.isFavorite(getActivity(), item.resourceName)) {
            favButton.setSelected(true);
        } else {
            favButton.setSelected(false);
        }

        playPauseIcon = findViewById(R.id.btnPlayPause);
        progressBar = findViewById(R.id.btnAudioProgress);

        // These ids are the ones onClick handles: play or pause, back, share, favorite, and the
        // four assignment options.
        findClickableView(R.id.btnPlayPause);
        findClickableView(R.id.btnBack);
        findClickableView(R.id.btnShare);
        findClickableView(R.id.btnFav);

        findClickableView(R.id.btnOption1);
        findClickableView(R.id.btnOption2);
        findClickableView(R.id.btnOption3);
        findClickableView(R.id.btnOption4);
        // Runs after the option buttons are registered, and shrinks them to zero scale before they
        // grow back in turn.
        animateOptionButtons();

        interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        interstitialAd.setListener( new InterstitialRtAdListener(this));




        adContainer = findViewById( R.id.ad_view_container_dtl );

        // Banner height: 80dp on tablets, 50dp on phones
        final int adHeight = AppLovinSdkUtils.dpToPx( this, ( AppLovinSdkUtils.isTablet( this ) ) ? 80 : 50 );

        bannerAd = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", this );
        bannerAd.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, adHeight ) );
        bannerAd.setBackgroundColor( Color.WHITE );



        // addView applies these params, not the ones set on the view just above; they repeat the
        // full width and the same height and add bottom gravity.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, adHeight );

        // Align ad view to bottom of screen
        adViewLayoutParams.gravity = Gravity.BOTTOM;

        adContainer.addView( bannerAd, adViewLayoutParams );

        // The listener gets this activity, and loadAd starts the banner request at once in
        // onCreate.
        bannerAd.setListener( new BannerRtAdListener(this));


        // Load the ad!
        bannerAd.loadAd();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;

    }
    //    Play state: 0-stop, 1-playing, 2-paused
    public int playState;

    /**
     * stop comes before release, and nulling the field makes the next play tap build a new player
     * instead of reusing a released one.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
    }

    /**
     * Reposts itself every 100 ms only while the player is playing, so a pause or a completion
     * ends the loop; the bar gets TrackLibrary.percentOf of the position and the duration, both in
     * milliseconds.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    long duration = mediaPlayer.getDuration();// In milliseconds
                    int progress = TrackLibrary.percentOf(mediaPlayer.getCurrentPosition(), duration);

                    progressBar.setProgress(progress);
                    handler.postDelayed(this, 100);
                }
            }
        }
    };

    /**
     * Removing pending callbacks first keeps repeated taps from running several self-reposting
     * loops at once; the first tick comes 100 ms later.
     */
    public void startProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }


    /**
     * States 0 and 2 both show the play icon and 1 shows pause; any other value leaves the icon
     * unchanged.
     */
    public final void updatePlayIcon() {
        switch (playState) {
            case 0:
                playPauseIcon.setImageResource(R.drawable.play_ic_big);
                break;
            case 1:
                playPauseIcon.setImageResource(R.drawable.pause_ic_big);
                break;
            case 2:
                playPauseIcon.setImageResource(R.drawable.play_ic_big);
                break;
        }
    }

    /**
     * Opens the system contact picker; the result returns to onActivityResult under request code
     * 2015.
     */
    public void pickContact(){
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 2015);}

    @SuppressWarnings("deprecation")
    @SuppressLint("ParserError")
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 2015 && resultCode == RESULT_OK) {

            // The content URI of the picked contact; it is queried for the id and name, and its
            // last segment is also written into the update.
            Uri contactUri1 = data.getData();
            String contactName = "";
            // From API 30 on, the file is created through MediaStore with a relative path and
            // written through the resolver; older versions write a file path directly and register
            // it through the DATA column.
            if (Build.VERSION.SDK_INT > 29) {
                // Taken from the contact URI and written as RAW_CONTACT_ID in the contact update
                // further down.
                String lastPathSegment = contactUri1.getLastPathSegment();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.TITLE, item.resourceName);
                values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/mpeg");
                // Places the copy under Ringtones/<package>/RingtoneContact in shared storage.
                values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/"+getActivity().getPackageName() +"/RingtoneContact");
                // insert creates the media row and returns its URI, and openOutputStream on that
                // URI receives the bytes of the raw resource.
                Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outputStream = getContentResolver().openOutputStream(uri);
                    InputStream inputStream = getResources().openRawResource(item.getResourceId(getActivity()));
                    TrackLibrary.copyStream(inputStream, outputStream);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // The role flags are added after the copy and applied with update; values
                    // still carries the title, the MIME type and the relative path from the
                    // insert.
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    getContentResolver().update(uri, values, null, null);

                    //assign ringtone to the contact number
                    Cursor c = getContentResolver().query(contactUri1, new String[] {
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER }, null, null,
                            null);
                    String id="";
                    // With an empty cursor nothing is assigned, contactName stays "" and the
                    // success dialog still appears with an empty name.
                    if (c.moveToFirst()) {
                        id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        contactName = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        // The contact row is addressed by its _ID, and CUSTOM_RINGTONE is set to
                        // the string form of the new media URI.
                        Uri contactE=Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);

                        ContentValues values1 = new ContentValues();
                        values1.put(ContactsContract.Data.RAW_CONTACT_ID, lastPathSegment);
                        values1.put(ContactsContract.Contacts.CUSTOM_RINGTONE,uri.toString());


                        getContentResolver().update(contactE,values1,null,null);
                    }
                    c.close();
                    Log.d("contact caller","assign ringtone to the contact number");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("contact caller","exception caught while assigning the ringtone to the contact"+e.getMessage());
                    return;
                }
                // Reached only when the copy and the assignment went through.
                String toastMsg = String.format(getStringRes(R.string.assign_rt_msg),contactName);
                showRatingDialog(toastMsg);

            } else {
                // Pre-API-30 path: the contact's last URI segment serves as the raw contact id for
                // the update.
                String contactId = contactUri1.getLastPathSegment();
                // Builds the same folder as the newer path, but as a real path under the public
                // Ringtones directory; mkdirs creates any missing parents.
                File audioDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES) + "/"+getActivity().getPackageName() +"/RingtoneContact");
                audioDirectory.mkdirs();
                try {
                    File file = new File(audioDirectory, item.getOggFileName());
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, item.resourceName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    // Read before the copy, so this is 0 for a new file, or the old length when a
                    // file of that name is already there.
                    values.put(MediaStore.MediaColumns.SIZE, file.length());
                    values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    // Deleting any row whose DATA equals this path before inserting keeps repeat
                    // assignments of the same track from adding duplicate rows for one file.
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
                    uri = getContentResolver().insert(uri, values);
                    // Opens the file for writing, so an earlier copy with the same name is
                    // overwritten.
                    OutputStream outputStream = new FileOutputStream(file);
                    InputStream inputStream = getResources().openRawResource(item.getResourceId(getActivity()));
                    TrackLibrary.copyStream(inputStream, outputStream);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // The row was inserted before the file was written, so its size is set now.
                    values.put(MediaStore.MediaColumns.SIZE, file.length());
                    getContentResolver().update(uri, values, null, null);

                    //assign ringtone to the contact number
                    Cursor c = getContentResolver().query(contactUri1, new String[] {
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER }, null, null,
                            null);
                    if (c.moveToFirst()) {
                        contactName = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        Uri contactE=Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID)));

                        ContentValues values1 = new ContentValues();
                        values1.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                        values1.put(ContactsContract.Contacts.CUSTOM_RINGTONE,uri.toString());


                        getContentResolver().update(contactE,values1,null,null);
                    }
                    c.close();
                    Log.d("contact caller","assign ringtone to the contact number");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("contact caller","exception caught while assigning the ringtone to the contact"+e.getMessage());
                    return;
                }

                String toastMsg = String.format(getStringRes(R.string.assign_rt_msg),contactName);
                showRatingDialog(toastMsg);

            }

        }
        // Back from the write-settings screen: when the right is now held and an option is
        // waiting, the permission check runs again without prompting, and the option is re-run if
        // a dialog was shown for it.
        if (reqCode == 1000) {
            if (TrackLibrary.canWriteSettings(getActivity())) {
                if (selectedOption > 0) {
                    // Option 2, the contact path, checks media access (type 2); every other option
                    // checks storage (type 1).
                    if (checkPermissions(selectedOption == 2 ? 2 : 1, false)) {
                        if (pendingPermissionAction) {
                            selectOption(selectedOption);
                        }
                    }
                }
            } else {
                if (checkPermissions(selectedOption == 2 ? 2 : 1, false)) {
                    showPermissionWarning();
                }
            }
        }
    }

    /**
     * Type 0 checks only the two storage permissions; type 1 checks storage and type 2 checks
     * media through TrackLibrary, and both also need the write-settings right. Returns true when
     * everything is held, and for any other type. For example, type 2 with media granted but write
     * settings off shows the dialog if asked to, then returns false.
     */
    public final boolean checkPermissions(int type, boolean requestIfNotGranted) {
        if (type == 0) {
            // Storage
            int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissionList = new ArrayList<String>();
            if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Type 0 returns false exactly when at least one of the two permissions is missing,
            // whether or not the dialog is shown.
            boolean requested = false;
            if (permissionList.isEmpty() == false) {
                // Display permission request dialog
                if (requestIfNotGranted) {
                    showPermissionDialog(type);
                }
                requested = true;
            }
            if (requested) {
                return false;
            }
        } else if (type == 1) {
            if (TrackLibrary.checkStoragePermissions(this, false) == false || TrackLibrary.canWriteSettings(getActivity()) == false) {
                if (requestIfNotGranted) {
                    showPermissionDialog(type);
                }
                return false;
            }
        } else if (type == 2) {
            if (TrackLibrary.checkMediaPermissions(this, false) == false || TrackLibrary.canWriteSettings(getActivity()) == false) {
                if (requestIfNotGranted) {
                    showPermissionDialog(type);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("onRequestPermissionsResult " + permissions.length + ", " + grantResults.length);
        switch (requestCode) {
            case 45:
                if (permissions.length == grantResults.length) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            showPermissionWarning();
                            break;
                        }
                    }
                    // For request type 1, a granted storage check ends the handling with no
                    // further message.
                    if (permissionRequestType == 1) {
                        if (checkPermissions(0, false)) {
                            return;
                        }
                    } else if (permissionRequestType == 2) {
                        // For request type 2, a granted write-settings right, a chosen option and
                        // a granted storage check resume the option if a dialog raised it;
                        // otherwise the warning is shown.
                        if (TrackLibrary.canWriteSettings(getActivity())) {
                            if (selectedOption > 0) {
                                if (checkPermissions(1, false)) {
                                    if (pendingPermissionAction) {
                                        selectOption(selectedOption);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    showPermissionWarning();
                } else {
                    showPermissionWarning();
                }
                break;
            case 47:
                if (permissions.length == grantResults.length) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            showPermissionWarning();
                            break;
                        }
                    }
                    // Same as code 45 for request type 2, except that the media check (type 2)
                    // decides whether the option resumes.
                    if (permissionRequestType == 2) {
                        if (TrackLibrary.canWriteSettings(getActivity())) {
                            if (selectedOption > 0) {
                                if (checkPermissions(2, false)) {
                                    if (pendingPermissionAction) {
                                        selectOption(selectedOption);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    showPermissionWarning();
                } else {
                    showPermissionWarning();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        playState = 2;
        progressBar.setProgress(0f);
        updatePlayIcon();

    }

    /**
     * Only shows the warning toast; the counter argument takes no part in it.
     */
    public static void warnPermissionDenied(RTDtlsActivity activity, int permissionDeniedCounter) {
        activity.showPermissionWarning();
    }

    /**
     * The second part of the layout is visible only for type 2. Allow dismisses the dialog and
     * requests storage (types 0 and 1) or media (type 2), and types 1 and 2 then open the
     * write-settings screen. Deny cancels the dialog and shows the warning. The pending flag is
     * set even if Deny is tapped, and it stays set until the next selectOption.
     */
    public final void showPermissionDialog(final int type) {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view_1, null);
        if (type == 2) {
            content.findViewById(R.id.layout_part_2).setVisibility(View.VISIBLE);
        } else {
            content.findViewById(R.id.layout_part_2).setVisibility(View.GONE);
        }
        SweetAlertDialog dlg = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        dlg.setCustomView(content);
        dlg.setConfirmButton("Allow", (SweetAlertDialog sweetAlertDialog) -> {
            sweetAlertDialog.dismiss();
            switch (type) {
                case 0:
                    TrackLibrary.checkStoragePermissions(getActivity(), true);
                    break;
                case 1:
                    TrackLibrary.checkStoragePermissions(getActivity(), true);
                    openWriteSettings(RTDtlsActivity.this);
                    break;
                case 2:
                    TrackLibrary.checkMediaPermissions(getActivity(), true);
                    openWriteSettings(RTDtlsActivity.this);
                    break;
            }
        });
        dlg.setCancelText("Deny");
        dlg.setCancelClickListener(( SweetAlertDialog sweetAlertDialog) ->{
            sweetAlertDialog.cancel();
            warnPermissionDenied(RTDtlsActivity.this, 11);
        });

        dlg.show();
        pendingPermissionAction = true;
    }

    /**
     * Opens the write-settings screen only while the right is missing; the package URI points that
     * screen at this app, and the result comes back as code 1000.
     */
    public static void openWriteSettings(RTDtlsActivity activity) {
        if (TrackLibrary.canWriteSettings(activity.getActivity()) == false) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getActivity().getPackageName()));
            activity.startActivityForResult(intent, 1000);
        }
    }

    public final void showPermissionWarning() {
        Toast.makeText(getActivity(), R.string.permission_warning_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The delay starts at 230 ms and grows by 100 before each use, so the buttons grow from zero
     * scale to full size after 330, 430, 530 and 630 ms.
     */
    public final void animateOptionButtons() {
        View btnOption1 = findViewById(R.id.btnOption1);
        View btnOption2 = findViewById(R.id.btnOption2);
        View btnOption3 = findViewById(R.id.btnOption3);
        View btnOption4 = findViewById(R.id.btnOption4);

        optionViews.add(btnOption1);
        optionViews.add(btnOption2);
        optionViews.add(btnOption3);
        optionViews.add(btnOption4);
        long baseTime = 130 + 100;

        for (int i = 0; i < optionViews.size(); i++) {
            View img = optionViews.get(i);
            img.setScaleX(0f);
            img.setScaleY(0f);
            baseTime += 100;
            img.animate().setStartDelay(baseTime).scaleX(1f).scaleY(1f);
        }
    }

    /**
     * Clears the pending flag, stores the option, and checks rights with prompting enabled; when
     * something is missing it returns, and a later permission result may call it again with the
     * stored option. Option 2 goes to the contact picker, and 1, 3 and 4 go to setAsRingtone.
     */
    public final void selectOption(int option) {
        pendingPermissionAction = false;
        selectedOption = option;
        permissionRequestType = 2;
        boolean checkWriteSetting = true;
        if (checkPermissions(selectedOption == 2 ? 2 : 1, checkWriteSetting) == false) {
            return;
        }

        switch (option) {
            case 1:
                setAsRingtone(option);
                break;
            case 2:
                pickContact();
                break;
            case 3:
                setAsRingtone(option);
                break;
            case 4:
                setAsRingtone(option);
                break;
        }
    }

    /**
     * On API 23 and up without the write-settings right, an explanation dialog is shown and
     * nothing is written. Otherwise the raw sound is copied into shared storage and made the
     * system default for the chosen role.
     */
    public final void setAsRingtone(int selectedOption) {
        boolean hasPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                hasPermission = true;
            } else {
                hasPermission = false;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.set_ringtone)
                        .setMessage(getString(R.string.write_setting_text))
                        .setPositiveButton(R.string.alert_ok_button, new WriteSettingsListener(this))
                        .setNegativeButton(android.R.string.cancel, new DismissListener())
                        .setCancelable(false)
                        .show();
            }
        }

        if (hasPermission) {
            String assignMessage = getStringRes(R.string.change_rt_msg);

            int assignTo;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE,  item.resourceName);
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
            String folder;
            // 1 maps to the ringtone role and /Ringtone, 3 to notification and /SMSNOTIF, and 4 to
            // alarm and /Alarm, each with its own flag and message. The default case, which
            // selectOption never reaches, uses /SMSNOTIF with the ringtone role and keeps the
            // ringtone message.
            switch (selectedOption) {
                case 1:
                    assignTo = RingtoneManager.TYPE_RINGTONE;
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    folder="/Ringtone";
                    assignMessage = getStringRes(R.string.change_rt_msg);
                    break;
                case 3:
                    assignTo = RingtoneManager.TYPE_NOTIFICATION;
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    folder="/SMSNOTIF";
                    assignMessage = getStringRes(R.string.change_notification_msg);
                    break;
                case 4:
                    assignTo = RingtoneManager.TYPE_ALARM;
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    folder="/Alarm";
                    assignMessage = getStringRes(R.string.change_alarm_msg);
                    break;
                default:
                    folder="/SMSNOTIF";
                    assignTo = RingtoneManager.TYPE_RINGTONE;
                    break;
            }
            // API 30 and up: insert a row under the relative path, write the bytes through the
            // resolver, apply the values again, then set the new URI as the default.
            if (Build.VERSION.SDK_INT > 29){
                values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/ogg");
                values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/"+getActivity().getPackageName()+folder);

                Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                InputStream inputStream = getResources().openRawResource(item.getResourceId(getActivity()));
                TrackLibrary.copyStream(inputStream, outputStream);
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                getContentResolver().update(uri, values, null, null);

                // change ringtone that time of incoming call
                RingtoneManager.setActualDefaultRingtoneUri(getActivity(), assignTo, uri);
                Log.d("sms/ringtone/alarm log","sound assign successful");

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("sms/ringtone/alarm log","exception caught while assigning the sound"+e.getMessage());
                return;
            }

            }else{
            // Older versions write the file first, then replace any media row for the same path
            // with a fresh insert whose URI becomes the default.
            values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/ogg");
            File audioDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES) + "/"+getActivity().getPackageName()+folder);
            audioDirectory.mkdirs();
            try {
                File file = new File(audioDirectory, item.getOggFileName());
                // The outer catch covers a failure to open the file; the inner one covers the
                // copy, the delete, the insert and the default change. Both log and return without
                // a dialog.
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    InputStream inputStream = getResources().openRawResource(item.getResourceId(getActivity()));
                    TrackLibrary.copyStream(inputStream, outputStream);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();

                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
                    uri = getContentResolver().insert(uri, values);

                    // change ringtone that time of incoming call
                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(), assignTo, uri);
                    Log.d("sms/ringtone/alarm log","sound assign successful");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("sms/ringtone/alarm log","exception caught while assigning the sound"+e.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("sms/ringtone/alarm log","exception caught while assigning the sound"+e.getMessage());
                return;
            }

        }

            // folder always holds one of these three string literals, and literals are interned,
            // so exactly one of these tests matches. The dialog then shows once, after the sound
            // is in place.
            if(folder=="/Alarm"){
                showRatingDialog(assignMessage);
            }
            if(folder=="/SMSNOTIF"){
                showRatingDialog(assignMessage);
            }
            if(folder=="/Ringtone"){
                showRatingDialog(assignMessage);
            }

        }
    }

    /**
     * Reads four stored values: ContactCounter, the rating lock, NotLikedCounter, and the valide
     * flag. When valide is set, the plain success dialog always wins. Otherwise a first rating
     * prompt appears while ContactCounter is 0 or below and the lock is off. Any other state
     * updates the counters, then shows either the prompt or the plain dialog.
     */
    public final void showRatingDialog(String successMsg){
        SharedPreferences prefSCont = getSharedPreferences("SetAsContactCounter", MODE_PRIVATE);
        int  counterContact = prefSCont.getInt("ContactCounter",0);
        SharedPreferences r = getSharedPreferences("Statutratings", MODE_PRIVATE) ;
        Boolean s = r.getBoolean("locked",false);
        SharedPreferences Counterr = getSharedPreferences("NotLiked", MODE_PRIVATE);
        int CounterrLoveV = Counterr.getInt("NotLikedCounter",0);
        SharedPreferences settingss = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = settingss.edit();
        Boolean valide = settingss.getBoolean("valide", false) ;

        if(valide){
            SweetAlertDialog dlgg = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

            dlgg.setTitleText(getString(R.string.MSG_R_Succ_O));
            dlgg.setContentText(successMsg);
            dlgg.setCancelable(false);
            dlgg.setConfirmButton("OK", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // OK calls loadAd and then showAd on the interstitial before the dialog is
                    // cancelled.
                    if (interstitialAd != null) {
                        interstitialAd.loadAd();
                        interstitialAd.showAd();
                    }
                    sweetAlertDialog.cancel();
                }
            });
            dlgg.show();
            return;
        }

        // The isFinishing check skips the dialog when the activity is closing, since a dialog then
        // has no live window to attach to.
        if (counterContact<= 0 && s==false ){
            Log.d("callller","caller is not finishing shown");
            if (!isFinishing()){
                Log.d("callller","caller is not finishing");

                SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

                dlg.setTitleText( getString( R.string.MSG_R_Title_Q ) );
                dlg.setContentText( successMsg );
                dlg.setCancelable( false );
                dlg.setConfirmText( getString( R.string.MSG_R_Comfirm_Q ));
                dlg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                    @Override
                    public void onClick(SweetAlertDialog sSweetAlertDialog){
                        // Confirming turns the same dialog into a second step with a heart image.
                        // Its confirm sets the lock and opens the store page, and its cancel sets
                        // ContactCounter to 1 without setting the lock.
                        sSweetAlertDialog.changeAlertType(SweetAlertDialog.CUSTOM_IMAGE_TYPE);

                        sSweetAlertDialog.setCustomImage(sSweetAlertDialog.getContext().getResources().getDrawable(R.drawable.emojiheart) );
                        sSweetAlertDialog.setTitleText(getString(R.string.MSG_R_Title_Msg) );
                        sSweetAlertDialog.setContentText(getString(R.string.MSG_R_Comtent_Msg));
                        sSweetAlertDialog.setConfirmText(getString(R.string.MSG_R_Comfirm_Msg) );
                        sSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                            @Override
                            public void onClick(SweetAlertDialog sSweetAlertDialog){

                                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                SharedPreferences.Editor editorr =getSharedPreferences("Statutratings", MODE_PRIVATE).edit();
                                editorr.putBoolean("locked",true);
                                editorr.apply();
                                // The second setData replaces the first, so the intent that starts
                                // carries the https store address built from R.string.app_link.
                                goToMarket.setData(Uri.parse("market://details?id=" + getString(R.string.app_link)));
                                goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_link)));
                                startActivity(goToMarket);
                                sSweetAlertDialog.cancel();
                            }
                        });
                        sSweetAlertDialog.setCancelText(getString(R.string.MSG_R_Cancel_Msg));
                        sSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sSweetAlertDialog){
                                SharedPreferences.Editor editorr =getSharedPreferences("SetAsContactCounter", MODE_PRIVATE).edit();
                                editorr.putInt("ContactCounter",1);
                                editorr.apply();
                                sSweetAlertDialog.cancel();
                            }
                        });

                    }
                });
                dlg.setCancelText(getString( R.string.MSG_R_Cancel_Q));
                dlg.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sSweetAlertDialog){
                        // Declining the first question sets the lock and starts NotLikedCounter at
                        // 1, which sends later calls into the counting branch below.
                        SharedPreferences.Editor editorr =getSharedPreferences("Statutratings", MODE_PRIVATE).edit();
                        editorr.putBoolean("locked",true);
                        editorr.apply();


                        SharedPreferences.Editor editorr1 =getSharedPreferences("NotLiked", MODE_PRIVATE).edit();
                        editorr1.putInt("NotLikedCounter",1);
                        editorr1.apply();
                        sSweetAlertDialog.cancel();
                    }
                });
                dlg.show();}else {
                Log.d("callller","caller is  finishing");
            }


        }else{
            // ContactCounter counts up only once it is above 0, and a stored 2 is written as 3 and
            // then reset to 0 through the same editor. Traced: stored 1 becomes 2; stored 2
            // becomes 0; at 0 with the lock off, the next call shows the first prompt again.
            if (counterContact> 0 ){

                SharedPreferences.Editor editorCon =getSharedPreferences("SetAsContactCounter", MODE_PRIVATE).edit();
                editorCon.putInt("ContactCounter",counterContact+1);
                editorCon.apply();
                if (counterContact==2){
                    editorCon.putInt("ContactCounter",0);
                    editorCon.apply();
                }
            }
            // NotLikedCounter grows only once it is nonzero, and the test below uses the value
            // read before this increment. After a decline sets it to 1, calls reading 1, 2 and 3
            // show the plain dialog, and the call reading 4 writes 5 and shows the prompt.
            if (CounterrLoveV!=0){
                SharedPreferences.Editor editorrr =getSharedPreferences("NotLiked", MODE_PRIVATE).edit();
                editorrr.putInt("NotLikedCounter",CounterrLoveV+1);
                editorrr.apply();
            }

            if (!isFinishing()){
                //4 5 6 ...
                if (CounterrLoveV>3){
                    Log.d("callller","caller is not liked counter");

                    SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

                    dlg.setTitleText( getString( R.string.MSG_R_Title_Q ) );
                    dlg.setContentText( successMsg );
                    dlg.setCancelable( false );
                    dlg.setConfirmText( getString( R.string.MSG_R_Comfirm_Q ));
                    dlg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                        @Override
                        public void onClick(SweetAlertDialog sSweetAlertDialog){
                            sSweetAlertDialog.changeAlertType(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                            sSweetAlertDialog.setCustomImage(sSweetAlertDialog.getContext().getResources().getDrawable(R.drawable.emojiheart) );
                            sSweetAlertDialog.setTitleText(getString(R.string.MSG_R_Title_Msg) );
                            sSweetAlertDialog.setContentText(getString(R.string.MSG_R_Comtent_Msg));
                            sSweetAlertDialog.setConfirmText(getString(R.string.MSG_R_Comfirm_Msg) );
                            sSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                                @Override
                                public void onClick(SweetAlertDialog sSweetAlertDialog){
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                    SharedPreferences.Editor editorr =getSharedPreferences("Statutratings", MODE_PRIVATE).edit();
                                    editorr.putBoolean("locked",true);
                                    editorr.apply();
                                    goToMarket.setData(Uri.parse("market://details?id=" + getString(R.string.app_link)));
                                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_link)));
                                    startActivity(goToMarket);

                                    SharedPreferences.Editor editorr1 =getSharedPreferences("NotLiked", MODE_PRIVATE).edit();
                                    editorr1.putInt("NotLikedCounter",0);
                                    editorr1.apply();
                                    sSweetAlertDialog.cancel();
                                }
                            });
                            sSweetAlertDialog.setCancelText(getString(R.string.MSG_R_Cancel_Msg));
                            sSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sSweetAlertDialog){
                                    SharedPreferences.Editor editorr =getSharedPreferences("Statutratings", MODE_PRIVATE).edit();
                                    editorr.putBoolean("locked",true);
                                    editorr.apply();
                                    SharedPreferences.Editor editorr1 =getSharedPreferences("NotLiked", MODE_PRIVATE).edit();
                                    editorr1.putInt("NotLikedCounter",1);
                                    editorr1.apply();
                                    sSweetAlertDialog.cancel();
                                }
                            });
                        }
                    });
                    dlg.setCancelText(getString( R.string.MSG_R_Cancel_Q));
                    dlg.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sSweetAlertDialog){
                            SharedPreferences.Editor editorr =getSharedPreferences("Statutratings", MODE_PRIVATE).edit();
                            editorr.putBoolean("locked",true);
                            editorr.apply();
                            SharedPreferences.Editor editorr1 =getSharedPreferences("NotLiked", MODE_PRIVATE).edit();
                            editorr1.putInt("NotLikedCounter",0);
                            editorr1.apply();
                            sSweetAlertDialog.cancel();
                        }
                    });
                    dlg.show();
                }else{
                    Log.d("callller","caller is not success liked counter");
                    // Plain success dialog, the same as the valide case, with the interstitial
                    // calls on OK.
                    SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

                    dlg.setTitleText(getString(R.string.MSG_R_Succ_O));
                    dlg.setContentText(successMsg);
                    dlg.setCancelable(false);
                    dlg.setConfirmButton("OK", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (interstitialAd != null) {
                                interstitialAd.loadAd();
                                interstitialAd.showAd();
                            }
                            sweetAlertDialog.cancel();
                        }
                    });
                    dlg.show();
                }

            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                goBackAndHideKeyboard();
                break;

            case R.id.btnFav:
                // The stored favorite and the button's selected state are both flipped, so they
                // stay in step as long as they matched in onCreate.
                TrackLibrary.toggleFavorite(getActivity(), item.resourceName);

                favButton.setSelected(!favButton.isSelected());
                break;
            case R.id.btnOption1:
                selectOption(1);
                break;
            case R.id.btnOption2:
                selectOption(2);
                break;
            case R.id.btnOption3:
                selectOption(3);
                break;
            case R.id.btnOption4:
                selectOption(4);
                break;
            case R.id.btnPlayPause:

                // With no player yet, a new one is built for the track's URI with media usage and
                // music content type.
                if (mediaPlayer == null) {
                    try {
                        // On a failed setup the player is released, so playState is 0, the icon
                        // shows play and the next tap starts afresh.
                        releasePlayer();

                        Uri uri =item.getUri(getActivity());

                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnCompletionListener(this);

                        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build());
                        mediaPlayer.setDataSource(this.getApplicationContext(),uri);
                        // prepare is synchronous, so start runs only once the source is ready; any
                        // exception in the setup lands in the catch.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        playState = 1;
                        startProgressUpdates();
                    } catch (Exception e) {
                        releasePlayer();
                    }
                    updatePlayIcon();

                } else {
                    // Later taps pause or resume the same player. After a pause,
                    // startProgressUpdates posts one tick that stops at once because nothing is
                    // playing.
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            playState = 2;
                        }
                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            playState = 1;
                        }
                    }
                    updatePlayIcon();
                    startProgressUpdates();
                }


                break;
            // The raw resource is copied to a file in the app's cache, and that file is shared
            // as a content URI that the receiving app may read. A failed copy shares nothing.
            case R.id.btnShare:
                // copy the sound to the app's cache before sharing it

                int mySound = item.getResourceId(getActivity());
                String fileName= item.getOggFileName();
                // The cache file is named after the track's ogg file name, so sharing the same
                // track again overwrites the earlier copy.
                File shareFile = new File(getCacheDir(), fileName);


                try {
                    InputStream ins = getResources().openRawResource(mySound);
                    FileOutputStream fos = new  FileOutputStream(shareFile);

                    // Copies in 1 KB chunks until read returns -1 at the end of the resource; the
                    // finally block closes both streams even if a read or write fails.
                    byte[] buffer = new byte[1024];
                    int l;
                    try {
                        while ((l = ins.read(buffer)) > 0) {
                            fos.write(buffer, 0, l);
                        }
                    } finally {
                        ins.close();
                        fos.close();
                    }

                }catch (FileNotFoundException e){
                    e.printStackTrace();
                    return;
                }catch (IOException e){
                    e.printStackTrace();
                    return;
                }
                // getUriForFile needs a FileProvider registered under this package-based authority
                // whose paths cover the cache directory; otherwise it throws
                // IllegalArgumentException.
                Uri uri2 = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shareFile);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The MIME type is always audio/mp3, whatever format the copied resource is in.
                share.setType("audio/mp3");
                share.putExtra(Intent.EXTRA_STREAM, uri2);
                // The read grant lets the app chosen from the chooser open the content URI without
                // storage permissions of its own.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Choose"));
                break;
        }
    }


}
