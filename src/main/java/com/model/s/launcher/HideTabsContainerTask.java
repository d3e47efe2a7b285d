/*
 * Runnable that makes the tab host's tabs container invisible when run, so the container keeps its
 * layout space.
 */
package com.model.s.launcher;

import android.view.View;

class HideTabsContainerTask implements Runnable {
    final AppsCustomizeTabHost tabHost;

    HideTabsContainerTask(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void run() {
        this.tabHost.mTabsContainer.setVisibility(View.INVISIBLE);
    }
}
