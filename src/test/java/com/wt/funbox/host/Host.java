package com.wt.funbox.host;

import android.app.Application;

/**
 * The host's part of a run: hands the app the stand-ins of stubs/ where Android would hand it a system service
 * (android.os.ServiceManager) or a bound service (bindService). The start command and the tests call install()
 * before the app's own code reaches those services.
 */
public final class Host {
    private Host() {
    }

    public static void install(Application app) {
        BeltenorStandIns.install(app);
    }
}
