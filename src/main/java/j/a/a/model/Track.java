/*
 * Holds one bundled sound: its title, its duration as millisecond text, and the raw resource name
 * from which its URI, file name and resource id are derived.
 */
package j.a.a.model;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.Serializable;

/**
 * This class is used to store details of track.
 */
public class Track implements Serializable {
    public String title;
    public String duration;
    public int position;
    public boolean favorite;
    public String resourceName;
    public Track(String title, String duration, String fileName) {
        this.title = title;
        this.duration = duration;
        this.resourceName = fileName;
    }
    /**
     * Null or empty text counts as 0, and any other text is parsed as milliseconds and truncated;
     * for example, "65432" gives 65.
     */
    public int getDurationSeconds(){
        String duration = this.duration;
        if (duration == null || duration.length() == 0) {
            duration = "0";
        }
        int millis = Integer.parseInt(duration);
        return millis/1000;
    }
    public String getOggFileName(){
        return resourceName +".ogg";
    }
    public Uri getUri(Context context){
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + resourceName);
    }
    public int getResourceId(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no raw resource has this name.
        final int resourceId = resources.getIdentifier(resourceName, "raw",
                context.getPackageName());
        return resourceId;
    }
}
