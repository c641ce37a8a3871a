/*
 * Base activity for subclasses. It creates a non-cancelable progress dialog in onCreate and offers
 * keyboard helpers and back navigation for the up button. A helper finds a view and sends its
 * clicks to this activity's onClick, which is empty here, so subclasses must override onClick to
 * react.
 */
package app.ui.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This class contains view related helper methods
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built here, so it is null until onCreate has run. setCancelable(false)
        // stops back presses from dismissing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void goBackAndHideKeyboard() {
        // The keyboard is hidden before going back, while the focused view and its window token
        // still exist.
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public String getStringRes(int resourceId) {
        return getResources().getString(resourceId);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    public View findClickableView(int ui) {
        View view = findViewById(ui);
        // Throws NullPointerException if the layout has no view with that id.
        view.setOnClickListener(this);
        return view;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {


    }
}
