package com.model.s.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Shows the result of a memory clean (extra "message") in a dialog over a transparent window.
 */
public class ClearAdDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("message");
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
