/*
 * Exercises the details screen: preview playback, favourites, sharing, and installing the sound as
 * the ringtone, notification or alarm or as a contact's ringtone. Media is registered under the
 * MediaStore authority, so each insert the app makes gets a numbered row and a byte buffer that
 * the app writes the sound into, and the tests read both back. TestApp.access sets the device's
 * access before a step, and the permission tests drive the grant callback and the result intents
 * by hand through Robolectric's shadows.
 */
package telroto.ringtonesfors9.notifications;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_CONTACTS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import j.a.a.model.Track;
import j.a.a.util.TrackLibrary;

@RunWith(RobolectricTestRunner.class)
public class RTDtlsActivityTest {

    /**
     * The request test compares this array element by element with what the screen asks for, so
     * the order matters.
     */
    static final String[] STORAGE = {READ_MEDIA_IMAGES, READ_MEDIA_AUDIO};

    /** A device's MediaStore as the app uses it: a row per insert, taking that row's bytes. */
    public static class Media extends ContentProvider {
        /**
         * rows and files grow in step, so index n-1 of each belongs to the row whose id is n.
         */
        public final List<ContentValues> rows = new ArrayList<>();
        public final List<ByteArrayOutputStream> files = new ArrayList<>();

        public static Media register() {
            Media media = new Media();
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
            return media;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        /**
         * Answers with the MIME type the app wrote into that row; a URI for a row never inserted
         * throws IndexOutOfBoundsException.
         */
        @Override public String getType(Uri u) { return row(u).getAsString(MediaStore.MediaColumns.MIME_TYPE); }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            files.add(new ByteArrayOutputStream());
            // Ids start at 1, so the first insert under the external audio collection gives
            // sound(1) and the second gives sound(2).
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Registering the buffer makes openOutputStream on the new row's URI write into it,
            // which is how bytes() later sees the copied sound.
            shadowOf(TestApp.app().getContentResolver()).registerOutputStream(row, files.get(rows.size() - 1));
            return row;
        }

        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges the app's later values into the stored row instead of replacing it, and
            // always reports one row changed.
            row(uri).putAll(values);
            return 1;
        }

        ContentValues row(Uri uri) { return rows.get((int) ContentUris.parseId(uri) - 1); }
        byte[] bytes(Uri uri) { return files.get((int) ContentUris.parseId(uri) - 1).toByteArray(); }
    }

    Media media;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.access(false);
        media = Media.register();
    }

    static RTDtlsActivity open(String name) throws Exception {
        // The third argument is the resource name the screen plays and copies, the same name raw()
        // reads; the duration text is 3500.
        Intent intent = new Intent(TestApp.app(), RTDtlsActivity.class).putExtra("item", new Track("Tune", "3500", name));
        return (RTDtlsActivity) TestApp.launch(intent).get();
    }

    static byte[] raw(String name) throws Exception {
        try (InputStream in = TestApp.app().getResources().openRawResource(
                TestApp.app().getResources().getIdentifier(name, "raw", TestApp.app().getPackageName()))) {
            return in.readAllBytes();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Uri sound(int row) {
        // Gives the URI that Media returns for its nth insert under the external audio collection,
        // for comparison with what the app stored.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    static View row(AppMainActivity main, int position) {
        TestApp.idle(10); // lays out rows the adapter changed
        // The holder is null for a row that is not laid out, which would throw here.
        return ((RecyclerView) main.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(position).itemView;
    }

    static RTDtlsActivity openFromRow(AppMainActivity main, int position) throws Exception {
        row(main, position).findViewById(R.id.btnMenu).performClick();
        Intent started = shadowOf(TestApp.app()).getNextStartedActivity();
        // The row's menu button has to start RTDtlsActivity; Robolectric only records the intent,
        // so it is launched explicitly.
        assertEquals(RTDtlsActivity.class.getName(), started.getComponent().getClassName());
        return (RTDtlsActivity) TestApp.launch(started).get();
    }

    @Test
    public void rowMenuOpensItsTrackAndPausesTheMainPlayer() throws Exception {
        TestApp.media("new1", 3500);
        AppMainActivity main = TestApp.startMain();
        // A tap on row 0 starts the main player and the heart marks the track, so the details
        // screen should reflect both.
        row(main, 0).performClick();
        main.findViewById(R.id.btnFav).performClick();
        assertTrue(main.playerInstance.isPlaying());
        Track first = main.rList.get(0);
        // Waits up to 300 × 10 ms of real time for the duration, because the details screen shows
        // the list track's length: 3500 ms shows as 00:03.
        for (int i = 0; i < 300 && first.getDurationSeconds() == 0; i++) {
            Thread.sleep(10); // the app reads durations on a background thread
        }

        RTDtlsActivity details = openFromRow(main, 0);
        TestApp.idle(20);

        assertEquals("new1", details.item.resourceName);
        assertEquals(TestApp.app().getString(R.string.new1), text(details, R.id.tvName));
        assertEquals("00:03", text(details, R.id.tvTime));
        assertTrue(details.findViewById(R.id.btnFav).isSelected());
        assertFalse(main.playerInstance.isPlaying());
    }

    @Test
    public void playPreviewsPausesAndCompletionShowsPlayAgain() throws Exception {
        TestApp.media("new1", 3500);
        RTDtlsActivity details = open("new1");
        ImageView play = details.findViewById(R.id.btnPlayPause);

        // Three taps go play, pause, play, and the icon follows each state.
        play.performClick();
        assertTrue(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertFalse(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.pause_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
        // 3600 ms of looper time passes the 3500 ms length, so completion stops the player and
        // restores the play icon.
        TestApp.idle(3600);
        assertFalse(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void heartStoresTheFavouriteThatTheFavouritesTabLists() throws Exception {
        AppMainActivity main = TestApp.startMain();
        RTDtlsActivity details = openFromRow(main, 1);

        // The heart writes the favourite to TrackLibrary, so switching main to the favourites tab
        // then lists exactly that one track.
        details.findViewById(R.id.btnFav).performClick();
        assertTrue(details.findViewById(R.id.btnFav).isSelected());
        assertTrue(TrackLibrary.isFavorite(details, details.item.resourceName));

        main.findViewById(R.id.btnOption2).performClick();
        assertEquals(1, main.rList.size());
        assertEquals(details.item.resourceName, main.rList.get(0).resourceName);
    }

    @Test
    public void aPreviewThatFailsToStartIsDroppedSoTheNextTapPlays() throws Exception {
        RTDtlsActivity details = open("new1"); // no media info yet: the player can't open the sound
        ImageView play = details.findViewById(R.id.btnPlayPause);

        // The failed start leaves the play icon; once the sound is registered, the next tap has to
        // build a working player and play.
        play.performClick();
        assertEquals(R.drawable.play_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
        TestApp.media("new1", 3500);
        play.performClick();
        assertTrue(details.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_ic_big, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOffersACopyOfTheSoundThatTheReceivingAppCanRead() throws Exception {
        open("new2").findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The sound goes out as a content URI with a read grant so that the receiving app can open
        // it, and its bytes must match the raw resource exactly.
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = TestApp.app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(raw("new2"), in.readAllBytes());
        }
    }

    @Test
    public void withoutAccessAnOptionExplainsAndDenyWarns() throws Exception {
        RTDtlsActivity details = open("new1");
        // Without access, option 1 opens the access dialog with layout_part_2 hidden; cancelling
        // it shows the warning toast and inserts nothing.
        details.findViewById(R.id.btnOption1).performClick();

        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_part_2).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(details.getString(R.string.permission_warning_text), ShadowToast.getTextOfLatestToast());
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void withAccessOptionsInstallTheSoundAsRingtoneNotificationAndAlarm() throws Exception {
        TestApp.access(true, STORAGE);
        RTDtlsActivity details = open("new3");
        // The three arrays line up by index: for i = 1 the test presses option 3 and expects the
        // /SMSNOTIF folder, row 2 and the notification default.
        int[] options = {R.id.btnOption1, R.id.btnOption3, R.id.btnOption4};
        String[] folders = {"/Ringtone", "/SMSNOTIF", "/Alarm"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};

        for (int i = 0; i < 3; i++) {
            details.findViewById(options[i]).performClick();
            // Each press inserts row i+1, whose RELATIVE_PATH is Ringtones, then the package name,
            // then that option's folder.
            assertEquals("Ringtones/" + details.getPackageName() + folders[i],
                    media.rows.get(i).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            assertArrayEquals(raw("new3"), media.bytes(sound(i + 1)));
            // The system default for that type has to point at the row just written.
            assertEquals(sound(i + 1), RingtoneManager.getActualDefaultRingtoneUri(details, types[i]));
        }
    }

    @Test
    public void accessGrantedAfterAllowRunsTheChosenOption() throws Exception {
        RTDtlsActivity details = open("new1");
        // Confirming the access dialog for option 4 both requests STORAGE with code 45 and starts
        // the write-settings screen for result with code 1000.
        details.findViewById(R.id.btnOption4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        assertEquals(45, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        ShadowActivity.IntentForResult settings = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(1000, settings.requestCode);

        TestApp.access(true, STORAGE);
        // Once storage is granted, the waiting alarm install runs; the later return from settings
        // does not install again, so one row remains.
        details.onRequestPermissionsResult(45, STORAGE, new int[] {0, 0});
        assertEquals(sound(1), RingtoneManager.getActualDefaultRingtoneUri(details, RingtoneManager.TYPE_ALARM));
        shadowOf(details).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, media.rows.size());
    }

    @Test
    public void returnFromWriteSettingsRunsTheOptionThatWaited() throws Exception {
        RTDtlsActivity details = open("new1");
        details.findViewById(R.id.btnOption3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(details).getNextStartedActivityForResult();

        TestApp.access(false, STORAGE);
        // The grant results are PERMISSION_GRANTED as in the test above, yet nothing is installed,
        // so the outcome follows the state TestApp.access set, not the array; the settings return
        // then runs the waiting notification install.
        details.onRequestPermissionsResult(45, STORAGE, new int[] {0, 0});
        assertTrue(media.rows.isEmpty());
        TestApp.access(true);
        shadowOf(details).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(sound(1), RingtoneManager.getActualDefaultRingtoneUri(details, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void eachOptionAsksForTheAccessItNeeds() throws Exception {
        TestApp.access(false, STORAGE);
        RTDtlsActivity details = open("new1");
        // Option 1 with only STORAGE granted shows layout_part_2 hidden, while option 2 after
        // access(true) shows it and starts no settings screen; neither inserts a row.
        details.findViewById(R.id.btnOption1).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_part_2).getVisibility());

        TestApp.access(true);
        details.findViewById(R.id.btnOption2).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_part_2).getVisibility());
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        assertTrue(media.rows.isEmpty());
    }

    /** A device's contacts provider with one contact, recording the update of its ringtone. */
    static class People extends ContentProvider {
        /**
         * The URI and values of the last update, read back by the contact test.
         */
        Uri updated;
        ContentValues values;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }

        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            // MatrixCursor.addRow needs one value per projection column, so the app's contact
            // query must ask for exactly three columns, which come back as 7, a name and 1 in that
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {7, "Ann", 1});
            return cursor;
        }

        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            this.updated = uri;
            this.values = values;
            return 1;
        }
    }

    @Test
    public void pickedContactGetsTheSoundAsItsRingtone() throws Exception {
        // Assigning to a contact needs both contact permissions as well as storage.
        TestApp.access(true, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, READ_CONTACTS, WRITE_CONTACTS);
        People people = new People();
        ShadowContentResolver.registerProviderInternal(Contacts.CONTENT_URI.getAuthority(), people);
        RTDtlsActivity details = open("new4");

        details.findViewById(R.id.btnOption2).performClick();
        // Option 2 picks a contact through ACTION_PICK on the contacts URI; a cancelled pick
        // inserts nothing and shows no dialog.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.intent.getData());
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(media.rows.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        Uri ann = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");
        // Picking contact 7 copies new4 under /RingtoneContact, sets that contact's
        // CUSTOM_RINGTONE to the new row's URI, and shows a message built from the name the cursor
        // returned.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ann));
        assertEquals("Ringtones/" + details.getPackageName() + "/RingtoneContact",
                media.rows.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(raw("new4"), media.bytes(sound(1)));
        assertEquals(ann, people.updated);
        assertEquals(sound(1).toString(), people.values.getAsString(Contacts.CUSTOM_RINGTONE));
        assertEquals(details.getString(R.string.assign_rt_msg, "Ann"), 
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
    }
}
