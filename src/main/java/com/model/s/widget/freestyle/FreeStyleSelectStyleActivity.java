/*
 * Lets the user pick a ring or heart style for a new widget id and then opens the settings screen
 * in create mode for that id. When that screen returns OK, it broadcasts a create action to the
 * launcher package with the id and drop flag, and then finishes. The static start() must run
 * first: it stores a weak launcher reference and an exit flag that any instance reads later in
 * onDestroy. If the activity closes without sending the broadcast, that exit path reopens the
 * launcher's widgets view.
 */
package com.model.s.widget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.model.s.launcher.Launcher;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class FreeStyleSelectStyleActivity extends Activity {
    /**
     * Stays -1 when the launching intent has no id; it also serves as the request code for the
     * settings screen, which onActivityResult matches on.
     */
    private int appWidgetId = -1;
    private boolean isDropWidget;
    /**
     * Set only when the create broadcast goes out; onDestroy uses it to tell a finished create
     * from an abandoned pick.
     */
    private boolean broadcastSent = false;
    /**
     * Static, so start() sets these and whichever instance is destroyed reads them; a later
     * start() overwrites both.
     */
    private static WeakReference<Launcher> launcherRef;
    private static boolean showWidgetsOnExit;

    public static void start(Context context, int appWidgetId, boolean dropWidget, boolean showWidgets) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("extra_is_drop_widget", dropWidget);
        context.startActivity(intent);
        // The context must be a Launcher, or this cast throws after startActivity has already been
        // called.
        launcherRef = new WeakReference<>((Launcher) context);
        showWidgetsOnExit = showWidgets;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's id becomes the style, and startCreate uses appWidgetId as the
            // request code, so its result comes back to onActivityResult below.
            FreeStyleSettingActivity.startCreate(FreeStyleSelectStyleActivity.this, appWidgetId, v.getId());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this widget id creates the widget; a cancelled settings screen
        // leaves this picker open for another choice.
        if (requestCode == appWidgetId && resultCode == RESULT_OK) {
            Intent intent = new Intent("com.model.s..kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("extra_is_drop_widget", isDropWidget);
            // Set before finish() so onDestroy does not also reopen the widgets view after a
            // successful create.
            broadcastSent = true;
            // Restricts delivery to receivers in that package.
            intent.setPackage("com.model.s10.launcher");
            sendBroadcast(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false);

        setContentView(R.layout.freestyle_widget_select_style);

        View ring= findViewById(R.id.ring_style);
        View heart = findViewById(R.id.heart_style);

        ring.setOnClickListener(clickListener);
        heart.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the launcher has been collected, nothing happens; clearing afterwards means a second
        // destroy does nothing until start() runs again.
        if (launcherRef != null && launcherRef.get() != null) {
            if (!broadcastSent && showWidgetsOnExit) {
                launcherRef.get().showWidgetsView(true, true);
            }
            launcherRef.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported in pairs to the Umeng analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
