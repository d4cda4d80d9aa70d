/*
 * Builds preset IXSpaceSetMode objects, each a new instance with energetic, coastLevel, vsap and
 * targetSoc set and tips left unset, so a caller may change what it gets without affecting later
 * calls.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import com.beltenor.apps.commoninterface.vehiclesetting.entity.IXSpaceSetMode;

public class IXSpaceModeDefaultUtils {

    /**
     * Baseline of 2, 1, 2, 20; each other preset except getEnergeticMode differs from it in one
     * field, and coastLevel is 1 in all of them.
     */
    public static IXSpaceSetMode getCustomDefaultMode() {
        IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
        ixSpaceSetMode.setEnergetic(2);
        ixSpaceSetMode.setCoastLevel(1);
        ixSpaceSetMode.setVsap(2);
        ixSpaceSetMode.setTargetSoc(20);
        return ixSpaceSetMode;
    }

    /**
     * 创建SMART_EV模式
     * */
    public static IXSpaceSetMode getSmartEvMode() {
        IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
        ixSpaceSetMode.setEnergetic(2);
        ixSpaceSetMode.setCoastLevel(1);
        // Same as getCustomDefaultMode except vsap is 3.
        ixSpaceSetMode.setVsap(3);
        ixSpaceSetMode.setTargetSoc(20);
        return ixSpaceSetMode;
    }

    /**
     * 创建ENERGETIC模式
     * */
    public static IXSpaceSetMode getEnergeticMode(){
        IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
        // Differs from the baseline in two fields: energetic 3 and targetSoc 40.
        ixSpaceSetMode.setEnergetic(3);
        ixSpaceSetMode.setCoastLevel(1);
        ixSpaceSetMode.setVsap(2);
        ixSpaceSetMode.setTargetSoc(40);
        return ixSpaceSetMode;
    }

    /**
     * 创建BUDDHA模式
     * */
    public static IXSpaceSetMode getBuddhaMode(){
        IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
        // Only energetic changes from the baseline, to 1.
        ixSpaceSetMode.setEnergetic(1);
        ixSpaceSetMode.setCoastLevel(1);
        ixSpaceSetMode.setVsap(2);
        ixSpaceSetMode.setTargetSoc(20);
        return ixSpaceSetMode;
    }

    /**
     * 创建CAMPING模式
     * */
    public static IXSpaceSetMode getCampingMode(){
        IXSpaceSetMode ixSpaceSetMode = new IXSpaceSetMode();
        ixSpaceSetMode.setEnergetic(2);
        ixSpaceSetMode.setCoastLevel(1);
        ixSpaceSetMode.setVsap(2);
        // Only targetSoc changes from the baseline, to 70.
        ixSpaceSetMode.setTargetSoc(70);
        return ixSpaceSetMode;
    }
}
