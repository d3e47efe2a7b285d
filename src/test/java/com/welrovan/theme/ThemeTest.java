/*
 * Tests the theme store as reached from the launcher settings. It opens the store from a settings
 * entry, picks an icon pack or icon shape and checks the choice is stored and shown. It also
 * covers the icon-pack picker's listing, the shape preview screen and the data-binding mapper.
 * Icon packs are faked by adding an activity with a matching intent filter to the shadow package
 * manager. Picker dialogs are reached as the newest framework AlertDialog after idling the main
 * looper. Store activities are built from the intent the settings screen started, so they open on
 * the tab that entry asks for.
 */
package com.welrovan.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.LauncherSetting;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.solririo.iconshape.IconShape;
import com.solririo.iconshape.IconShapeDataBinderMapper;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.solririo.iconshape.databinding.ActivityAdaptiveiconBinding;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.fragment.ThemePreviewConfigFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private void installIconPack(String packageName, String action, String... categories) throws Exception {
        // The component is packageName + ".Icons"; calling again for the same package adds another
        // filter to the one activity instead of a second activity.
        ComponentName component = new ComponentName(packageName, packageName + ".Icons");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        for (String category : categories) {
            filter.addCategory(category);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    private static KKStoreTabHostActivity openStore(LauncherSetting setting, String key) {
        Preference entry = setting.findPreference(key);
        entry.getOnPreferenceClickListener().onPreferenceClick(entry);
        // Reads the start from the settings shadow's queue; the store is then built with that
        // intent rather than started by the framework.
        Intent started = shadowOf(setting).getNextStartedActivity();
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, started).setup().get();
    }

    private static ListView pickerList() {
        // Idling first lets a dialog shown from posted work appear before the newest one is looked
        // up.
        shadowOf(getMainLooper()).idle();
        return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
    }

    @Test
    public void iconThemeEntryOpensStoreWhoseIconPackPickIsSavedAndShown() throws Exception {
        // The pack is found through the THEMES action alone, with no category.
        installIconPack("com.example.pack", "org.adw.launcher.THEMES");
        ColorDrawable packIcon = new ColorDrawable(0xFF00FF00);
        pm.setApplicationIcon("com.example.pack", packIcon);
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();

        KKStoreTabHostActivity store = openStore(setting, "pref_icon_theme");
        TabHost tabs = store.findViewById(android.R.id.tabhost);
        // The icon theme entry opens the store on its THEME tab.
        assertEquals("THEME", tabs.getCurrentTabTag());
        store.findViewById(R.id.theme_preview).performClick();
        assertEquals(ThemePreviewActivity.class.getName(),
                shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // Robolectric's TabHost draws no tab indicators; this is what tapping "MINE" does.
        tabs.setCurrentTabByTag("MINE");
        store.findViewById(R.id.mine_icon_pack).performClick();
        // Row 0 is the only installed pack, and picking it stores its package as the theme
        // package.
        pickerList().performItemClick(null, 0, 0);
        assertEquals("com.example.pack", SettingData.getThemePackageName(store));

        // Settings are rebuilt on their return from the store; the entry shows the pack's icon.
        LauncherSetting back = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // A fresh settings screen is built, and the row view is made with a throwaway parent so
        // its widget frame can be inspected.
        ViewGroup row = (ViewGroup) back.findPreference("pref_icon_theme").getView(null, new FrameLayout(back));
        ViewGroup widgetFrame = row.findViewById(android.R.id.widget_frame);
        // The very drawable set as the pack's application icon is shown, not a copy.
        assertSame(packIcon, ((ImageView) widgetFrame.getChildAt(0)).getDrawable());
    }

    @Test
    public void myThemesEntryOpensMineTabWhoseShapeScreenSavesAndShowsThePick() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        KKStoreTabHostActivity store = openStore(setting, "pref_theme_my_themes");
        // The my-themes entry opens the store on its MINE tab.
        assertEquals("MINE", ((TabHost) store.findViewById(android.R.id.tabhost)).getCurrentTabTag());

        store.findViewById(R.id.mine_icon_shape).performClick();
        Intent started = shadowOf(store).getNextStartedActivity();
        IconShapeSettingActivity shapes = Robolectric.buildActivity(IconShapeSettingActivity.class, started).setup().get();
        ListView list = pickerList();
        // The shape picker lists five shapes, and row 4 is saved as "teardrop".
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 4, 4);
        assertEquals("teardrop", PreferenceManager.getDefaultSharedPreferences(shapes).getString("pref_icon_shape", null));
        // Index 1 of the compound drawables is the top one, which must be set after the pick.
        assertNotNull(((TextView) shapes.findViewById(R.id.legacy_icon)).getCompoundDrawables()[1]);
    }

    @Test
    public void iconPackPickerListsEachInstalledPackOnce() throws Exception {
        IconPickerDialog picker = new IconPickerDialog();
        // The picker is shown straight away with type 1, without going through the store.
        picker.setType(1);
        picker.showIconPicker(RuntimeEnvironment.getApplication(), (event, arg1, arg2, obj) -> { });
        // With no packs installed the list is empty.
        assertEquals(0, pickerList().getAdapter().getCount());

        installIconPack("com.example.one", "org.adw.launcher.THEMES");
        // The second filter goes to the same package, so two packages with three filters must list
        // as two rows.
        installIconPack("com.example.one", Intent.ACTION_MAIN, "com.anddoes.launcher.THEME");
        installIconPack("com.example.two", Intent.ACTION_MAIN, "com.fede.launcher.THEME_ICONPACK");
        picker.showIconPicker(RuntimeEnvironment.getApplication(), (event, arg1, arg2, obj) -> { });
        assertEquals(2, pickerList().getAdapter().getCount());
    }

    @Test
    public void previewShowsShapePagesAndATappedShapeReThemesThePreviews() throws Exception {
        // previewBeans is static, so it is cleared to keep state from other tests out.
        ThemePreviewActivity.previewBeans.clear();
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class).setup().get();
        // Idling lets the fragment attach and lay out its pages before the views are inspected.
        shadowOf(getMainLooper()).idle();
        ThemePreviewConfigFragment fragment = (ThemePreviewConfigFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // 31 shapes, eight a page.
        assertEquals(4, fragment.binding.pageIndicator.getChildCount());
        // The shapes view's first child is the pager's RecyclerView, and its first child is the
        // first page, holding eight shape cells.
        RecyclerView page = (RecyclerView) ((RecyclerView) fragment.binding.shapes.getChildAt(0)).getChildAt(0);
        assertEquals(8, page.getChildCount());

        ((ViewGroup) page.getChildAt(1)).getChildAt(0).performClick();
        // The second cell on the first page is the square shape.
        assertSame(IconShape.fromKey("square"), fragment.getThemeUtil().getIconShape());
        // Polls up to 100 times, sleeping 20 ms of real time and advancing the looper 20 ms each
        // round, about 2 s in all; the real sleep lets other threads progress and the idle runs
        // what they post back.
        for (int i = 0; i < 100 && fragment.getPreviewBeans().get(0).themedIcon == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(fragment.getPreviewBeans().get(0).themedIcon);

        fragment.binding.openAdaptive.performClick();
        // Opening the adaptive option turns apply-all-apps on, and closing it turns it off again.
        assertTrue(fragment.getThemeUtil().isApplyAllApps());
        fragment.binding.closeAdaptive.performClick();
        assertFalse(fragment.getThemeUtil().isApplyAllApps());
    }

    @Test
    public void dataBinderMapperBindsItsLayoutsAndTheIconShapeModule() {
        ThemeDataBinderMapper mapper = new ThemeDataBinderMapper();
        // The root tag "layout/icon_shape_item_0" maps to its layout id.
        assertEquals(R.layout.icon_shape_item, mapper.getLayoutId("layout/icon_shape_item_0"));
        // Entry 2 of the dependencies is the IconShape module's mapper, so its layouts bind
        // through this app mapper.
        assertTrue(mapper.collectDependencies().get(2) instanceof IconShapeDataBinderMapper);

        // Inflating through DataBindingUtil gives the generated binding, and its fields are the
        // views with the matching ids.
        ActivityAdaptiveiconBinding shapes = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_adaptiveicon, null, false);
        assertEquals(R.id.shape_15, shapes.shape15.getId());
        assertEquals(android.R.id.widget_frame, shapes.widgetFrame.getId());
    }
}
