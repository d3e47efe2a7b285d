/*
 * Runnable that asks the launcher to leave spring-loaded drag mode through its delayed exit
 * method, passing true, false and null.
 */
package com.model.s.launcher;

class ExitSpringLoadedRunnable implements Runnable {
    final Workspace workspace;

    ExitSpringLoadedRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    public void run() {
        this.workspace.mLauncher.exitSpringLoadedDragModeDelayed(true, false, null);
    }
}
