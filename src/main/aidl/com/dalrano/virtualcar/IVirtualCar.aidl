package com.dalrano.virtualcar;

/**
 * The VirtualCar system service, registered in ServiceManager as "virtualcar_service": its
 * connection state (0 = ready) and the binders of its sub-services by name.
 */
interface IVirtualCar {
    int getVirtualCarConnectionType();

    IBinder getVirtualCarService(String serviceName);
}
