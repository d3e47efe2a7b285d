/*
 * Opens the prime features screen; onCreate adds nothing beyond what BaseThemeActivity does.
 */
package com.model.s.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Screen describing the prime features.
 */
public class ABCPrimeFeaturesPrefActivity extends BaseThemeActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
