package settings;

import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for choosing which controls the control center shows.
 */
public class ControlCenterControlsSetting extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
