/*
 * Shows a first-run welcome screen with a terms notice and a go button. When the button's ripple
 * completes, it starts analytics setup in the background. In iOS mode it also shows the sidebar
 * guide and opens a guide activity. It then hides itself, reveals the brother view, enables the
 * sliding menu and marks the welcome as done. Finally, on a worker thread, it sets light or dark
 * settings from the wallpaper palette. setLauncher must be called before the button is used,
 * because the listener dereferences mLauncher.
 */
package com.model.s.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.example.search.view.RippleView;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.AutoChangeColorUtil;
import com.model.s.launcher.util.HelpActivity;
import com.model.s.slidingmenu.lib.SlidingMenu;
import com.model.s10.launcher.R;
import com.umeng.commonsdk.UMConfigure;

import lib.common.util.thread.ThreadPoolUtil;

public class LauncherLoadingTermsView extends RelativeLayout {
    /**
     * Request code passed to startActivityForResult when the guide activity is opened, so its
     * result can be matched when it returns.
     */
    public static int REQUEST_CODE_SELECT_APPS = 0x661;
    private View logo;
    private RippleView go;
    private TextView title;
    private TextView detail;
    /**
     * Cast to Launcher in iOS mode to reach its sidebar guide, so in that mode it must be a
     * Launcher instance.
     */
    Activity mLauncher;
    View brother;
    SlidingMenu mSlidingMenu;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        logo = findViewById(R.id.terms_logo);
        go = findViewById(R.id.terms_go);
        go.setScaleX(0.9F);
        go.setScaleY(0.9F);
        title = findViewById(R.id.terms_title);
        detail = findViewById(R.id.terms_detail);
        go.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rv) {
                ThreadPoolUtil.execute(
                        () -> UMConfigure.init(mLauncher.getApplicationContext(), 1, null));
                // In iOS mode the guide activity starts first and hiding this view waits 500 ms.
                // Otherwise the delay is 0, but hiding is still posted and runs on a later
                // message-loop pass rather than inline.
                int delayTime = Utilities.IS_IOS_LAUNCHER ? 500 : 0;
                if (Utilities.IS_IOS_LAUNCHER) {
                    if(((Launcher) mLauncher).mSidebarGuide != null) {
                        ((Launcher) mLauncher).mSidebarGuide.setVisibility(VISIBLE);
                    }
                    Intent intent = new Intent(mLauncher, IOSGuideActivity.class);
                    mLauncher.startActivityForResult(intent,REQUEST_CODE_SELECT_APPS);
                    mLauncher.overridePendingTransition(0, 0);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LauncherLoadingTermsView.this.setVisibility(GONE);
                        // The sliding menu is re-enabled only when a brother view was set; with no
                        // brother, the menu is left untouched.
                        if (brother != null) {
                            brother.setVisibility(View.VISIBLE);
                            if (mSlidingMenu != null) {
                                mSlidingMenu.setSlidingEnabled(true);
                            }
                        }
                    }
                }, delayTime);

                // The welcome is marked done before the wallpaper work starts, so it does not
                // depend on that work succeeding.
                SettingData.setIsFirstRunWelcome(getContext(), false);
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when automatic colour mode is on and night mode is off;
                        // otherwise no colour settings change.
                        if (SettingData.getColorModeAuto(getContext()) && !SettingData.getNightModeEnable(getContext())) {
                            Context context = getContext();
                            Bitmap bitmap = null;
                            try {
                                // If the wallpaper drawable is not a BitmapDrawable or is null,
                                // the cast or getBitmap throws. The exception is printed and the
                                // shared palette keeps whatever value it already had. A recycled
                                // or null bitmap clears the palette instead.
                                bitmap = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                                } else {
                                    AutoChangeColorUtil.mWallpaperPalette = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Palette wallpaperPalette = AutoChangeColorUtil.mWallpaperPalette;
                            if (wallpaperPalette == null) {
                                return;
                            }

                            // value becomes "true" only for a super-light wallpaper. Every other
                            // palette, super-dark or not, is stored as "false".
                            boolean superLight = AutoChangeColorUtil.isSuperLight(wallpaperPalette);
                            String value = "false";
                            if (superLight) {
                                value = "true";
                            } else {
                                AutoChangeColorUtil.isSuperDark(wallpaperPalette);
                            }
                            // Skips all writes when the stored flag already equals the new value.
                            // For example, a stored "false" and a dark wallpaper change nothing.
                            String wallpaperIsLight = SettingData.getWallpaperIsLight(getContext());
                            if (wallpaperIsLight != null && wallpaperIsLight.equals(value)) {
                                return;
                            }


                            // A light wallpaper turns on the light weather icon and selects the
                            // wallpaper_change_light colour for the page indicator and icon
                            // labels. It also sets a "Light" drawer and records "true". The else
                            // branch mirrors this with dark values and records "false".
                            if (value.equals("true")) {
                                SettingData.setWeatherIcon(LauncherApplication.getContext(), true);
                                SettingData.setPageIndicatorColor(getContext(), getResources().getColor(R.color.wallpaper_change_light));
                                SettingData.setDesktopIconLabelColor(getContext(), getResources().getColor(R.color.wallpaper_change_light));
                                SettingData.setDrawerBgColorStyle(getContext(), "Light");
                                SettingData.setWallpaperIsLight(getContext(), value);
                            } else {
                                SettingData.setWeatherIcon(LauncherApplication.getContext(), false);
                                SettingData.setPageIndicatorColor(getContext(), getResources().getColor(R.color.wallpaper_change_dark));
                                SettingData.setDesktopIconLabelColor(getContext(), getResources().getColor(R.color.wallpaper_change_dark));
                                SettingData.setDrawerBgColorStyle(getContext(), "Dark");
                                SettingData.setWallpaperIsLight(getContext(), value);
                            }


                        }
                    }
                });
            }
        });
        // The native_show string must contain "Terms" and "Privacy". If either is missing, indexOf
        // returns -1, and setSpan rejects the negative start with an IndexOutOfBoundsException.
        String termsTips = getContext().getResources().getString(R.string.native_show);
        SpannableStringBuilder style = new SpannableStringBuilder(termsTips);
        int startTerms = termsTips.indexOf("Terms");
        int endTerms = startTerms + "Terms".length();
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                // Both links pass the same title extra, 101. Only switch_webview_select differs:
                // 206 for the Terms link and 205 for the Privacy link.
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 206);
                getContext().startActivity(intent);
            }
        }, startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ForegroundColorSpan(Color.WHITE), startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), startTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int startPrivacy = termsTips.indexOf("Privacy");
        int endPrivacy = startPrivacy + "Privacy".length();
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 205);
                getContext().startActivity(intent);
            }
        }, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.WHITE), startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are never routed to the ClickableSpans,
        // so neither link would open.
        detail.setMovementMethod(LinkMovementMethod.getInstance());
        detail.setText(style);
    }

    /**
     * Hides the given view at once; it is shown again only when the go button completes. A null
     * argument throws at the setVisibility call.
     */
    public void setBrother(View brother) {
        this.brother = brother;
        this.brother.setVisibility(GONE);
    }

    public void setLauncher(Activity launcher) {
        this.mLauncher = launcher;
    }

    public void setSlidingMenuView(SlidingMenu slidingMenuView) {
        this.mSlidingMenu = slidingMenuView;
    }

}
