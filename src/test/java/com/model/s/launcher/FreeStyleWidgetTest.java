/*
 * Runs Robolectric tests on the free style widget. One test checks that the widget reaches the
 * workspace only after its settings screen returns RESULT_OK. Another checks that tapping an empty
 * slot asks for apps for a result, and that the returned app is then launched by the same tap. The
 * last checks that a widget made before its settings are saved shows only the apps that resolve,
 * each in its own slot, and that the ring places its slots in mirror pairs.
 */
package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.model.s.launcher.util.MultiUserUtil;
import com.model.s.widget.freestyle.FreeStyleSelectStyleActivity;
import com.model.s.widget.freestyle.FreeStyleSettingActivity;
import com.model.s.widget.freestyle.FreeStyleWidgetHostView;
import com.model.s10.launcher.R;
import com.model.widget.freestyle.util.ShapeView;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {

    /** Confirms the settings screen the intent opens, as a user does with its OK button. */
    private static void confirmSettings(Intent intent) {
        // Clicking OK on the settings screen saves the settings, but it does not add the widget.
        Robolectric.buildActivity(FreeStyleSettingActivity.class, intent).setup().get()
                .findViewById(R.id.ok).performClick();
    }

    @Test
    public void droppedFreeStyleWidgetIsSetUpAndAddedToTheWorkspace() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Opens the widget list dialog and picks its first entry, which starts the style selection
        // screen, as the next assert shows.
        launcher.showWidgetsView(false, true);
        ListView widgets = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        widgets.performItemClick(null, 0, 0);

        Intent selectStyle = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), selectStyle.getComponent().getClassName());
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, selectStyle).setup().get();
        select.findViewById(R.id.ring_style).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(select).getNextStartedActivityForResult();
        confirmSettings(settings.intent);
        // After the settings are confirmed, the workspace still has no widget.
        assertNull(LauncherTestSupport.find(launcher.mWorkspace, FreeStyleWidgetHostView.class));

        // Only returning RESULT_OK from the settings request to the select screen makes the
        // launcher add the widget, once posted work runs.
        shadowOf(select).receiveResult(settings.intent, Activity.RESULT_OK, null);
        LauncherTestSupport.idle();
        assertNotNull(LauncherTestSupport.find(launcher.mWorkspace, FreeStyleWidgetHostView.class));
    }

    @Test
    public void tappingAnEmptySlotPicksAppsAndTappingAnAppLaunchesIt() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // The same id is used in the settings intent and in the LauncherAppWidgetInfo, which ties
        // the saved settings to this widget.
        int appWidgetId = 77;
        Intent create = new Intent(launcher, FreeStyleSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("widget_style", 0)
                .putExtra("extra_is_create_setting", true);
        confirmSettings(create);
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId,
                new ComponentName(launcher, FreeStyleWidgetHostView.class));
        info.spanX = 4;
        info.spanY = 2;
        // Adds the widget to the workspace directly, without a drop. The new int[2] serves as its
        // cell position.
        launcher.mWorkspace.doAddKKWidgetToBackend(info, new PendingAddKKWidgetInfo(info, null, null), new int[2]);
        FreeStyleWidgetHostView widget = LauncherTestSupport.find(launcher.mWorkspace, FreeStyleWidgetHostView.class);

        // Child 0 of the ShapeView is the empty first slot.
        LauncherTestSupport.find(widget, ShapeView.class).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(SelectAppsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(Launcher.REQUEST_SELECT_FREESTYLE_APPS, pick.requestCode);

        // The first app in the launcher model's all-apps list.
        ComponentName app = LauncherAppState.getInstance().getModel().mBgAllAppsList.data.get(0).componentName;
        ArrayList<ComponentName> selected = new ArrayList<>();
        selected.add(app);
        // Returns the chosen app under EXTRA_SELECTED, which fills slot 0. Tapping the same child
        // now launches the app instead of picking.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SelectAppsActivity.EXTRA_SELECTED, selected));
        LauncherTestSupport.find(widget, ShapeView.class).getChildAt(0).performClick();
        assertEquals(app, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void widgetSetUpAfterItsFirstBindShowsItsAppsEvenlyAndInTheirSlots() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        int appWidgetId = 78;
        // The host view is built before its settings are confirmed.
        FreeStyleWidgetHostView widget = new FreeStyleWidgetHostView(launcher, appWidgetId);
        confirmSettings(new Intent(launcher, FreeStyleSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("widget_style", 0)
                .putExtra("extra_is_create_setting", true));
        ArrayList<ComponentName> selected = new ArrayList<>();
        // This component is installed nowhere, so slot 0 stays empty while the real app takes slot
        // 1.
        selected.add(new ComponentName("no.such", "no.such.App"));
        selected.add(LauncherAppState.getInstance().getModel().mBgAllAppsList.data.get(0).componentName);
        widget.setSelectedApps(selected);
        // The widget holds a single child, the ShapeView.
        assertEquals(1, widget.getChildCount());

        // The missing app leaves the top slot 0 empty; the app of slot 1 stands right of it.
        ShapeView shape = LauncherTestSupport.find(widget, ShapeView.class);
        shape.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Laid out at 600 by 600, the centre x is 300, so a slot centre past 301 lies right of the
        // top.
        shape.layout(0, 0, 600, 600);
        // View id 1 is the view of slot 1.
        View second = shape.findViewById(1);
        assertTrue((second.getLeft() + second.getRight()) / 2 > 301);

        // Seven apps on the ring: slots 1 and 6 mirror each other around the top.
        ShapeView.ShapeAdapter ring = MultiUserUtil.createShapeAdapter(launcher, 0);
        ring.setItemCount(7);
        // If the top slot is at x = 300, slots 1 and 6 sit at 300 + d and 300 − d, so their x
        // values sum to twice the top's, within 1 px.
        assertEquals(2 * ring.getPosition(0).x, ring.getPosition(1).x + ring.getPosition(6).x, 1);
    }
}
