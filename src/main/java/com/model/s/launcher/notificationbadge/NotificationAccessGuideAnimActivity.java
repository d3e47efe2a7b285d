package com.model.s.launcher.notificationbadge;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * Transparent hint shown over the system's notification-access screen, telling the user to find
 * this app in the list and switch it on. A tap anywhere closes it.
 */
public class NotificationAccessGuideAnimActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_access_guide);
        TextView hint = findViewById(R.id.notification_access_guide_text);
        hint.setText(getString(R.string.notification_access_guide_text,
                getString(R.string.app_name)));
        Animation blink = new AlphaAnimation(1f, 0.4f);
        blink.setDuration(600);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        hint.startAnimation(blink);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return true;
    }
}
