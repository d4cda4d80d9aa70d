/*
 * Holds version and build strings that the EvsProxy constructor logs.
 */
package alnevex.car.evs;

public class EvsProxyVersionInfo {
    public static final String VERSION = "V.2.0.2_20210907";
    public static final String BUILDTIME = "20210917-02:38:02";
}
