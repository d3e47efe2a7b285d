package com.model.s.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen where the user draws the unlock pattern; it returns RESULT_OK once the pattern passed.
 * The pattern is the order in which the nine dots are tapped. With no pattern stored, the drawn one
 * is stored; otherwise it must match the stored one.
 */
public class UnlockPatternActivity extends BaseThemeActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PACKAGE = "extra_package";

    private final StringBuilder mPattern = new StringBuilder();

    /** Starts the pattern check for a result; the title and the package it guards may be null. */
    public static void startUnlockActivity(Activity activity, int requestCode, String title,
            String packageName) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        GridLayout dots = new GridLayout(this);
        dots.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            dot.setOnClickListener(v -> mPattern.append(((Button) v).getText()));
            dots.addView(dot);
        }
        layout.addView(dots);
        Button done = new Button(this);
        done.setText(R.string.confirm);
        done.setOnClickListener(v -> onPatternDrawn());
        layout.addView(done);
        setContentView(layout);
    }

    private void onPatternDrawn() {
        String pattern = mPattern.toString();
        String stored = SettingData.getCommonChangeUnlockPattern(this);
        mPattern.setLength(0);
        if (TextUtils.isEmpty(stored) && !pattern.isEmpty()) {
            SettingData.setCommonChangeUnlockPattern(this, pattern);
        } else if (pattern.isEmpty() || !pattern.equals(stored)) {
            Toast.makeText(this, R.string.unlock_pattern_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
