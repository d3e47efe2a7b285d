package settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for arranging the control center buttons.
 */
public class ControlCenterButtonSetting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
