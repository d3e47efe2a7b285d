package settings;

import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen listing the audio apps the control center can control.
 */
public class AllSupportAudioAppActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
