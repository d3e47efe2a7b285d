package settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for choosing which controls the control center shows.
 */
public class ControlCenterControlsSetting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
