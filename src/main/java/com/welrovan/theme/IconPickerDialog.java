/*
 * Shows a list dialog of either installed icon packs or built-in icon shapes, chosen by the type
 * set beforehand, and reports the tapped entry through a callback. showIconPicker fills one list
 * of IconPackItem, hands it to IconPackAdapter to draw the rows, and wires list taps to dismiss
 * the dialog and send the item at the tapped position. The adapter reads the inflater field that
 * showIconPicker sets first, so rows can only be built once that method has run.
 */
package com.welrovan.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class IconPickerDialog {
    /**
     * Each row comes from the shared inflater, reusing convertView when the list passes one back.
     * Inflating with a null parent means the row XML root's layout params are not resolved against
     * the list.
     */
    private class IconPackAdapter extends ArrayAdapter<IconPackItem> {
        private int layoutResId = R.layout.icon_text_item;
        public IconPackAdapter(Context context, List<IconPackItem> objects) {
            super(context, R.layout.icon_text_item, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(layoutResId, null, false);
            }
            IconPackItem item = getItem(position);
            TextView tv = convertView.findViewById(androidx.media.R.id.text);
            tv.setText(item.getLabel());

            ImageView imageIcon = convertView.findViewById(androidx.media.R.id.icon);
            // Clearing first matters because the exception below is swallowed and the row is still
            // returned, so a recycled row would otherwise keep the previous item's icon.
            imageIcon.setImageDrawable(null);
            try {
                imageIcon.setImageDrawable(item.getIcon());
            } catch (Exception ignored) {}
            return convertView;
        }
    }

    /**
     * One list entry. For icon packs, packageName is the providing app's package; for shapes it
     * holds a fixed key such as "circle", which is what the callback receiver gets back.
     */
    public class IconPackItem {
        private Drawable icon;
        private String label;
        private String packageName;

        public IconPackItem(Drawable icon, String label, String packageName) {
            this.icon = icon;
            this.label = label;
            this.packageName = packageName;
        }

        public Drawable getIcon() { return icon; }

        public String getLabel() {
            return label;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public interface EventCallback {
        void event(int event, int arg1, int arg2, Object obj);
    }

    /**
     * 1 lists icon packs and 2 lists shapes. Any other value, including the default 0, leaves the
     * list empty and uses the icon theme title.
     */
    private int type = 0;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Linear scan by package name; TextUtils.equals treats two nulls as equal. Each added item
     * costs one pass over the list so far.
     */
    private boolean containsPackage(ArrayList<IconPackItem> items, IconPackItem itemToCheck) {
        for (IconPackItem pack : items) {
            if (TextUtils.equals(pack.packageName, itemToCheck.packageName)) {
                return true;
            }
        }
        return false;
    }

    public void setType(int type) { this.type = type; }

    public void showIconPicker(Context context, final EventCallback callback) {
        // Set before the adapter is built below, since getView reads inflater from the enclosing
        // instance.
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager pm = this.context.getPackageManager();

        final ArrayList<IconPackItem> items = new ArrayList<>(5);
        Resources res = this.context.getResources();
        switch (type) {
            case 1: // Icon theme
                ResolveInfo ri;
                List<ResolveInfo> rs;

                // Results of this first query are added with no duplicate check, so a package
                // exposing several matching activities appears once per activity.
                Intent goIntent = new Intent("com.gau.go.launcherex.theme");
                rs = pm.queryIntentActivities(goIntent, 0);
                int nsize = rs.size();
                for (int i = 0; i < nsize; i++) {
                    ri = rs.get(i);
                    items.add(new IconPackItem(ri.loadIcon(pm), ri.loadLabel(pm).toString(), ri.activityInfo.packageName));
                }

                // packs already found through another launcher's intent are skipped below
                Intent adwIntent = new Intent("org.adw.launcher.THEMES");
                List<ResolveInfo> rs2 = pm.queryIntentActivities(adwIntent, 0);
                for (int i = 0; i < rs2.size(); i++) {
                    ri = rs2.get(i);
                    IconPackItem item = new IconPackItem(ri.loadIcon(pm), ri.loadLabel(pm).toString(), ri.activityInfo.packageName);
                    if (!containsPackage(items, item)) {
                        items.add(item);
                    }
                }

                // Where a package answers several of these queries, its icon and label come from
                // whichever query found it first, and list order follows query order.
                Intent oplusIntent = new Intent("com.oplus.launcher.themes");
                List<ResolveInfo> rs5 = pm.queryIntentActivities(oplusIntent, 0);
                for (int i = 0; i < rs5.size(); i++) {
                    ri = rs5.get(i);
                    IconPackItem item = new IconPackItem(ri.loadIcon(pm), ri.loadLabel(pm).toString(), ri.activityInfo.packageName);
                    if (!containsPackage(items, item)) {
                        items.add(item);
                    }
                }

                // This query and the next match by category on ACTION_MAIN rather than by a custom
                // action; the same first-found rule applies.
                Intent fedeIntent = new Intent(Intent.ACTION_MAIN);
                fedeIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
                List<ResolveInfo> rs3 = pm.queryIntentActivities(fedeIntent, 0);
                for (int i = 0; i < rs3.size(); i++) {
                    ri = rs3.get(i);
                    IconPackItem item = new IconPackItem(ri.loadIcon(pm), ri.loadLabel(pm).toString(), ri.activityInfo.packageName);
                    if (!containsPackage(items, item)) {
                        items.add(item);
                    }
                }

                Intent adexIntent = new Intent(Intent.ACTION_MAIN);
                adexIntent.addCategory("com.anddoes.launcher.THEME");
                List<ResolveInfo> rs4 = pm.queryIntentActivities(adexIntent, 0);
                for (int i = 0; i < rs4.size(); i++) {
                    ri = rs4.get(i);
                    IconPackItem item = new IconPackItem(ri.loadIcon(pm), ri.loadLabel(pm).toString(), ri.activityInfo.packageName);
                    if (!containsPackage(items, item)) {
                        items.add(item);
                    }
                }
                break;

            case 2: // Icon shape
                // The third argument is a shape key, not a package name. The five shapes appear in
                // this order.
                items.add(new IconPackItem(res.getDrawable(R.drawable.ic_theme_adaptive_shape_circle), res.getString(R.string.mine_icon_pack_circle), "circle"));
                items.add(new IconPackItem(res.getDrawable(R.drawable.ic_theme_adaptive_shape_round_square), res.getString(R.string.mine_icon_pack_round_square), "round square"));
                items.add(new IconPackItem(res.getDrawable(R.drawable.ic_theme_adaptive_shape_square), res.getString(R.string.mine_icon_pack_square), "square"));
                items.add(new IconPackItem(res.getDrawable(R.drawable.ic_theme_adaptive_shape_square_round), res.getString(R.string.mine_icon_pack_square_round), "square round"));
                items.add(new IconPackItem(res.getDrawable(R.drawable.ic_theme_adaptive_shape_teardrop), res.getString(R.string.mine_icon_pack_teardrop), "teardrop"));
                break;
        }

        IconPackAdapter adapter = new IconPackAdapter(this.context, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        if(type == 2) {
            builder.setTitle(R.string.pref_icon_shape_title);
        } else {
            builder.setTitle(R.string.pref_icon_theme_title);
        }
        // No builder listener is set; taps are handled by the ListView listener attached after
        // create(). If getListView() returns null, no tap reaches the callback.
        builder.setAdapter(adapter, null);
        final AlertDialog dialog = builder.create();
        ListView list = dialog.getListView();
        if(list != null) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                // position indexes items directly, which matches the rows because the adapter was
                // built from this same list. The event code is fixed, and both int arguments are
                // always -1.
                callback.event(196609, -1, -1, items.get(position));
            });
        }
        dialog.show();
    }
}
