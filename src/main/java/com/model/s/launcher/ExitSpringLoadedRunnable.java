package com.model.s.launcher;

class ExitSpringLoadedRunnable implements Runnable {
    final Workspace this$0;

    ExitSpringLoadedRunnable(Workspace workspace) {
        this.this$0 = workspace;
    }

    public void run() {
        // Leaves spring-loaded drag mode through the launcher's delayed exit.
        this.this$0.mLauncher.exitSpringLoadedDragModeDelayed(true, false, null);
    }
}
