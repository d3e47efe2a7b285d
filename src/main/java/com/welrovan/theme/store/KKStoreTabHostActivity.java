package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.model.s.launcher.BaseThemeActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.theme.IconPickerDialog;

/**
 * Theme store with its tabs: the current theme, opened in the theme preview, and "MINE", the
 * locally installed icon packs and the icon shapes.
 */
public class KKStoreTabHostActivity extends BaseThemeActivity implements IconPickerDialog.EventCallback {
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_TAB_INDEX = "extra_tab_index";
    public static final String EXTRA_LOCAL = "extra_local";

    /**
     * Opens the store on a tab: its name (null for the default tab), its index, and whether only
     * the locally installed themes are shown.
     */
    public static void start(Context context, String tab, int tabIndex, boolean local) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        intent.putExtra(EXTRA_LOCAL, local);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_store_layout);
        TabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("THEME").setIndicator(getString(R.string.pref_theme_title)).setContent(R.id.theme_tab));
        tabHost.addTab(tabHost.newTabSpec("MINE").setIndicator(getString(R.string.pref_theme_my_themes_title)).setContent(R.id.mine_tab));
        tabHost.setCurrentTab(getIntent().getIntExtra(EXTRA_TAB_INDEX, 0));
        findViewById(R.id.theme_preview).setOnClickListener(v -> startActivity(new Intent(this, ThemePreviewActivity.class)));
        findViewById(R.id.mine_icon_pack).setOnClickListener(v -> {
            IconPickerDialog picker = new IconPickerDialog();
            picker.setType(1);
            picker.showIconPicker(this, this);
        });
        findViewById(R.id.mine_icon_shape).setOnClickListener(v -> startActivity(new Intent(this, IconShapeSettingActivity.class)));
    }

    /** A picked icon pack becomes the icon theme. */
    @Override
    public void event(int event, int arg1, int arg2, Object obj) {
        if (event == 196609) {
            SettingData.setThemePackageName(this, ((IconPickerDialog.IconPackItem) obj).getPackageName());
        }
    }
}
