/*
 * Drives the main screen under Robolectric: five registered sounds of known lengths, a 99-row
 * list, playback by row taps and the transport buttons, seeking, completion, favourites, rate,
 * share and the exit dialog. Each action is followed by TestApp.idle so that work posted to the
 * main looper has run before the assertions. Rows are reached through row(), which scrolls first
 * because the RecyclerView only binds holders for positions it has laid out.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.main.SongAdapter.SongViewHolder;
import cn.pedant.SweetAlert.SweetAlertDialog;
import j.a.a.model.Track;
import j.a.a.util.TrackLibrary;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    private AppMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The second argument acts as the sound's length in milliseconds: the seek test maps 50 on
        // new1 to 5000, and the completion test expects new2 to end within 1100 ms.
        TestApp.media("new1", 10000);
        TestApp.media("new2", 1000);
        TestApp.media("new3", 3500);
        TestApp.media("sonn29", 2000);
        TestApp.media("sonn30", 2000);
        main = TestApp.startMain();
    }

    /** The row at a position, scrolled into view and bound. */
    private SongViewHolder row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so a
        // far row such as 98 is scrolled to and laid out by the idle first.
        main.rv.scrollToPosition(position);
        TestApp.idle(100);
        return (SongViewHolder) main.rv.findViewHolderForAdapterPosition(position);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        TestApp.idle(100);
    }

    private static int drawn(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.idle(100);
    }

    @Test
    public void listShowsTheTitlesAndADurationTheHostReports() throws Exception {
        assertEquals(99, main.adapter.getItemCount());
        assertEquals("New 1", row(0).nameText.getText().toString());
        assertEquals("Song 30", row(98).nameText.getText().toString());
        // The durations are read on background threads, then posted to the main looper.
        String time = "";
        // Polls for up to 100 rounds of 20 ms of real sleep plus 20 ms of looper time; new3 lasts
        // 3500 ms and shows as 00:03, so only whole seconds are shown.
        for (int i = 0; i < 100 && !time.equals("00:03"); i++) {
            Thread.sleep(20);
            TestApp.idle(20);
            time = row(2).timeText.getText().toString();
        }
        assertEquals("00:03", time);
    }

    @Test
    public void tappingARowPlaysItAndTappingAgainPausesIt() {
        // Tapping the body of row 1 (new2) makes it the current track: its progress bar shows, its
        // icon turns to pause and the bottom player shows its title.
        row(1).body.performClick();
        TestApp.idle(100);
        SongViewHolder playing = row(1);
        assertTrue(main.playerInstance.isPlaying());
        assertEquals(View.VISIBLE, playing.progressBar.getVisibility());
        assertEquals(R.drawable.pause_btn, drawn(playing.playButton));
        assertEquals("New 2", main.pvName.getText().toString());

        playing.body.performClick();
        TestApp.idle(100);
        SongViewHolder paused = row(1);
        assertFalse(main.playerInstance.isPlaying());
        assertEquals(View.INVISIBLE, paused.progressBar.getVisibility());
        assertEquals(R.drawable.play_btn, drawn(paused.playButton));
        assertEquals(R.drawable.play_btn, drawn(main.playPauseButton));
    }

    @Test
    public void playStartsTheFirstTrackAndNextAndPreviousStopAtTheEnds() {
        // With no track chosen, play starts index 0; Prev at index 0 and Next at the last index,
        // 98, leave the index unchanged, and at the end playback goes on.
        click(R.id.btnPlayPause);
        assertEquals(0, main.currentIndex);
        assertTrue(main.playerInstance.isPlaying());
        assertEquals("New 1", main.pvName.getText().toString());
        click(R.id.btnPrev);
        assertEquals(0, main.currentIndex);
        click(R.id.btnNext);
        assertEquals("New 2", main.pvName.getText().toString());

        // Row 98 is the last of the 99 rows, so Next from it tests the upper end, and Prev from it
        // gives Song 29.
        row(98).body.performClick();
        TestApp.idle(100);
        click(R.id.btnNext);
        assertEquals(98, main.currentIndex);
        assertTrue(main.playerInstance.isPlaying());
        click(R.id.btnPrev);
        assertEquals("Song 29", main.pvName.getText().toString());
    }

    @Test
    public void seekBarSeeksAndTheProgressFollows() {
        row(0).body.performClick();
        TestApp.idle(100);
        SeekBar bar = main.sb;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The bar counts percent of the track: progress 50 on new1 (10000 ms) gives a position of
        // 5000 ms, checked only after the stop-tracking call that follows setProgress.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(50);
        listener.onStopTrackingTouch(bar);
        TestApp.idle(0);
        assertEquals(5000, main.playerInstance.getCurrentPosition());

        // After 1.5 s of playback the bar reads 60, the percentage for 6000 ms of the 10000 ms
        // track.
        TestApp.idle(1500);
        assertEquals(60, bar.getProgress());
    }

    @Test
    public void completionPlaysTheNextTrack() {
        // new2 lasts 1000 ms, so 1100 ms of looper time passes its end and completion moves to
        // index 2, New 3, which keeps playing.
        row(1).body.performClick();
        TestApp.idle(1100);
        assertEquals(2, main.currentIndex);
        assertEquals("New 3", main.pvName.getText().toString());
        assertTrue(main.playerInstance.isPlaying());
    }

    @Test
    public void heartMarksTheTrackForTheFavouritesTab() {
        row(2).body.performClick();
        TestApp.idle(100);
        click(R.id.btnFav);
        assertTrue(main.favButton.isSelected());

        click(R.id.btnOption2);
        assertEquals(1, main.adapter.getItemCount());
        assertEquals("New 3", row(0).nameText.getText().toString());
        click(R.id.btnOption1);
        assertEquals(99, main.adapter.getItemCount());

        click(R.id.btnOption2);
        // Back on the favourites tab returns to the all tab, reselecting option 1, instead of
        // closing the activity.
        back(main);
        assertEquals(99, main.adapter.getItemCount());
        assertTrue(main.option1Button.isSelected());
        assertFalse(main.option2Button.isSelected());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rateOpensTheStoreLinkAndAMissingStoreIsNotFatal() {
        click(R.id.btnOption4);
        Intent rate = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(main.getString(R.string.store_link)), rate.getData());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the screen has to catch it, so nothing is recorded and the
        // activity stays open.
        shadowOf(TestApp.app()).checkActivities(true);
        click(R.id.btnOption4);
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareOffersAChooserWithTheText() {
        click(R.id.btnShare);
        Intent chooser = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Ringtone App.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnAllAsksBeforeExiting() {
        // Back on the all tab asks through a SweetAlertDialog: cancel closes it and keeps the
        // screen, while confirm on the second prompt finishes the activity.
        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        TestApp.idle(1000);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.idle(1000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void durationsAndFavouritesFollowTheirRules() {
        // 3725 s is 1 h, 2 min and 5 s, so the hour field is shown; a Track with empty duration
        // text reports 0, and toggling a favourite twice leaves it unset.
        assertEquals("01:02:05", TrackLibrary.formatDuration(main, 3725));
        assertEquals(0, new Track("t", "", "t1").getDurationSeconds());
        TrackLibrary.toggleFavorite(main, "t1");
        TrackLibrary.toggleFavorite(main, "t1");
        assertFalse(TrackLibrary.isFavorite(main, "t1"));
    }
}
