package settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen listing the audio apps the control center can control.
 */
public class AllSupportAudioAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
