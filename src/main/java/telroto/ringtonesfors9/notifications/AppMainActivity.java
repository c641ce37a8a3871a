/*
 * Plays the app's tracks from a RecyclerView list through one MediaPlayer, switching between the
 * full library and a favorites subset, and also runs the ad-consent flow and starts the ad SDKs.
 * onCreate builds the views and starts consent, then calls refreshList to fill the list. Taps go
 * through onClick, selectTrack, play and forward, which lead to playRingtone; it always calls
 * releasePlayer first, so only one player exists at a time. The fields currentIndex, rList and
 * playerState (0 stopped, 1 playing, 2 paused) are shared state that updateUi reads to refresh the
 * titles, buttons and rows, while mProgressUpdater polls the player to move the seek bar. A remote
 * status fetch fills the static appStatus; when it is 1, a notice dialog is shown instead of
 * reloading the list.
 */
package telroto.ringtonesfors9.notifications;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.FirstWheelLinkage;
import com.bigkoo.pickerview.view.SecondWheelLinkage;
import com.bigkoo.pickerview.view.WheelOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.ui.main.BaseActivity;
import app.ui.main.BannerMainAdListener;
import app.ui.main.InterstitialMainAdListener;
import app.ui.main.MarketOpener;
import app.ui.main.NetworkCheckRunnable;
import app.ui.main.SdkInitListener;
import app.ui.main.SongAdapter;
import app.ui.main.TimerOptionSelectListener;
import j.a.a.decor.DividerItemDecoration;
import j.a.a.model.Track;
import j.a.a.util.TrackLibrary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMainActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Filled by loadInterstitialAd's callbacks with the loaded ad, or set to null when loading
     * fails.
     */
    public static InterstitialAd interstitialAd;
    public static String appLink;
    /**
     * Static, so it outlives this activity. A value of 1 makes refreshList and
     * onConnectivityChanged show the notice dialog and skip loading the list; fetchAppStatus sends
     * no further requests once it is 1.
     */
    public static int appStatus;
    public SongAdapter adapter;
    public MaxAdView adView;
    public ConsentInformation consentInformation;
    /**
     * Key of a boolean in prefs that defaults to true; while true, onCreate shows the
     * consent-loading dialog, and each end of the consent flow clears it to false.
     */
    public String consentFlagPrefsName = "isConsentFormFirstTime";
    public TextView countdownText;
    /**
     * Position of the selected track in rList; -1 means none, and every read checks it against
     * rList's size first.
     */
    public int currentIndex;
    public CountdownTask countdownTask;
    public FrameLayout adContainer;
    public ImageButton favButton;
    public Handler handler = new Handler();
    /**
     * Set once consent allows ads, so the ad SDK and ad views are created at most once even if the
     * consent callback runs again.
     */
    public AtomicBoolean initializeMobileAdsSdk = new AtomicBoolean(false);
    /**
     * Which list rList holds: 0 for the full library (refreshList), 1 for favorites
     * (loadFavorites).
     */
    public int listMode;
    public RequestQueue requestQueue;
    public MaxInterstitialAd maxInterstitialAd;
    /**
     * Carries the delayed network check posted in onCreate; onConnectivityChanged clears its
     * pending callbacks once appStatus is 1.
     */
    public Handler netHandler = null;
    public Dialog notifyDialog;
    public Button option1Button;
    public Button option2Button;
    public ImageView playPauseButton;
    public OptionsPickerView<String> pickerDialog;
    public MediaPlayer playerInstance;
    /**
     * 0 means no player, 1 playing, 2 paused; updateUi picks the title, icon and row flag from it.
     */
    public int playerState;
    public String prefsInternal = "prefManager";
    public TextView pvName;
    public TextView pvName2;
    /**
     * The adapter is built on this same list, and loadRingtones points adapter.songs at it again,
     * so callers change it in place and then notify the adapter.
     */
    public ArrayList<Track> rList;
    /**
     * Seconds left on the sleep timer; CountdownTask counts it down.
     */
    public int remainingTimeSec;
    public RecyclerView rv;
    public SharedPreferences prefs;
    public SeekBar sb;
    public Timer timer;

    /**
     * Each run comes on the Timer's background thread and posts its work to the UI thread, because
     * it changes a TextView and the player.
     */
    public class CountdownTask extends TimerTask {
        public CountdownTask() {
        }

        @Override
        public void run() {
            AppMainActivity.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMainActivity activity = AppMainActivity.this;
                    // When the count drops below zero it is clamped back to 0, the timer is
                    // stopped and playback is released, so the display ends at 00:00.
                    activity.remainingTimeSec--;
                    if (activity.remainingTimeSec < 0) {
                        activity.remainingTimeSec = 0;
                        activity.cancelTimer();
                        activity.releasePlayer();
                    }
                    TextView countdown = activity.countdownText;
                    long seconds = activity.remainingTimeSec;
                    if (seconds < 0L) {
                        throw new IllegalArgumentException("Duration must be greater than zero!");
                    }
                    // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                    // "01:02:05"; 125 seconds gives zero hours, so only "02:05" is shown.
                    long minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60L;
                    long secs = TimeUnit.SECONDS.toSeconds(seconds) % 60L;
                    countdown.setText(TimeUnit.SECONDS.toHours(seconds) % 24L > 0L
                            ? String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(seconds) % 24L, minutes, secs)
                            : String.format("%02d:%02d", minutes, secs));
                }
            });
        }
    }

    /**
     * Logs the new state; on a connection it waits 350 ms and then acts on appStatus.
     */
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            Log.v("Internet Msg", "Connected to Internet");
        } else {
            Log.v("Internet Msg", "Not connected to internet !!");
        }
        if (isConnected) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fetch is asynchronous, so the check below reads appStatus as an earlier
                    // response left it, not the result of this request.
                    AppMainActivity.this.fetchAppStatus(AppMainActivity.appStatus);
                    if (AppMainActivity.appStatus == 1) {
                        AppMainActivity.this.pauseIfPlaying();
                        AppMainActivity.this.showNoticeDialog();
                        // After the notice is shown, any pending network checks on netHandler are
                        // dropped.
                        AppMainActivity.this.netHandler.removeCallbacksAndMessages(null);
                    }
                }
            }, 350L);
        }
    }

    /**
     * Left empty: the code sets progress itself, and user seeks are applied only when the drag
     * ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open timer picker takes a press of the back key and is closed. Super is skipped so
        // the press doesn't also reach the activity's back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BasePickerView picker = this.pickerDialog;
            // The picker counts as open while its outmost container is attached to the decor view,
            // which is where the btnTimer case adds it.
            if (picker != null && picker.decorView.findViewById(com.bigkoo.pickerview.R.id.outmost_container) != null) {
                this.pickerDialog.dismiss();
                this.pickerDialog = null;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both storage permissions default to PERMISSION_GRANTED, so one missing from the result
        // counts as granted and the comparison never unboxes a null.
        if (requestCode == 45) {
            Map<String, Integer> hashMap = new HashMap<>();
            hashMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            hashMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                // Pairs each requested permission with the result at the same index, overwriting
                // the defaults.
                for (int index = 0; index < permissions.length; index++) {
                    hashMap.put(permissions[index], grantResults[index]);
                }
                // Tracks are loaded only when this check passes; a denial leaves the list as it
                // was.
                if (hashMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && hashMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadRingtones();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress updater during a drag, so it does not move the thumb under the user's
        // finger.
        this.handler.removeCallbacks(mProgressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.playerInstance != null) {
            this.handler.removeCallbacks(mProgressUpdater);
            int duration = this.playerInstance.getDuration();
            // Maps the bar's percentage onto whole seconds. Example: progress 50 with a 185000 ms
            // track gives 185 s, 0.5 × 185 = 92.5, truncated to 92, so the seek goes to 92000 ms.
            int position = (int) (seekBar.getProgress() / 100.0 * (duration / 1000)) * 1000;
            this.playerInstance.seekTo(position);
            // Restarts the updater that onStartTrackingTouch removed.
            scheduleProgress();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed fall through and are ignored.
        switch (view.getId()) {
            case R.id.btnFav:
                // The favorite toggle is stored under the track's resourceName, and the button is
                // then set from the stored state rather than by flipping its old state.
                if (this.currentIndex > -1 && this.rList.size() > this.currentIndex) {
                    Track track = this.rList.get(this.currentIndex);
                    TrackLibrary.toggleFavorite(getActivity(), track.resourceName);
                    if (TrackLibrary.isFavorite(getActivity(), track.resourceName)) {
                        this.favButton.setSelected(true);
                    } else {
                        this.favButton.setSelected(false);
                    }
                }
                break;
            case R.id.btnNext:
                forward(true);
                break;
            case R.id.btnOption1: {
                // When the MAX interstitial exists, it is asked to load and show before the tab
                // switch; the switch itself matches the branch below.
                if (this.maxInterstitialAd != null) {
                    this.maxInterstitialAd.loadAd();
                    this.maxInterstitialAd.showAd();
                    this.option2Button.setSelected(false);
                    view.setSelected(true);
                    // The full list is reloaded only when coming from another mode, so tapping the
                    // current tab keeps playback going.
                    if (this.listMode != 0) {
                        refreshList();
                    }
                    break;
                }
                this.option2Button.setSelected(false);
                view.setSelected(true);
                if (this.listMode != 0) {
                    refreshList();
                }
                break;
            }
            case R.id.btnOption2: {
                if (this.maxInterstitialAd != null) {
                    this.maxInterstitialAd.loadAd();
                    this.maxInterstitialAd.showAd();
                    // refreshList sets listMode to 0 unless appStatus is 1, so the check below
                    // then passes and favorites are loaded even when that tab was already showing.
                    refreshList();
                    this.option1Button.setSelected(false);
                    view.setSelected(true);
                    if (this.listMode != 1) {
                        loadFavorites();
                    }
                    break;
                }
                this.option1Button.setSelected(false);
                view.setSelected(true);
                if (this.listMode != 1) {
                    loadFavorites();
                }
                break;
            }
            case R.id.btnOption3:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btnOption4: {
                try {
                    // Opens the store link as an ACTION_VIEW intent; when no app can handle it,
                    // the exception is caught and only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_link))));
                    Log.d("play store link", " no exception caught");
                } catch (ActivityNotFoundException e) {
                    Log.d("play store link", e.toString() + "exception caught");
                }
                break;
            }
            case R.id.btnPlayPause:
                play();
                break;
            case R.id.btnPrev:
                forward(false);
                break;
            case R.id.btnShare: {
                // Shares a fixed text through the system chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Ringtone App.");
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Choose"));
                break;
            }
            case R.id.btnTimer: {
                // Any earlier picker is dismissed first, so only one timer picker exists at a
                // time.
                BasePickerView oldPicker = this.pickerDialog;
                if (oldPicker != null) {
                    oldPicker.dismiss();
                    this.pickerDialog = null;
                }
                this.pickerDialog = new OptionsPickerView<>(getActivity());
                OptionsPickerView<String> picker = this.pickerDialog;
                // The labels for the first wheel; the choice is handed to
                // TimerOptionSelectListener.
                ArrayList timerOptions = new ArrayList<>();
                timerOptions.add("2 mins");
                timerOptions.add("10 mins");
                timerOptions.add("15 mins");
                timerOptions.add("20 mins");
                timerOptions.add("30 mins");
                timerOptions.add("45 mins");
                timerOptions.add("1 hour");
                timerOptions.add("2 hours");
                timerOptions.add("3 hours");
                timerOptions.add("4 hours");
                timerOptions.add("5 hours");
                // Set up the picker wheels with the timer options only
                WheelOptions wheelOptions = picker.wheelOptions;
                // With linkage off and the second and third lists null, only the first wheel
                // carries data.
                wheelOptions.linkage = false;
                wheelOptions.mOptions1Items = timerOptions;
                wheelOptions.mOptions2Items = null;
                wheelOptions.mOptions3Items = null;
                wheelOptions.wv_option1 = wheelOptions.view.findViewById(com.bigkoo.pickerview.R.id.options1);
                ArrayList firstOptions = wheelOptions.mOptions1Items;
                wheelOptions.wv_option1.setAdapter(new ArrayWheelAdapter<>(firstOptions, firstOptions.size()));
                wheelOptions.wv_option1.setCurrentItem(0);
                wheelOptions.wv_option2 = wheelOptions.view.findViewById(com.bigkoo.pickerview.R.id.options2);
                ArrayList secondOptions = wheelOptions.mOptions2Items;
                if (secondOptions != null) {
                    wheelOptions.wv_option2.setAdapter(new ArrayWheelAdapter<>(secondOptions, secondOptions.size()));
                }
                // The second wheel's position is copied from the first, which was just set to 0.
                wheelOptions.wv_option2.setCurrentItem(wheelOptions.wv_option1.getCurrentItem());
                wheelOptions.wv_option3 = wheelOptions.view.findViewById(com.bigkoo.pickerview.R.id.options3);
                ArrayList thirdOptions = wheelOptions.mOptions3Items;
                if (thirdOptions != null) {
                    wheelOptions.wv_option3.setAdapter(new ArrayWheelAdapter<>(thirdOptions, thirdOptions.size()));
                }
                WheelView thirdWheel = wheelOptions.wv_option3;
                thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
                WheelView firstWheel = wheelOptions.wv_option1;
                // All three wheels get the same text size, hidden ones included.
                float textSize = 25;
                firstWheel.setTextSize(textSize);
                wheelOptions.wv_option2.setTextSize(textSize);
                wheelOptions.wv_option3.setTextSize(textSize);
                if (wheelOptions.mOptions2Items == null) {
                    // The timer uses only the first wheel. The second and third get no data and
                    // are hidden.
                    wheelOptions.wv_option2.setVisibility(View.GONE);
                }
                if (wheelOptions.mOptions3Items == null) {
                    wheelOptions.wv_option3.setVisibility(View.GONE);
                }
                wheelOptions.wheelListener_option1 = new FirstWheelLinkage(wheelOptions);
                wheelOptions.wheelListener_option2 = new SecondWheelLinkage(wheelOptions);
                this.pickerDialog.tvTitle.setText("Timer");
                WheelOptions cyclicOptions = this.pickerDialog.wheelOptions;
                // Non-cyclic wheels stop at the first and last label instead of wrapping.
                cyclicOptions.wv_option1.setCyclic(false);
                cyclicOptions.wv_option2.setCyclic(false);
                cyclicOptions.wv_option3.setCyclic(false);
                WheelOptions selectionOptions = this.pickerDialog.wheelOptions;
                // With linkage set to false above, the linked wheels are not refilled here.
                if (selectionOptions.linkage) {
                    ArrayList linkedSecond = selectionOptions.mOptions2Items;
                    if (linkedSecond != null) {
                        selectionOptions.wv_option2.setAdapter(new ArrayWheelAdapter<>(linkedSecond));
                        selectionOptions.wv_option2.setCurrentItem(0);
                    }
                    ArrayList linkedThird = selectionOptions.mOptions3Items;
                    if (linkedThird != null) {
                        selectionOptions.wv_option3.setAdapter(new ArrayWheelAdapter<>(linkedThird));
                        selectionOptions.wv_option3.setCurrentItem(0);
                    }
                }
                // Every wheel opens on its first item, so the picker starts at "2 mins".
                selectionOptions.wv_option1.setCurrentItem(0);
                selectionOptions.wv_option2.setCurrentItem(0);
                selectionOptions.wv_option3.setCurrentItem(0);
                this.pickerDialog.optionsSelectListener = new TimerOptionSelectListener(this);
                BasePickerView shownPicker = this.pickerDialog;
                // If the picker is already attached, it is not added a second time.
                if (shownPicker.isShowing()) {
                    break;
                }
                // Attaching the root view to the decor view and starting the in-animation is what
                // makes the picker visible and lets onKeyDown find it.
                ViewGroup pickerRoot = shownPicker.rootView;
                shownPicker.decorView.addView(pickerRoot);
                shownPicker.contentContainer.startAnimation(shownPicker.inAnim);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stops and frees the player, then sets the state to 0 so updateUi clears the title, icon,
     * seek bar and row flag of the track at currentIndex. It runs before each new track and on
     * every list switch, the timer's end and destruction.
     */
    public final void releasePlayer() {
        if (this.playerInstance != null) {
            this.playerInstance.stop();
            this.playerInstance.release();
            this.playerInstance = null;
        }
        this.playerState = 0;
        updateUi();
    }

    /**
     * Starts track pos when there is no player, the index differs, or currentIndex is out of
     * range; otherwise the current track is toggled through play(). Example: tapping row 3 while
     * row 3 plays pauses it, and tapping row 4 starts row 4. A pos past the end is ignored.
     */
    public void selectTrack(int pos) {
        try {
            if (this.playerInstance == null || this.currentIndex != pos || this.rList.size() <= this.currentIndex) {
                if (this.currentIndex > -1 && this.rList.size() > this.currentIndex) {
                    // Clears the playing flag of the old row before the index moves, so two rows
                    // are never marked at once.
                    this.rList.get(this.currentIndex).favorite = false;
                }
                if (this.rList.size() > pos) {
                    this.currentIndex = pos;
                    playRingtone(this.rList.get(this.currentIndex));
                    return;
                }
                return;
            }
            play();
        } catch (ArrayIndexOutOfBoundsException unused) {
        }
    }

    /**
     * A status of 1 sends no request. Otherwise the JSON response fills the static appStatus and
     * appLink; a parse error is printed and a network error leaves both unchanged.
     */
    public void fetchAppStatus(int status) {
        if (status == 1) {
            return;
        }
        // Every request goes to the one queue that onCreate made.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, "https://ringtones.example/s9/vals9.json", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    AppMainActivity.appStatus = response.getInt("appstat");
                    AppMainActivity.appLink = response.getString("link");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Caching is off, so each call asks the network rather than getting a stored reply.
        request.setShouldCache(false);
        this.requestQueue.add(request);
    }

    public final void loadFavorites() {
        // Releasing first, while currentIndex still points at the old track, lets updateUi clear
        // that track's row and title before the index is reset.
        releasePlayer();
        this.currentIndex = -1;
        this.listMode = 1;
        ArrayList<Track> arrayList = new ArrayList<>();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", MODE_PRIVATE);
        sharedPreferences.edit();
        Set<String> favorites = sharedPreferences.getStringSet("FAV_LIST", null);
        // With no stored set, the collection is empty and the favorites list comes out empty.
        Collection<String> collection = favorites == null ? new ArrayList<>() : new ArrayList<>(favorites);
        // Filters the library's full list once it is loaded, so a return to this tab also lists
        // tracks favorited elsewhere.
        for (Track track : TrackLibrary.instance != null ? TrackLibrary.instance.tracks : this.rList) {
            if (collection.contains(track.resourceName)) {
                arrayList.add(track);
            }
        }
        // Replaces the contents in place, keeping the list object the adapter holds.
        this.rList.clear();
        this.rList.addAll(arrayList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Creates the shared TrackLibrary on first use and copies its tracks into rList, which the
     * adapter is pointed at.
     */
    public final void loadRingtones() {
        this.rList.clear();
        if (TrackLibrary.instance == null) {
            TrackLibrary.instance = new TrackLibrary();
        }
        this.rList.addAll(TrackLibrary.instance.loadTracks(getApplicationContext()));
        this.adapter.songs = this.rList;
        this.adapter.notifyDataSetChanged();
    }

    public final void playRingtone(Track track) {
        try {
            // Frees any previous player first, so at most one MediaPlayer is alive.
            releasePlayer();
            Uri uri = track.getUri(getActivity());
            this.playerInstance = new MediaPlayer();
            this.playerInstance.setOnCompletionListener(this);
            this.playerInstance.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            this.playerInstance.setDataSource(getApplicationContext(), uri);
            // prepare() is synchronous, so start() can run straight after it.
            this.playerInstance.prepare();
            this.playerInstance.start();
            this.playerState = 1;
            track.position = 0;
            // Starts polling so the seek bar follows the new track.
            scheduleProgress();
        } catch (Exception unused) {
            // A player that failed to set up is released, so the next play starts afresh.
            releasePlayer();
        }
        // Runs on success and on failure, so the UI matches playerState either way.
        updateUi();
    }

    /**
     * When appStatus is 1 the notice is shown and the list, listMode and currentIndex are left as
     * they are; otherwise the full library is reloaded from the start with nothing selected.
     */
    public final void refreshList() {
        releasePlayer();
        if (appStatus == 1) {
            showNoticeDialog();
            return;
        }
        this.currentIndex = -1;
        this.listMode = 0;
        loadRingtones();
    }

    /**
     * Acts only when currentIndex is in range. Playing shows the title, the pause icon and the row
     * flag, and restarts polling. Paused shows the title and play icon and clears the flag.
     * Stopped clears the titles, seek bar and position as well.
     */
    public final void updateUi() {
        if (this.currentIndex > -1 && this.rList.size() > this.currentIndex) {
            Track track = this.rList.get(this.currentIndex);
            if (this.playerState != 0) {
                if (this.playerState == 1) {
                    this.pvName.setText(track.title);
                    this.pvName2.setText(track.title);
                    // The row flag is set to true only while playing; the adapter is notified so
                    // the row redraws.
                    track.favorite = true;
                    this.adapter.notifyDataSetChanged();
                    this.playPauseButton.setImageResource(R.drawable.pause_btn);
                    if (TrackLibrary.isFavorite(getActivity(), track.resourceName)) {
                        this.favButton.setSelected(true);
                    } else {
                        this.favButton.setSelected(false);
                    }
                    scheduleProgress();
                } else if (this.playerState == 2) {
                    this.pvName.setText(track.title);
                    this.pvName2.setText(track.title);
                    track.favorite = false;
                    this.adapter.notifyDataSetChanged();
                    this.playPauseButton.setImageResource(R.drawable.play_btn);
                }
            } else {
                this.pvName.setText("");
                this.pvName2.setText("");
                track.favorite = false;
                this.adapter.notifyDataSetChanged();
                this.playPauseButton.setImageResource(R.drawable.play_btn);
                this.sb.setProgress(0);
                track.position = 0;
            }
        }
    }

    /**
     * Moves one step without wrapping. Example: with 5 tracks and currentIndex 4, next does
     * nothing; with currentIndex -1, next selects track 0; previous does nothing at index 0 or -1.
     */
    public final void forward(boolean toNext) {
        int size = this.rList.size();
        if (toNext) {
            int next = this.currentIndex;
            if (next + 1 < size) {
                selectTrack(next + 1);
            }
        } else {
            int previous = this.currentIndex;
            if (previous > 0) {
                selectTrack(previous - 1);
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is set to null and a new Timer
     * must be made for the next countdown.
     */
    public final void cancelTimer() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * With no player, the first track is selected, which does nothing on an empty list; otherwise
     * playback is toggled and the state is set to match.
     */
    public final void play() {
        if (this.playerInstance == null) {
            selectTrack(0);
            return;
        }
        if (this.playerInstance.isPlaying()) {
            this.playerInstance.pause();
            this.playerState = 2;
        } else {
            this.playerInstance.start();
            this.playerState = 1;
        }
        updateUi();
    }

    /**
     * Removing before posting keeps at most one updater pending; the first tick comes after 100
     * ms, and each later one after 1000 ms.
     */
    public void scheduleProgress() {
        this.handler.removeCallbacks(mProgressUpdater);
        this.handler.postDelayed(mProgressUpdater, 100L);
    }

    public Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop re-posts only while playing, so a pause or release ends it, and
            // scheduleProgress must start it again. The value from TrackLibrary.percentOf moves
            // both the seek bar and the current row.
            if (AppMainActivity.this.playerInstance != null && AppMainActivity.this.playerInstance.isPlaying()) {
                long duration = AppMainActivity.this.playerInstance.getDuration();
                int percentOf = TrackLibrary.percentOf(AppMainActivity.this.playerInstance.getCurrentPosition(), duration);
                AppMainActivity.this.sb.setProgress(percentOf);
                AppMainActivity.this.adapter.setItemProgress(AppMainActivity.this.currentIndex, percentOf);
                AppMainActivity.this.handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Loads a Google interstitial. Success stores it in the static field and attaches the
     * full-screen callbacks; failure clears the field and logs the error.
     */
    public void loadInterstitialAd(AdRequest adRequest, String adUnitId) {
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("Volley", loadAdError.toString());
                AppMainActivity.interstitialAd = null;
                Log.d("ads logger", "ads is not loaded" + loadAdError.toString());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AppMainActivity.interstitialAd = ad;
                AppMainActivity.this.setFullScreenCallback();
                Log.i("Volley", "onAdLoaded");
                Log.d("ads logger", "ads is loaded");
            }
        });
    }

    /**
     * Pauses only if audio is actually playing, so a stopped or already paused player is left as
     * it is.
     */
    public void pauseIfPlaying() {
        if (this.playerInstance != null && this.playerInstance.isPlaying()) {
            this.playerInstance.pause();
            this.playerState = 2;
            updateUi();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_main);
        // The request queue is made before any other step, because fetchAppStatus adds to it and
        // onDestroy stops it.
        this.requestQueue = Volley.newRequestQueue(this);
        this.prefs = getSharedPreferences(this.prefsInternal, MODE_PRIVATE);
        this.listMode = 0;
        this.currentIndex = -1;
        // On first launch a non-cancelable dialog covers the screen until the consent flow reaches
        // one of its ends.
        if (this.prefs.getBoolean(this.consentFlagPrefsName, true)) {
            if (this.notifyDialog != null) {
                this.notifyDialog.dismiss();
                this.notifyDialog = null;
            }
            this.notifyDialog = new Dialog(this);
            this.notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.notifyDialog.setContentView(R.layout.item_notify);
            ((TextView) this.notifyDialog.findViewById(R.id.showingadtext)).setText(R.string.loading_consent_form);
            Window window = this.notifyDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            this.notifyDialog.setCancelable(false);
            this.notifyDialog.show();
        }
        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        paramsBuilder.setTagForUnderAgeOfConsent(false);
        ConsentRequestParameters params = paramsBuilder.build();
        // Update consent info, show the consent form if required, then start the ad SDK once ads may be requested
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        this.consentInformation.requestConsentInfoUpdate(this, params, () -> {
            ConsentForm.OnConsentFormDismissedListener formDismissedListener = formError -> {
                // Dismisses the first-launch dialog and records that the flow has run, so later
                // launches skip the dialog.
                if (this.prefs.getBoolean(this.consentFlagPrefsName, true)) {
                    if (this.notifyDialog != null) {
                        this.notifyDialog.dismiss();
                    }
                    this.prefs.edit().putBoolean(this.consentFlagPrefsName, false).apply();
                }
                if (formError != null) {
                    Log.w("Volley", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                }
                // The ad SDKs are started only when consent allows requesting ads.
                if (this.consentInformation.canRequestAds()) {
                    if (!this.initializeMobileAdsSdk.get()) {
                        this.initializeMobileAdsSdk.set(true);
                        AppLovinSdk.getInstance(this).setMediationProvider("max");
                        // The user's choice as the consent form stores it (IAB TCF): where GDPR
                        // applies, consent to purpose 1, storing and reading on the device.
                        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(this);
                        // Example: where gdprApplies is not 1, consent counts as given; where it
                        // is 1, PurposeConsents "1011" gives true, while "0111" or a missing value
                        // ("") gives false.
                        AppLovinPrivacySettings.setHasUserConsent(tcf.getInt("IABTCF_gdprApplies", 0) != 1
                                || tcf.getString("IABTCF_PurposeConsents", "").startsWith("1"), this);
                        AppLovinSdk.getInstance(this).initializeSdk(new SdkInitListener(this));
                        this.maxInterstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this);
                        this.maxInterstitialAd.setListener(new InterstitialMainAdListener(this));
                        this.maxInterstitialAd.loadAd();
                        this.adContainer = findViewById(R.id.ad_view_container);
                        // The banner is 80 dp tall on tablets and 50 dp on other devices,
                        // converted to pixels and pinned to the bottom of the container.
                        int dpToPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 80 : 50);
                        this.adView = new MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", this);
                        this.adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx));
                        this.adView.setBackgroundColor(Color.WHITE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx);
                        layoutParams.gravity = Gravity.BOTTOM;
                        this.adContainer.addView(this.adView, layoutParams);
                        this.adView.setListener(new BannerMainAdListener(this));
                        this.adView.loadAd();
                    }
                    if (this.prefs.getBoolean(this.consentFlagPrefsName, true)) {
                        if (this.notifyDialog != null) {
                            this.notifyDialog.dismiss();
                        }
                        this.prefs.edit().putBoolean(this.consentFlagPrefsName, false).apply();
                    }
                }
            };
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formDismissedListener);
        }, formError -> {
            Log.w("Volley", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
            if (this.prefs.getBoolean(this.consentFlagPrefsName, true)) {
                if (this.notifyDialog != null) {
                    this.notifyDialog.dismiss();
                }
                this.prefs.edit().putBoolean(this.consentFlagPrefsName, false).apply();
            }
        });
        Slide slide = new Slide();
        // The activity slides out to the left and back in from the left.
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
        this.pvName = findViewById(R.id.tvName);
        this.pvName2 = findViewById(R.id.tvName2);
        this.countdownText = findViewById(R.id.tvCountdown);
        this.playPauseButton = findViewById(R.id.btnPlayPause);
        this.sb = findViewById(R.id.seekBar);
        this.sb.setOnSeekBarChangeListener(this);
        // The full-list tab starts selected, matching listMode 0.
        findViewById(R.id.btnOption1).setSelected(true);
        this.favButton = findViewById(R.id.btnFav);
        this.option1Button = findViewById(R.id.btnOption1);
        this.option2Button = findViewById(R.id.btnOption2);
        findClickableView(R.id.btnOption1);
        findClickableView(R.id.btnOption2);
        findClickableView(R.id.btnOption3);
        findClickableView(R.id.btnOption4);
        findClickableView(R.id.btnShare);
        findClickableView(R.id.btnPrev);
        findClickableView(R.id.btnPlayPause);
        findClickableView(R.id.btnNext);
        findClickableView(R.id.btnFav);
        findClickableView(R.id.btnTimer);
        // rList must exist before the adapter is built on it.
        this.rList = new ArrayList<>();
        this.rv = findViewById(R.id.rvList);
        this.rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.rv.setItemAnimator(new DefaultItemAnimator());
        this.rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 4));
        this.adapter = new SongAdapter(this, this.rList);
        this.rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.rv.setAdapter(this.adapter);
        this.pvName.setText("");
        this.pvName2.setText("");
        // The first load of the list; it shows the notice instead if appStatus is already 1.
        refreshList();
        if (ConnectivityReceiver.isConnected()) {
            Log.v("Internet Msg", "Connected to Internet");
        } else {
            Log.v("Internet Msg", "Not connected to internet !!");
        }
        this.netHandler = new Handler();
        new IntentFilter("com.ringtone.NetworkAvailable");
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMainActivity.this.onConnectivityChanged(ConnectivityReceiver.isConnected());
            }
        };
        // Only while the status is still 0, a network check runs on netHandler after 2 seconds.
        if (appStatus == 0) {
            this.netHandler.postDelayed(new NetworkCheckRunnable(this), 2000L);
        }
    }

    /**
     * Attaches logging-only callbacks. It dereferences the static interstitialAd, so it must run
     * after that field is set, as onAdLoaded does.
     */
    public final void setFullScreenCallback() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d("ads logger", "full screen ads is dismissed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("ads logger", "full screen ads is not loaded" + adError.toString());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d("ads logger", "full screen ads impression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("ads logger", "full screen ads is showed and loaded");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads favorites on return, so changes made elsewhere appear; this also stops any
        // playback.
        if (this.listMode == 1) {
            loadFavorites();
        }
    }

    @Override
    public void onBackPressed() {
        // In the full-list tab back asks to exit; in the favorites tab it switches back to the
        // full list instead.
        if (this.option1Button.isSelected()) {
            showExitDialog();
            return;
        }
        this.option1Button.setSelected(true);
        this.option2Button.setSelected(false);
        if (this.listMode != 0) {
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the MediaPlayer so audio stops when the activity is destroyed, ends a running sleep
        // timer and the request queue's worker threads.
        releasePlayer();
        cancelTimer();
        this.requestQueue.stop();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Moves on to the next track when one ends; after the last track forward does nothing, so
        // playback stops there.
        if (this.playerInstance != null) {
            forward(true);
        }
    }

    public void showNoticeDialog() {
        // Skipped while the activity is finishing, since a dialog needs a live window to attach
        // to.
        if (!isFinishing()) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setContentText(getString(R.string.Napp_text));
            dialog.setConfirmText(getString(R.string.Napp_btn));
            dialog.setCancelable(false);
            // The dialog can't be dismissed by back or an outside tap; its only button runs
            // MarketOpener.
            dialog.setConfirmClickListener(new MarketOpener(this));
            dialog.show();
        }
    }

    /**
     * Confirm dismisses the dialog and finishes the activity; cancel only closes the dialog.
     */
    public void showExitDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("Exit");
        dialog.setContentText("Exit");
        dialog.setConfirmButton(getString(R.string.alert_ok_button), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                sweetDialog.dismiss();
                AppMainActivity.this.finish();
            }
        });
        String cancelText = getString(R.string.alert_cancel_button);
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                sweetDialog.cancel();
            }
        };
        dialog.setCancelText(cancelText);
        dialog.setCancelClickListener(cancelListener);
        dialog.show();
    }
}
