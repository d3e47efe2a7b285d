package com.model.s.launcher;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Companion service that the keep-alive path binds so that LauncherService can share its
 * foreground notification id and then cancel the visible notification.
 */
public class AssistService extends Service {
    private final LocalBinder mBinder = new LocalBinder();

    /**
     * Binder handed to a local client; it gives back the service instance itself.
     */
    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
