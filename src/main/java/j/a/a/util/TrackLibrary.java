/*
 * Builds the list of bundled sounds from paired string and raw resources, reads each sound's
 * duration from its media metadata, formats and compares durations, checks or requests runtime
 * permissions by platform level, and stores favorites as a string set in shared preferences.
 * loadTracks fills the tracks field once and hands that same list to a background
 * TrackDurationLoader, which calls extractDuration for each track and overwrites its placeholder
 * duration. The permission checks return at once. When they do request permissions, the answer
 * arrives later through the activity's permission result callback under request code 47 or 45.
 */
package j.a.a.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import telroto.ringtonesfors9.notifications.R;

import app.ui.main.IntPair;
import j.a.a.model.Track;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class provides all the logic to fetch details of track, check for permissions etc.
 */
public class TrackLibrary
{
    public static TrackLibrary instance;
    /**
     * loadTracks fills this cache on first use and returns it afterwards; the duration loader
     * thread works on this same list object.
     */
    public ArrayList<Track> tracks;

    public static final String formatDuration(Context context, long seconds)
    {
        long hoursLeft;
        long minutesLeft;
        long secondsLeft;
        long remaining;

        // Splits a second count into parts; for example, 3725 gives 1 hour with 125 left, then 2
        // minutes, then 5 seconds.
        remaining = seconds;
        hoursLeft = remaining / 3600;
        remaining -= (hoursLeft * 3600);
        minutesLeft = remaining / 60;
        remaining -= (minutesLeft * 60);
        secondsLeft = remaining;

        // The short format resource is used when hours is 0, and the long one otherwise; both get
        // hours, minutes and seconds in that order, so each format string picks which of them to
        // show.
        String duration = String.format( ((hoursLeft==0)?
                        context.getResources().getString(R.string.durationformatshort):
                        context.getResources().getString(R.string.durationformatlong)),
                hoursLeft, minutesLeft, secondsLeft);
        return ((duration == null) ? "0.0" : duration);
    }

    public static boolean canWriteSettings(Context context) {
        // Only from API 23 does writing system settings need a separate user grant; on older
        // releases the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    /**
     * Returns true only when every checked permission is already granted. On API 33 and later it
     * checks the two granular media read permissions, and earlier it checks external storage read
     * and write; both paths also check read and write contacts.
     */
    public static boolean checkMediaPermissions(Activity activity, boolean askForPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int mediaImagespermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
            int mediaAudiopermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO);

            int contacts = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
            int writeContacts = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS);

            // Only the missing permissions are collected, so a request never asks again for ones
            // already granted.
            List<String> perms = new ArrayList<>();

            if (mediaImagespermission != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (mediaAudiopermission != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_MEDIA_AUDIO);
            }

            if (contacts != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_CONTACTS);
            }
            if (writeContacts != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.WRITE_CONTACTS);
            }

            if (!perms.isEmpty()) {
                // The result is false even when a request is made, because the user's answer
                // arrives later under request code 47; callers re-check in that callback or on a
                // later call.
                if (askForPermissions) {
                    ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), 47);
                }
                return false;
            }
            return true;
        }
        int mediaReadpermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int mediaWritepermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int contacts = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        int writeContacts = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS);

        List<String> perms = new ArrayList<>();

        if (mediaReadpermission != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mediaWritepermission != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (contacts != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_CONTACTS);
        }
        if (writeContacts != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.WRITE_CONTACTS);
        }

        if (!perms.isEmpty()) {
            if (askForPermissions) {
                ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), 47);
            }
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern as checkMediaPermissions, without the contacts permissions and with
     * request code 45, so the permission callback can tell the two requests apart.
     */
    public static boolean checkStoragePermissions(Activity activity, boolean askForPermissions)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int mediaImagespermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
            int mediaAudiopermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO);

            List<String> perms = new ArrayList<>();

            if (mediaImagespermission != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (mediaAudiopermission != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_MEDIA_AUDIO);
            }


            // Logs one line per permission, showing whether it is granted, before any request is
            // made.
            Log.d("permission logger", String.valueOf(mediaImagespermission == PackageManager.PERMISSION_GRANTED));
            Log.d("permission logger", String.valueOf(mediaAudiopermission == PackageManager.PERMISSION_GRANTED));

            if (!perms.isEmpty()) {
                if (askForPermissions) {
                    ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), 45);
                }
                return false;
            }
            return true;
        }
        int mediareadpermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int mediawritepermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> perms = new ArrayList<>();

        if (mediareadpermission != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mediawritepermission != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        Log.d("permission logger", String.valueOf(mediareadpermission == PackageManager.PERMISSION_GRANTED));
        Log.d("permission logger", String.valueOf(mediawritepermission == PackageManager.PERMISSION_GRANTED));

        if (!perms.isEmpty()) {
            if (askForPermissions) {
                ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), 45);
            }
            return false;
        }
        return true;
    }

    /**
     * The duration is a millisecond count as text. Any exception leaves "", and a file without
     * that metadata can yield null.
     */
    public static String extractDuration(Context context, String fileName) {
        // Addresses the raw resource by name inside this package, the same form Track.getUri
        // builds.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" +
                fileName);
        uri.getPath();
        String str = "";
        // Any failure in setting the source or reading metadata is caught below and leaves the
        // empty string.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
        } catch (Exception e) {
        }
        // Track.getDurationSeconds treats both the empty string and null as 0.
        return str;
    }

    public ArrayList<Track> loadTracks(Context context) {
        // A non-empty cached list is returned as is, so the pairs below become tracks only once
        // per instance; an existing but empty list is reused and filled.
        if (tracks!=null && tracks.size()>0) {
            return tracks;
        }
        if (tracks == null) {
            tracks = new ArrayList<Track>();
        }
        ArrayList<Track> tracksFromMedia = new ArrayList<>();


        // Each pair holds a string resource id for the title as first and a raw resource id for
        // the audio as second; the order of additions is the order of the resulting list.
        ArrayList<IntPair> pairs = new ArrayList<>();

        pairs.add(new IntPair(R.string.new1, R.raw.new1));
        pairs.add(new IntPair(R.string.new2,R.raw.new2));
        pairs.add(new IntPair(R.string.new3,R.raw.new3));
        pairs.add(new IntPair(R.string.new4,R.raw.new4));
        pairs.add(new IntPair(R.string.new5,R.raw.new5));
        pairs.add(new IntPair(R.string.n1, R.raw.n1));
        pairs.add(new IntPair(R.string.n2, R.raw.n2));
        pairs.add(new IntPair(R.string.n3, R.raw.n3));
        pairs.add(new IntPair(R.string.t1, R.raw.t1));
        pairs.add(new IntPair(R.string.t2, R.raw.t2));
        pairs.add(new IntPair(R.string.t3, R.raw.t3));
        pairs.add(new IntPair(R.string.t5, R.raw.t5));
        pairs.add(new IntPair(R.string.t6, R.raw.t6));
        pairs.add(new IntPair(R.string.soun1, R.raw.soun1));
        pairs.add(new IntPair(R.string.soun2, R.raw.soun2));
        pairs.add(new IntPair(R.string.soun3, R.raw.soun3));
        pairs.add(new IntPair(R.string.soun4, R.raw.soun4));
        pairs.add(new IntPair(R.string.soun5, R.raw.soun5));
        pairs.add(new IntPair(R.string.soun6, R.raw.soun6));
        pairs.add(new IntPair(R.string.soun7, R.raw.soun7));
        pairs.add(new IntPair(R.string.soun9, R.raw.soun9));
        pairs.add(new IntPair(R.string.soun11, R.raw.soun11));
        pairs.add(new IntPair(R.string.soun12, R.raw.soun12));
        pairs.add(new IntPair(R.string.ring1, R.raw.ring1));
        pairs.add(new IntPair(R.string.ring2, R.raw.ring2));
        pairs.add(new IntPair(R.string.ring3, R.raw.ring3));
        pairs.add(new IntPair(R.string.ring5, R.raw.ring5));
        pairs.add(new IntPair(R.string.ring6, R.raw.ring6));
        pairs.add(new IntPair(R.string.ring7, R.raw.ring7));
        pairs.add(new IntPair(R.string.ring10, R.raw.ring10));
        pairs.add(new IntPair(R.string.ring13, R.raw.ring13));
        pairs.add(new IntPair(R.string.ring14, R.raw.ring14));
        pairs.add(new IntPair(R.string.ring16, R.raw.ring16));
        pairs.add(new IntPair(R.string.ring17, R.raw.ring17));
        pairs.add(new IntPair(R.string.ring18, R.raw.ring18));
        pairs.add(new IntPair(R.string.ring19, R.raw.ring19));
        pairs.add(new IntPair(R.string.ring20, R.raw.ring20));
        pairs.add(new IntPair(R.string.ring21, R.raw.ring21));
        pairs.add(new IntPair(R.string.ring22, R.raw.ring22));
        pairs.add(new IntPair(R.string.ring23, R.raw.ring23));
        pairs.add(new IntPair(R.string.ring24, R.raw.ring24));
        pairs.add(new IntPair(R.string.ring25, R.raw.ring25));
        pairs.add(new IntPair(R.string.ring26, R.raw.ring26));
        pairs.add(new IntPair(R.string.ring27, R.raw.ring27));
        pairs.add(new IntPair(R.string.ring28, R.raw.ring28));
        pairs.add(new IntPair(R.string.ring29, R.raw.ring29));
        pairs.add(new IntPair(R.string.ring30, R.raw.ring30));
        pairs.add(new IntPair(R.string.ring31, R.raw.ring31));
        pairs.add(new IntPair(R.string.ring34, R.raw.ring34));
        pairs.add(new IntPair(R.string.ring35, R.raw.ring35));
        pairs.add(new IntPair(R.string.ring37, R.raw.ring37));
        pairs.add(new IntPair(R.string.ring38, R.raw.ring38));
        pairs.add(new IntPair(R.string.ring39, R.raw.ring39));
        pairs.add(new IntPair(R.string.ring40, R.raw.ring40));
        pairs.add(new IntPair(R.string.ring41, R.raw.ring41));
        pairs.add(new IntPair(R.string.ring42, R.raw.ring42));
        pairs.add(new IntPair(R.string.ring43, R.raw.ring43));
        pairs.add(new IntPair(R.string.ring44, R.raw.ring44));
        pairs.add(new IntPair(R.string.ring48, R.raw.ring48));
        pairs.add(new IntPair(R.string.ring49, R.raw.ring49));
        pairs.add(new IntPair(R.string.ring50, R.raw.ring50));
        pairs.add(new IntPair(R.string.ring51, R.raw.ring51));
        pairs.add(new IntPair(R.string.ring52, R.raw.ring52));
        pairs.add(new IntPair(R.string.ring53, R.raw.ring53));
        pairs.add(new IntPair(R.string.ring57, R.raw.ring57));
        pairs.add(new IntPair(R.string.ring59, R.raw.ring59));
        pairs.add(new IntPair(R.string.ring60, R.raw.ring60));
        pairs.add(new IntPair(R.string.ring61, R.raw.ring61));
        pairs.add(new IntPair(R.string.ring62, R.raw.ring62));
        pairs.add(new IntPair(R.string.sonn1, R.raw.sonn1));
        pairs.add(new IntPair(R.string.sonn2, R.raw.sonn2));
        pairs.add(new IntPair(R.string.sonn3, R.raw.sonn3));
        pairs.add(new IntPair(R.string.sonn4, R.raw.sonn4));
        pairs.add(new IntPair(R.string.sonn5, R.raw.sonn5));
        pairs.add(new IntPair(R.string.sonn6, R.raw.sonn6));
        pairs.add(new IntPair(R.string.sonn7, R.raw.sonn7));
        pairs.add(new IntPair(R.string.sonn8, R.raw.sonn8));
        pairs.add(new IntPair(R.string.sonn9, R.raw.sonn9));
        pairs.add(new IntPair(R.string.sonn10, R.raw.sonn10));
        pairs.add(new IntPair(R.string.sonn11, R.raw.sonn11));
        pairs.add(new IntPair(R.string.sonn12, R.raw.sonn12));
        pairs.add(new IntPair(R.string.sonn13, R.raw.sonn13));
        pairs.add(new IntPair(R.string.sonn14, R.raw.sonn14));
        pairs.add(new IntPair(R.string.sonn15, R.raw.sonn15));
        pairs.add(new IntPair(R.string.sonn16, R.raw.sonn16));
        pairs.add(new IntPair(R.string.sonn17, R.raw.sonn17));
        pairs.add(new IntPair(R.string.sonn18, R.raw.sonn18));
        pairs.add(new IntPair(R.string.sonn19, R.raw.sonn19));
        pairs.add(new IntPair(R.string.sonn20, R.raw.sonn20));
        pairs.add(new IntPair(R.string.sonn21, R.raw.sonn21));
        pairs.add(new IntPair(R.string.sonn22, R.raw.sonn22));
        pairs.add(new IntPair(R.string.sonn23, R.raw.sonn23));
        pairs.add(new IntPair(R.string.sonn24, R.raw.sonn24));
        pairs.add(new IntPair(R.string.sonn25, R.raw.sonn25));
        pairs.add(new IntPair(R.string.sonn26, R.raw.sonn26));
        pairs.add(new IntPair(R.string.sonn27, R.raw.sonn27));
        pairs.add(new IntPair(R.string.sonn28, R.raw.sonn28));
        pairs.add(new IntPair(R.string.sonn29, R.raw.sonn29));
        pairs.add(new IntPair(R.string.sonn30, R.raw.sonn30));


        for (int i=0;i<pairs.size();i++)
        {
            // getResourceName yields package:type/entry, so the part after the slash is the bare
            // entry name; for example, "pkg:raw/ring1" gives "ring1", which getUri, getResourceId
            // and extractDuration use later.
            String fileName = context.getResources().getResourceName(pairs.get(i).second).split("/")[1];
            // Duration starts as "0", so getDurationSeconds gives 0 until the background loader
            // replaces it.
            Track track1 = new Track(context.getString(pairs.get(i).first), "0", fileName);
            tracksFromMedia.add(track1);
        }
        tracks.addAll(tracksFromMedia);

        System.out.println("Total items count "+tracks.size());

        // The loader runs on its own thread and writes each track's duration in place, so callers
        // get the list at once and may read "0" until the loader reaches a given track.
        new Thread(new TrackDurationLoader(this, tracks, context)).start();
        return tracks;
    }

    public static int percentOf(long part, long whole) {
        // Both values are truncated to whole thousands, which are seconds when given milliseconds,
        // before dividing.
        double p = (int) (part/1000);
        double w = (int) (whole/1000);

        // For example, 45500 of 120000 becomes 45 of 120, which is 37.5 and is returned as 37. A
        // whole below 1000 becomes 0, so the division gives Infinity, which intValue turns into
        // Integer.MAX_VALUE, or NaN when part is also below 1000, which becomes 0.
        double res = p/w*100.0;

        return Double.valueOf(res).intValue();
    }


    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in chunks of up to 1 MiB until read returns -1, writing only the bytes actually
        // read each time; neither stream is flushed or closed here, so that stays with the caller.
        byte[] b = new byte[1024 * 1024];
        int len;
        while ((len = input.read(b)) != -1) {
            output.write(b, 0, len);
        }
    }

    /**
     * Favorites are stored as a string set under FAV_LIST in the RINGTONE_OFFLINE_PRO_KEY
     * preferences file; a missing set counts as empty, so every id is then reported as not a
     * favorite.
     */
    public static boolean isFavorite(Context context, String id) {
        SharedPreferences favStore = context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = favStore.edit();
        Set<String> set = favStore.getStringSet("FAV_LIST", null);

        // Make a new list
        ArrayList<String> ringtonesToPlayWith;
        if (set==null) {
            ringtonesToPlayWith = new ArrayList<>();
        } else {
            ringtonesToPlayWith = new ArrayList<>();
            ringtonesToPlayWith.addAll(set);
        }
        // Matching is by exact string equality with the stored ids.
        if (ringtonesToPlayWith.contains(id)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the id if it is absent and removes it otherwise, so two calls with the same id restore
     * the previous state.
     */
    public static void toggleFavorite(Context context, String id) {
        SharedPreferences favStore = context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = favStore.edit();
        Set<String> set = favStore.getStringSet("FAV_LIST", null);

        // Make a new list
        ArrayList<String> ringtonesToPlayWith;
        if (set==null) {
            ringtonesToPlayWith = new ArrayList<>();
        } else {
            ringtonesToPlayWith = new ArrayList<>();
            ringtonesToPlayWith.addAll(set);
        }
        if (!ringtonesToPlayWith.contains(id)) {
            ringtonesToPlayWith.add(id);
        } else {
            ringtonesToPlayWith.remove(id);
        }

        // A fresh HashSet is written instead of the set returned by getStringSet, which
        // SharedPreferences callers must not modify; commit writes synchronously and blocks until
        // the file is saved.
        SharedPreferences.Editor editor1 = context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE).edit();
        Set<String> set1 = new HashSet<String>();
        set1.addAll(ringtonesToPlayWith);
        editor1.putStringSet("FAV_LIST", set1).commit();
    }

}
