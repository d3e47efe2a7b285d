/*
 * Computes the launcher's grid, icon, padding and cell sizes in pixels, once per construction,
 * from the display metrics and the saved layout settings. The grid comes from the chosen entry of
 * a resource array and falls back to resource defaults. Icon sizes scale one base size, and
 * paddings are whole multiples of the edge margin. Every field is final, so a settings change
 * needs a new instance.
 */
package com.model.s.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

/**
 * Sizes of the launcher's grid and icons for the current screen.
 */
public class DeviceProfile {
    private static final float ICON_SIZE_DP = 52f;
    private static final float EDGE_MARGIN_DP = 8f;
    private static final float HOTSEAT_HEIGHT_DP = 96f;

    public final boolean isLandscape;
    public final int widthPx;
    public final int heightPx;
    public final int numColumns;
    public final int numRows;
    public final int edgeMarginPx;
    public final int iconSizePx;
    public final int hotseatIconSizePx;
    public final int allAppsIconSizePx;
    public final int hotseatBarHeightPx;
    public final int cellWidthPx;
    public final int cellHeightPx;
    public final int numHotseatIcons;
    /** Padding of each desktop page and the dock's side padding, from the margin settings. */
    public final int pagePaddingXPx;
    public final int pagePaddingYPx;
    public final int hotseatPaddingXPx;
    /** How far a folder's background reaches outside the icon; negative. */
    public final int folderBackgroundOffset;

    public DeviceProfile(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        widthPx = dm.widthPixels;
        heightPx = dm.heightPixels;
        String[] grids = res.getStringArray(R.array.pref_desktop_grid_entries);
        int grid = SettingData.getDesktopGrid(context);
        // A negative or out-of-range saved index skips parsing and uses the configured default
        // columns and rows.
        if (grid >= 0 && grid < grids.length) {
            // Entries read "columns × rows".
            String[] counts = grids[grid].split("\\D+");
            // For an entry "5 × 6", splitting on runs of non-digits gives "5" and "6", so the
            // entry must begin with a digit.
            numColumns = Integer.parseInt(counts[0]);
            numRows = Integer.parseInt(counts[1]);
        } else {
            numColumns = res.getInteger(R.integer.config_desktop_grid_column);
            numRows = res.getInteger(R.integer.config_desktop_grid_row);
        }
        edgeMarginPx = DynamicGrid.pxFromDp(EDGE_MARGIN_DP, dm);
        int iconPx = DynamicGrid.pxFromDp(ICON_SIZE_DP, dm);
        // The desktop, dock and drawer each multiply the same base icon size by their own factor,
        // and the cast truncates the result to whole pixels.
        iconSizePx = (int) (iconPx * SettingData.getDesktopIconScale(context));
        hotseatIconSizePx = (int) (iconPx * SettingData.getDockIconScale(context));
        allAppsIconSizePx = (int) (iconPx * SettingData.getDrawerIconScale(context));
        numHotseatIcons = SettingData.getDockIcons(context);
        // Each margin setting counts edge margins: with edgeMarginPx 16 and a setting of 3, the
        // padding is 48px.
        pagePaddingXPx = edgeMarginPx * SettingData.getDesktopHorizontalMargin(context);
        pagePaddingYPx = edgeMarginPx * SettingData.getDesktopVerticalMargin(context);
        hotseatPaddingXPx = edgeMarginPx * SettingData.getDockWidthMargin(context);
        hotseatBarHeightPx = DynamicGrid.pxFromDp(HOTSEAT_HEIGHT_DP, dm);
        // Integer division drops the remainder: a width of 1080 with a 16px margin and 5 columns
        // gives 1048 / 5 = 209.
        cellWidthPx = (widthPx - 2 * edgeMarginPx) / numColumns;
        // The dock bar height and both edge margins are taken from the height before it is divided
        // among the rows.
        cellHeightPx = (heightPx - hotseatBarHeightPx - 2 * edgeMarginPx) / numRows;
        folderBackgroundOffset = -edgeMarginPx;
    }
}
