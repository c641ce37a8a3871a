package app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import telroto.ringtonesfors9.notifications.AppMainActivity;
import telroto.ringtonesfors9.notifications.R;
import telroto.ringtonesfors9.notifications.RTDtlsActivity;

import j.a.a.model.Track;

/**
 * Handles a tap on a row's menu button. When AppMainActivity already holds an interstitial ad
 * object, it first asks the activity to load a new ad with a non-personalized AdMob request. In
 * both cases it then opens RTDtlsActivity for the row's track.
 */
public class SongClickListener implements View.OnClickListener {

    public final SongAdapter adapter;
    public final SongAdapter.SongViewHolder holder;
    public final Track song;

    public SongClickListener(SongAdapter adapter, SongAdapter.SongViewHolder songsViewHolder, Track song) {
        this.adapter = adapter;
        this.holder = songsViewHolder;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        if (AppMainActivity.interstitialAd != null) {
            Bundle extras = new Bundle();
            // The "npa" extra with value "1" asks AdMob to serve non-personalized ads.
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adapter.activity.loadInterstitialAd(adRequest, adapter.activity.getString(R.string.interstitial_dtl_access));

            // The detail screen starts right after the load is requested, without waiting for the
            // ad.
            adapter.startItemActivity(RTDtlsActivity.class, song);
        } else {
            adapter.startItemActivity(RTDtlsActivity.class, song);
        }
    }
}
