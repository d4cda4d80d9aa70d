/*
 * Returns each com.beltenor service singleton to its starting state and registers it where the
 * app's clients look for it. Bound services go into ShadowApplication's table, which maps an
 * intent to a component and binder; system services go into ShadowServiceManager under the
 * client's NAME. Host.install calls this last, once per application.
 */
package com.wt.funbox.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.beltenor.interactive.service.proxy.DoubleInteracitveManager;
import com.beltenor.interactive.service.proxy.IDoubleInteractiveProxy;
import com.beltenor.serversdk.bluetooth.phone.IPhoneManager;
import com.beltenor.serversdk.mediascanner.IMediaScannerManager;
import com.beltenor.standin.DoubleInteractiveStandIn;
import com.beltenor.standin.MediaScannerStandIn;
import com.beltenor.standin.PermissionServiceStandIn;
import com.beltenor.standin.PhoneServiceStandIn;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Hands the app the stand-ins of the car services it reaches through com.beltenor.* (stubs/com/beltenor/standin),
 * each under the name or intent the app's client uses, with the state of an earlier run forgotten.
 */
final class BeltenorStandIns {
    /**
     * The hardware id of the microphone, as the recorder asks for it.
     */
    private static final int MICROPHONE = 1;

    private BeltenorStandIns() {
    }

    /**
     * Every INSTANCE lives for the whole process, so reset() must come before registration.
     * Without it, grants, call states, mounts and recorded file changes from an earlier test would
     * carry into this one; UsbUploadTest, for example, counts file changes from zero.
     */
    static void install(Application app) {
        ShadowApplication shadowApp = Shadows.shadowOf(app);

        PermissionServiceStandIn permission = PermissionServiceStandIn.INSTANCE;
        permission.reset();
        // The car has granted FunBox the microphone.
        permission.grant(MICROPHONE);
        // The permission service is reached through bindService. An intent with its ACTION,
        // limited to its PACKAGE, resolves to this component and object.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PermissionServiceStandIn.ACTION).setPackage(PermissionServiceStandIn.PACKAGE),
                new ComponentName(PermissionServiceStandIn.PACKAGE, PermissionServiceStandIn.class.getName()),
                permission);

        PhoneServiceStandIn.INSTANCE.reset();
        ShadowServiceManager.addBinderService(PhoneServiceStandIn.NAME, IPhoneManager.class, PhoneServiceStandIn.INSTANCE);

        MediaScannerStandIn.INSTANCE.reset();
        ShadowServiceManager.addBinderService(MediaScannerStandIn.NAME, IMediaScannerManager.class,
                MediaScannerStandIn.INSTANCE);

        DoubleInteractiveStandIn doubleInteractive = DoubleInteractiveStandIn.INSTANCE;
        doubleInteractive.reset();
        // DoubleInteractiveStandIn is registered twice: by name in the service manager, and by
        // explicit component for bindService. Either way the client connects, it gets the same
        // reset object.
        ShadowServiceManager.addBinderService(DoubleInteracitveManager.NAME, IDoubleInteractiveProxy.class,
                doubleInteractive);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(DoubleInteractiveStandIn.COMPONENT),
                DoubleInteractiveStandIn.COMPONENT, doubleInteractive.asBinder());
    }
}
