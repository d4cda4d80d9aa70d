package android.car;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICar {
    IBinder getCarService(String serviceName);
}
