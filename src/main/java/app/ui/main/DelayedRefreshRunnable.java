package app.ui.main;

/**
 * Pauses playback on the adapter's activity when run; SongAdapter posts it 20 ms after starting a
 * detail screen.
 */
public class DelayedRefreshRunnable implements Runnable {

    public final SongAdapter adapter;

    public DelayedRefreshRunnable(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.pauseIfPlaying();
    }
}
