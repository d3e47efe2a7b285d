// Stand-in for the OpenID client of the HeyTap open id SDK, which no registry here serves: it binds
// the id service like the SDK does, but reads no id from it.
package l.b.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Client of the open id service: the bound service (a_4), a lock that callers wait on until the
 * service connects (d) and the connection used to bind it (e).
 */
public class a {
    /** The connected service, null until bound. */
    public volatile IBinder a_4;
    public final Object d = new Object();
    public final ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a_4 = service;
            synchronized (d) {
                d.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a_4 = null;
        }
    };

    /** Reads the id of the given type ("OUID"...); the stand-in has no id to give. */
    public String a(Context context, String idType) throws RemoteException {
        return "";
    }

    /** Holder of the single client. */
    public static class b {
        public static final b b = new b();
        public final a a = new a();
    }
}
