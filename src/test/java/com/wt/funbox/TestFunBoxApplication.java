/*
 * Runs Host.install before FunBoxApplication's own onCreate, so the app's start finds the host's
 * services already in place.
 */
package com.wt.funbox;

import com.wt.funbox.host.Host;

/**
 * Robolectric starts this in place of the manifest's FunBoxApplication (its Test&lt;name&gt; rule): the host hands
 * in the stand-ins first, as a car has its services up before an app starts, then the app's own start runs.
 */
public class TestFunBoxApplication extends FunBoxApplication {
    @Override
    public void onCreate() {
        Host.install(this);
        super.onCreate();
    }
}
