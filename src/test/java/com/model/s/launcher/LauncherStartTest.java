/*
 * Checks that the HOME intent resolves to Launcher, and that starting Launcher with that intent
 * inflates a Workspace whose first page is a CellLayout, along with the overview panel.
 */
package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void homeIntentStartsLauncherWithItsLayout() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolves against the manifest Robolectric loads, so this checks the declared home intent
        // filter, not only the class.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(home, 0);
        assertEquals(Launcher.class.getName(), resolved.activityInfo.name);

        // The first-run ripple repeats forever; frames run only when the clock is moved.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // and attached before the lookups.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        View workspace = launcher.findViewById(R.id.workspace);
        assertTrue(workspace instanceof Workspace);
        // The workspace already holds at least one page at this point; an empty workspace would
        // fail here.
        assertTrue(((Workspace) workspace).getChildAt(0) instanceof CellLayout);
        assertNotNull(launcher.findViewById(R.id.overview_panel));
    }
}
