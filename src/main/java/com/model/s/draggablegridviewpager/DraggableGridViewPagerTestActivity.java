package com.model.s.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;

import com.model.s10.launcher.R;

/**
 * Custom drawer order screen; "Done" confirms custom sorting with RESULT_OK, back cancels it.
 */
public class DraggableGridViewPagerTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_sort);
        findViewById(R.id.custom_sort_done).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
