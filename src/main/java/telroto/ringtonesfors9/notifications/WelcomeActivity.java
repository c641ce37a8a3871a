/*
 * A splash screen that, on creation, requests a JSON config over the network, runs a countdown
 * timer and starts a service-initialising task on a new thread. The response and error listeners,
 * the timer and the runnable each receive this activity. startMainActivity opens AppMainActivity
 * and finishes the splash so it leaves the back stack.
 */
package telroto.ringtonesfors9.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.ui.main.AppStatusListener;
import app.ui.main.ErrorListener;
import app.ui.main.SplashCountdownTimer;
import app.ui.main.ServiceInitRunnable;

import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {

    public CircleProgressbar progressBar;
    public RequestQueue requestQueue;

    public final void startMainActivity() {
        Intent intent = new Intent(this, AppMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The queue is created once per instance; onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET,
                "https://config.example/s9/vals9.json", null, new AppStatusListener(this),
                new ErrorListener(this));
        // Skips the HTTP cache so each launch reads the current config.
        request.setShouldCache(false);
        requestQueue.add(request);
        progressBar = findViewById(R.id.progressView);
        // Runs 3000 ms in total with a tick every 100 ms, about 30 ticks.
        new SplashCountdownTimer(this, 3000L, 100L).start();
        new Thread(new ServiceInitRunnable(this)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the queue's worker threads, so no splash leaves them running.
        requestQueue.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for back, consuming it so the splash cannot be dismissed; other keys get
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
