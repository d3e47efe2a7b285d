package settings;

import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for arranging the control center buttons.
 */
public class ControlCenterButtonSetting extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
