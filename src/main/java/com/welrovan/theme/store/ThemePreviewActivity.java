/*
 * Opens the theme icon settings fragment over the whole screen, for the theme passed in the intent
 * or for an empty ThemeBean when none is passed. The first instance that finds the shared preview
 * list empty fills it from installed launcher apps. A custom FragmentFactory builds the settings
 * fragment with this activity's theme and ThemeUtil, both on first start and when the system
 * restores it.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.welrovan.theme.store.bean.PreviewBean;
import com.welrovan.theme.store.bean.ThemeBean;
import com.welrovan.theme.store.fragment.ThemePreviewConfigFragment;
import com.welrovan.theme.store.util.ThemeUtil;
import com.welrovan.theme.store.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the icon settings of a theme over a preview of app icons.
 */
public class ThemePreviewActivity extends FragmentActivity {
    public static final String EXTRA_THEME = "theme_bean";
    /** Number of apps the preview grid shows. */
    private static final int PREVIEW_COUNT = 8;

    /** The apps shown in the preview; filled with installed apps when empty. */
    public static final ArrayList<PreviewBean> previewBeans = new ArrayList<>();

    private ThemeBean mThemeBean;
    /**
     * One instance per activity, passed to the settings fragment on both creation paths.
     */
    private final ThemeUtil mThemeUtil = new ThemeUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mThemeBean = (ThemeBean) getIntent().getSerializableExtra(EXTRA_THEME);
        if (mThemeBean == null) {
            mThemeBean = new ThemeBean();
        }
        // The settings fragment takes the theme in its constructor, also when it is restored.
        getSupportFragmentManager().setFragmentFactory(new ConfigFragmentFactory());
        // super.onCreate restores saved fragments, so the factory must be set first or a restored
        // settings fragment would not be created through it.
        super.onCreate(savedInstanceState);
        // previewBeans is static, so it is filled only while empty and then reused by later
        // instances in the same process.
        if (previewBeans.isEmpty()) {
            loadPreviewBeans();
        }
        // On recreation the fragment manager has already restored the fragment, so replacing it
        // again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ThemePreviewConfigFragment(mThemeBean, mThemeUtil))
                    .commit();
        }
    }

    private void loadPreviewBeans() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        // Takes the first PREVIEW_COUNT apps in query order, fewer if fewer are installed: 5 apps
        // give 5 beans, and 20 give 8.
        for (int i = 0; i < apps.size() && i < PREVIEW_COUNT; i++) {
            ResolveInfo info = apps.get(i);
            PreviewBean bean = new PreviewBean();
            bean.label = info.loadLabel(pm).toString();
            bean.className = info.activityInfo.name;
            bean.icon = UIUtil.drawableToBitmap(info.loadIcon(pm), this);
            previewBeans.add(bean);
        }
    }

    /** Creates the settings fragment with this activity's theme and settings. */
    private class ConfigFragmentFactory extends FragmentFactory {
        @NonNull
        @Override
        public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
            // Only the settings fragment needs constructor arguments; any other class goes to the
            // default creation path, which uses its no-argument constructor.
            if (ThemePreviewConfigFragment.class.getName().equals(className)) {
                return new ThemePreviewConfigFragment(mThemeBean, mThemeUtil);
            }
            return super.instantiate(classLoader, className);
        }
    }
}
