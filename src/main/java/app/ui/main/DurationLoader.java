package app.ui.main;

import android.widget.TextView;

import j.a.a.model.Track;

import j.a.a.util.TrackLibrary;

/**
 * Reads a track's duration on a background thread and stores it on the Track. It then posts to the
 * UI thread to show the duration, formatted, in the given label.
 */
public class DurationLoader implements Runnable {

    public final SongAdapter adapter;
    public final Track song;
    public final TextView label;

    public DurationLoader(SongAdapter adapter, Track song, TextView label) {
        this.adapter = adapter;
        this.song = song;
        this.label = label;
    }

    @Override
    public void run() {
        // Storing the result on the track means later binds skip this work, since SongAdapter
        // starts a loader only while the duration is 0.
        song.duration = TrackLibrary.extractDuration(adapter.activity, song.resourceName);
        // TextView updates must run on the UI thread, so the label is set inside runOnUiThread.
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label.setText(TrackLibrary.formatDuration(adapter.activity.getApplicationContext(),
                        song.getDurationSeconds()));
            }
        });
    }
}
