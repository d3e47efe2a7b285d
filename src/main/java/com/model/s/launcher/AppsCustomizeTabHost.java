/*
 * Wires the drawer's views after inflation and restores its saved sort state. onFinishInflate
 * looks up the child views, attaches a listener to each top-bar ripple button and to the color
 * radio group, and gives the menu dropdown a single settings entry. It then connects the search
 * keyboard view to the app pane and to the tabs container. applySortState runs last because it
 * reads the looked-up fields. It publishes the saved color through the static COLOR_BAR_CHOSEN,
 * which any code can read.
 */
package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.ripple.layout.RippleView;
import com.model.s10.launcher.R;

/**
 * The app drawer: a top bar of buttons (search, voice, sort, color sort, menu), the color bar, the
 * app pane and the keyboard search view. It wires its buttons to their listeners.
 */
public class AppsCustomizeTabHost extends FrameLayout {

    /** Color picked on the color bar: 0 all, 1 red, 2 yellow, 3 green, 4 blue, 5 purple, 6 black. */
    public static int COLOR_BAR_CHOSEN = 0;
    /** Screen X of the last picked color button, the center of the pane's reveal. */
    public static int centerX = 0;

    /**
     * Kept so the menu callback can check whether the drawer is hosted by a Launcher, and so saved
     * settings can be read.
     */
    Context mContext;
    View mNavBar;
    View mTabsContainer;
    View mColorBar;
    ImageView mColorSortView;
    View mContent;
    AppsCustomizePagedView mAppsCustomizePane;
    SearchKBView mSearchKBView;
    DropDownMenuButton mMenuButton;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every lookup must come before the wiring below and before applySortState, which
        // dereference these fields; an id missing from the layout leaves its field null.
        mNavBar = findViewById(R.id.apps_customize_nav_bar);
        mTabsContainer = findViewById(R.id.apps_customize_tabs_container);
        mColorBar = findViewById(R.id.apps_customize_color_bar);
        mColorSortView = findViewById(R.id.apps_customize_color_sort_icon);
        mContent = findViewById(R.id.apps_customize_content);
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        mSearchKBView = findViewById(R.id.apps_customize_search_kb);
        mMenuButton = findViewById(R.id.apps_customize_menu_button);

        ((RippleView) findViewById(R.id.apps_customize_search_button))
                .setOnCompletionListener(new SearchClickListener(this));
        ((RippleView) findViewById(R.id.apps_customize_voice_button))
                .setOnCompletionListener(new StartVoiceClickListener(this));
        ((RippleView) findViewById(R.id.apps_customize_sort_button))
                .setOnCompletionListener(new AppsSortClickListener(this));
        ((RippleView) findViewById(R.id.apps_customize_color_sort_button))
                .setOnCompletionListener(new ColorSortClickListener(this));
        ((RippleView) findViewById(R.id.apps_customize_menu_ripple))
                .setOnCompletionListener(new MenuClickListener(this));

        ((RadioGroup) mColorBar).setOnCheckedChangeListener(new ColorRadioListener(this,
                (Button) findViewById(R.id.color_all),
                (RadioButton) findViewById(R.id.color_red),
                (RadioButton) findViewById(R.id.color_yellow),
                (RadioButton) findViewById(R.id.color_green),
                (RadioButton) findViewById(R.id.color_blue),
                (RadioButton) findViewById(R.id.color_purple),
                (RadioButton) findViewById(R.id.color_black)));

        mMenuButton.setDropDownItems(
                new CharSequence[] {getResources().getString(R.string.drawer_menu_settings)},
                (parent, view, position, id) -> {
                    // The dropdown list is closed before the settings screen is started, so it is
                    // not left open when the drawer comes back.
                    mMenuButton.toggleDropDownList(mMenuButton);
                    // Settings open only when the context is a Launcher; in any other context the
                    // tap just closes the menu.
                    if (mContext instanceof Launcher) {
                        LauncherSetting.startLauncherSetting((Launcher) mContext);
                    }
                });

        // Entering search runs HideTabsContainerTask, and leaving search makes the tabs container
        // visible again, so the two callbacks undo each other.
        mSearchKBView.setApps(mAppsCustomizePane);
        mSearchKBView.setOnEnterSearch(new HideTabsContainerTask(this));
        mSearchKBView.setOnExitSearch(() -> mTabsContainer.setVisibility(View.VISIBLE));
        // Runs after all the lookups and listeners above, because it uses mColorBar,
        // mColorSortView, mSearchKBView and mNavBar.
        applySortState();
    }

    /**
     * Shows the color bar and the selected color-sort icon when color sort is saved, checks the saved
     * color, and sets the search inset to match.
     */
    private void applySortState() {
        // The ids are ordered by the COLOR_BAR_CHOSEN codes, 0 all through 6 black. The saved
        // value must therefore lie in 0..6, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        int[] colorIds = {R.id.color_all, R.id.color_red, R.id.color_yellow, R.id.color_green,
                R.id.color_blue, R.id.color_purple, R.id.color_black};
        // Writing the static field lets other readers see the saved choice as well as the checked
        // radio button.
        COLOR_BAR_CHOSEN = SettingData.getColorChosen(mContext);
        ((RadioGroup) mColorBar).check(colorIds[COLOR_BAR_CHOSEN]);
        boolean colorSort = SettingData.getAppsSort(mContext) == AppsCustomizePagedView.SORT_COLOR;
        String model = SettingData.getLauncherModel(mContext);
        // The bar is shown only when all three tests pass: color sort is on, the model is neither
        // plugin name, and the orientation is "N Style". For example, color sort with any other
        // orientation hides the bar.
        boolean barShown = colorSort
                && !"com.model.s10.launcher.s10.plugin".equals(model)
                && !"com.model.s10.launcher.os.plugin".equals(model)
                && "N Style".equals(SettingData.getDrawerOrientation(mContext));
        mColorBar.setVisibility(barShown ? View.VISIBLE : View.GONE);
        // The icon follows the sort mode alone, so it can show as selected even when the model or
        // orientation keeps the bar hidden.
        mColorSortView.setImageResource(colorSort
                ? R.drawable.ic_color_sort_select : R.drawable.ic_color_sort_unselect);
        int barHeight = barShown ? DynamicGrid.pxFromDp(50.0f, getResources().getDisplayMetrics()) : 0;
        // The search inset is the nav bar height plus the bar height. With a 150 px nav bar and
        // the bar hidden, the inset is 150.
        mSearchKBView.setInset(mNavBar.getLayoutParams().height + barHeight);
    }
}
