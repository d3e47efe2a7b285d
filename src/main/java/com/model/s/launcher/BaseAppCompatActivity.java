package com.model.s.launcher;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the launcher's AppCompat screens.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
