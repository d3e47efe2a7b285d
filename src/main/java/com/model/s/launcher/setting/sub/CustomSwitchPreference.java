package com.model.s.launcher.setting.sub;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switch preference that tells a listener once its row view has been bound.
 */
public class CustomSwitchPreference extends SwitchPreference {

    /** Called after the switch row is bound, when its view is ready to use. */
    public interface OnBindViewListener {
        void ready();
    }

    private OnBindViewListener mBindViewListener;

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBindViewListener(OnBindViewListener listener) {
        mBindViewListener = listener;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mBindViewListener != null) {
            mBindViewListener.ready();
        }
    }
}
