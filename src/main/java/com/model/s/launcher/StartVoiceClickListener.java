/*
 * Starts voice input through the Launcher when the voice button's ripple finishes; if the tab
 * host's context is not a Launcher, the tap does nothing.
 */
package com.model.s.launcher;

import com.model.s.ripple.layout.RippleView;

class StartVoiceClickListener implements RippleView.OnCompleteListener {
    final AppsCustomizeTabHost tabHost;

    StartVoiceClickListener(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (this.tabHost.mContext instanceof Launcher) {
            ((Launcher) this.tabHost.mContext).startVoice();
        }
    }
}
