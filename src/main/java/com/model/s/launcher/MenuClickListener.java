/*
 * Opens or closes the menu button's drop-down list when its ripple finishes, passing the same
 * button as the argument.
 */
package com.model.s.launcher;

import com.model.s.ripple.layout.RippleView;

class MenuClickListener implements RippleView.OnCompleteListener {
    final AppsCustomizeTabHost tabHost;

    MenuClickListener(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        this.tabHost.mMenuButton.toggleDropDownList(this.tabHost.mMenuButton);
    }
}
