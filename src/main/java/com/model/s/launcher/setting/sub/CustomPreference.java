package com.model.s.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Preference that tells a listener each time its row is bound and can show any view in its
 * widget area.
 */
public class CustomPreference extends Preference {

    /** Called when the preference row is bound to a view, i.e. when it becomes visible. */
    public interface OnPreferenceVisibleListener {
        boolean onPreferenceVisible(Preference preference);
    }

    private OnPreferenceVisibleListener mVisibleListener;
    private View mWidgetView;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreferenceVisibleListener(OnPreferenceVisibleListener listener) {
        mVisibleListener = listener;
    }

    /**
     * Shows the given view at the end of the row, replacing any view set before. It is placed when
     * the row is bound, so the visible listener may call this while the row binds.
     */
    public void setWidgetLayout(View widgetView) {
        mWidgetView = widgetView;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mVisibleListener != null) {
            mVisibleListener.onPreferenceVisible(this);
        }
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null && mWidgetView != null) {
            ViewParent parent = mWidgetView.getParent();
            if (parent != widgetFrame) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mWidgetView);
                }
                widgetFrame.removeAllViews();
                widgetFrame.addView(mWidgetView);
            }
            widgetFrame.setVisibility(View.VISIBLE);
        }
    }
}
