/*
 * Lists apps as rows with a checkbox each, to pick which apps show notification badges, and saves
 * every change at once. The constructor loads the saved package list into mSelectedPkgs. Binding
 * ticks each box from that list, and toggling a box updates the list and writes it back as one
 * semicolon-terminated string. Toggling a package that occurs in the dock's default phone or
 * messaging entry also sets the missed-call or unread-SMS flag. With isMoreApps false, a trailing
 * row leads to the wider app screen, and both that row and app rows first check notification
 * listener access, offering a dialog that opens the system settings.
 */
package com.model.s.launcher.notificationbadge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.AppInfo;
import com.model.s.launcher.Utilities;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.fragment.SettingsActivity;
import com.model.s.launcher.util.MultiUserUtil;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class BadgeAppListAdapter extends RecyclerView.Adapter {
    /**
     * Rows come from this list in order; in default mode one extra row follows its last element.
     */
    List<AppInfo> mApps;
    private boolean isMoreApps;
    /**
     * Working copy of the selected packages, rewritten in full to SettingData after every toggle;
     * contains() checks before add keep each package in it once.
     */
    private ArrayList<String> mSelectedPkgs=new ArrayList<String>();
    Context mContext;

    public BadgeAppListAdapter(Context context, boolean isMoreApps, List<AppInfo> apps) {
        super();
        this.mContext = context;
        this.isMoreApps = isMoreApps;
        mApps = apps;
        // The stored value ends each package with ";", and String.split drops the trailing empty
        // piece, so "a;b;" yields ["a", "b"]; an empty or null value leaves the list empty.
        String pkgs=SettingData.getShowBadgeApps(mContext);
        if(!TextUtils.isEmpty(pkgs)){
            String[] apkStr=pkgs.split(";");
            for(int i=0;i<apkStr.length;i++){
                mSelectedPkgs.add(apkStr[i]);
            }
        }
    }

    /**
     * The com.google.android.gm package reads its own unread flag instead of the list, so its box
     * follows that setting even when the list says otherwise.
     */
    private boolean isSelected(String pkg) {
        if ("com.google.android.gm".equals(pkg)) {
            return SettingData.getNotificationEnableUnreadGmail(mContext);
        }
        if (mSelectedPkgs != null && !mSelectedPkgs.isEmpty() && mSelectedPkgs.contains(pkg)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // In default mode the extra row sits at index mApps.size(); for 4 apps this returns 5 and
        // the extra row is position 4.
        return isMoreApps ? mApps.size() : mApps.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BadgeAppViewHolder
        // instances.
        final BadgeAppViewHolder viewHolder = (BadgeAppViewHolder) holder;
        if (isMoreApps) {
            final AppInfo info = mApps.get(position);
            // The checkbox itself is not clickable (see the holder), so a tap on the row is
            // forwarded with performClick, which toggles the box and fires its change listener.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.mCheckBox.performClick();
                }
            });
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mToMoreIcon.setVisibility(View.GONE);
            // A recycled bitmap cannot be drawn; setting a null drawable also clears the icon a
            // reused holder showed for an earlier app.
            if (info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
                viewHolder.mAppIcon.setImageBitmap(info.iconBitmap);
            } else {
                viewHolder.mAppIcon.setImageDrawable(null);
            }
            viewHolder.mAppName.setText(info.title);
            // The old listener is removed before setChecked, so restoring state on a recycled row
            // does not fire the previous app's listener and rewrite settings for the wrong
            // package.
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
            if (info.componentName !=null){
                viewHolder.mCheckBox.setChecked(isSelected(info.componentName.getPackageName()));
            }

            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Read on every toggle, so the current dock defaults are matched rather than
                    // those at bind time.
                    String unreadCall = SettingData.getNotificationDockDefaultPhoneCom(mContext);
                    String unreadSMS = SettingData.getNotificationDockDefaultMessageCom(mContext);
                    String unreadGmail = SettingData.getNotificationAppsPkg(mContext, "pref_more_unread_gmail_count_string");
                    if (info.componentName != null) {
                        String pkg = info.componentName.getPackageName();
                        if (isChecked) {
                            if(!mSelectedPkgs.contains(pkg)){
                                mSelectedPkgs.add(pkg);
                            }
                            // The dock defaults are stored as "package;class;" strings, so
                            // contains() checks whether this package name occurs in that string.
                            // Toggling the dialer or messaging app also toggles the missed-call or
                            // unread-SMS badge; Gmail's box shows the unread-Gmail setting, so
                            // toggling Gmail sets it.
                            if (unreadCall.contains(pkg)) {
                                SettingData.setNotificationEnableMissedCall(mContext, true);
                            } else if (unreadSMS.contains(pkg)) {
                                SettingData.setNotificationEnableUnreadSMS(mContext, true);
                            } else if ("com.google.android.gm".equals(pkg)) {
                                SettingData.setNotificationEnableUnreadGmail(mContext, true);
                            }
                        } else {
                            if(mSelectedPkgs.contains(pkg)){
                                mSelectedPkgs.remove(pkg);
                            }
                            if (unreadCall.contains(pkg)) {
                                SettingData.setNotificationEnableMissedCall(mContext, false);
                            } else if (unreadSMS.contains(pkg)) {
                                SettingData.setNotificationEnableUnreadSMS(mContext, false);
                            } else if ("com.google.android.gm".equals(pkg)) {
                                SettingData.setNotificationEnableUnreadGmail(mContext, false);
                            }

                        }
                        // Rebuilds the same format the constructor parses: a list of [a, b] is
                        // saved as "a;b;".
                        if(!mSelectedPkgs.isEmpty()){
                            StringBuffer sb=new StringBuffer();
                            for(String temp:mSelectedPkgs){
                                sb.append(temp).append(";");
                            }
                            String resultStr=sb.toString();
                            try {
                                SettingData.setShowBadgeApps(mContext,resultStr);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            // The last app was unticked: nothing stays selected.
                            SettingData.setShowBadgeApps(mContext, "");
                        }
                    }
                }
            });

        } else {
            // The last position holds the entry that opens the wider app list, not an app.
            if (position == mApps.size()) {
                // When Utilities.ATLEAST_JB_MR2 is false the row is hidden, though it is still
                // bound and counted.
                if(!Utilities.ATLEAST_JB_MR2){
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                viewHolder.mAppIcon.setImageResource(R.drawable.icon_more_apps);
                viewHolder.mAppName.setText(R.string.to_set_more_badge_app_text);
                viewHolder.mCheckBox.setVisibility(View.GONE);
                viewHolder.mToMoreIcon.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listener access decides between opening the wider app screen with the
                        // same app list and asking the user to grant access.
                        if (MultiUserUtil.isNotificationListenerServiceEnabled(mContext)) {
                            SetMoreAppsShowBadgeActivity.startMoreAppsActivity(mContext, mApps);
                        } else {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(mContext, R.style.LibTheme_MD_Dialog).setMessage(mContext.getResources().getString(R.string.notification_permission_request))
                                    .setPositiveButton(mContext.getResources().getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Casting mContext to Activity requires this adapter
                                            // to be built with an Activity; request code 1234 is
                                            // the one DefaultBadgeAppsActivity.onActivityResult
                                            // checks. A failure is only logged and the guide
                                            // screen below is still started.
                                            try {
                                                ((Activity)mContext).startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1234);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Posting queues the guide screen as a later message,
                                            // so it is started after the settings request issued
                                            // above.
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent=new Intent(mContext,NotificationAccessGuideAnimActivity.class);
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                        }
                                    }).setNegativeButton(mContext.getResources().getString(R.string.cancel),null);
                            materialAlertDialogBuilder.show();
                        }
                    }
                });
            } else {
                final AppInfo info = mApps.get(position);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This package's row opens its own settings screen, and the return keeps
                        // the click from reaching the checkbox.
                        if ("com.google.android.gm".equals(info.componentName.getPackageName())) {

                            SettingsActivity.startGmailUnreadActivity(mContext);
                            return;
                        }
                        // The box is toggled only once listener access is granted; otherwise the
                        // same permission dialog as the trailing row is shown.
                        if (MultiUserUtil.isNotificationListenerServiceEnabled(mContext)) {
                            viewHolder.mCheckBox.performClick();
                        } else {
                            AlertDialog.Builder builder = (new AlertDialog.Builder(mContext))
                                    .setMessage(mContext.getResources().getString(R.string.notification_permission_request));
                            builder.setPositiveButton(mContext.getResources().getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        ((Activity)mContext).startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1234);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, NotificationAccessGuideAnimActivity.class);
                                            ((Activity) mContext).startActivity(intent);
                                        }
                                    });
                                }
                            }).setNegativeButton(mContext.getResources().getString(R.string.cancel),null).show();
                        }
                    }
                });
                viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                viewHolder.mToMoreIcon.setVisibility(View.GONE);
                if (info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
                    viewHolder.mAppIcon.setImageBitmap(info.iconBitmap);
                } else {
                    viewHolder.mAppIcon.setImageDrawable(null);
                }
                viewHolder.mAppName.setText(info.title);
                viewHolder.mCheckBox.setOnCheckedChangeListener(null);
                if (info.componentName != null) {
                    viewHolder.mCheckBox.setChecked(isSelected(info.componentName.getPackageName()));
                }

                viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String unreadCall = SettingData.getNotificationDockDefaultPhoneCom(mContext);
                        String unreadSMS = SettingData.getNotificationDockDefaultMessageCom(mContext);
                        String unreadGmail = SettingData.getNotificationAppsPkg(mContext, "pref_more_unread_gmail_count_string");
                        if (info.componentName != null) {
                            String pkg = info.componentName.getPackageName();

                            if (isChecked) {
                                if(!mSelectedPkgs.contains(pkg)){
                                    mSelectedPkgs.add(pkg);
                                }
                                // No com.google.android.gm case is needed here because clicks on
                                // that row return before performClick, so its box never changes on
                                // this path.
                                if (unreadCall.contains(pkg)) {
                                    SettingData.setNotificationEnableMissedCall(mContext, true);
                                } else if (unreadSMS.contains(pkg)) {
                                    SettingData.setNotificationEnableUnreadSMS(mContext, true);
                                }
                            } else {
                                if(mSelectedPkgs.contains(pkg)){
                                    mSelectedPkgs.remove(pkg);
                                }
                                if (unreadCall.contains(pkg)) {
                                    SettingData.setNotificationEnableMissedCall(mContext, false);
                                } else if (unreadSMS.contains(pkg)) {
                                    SettingData.setNotificationEnableUnreadSMS(mContext, false);
                                }
                            }
                            // Same serialization as the other branch: each package followed by
                            // ";", or an empty string when nothing is left selected.
                            if(!mSelectedPkgs.isEmpty()){
                                StringBuffer sb=new StringBuffer();
                                for(String temp:mSelectedPkgs){
                                    sb.append(temp).append(";");
                                }
                                String resultStr=sb.toString();
                                try {
                                    SettingData.setShowBadgeApps(mContext,resultStr);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                SettingData.setShowBadgeApps(mContext, "");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.badge_item, parent, false);
        BadgeAppViewHolder viewHolder = new BadgeAppViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the row's views; each new holder reads the night-mode setting once when it is created.
     */
    public class BadgeAppViewHolder extends RecyclerView.ViewHolder {
        ImageView mAppIcon;
        TextView mAppName;
        CheckBox mCheckBox;
        ImageView mToMoreIcon;
        View mLine;

        public BadgeAppViewHolder(View itemView) {
            super(itemView);
            mAppIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            mAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
            mToMoreIcon = (ImageView) itemView.findViewById(R.id.iv_to_more_apps);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_badge_app);
            // With the checkbox not clickable, touches go to the row listener, which runs the
            // permission and special-package checks before calling performClick.
            mCheckBox.setClickable(false);
            mLine = itemView.findViewById(R.id.line);
            // Night mode changes only the title colour and divider colour; holders created in day
            // mode keep the layout's defaults.
            if (SettingData.getNightModeEnable(mContext)) {
                mAppName.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_night));
                mLine.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.setting_line_color)));
            }
        }
    }

}
