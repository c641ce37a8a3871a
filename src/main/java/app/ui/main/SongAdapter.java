/*
 * RecyclerView adapter that shows the main activity's Track list, one list_item row per track.
 * Binding fills the title, duration, an alternating background and the play or pause state. A
 * track's favorite flag marks it as playing, which shows the circular progress bar at its stored
 * position. Durations not yet known are read by a DurationLoader thread. The menu button hands off
 * to SongClickListener, which calls startItemActivity, and a tap on the row body calls the
 * activity's selectTrack. setItemProgress stores a track's position and rebinds that row.
 */
package app.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import telroto.ringtonesfors9.notifications.AppMainActivity;
import telroto.ringtonesfors9.notifications.R;

import j.a.a.model.Track;

import j.a.a.util.Marker;
import j.a.a.util.TrackLibrary;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter implements Marker {


    public AppMainActivity activity;
    /**
     * The list is shared with the caller, not copied, so outside changes need a notify call to
     * show.
     */
    public ArrayList<Track> songs;

    public SongAdapter(AppMainActivity context, ArrayList<Track> songsData) {
        this.activity = context;
        this.songs = songsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);

        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SongViewHolder songsViewHolder = (SongViewHolder) holder;
        final Track song = songs.get(position);

        // duration not known yet: read it off the UI thread
        if (song.getDurationSeconds() == 0) {
            TextView label = songsViewHolder.getTimeText(songsViewHolder);
            new Thread(new DurationLoader(this, song, label)).start();
        } else {
            songsViewHolder.getTimeText(songsViewHolder)
                    .setText(TrackLibrary.formatDuration(activity.getApplicationContext(), song.getDurationSeconds()));
        }


        songsViewHolder.nameText.setText(song.title);

        // Even positions get translucent white with 0x40 alpha and odd positions translucent black
        // with 0x20 alpha, so the rows stripe.
        if (position % 2 == 0) { // SET COLOR ALTERNATIVELY

            songsViewHolder.body.setBackground( new ColorDrawable(0x40FFFFFF));
        } else {
            songsViewHolder.body.setBackground(new ColorDrawable(0x20000000));
        }

        // A new listener is made on each bind because holders are recycled, so the button refers
        // to the track now in this row.
        songsViewHolder.menuButton.setOnClickListener(new SongClickListener(this,songsViewHolder,song));



        // favorite serves as the playing flag here. The else branch must reset both the bar and
        // the icon because the holder may come from a row that was playing.
        if (song.favorite) {
            songsViewHolder.progressBar.setVisibility(View.VISIBLE);
            songsViewHolder.progressBar.setProgress(song.position);

            songsViewHolder.getPlayButton(songsViewHolder).setImageResource(R.drawable.pause_btn);
        } else {

            songsViewHolder.progressBar.setVisibility(View.INVISIBLE);
            songsViewHolder.getPlayButton(songsViewHolder).setImageResource(R.drawable.play_btn);
        }
    }

    public final void startItemActivity(final Class c, Track item) {
        // The pause is posted 20 ms later on a Handler bound to the calling thread's looper, so it
        // runs after the new activity has been requested.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 20);

        Intent i = new Intent(activity, c);
        // Track travels as an intent extra, so it must be Serializable or Parcelable.
        i.putExtra("item", item);
        activity.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songs == null ? 0 : songs.size();
    }

    public void setItemProgress(int position, int progress) {
        try {
            // Positions at or past the end are ignored: with 5 items, position 5 does nothing. A
            // negative position reaches songs.get, throws, and is caught below.
            if (this.getItemCount() > position) {
                Track song = songs.get(position);
                song.position = progress;
                // Rebinds only this row, and onBindViewHolder then shows the new progress if the
                // track is favorite.
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView menuButton;
        public RelativeLayout body;
        public TextView nameText;
        public TextView timeText;
        public ImageView playButton;
        public CircleProgressbar progressBar;

        public SongViewHolder(View v) {
            super(v);

            body = v.findViewById(R.id.layoutBody);
            playButton = v.findViewById(R.id.btnPlay);
            progressBar = v.findViewById(R.id.btnAudioProgress);
            nameText = v.findViewById(R.id.tvName);
            timeText = v.findViewById(R.id.tvTime);
            menuButton = v.findViewById(R.id.btnMenu);

            // Only the body uses this holder as its click listener; the menu button gets its
            // listener on each bind.
            body.setOnClickListener(this);
        }

        public TextView getTimeText(SongAdapter.SongViewHolder songsViewHolder) {
            return songsViewHolder.timeText;
        }

        public ImageView getPlayButton(SongAdapter.SongViewHolder songsViewHolder) {
            return songsViewHolder.playButton;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.btnMenu) { // press body
                // getAdapterPosition gives the row's current index, which can be
                // RecyclerView.NO_POSITION (-1) while the layout is changing.
                activity.selectTrack(getAdapterPosition());
            }
        }
    }

}
