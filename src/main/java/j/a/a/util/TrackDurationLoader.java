package j.a.a.util;

import android.content.Context;

import j.a.a.model.Track;

import java.util.ArrayList;

/**
 * This class is used to load the durations of tracks in the background.
 */
public class TrackDurationLoader implements Runnable {
    public final ArrayList tracks;
    public final Context context;

    public TrackDurationLoader(TrackLibrary library, ArrayList tracks, Context context) {
        this.tracks=tracks;
        this.context=context;
    }

    /**
     * The size is read once, so tracks appended after the start are not visited. A failed
     * extraction stores "", which getDurationSeconds reads as 0.
     */
    @Override
    public void run() {
        for (int i=0, size = tracks.size();i<size;i++) {
            Track track = (Track) tracks.get(i);
            track.duration= TrackLibrary.extractDuration(context, track.resourceName);
        }
    }
}
