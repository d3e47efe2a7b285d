/*
 * Shows the default set of badge apps in a BadgeAppListAdapter in default mode. The set is built
 * from a copy of the launcher's all-apps list: the apps matching the dock's phone, messaging and
 * com.google.android.gm entries, plus up to three installed apps from a fixed package list. On the
 * first run the missed-call and unread-SMS flags are switched on for the dock apps found. Request
 * code 1234, sent by the adapter's permission dialog, and onResume both re-check notification
 * listener access and refresh the rows.
 */
package com.model.s.launcher.notificationbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.AppInfo;
import com.model.s.launcher.BaseAppCompatActivity;
import com.model.s.launcher.LauncherAppState;
import com.model.s.launcher.LauncherModel;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s.launcher.util.BackupUtil;
import com.model.s.launcher.util.MultiUserUtil;
import com.model.s10.launcher.R;

import f.f.e.PrefWriter;

import java.util.ArrayList;

public class DefaultBadgeAppsActivity extends BaseAppCompatActivity {
    private Context mContext;
    private RecyclerView mDefaultBadgeList;
    private ArrayList<AppInfo> mApps;
    /**
     * The adapter keeps this same list object, so apps appended later by addPopularAppsIfExist
     * appear after notifyDataSetChanged.
     */
    private ArrayList<AppInfo> mDefaultApps=new ArrayList<>();
    private boolean isServiceEnabled;
    /**
     * Tracks packages already in mDefaultApps so repeated scans never add an app twice.
     */
    private ArrayList<String> mDefaultPkgs=new ArrayList<>();
    private BadgeAppListAdapter mBadgeAppListAdapter;
    LauncherModel mModel;


    /**
     * Scans mApps in order and adds at most three new matches per call; because known packages are
     * skipped, a second call continues the list. For example, with five listed packages installed,
     * the first call adds three and a later call adds the other two.
     */
    private void addPopularAppsIfExist() {
        ArrayList<String> popularApps = new ArrayList<String>();
        popularApps.add("com.facebook.katana");
        popularApps.add("com.twitter.android");
        popularApps.add("com.whatsapp");
        popularApps.add("com.tencent.mm");
        popularApps.add("com.tencent.mobileqq");
        popularApps.add("jp.naver.line.android");
        popularApps.add("com.skype.rover");
        popularApps.add("com.kakao.talk");
        popularApps.add("com.instagram.android");
        int addDefaultAppsCount = 0;
        for (AppInfo appInfo:mApps){
            if (addDefaultAppsCount == 3) {
                break;
            }
            if (appInfo.componentName != null) {
                String packageName = appInfo.componentName.getPackageName();
                if (popularApps.contains(packageName) && !mDefaultPkgs.contains(packageName)) {
                    mDefaultPkgs.add(packageName);
                    mDefaultApps.add(appInfo);
                    addDefaultAppsCount++;
                }
            }
        }
        // Records that the popular-app step has run at least once.
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_first_to_set_popular", true)){
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_first_to_set_popular", false).commit();
        }
    }
    public static void startActivity(Context context){
        Intent intent=new Intent(context,DefaultBadgeAppsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the listener-settings request started by the adapter's dialogs is handled; the list
        // is redrawn once access has been granted.
        if(requestCode==1234){
            isServiceEnabled=MultiUserUtil.isNotificationListenerServiceEnabled(mContext);
            if(isServiceEnabled){
                mBadgeAppListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean nightModel=SettingData.getNightModeEnable(this);
        setContentView(R.layout.activity_default_badge_apps);
        // The application context serves settings lookups and the layout manager, while the
        // adapter is given this Activity because its dialogs cast the context to Activity.
        mContext=DefaultBadgeAppsActivity.this.getApplicationContext();
        mModel = LauncherAppState.getInstance().getModel();
        // clone() gives a shallow copy, so later changes to the model's list do not alter the one
        // iterated here.
        mApps=(ArrayList<AppInfo>)mModel.mBgAllAppsList.data.clone();
        mDefaultBadgeList=(RecyclerView)findViewById(R.id.default_badge_apps_list);
        mDefaultBadgeList.setLayoutManager(new LinearLayoutManager(mContext));
        isServiceEnabled=MultiUserUtil.isNotificationListenerServiceEnabled(mContext);
        mDefaultPkgs.clear();
        String unreadCall=SettingData.getNotificationDockDefaultPhoneCom(mContext);
        String unreadSMS=SettingData.getNotificationDockDefaultMessageCom(mContext);
        String unreadGmail=SettingData.getNotificationAppsPkg(mContext,"pref_more_unread_gmail_count_string");
        boolean isCallFlag = false;
        boolean isSMSFlag = false;
        for(AppInfo info :mApps){
            StringBuffer sb=new StringBuffer();
            // Builds "package;class;" and compares it for equality with the stored dock strings,
            // so only the exact default component matches.
            sb.append(info.componentName.getPackageName()).append(";").append(info.componentName.getClassName()).append(";");
            if(sb.toString().equals(unreadCall)){
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
                isCallFlag = true;
            }else if(sb.toString().equals(unreadSMS))
            {
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
                isSMSFlag = true;
            }else if(sb.toString().equals(unreadGmail)){
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
            }
        }
        // Runs only the first time this screen is built; later visits keep whatever the user set
        // for these flags.
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_first_to_set_default", true)){
            if(isCallFlag){
                SettingData.setNotificationEnableMissedCall(mContext,true);
            }
            if(isSMSFlag){
                SettingData.setNotificationEnableUnreadSMS(mContext,true);
            }
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_first_to_set_default", false).commit();
        }
        addPopularAppsIfExist();
        mBadgeAppListAdapter=new BadgeAppListAdapter(this,false,mDefaultApps);
        mDefaultBadgeList.setAdapter(mBadgeAppListAdapter);
        BackupUtil.setWindowStatusBarColor(getWindow(), ThemeUtil.getColorPrimary(this), 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume with access granted, the launcher is told to register its listener,
        // the first-enable flag is cleared so this runs once, and the popular apps are added.
        if (MultiUserUtil.isNotificationListenerServiceEnabled(mContext)) {
            if(SettingData.isFirstEnableListenerService(mContext)){
                Intent intent = new Intent("com.model.s10.launcher.action_register_notification_listener");
                intent.setPackage("com.model.s10.launcher");
                sendBroadcast(intent);
                PrefWriter.getInstance(mContext).putBoolean(PrefWriter.getPrefsName(mContext),"pref_first_enable_permission", false);
                addPopularAppsIfExist();
                mBadgeAppListAdapter.notifyDataSetChanged();
            }
        }else {
            // When access is off, the first-enable flag is set again, so granting access later
            // repeats the registration.
            if (!SettingData.isFirstEnableListenerService(mContext)) {
                PrefWriter.getInstance(mContext).putBoolean(PrefWriter.getPrefsName(mContext), "pref_first_enable_permission", true);
            }
        }
        // Rebinding every row on resume re-reads the com.google.android.gm flag, which its own
        // settings screen may have changed.
        if(mBadgeAppListAdapter != null){
            if(mDefaultApps.size() > 0){
                mBadgeAppListAdapter.notifyItemRangeChanged(0,mDefaultApps.size());
            }
        }
    }
}
