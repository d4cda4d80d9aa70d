/*
 * Finds a category's function ids by comparing the given id with each property manager's
 * getCategoryId in turn and returning that manager's getAllFuncID. The first match wins, and the
 * null given for an id no manager claims must be checked by callers before they iterate or take a
 * length.
 */
package com.dalrano.virtualcar.category;

import com.dalrano.virtualcar.property.VirtualCarAPAManager;
import com.dalrano.virtualcar.property.VirtualCarCabinManager;
import com.dalrano.virtualcar.property.VirtualCarDriverAssistanceManager;
import com.dalrano.virtualcar.property.VirtualCarHvacManager;
import com.dalrano.virtualcar.property.VirtualCarInstrumentClusterManager;
import com.dalrano.virtualcar.property.VirtualCarMcuManager;
import com.dalrano.virtualcar.property.VirtualCarOFFLineManager;
import com.dalrano.virtualcar.property.VirtualCarPowerManager;
import com.dalrano.virtualcar.property.VirtualCarSensorManager;
import com.dalrano.virtualcar.property.VirtualCarVideoManager;

/**
 * Maps a category id (the getCategoryId() of a property manager) to that category's function ids.
 */
public class VirtualCarCategoryManager {

    /**
     * Returns null for an unknown category.
     */
    public static int[] getAllFuncID(int categoryType) {
        // Checked in this fixed order, so if two managers ever reported the same id the earlier
        // one would win. Example: for VirtualCarHvacManager.getCategoryId() the Power check fails,
        // the Hvac check matches, and Hvac's ids are returned without the later managers being
        // asked.
        if (categoryType == VirtualCarPowerManager.getCategoryId()) {
            return VirtualCarPowerManager.getAllFuncID();
        } else if (categoryType == VirtualCarHvacManager.getCategoryId()) {
            return VirtualCarHvacManager.getAllFuncID();
        } else if (categoryType == VirtualCarSensorManager.getCategoryId()) {
            return VirtualCarSensorManager.getAllFuncID();
        } else if (categoryType == VirtualCarCabinManager.getCategoryId()) {
            return VirtualCarCabinManager.getAllFuncID();
        } else if (categoryType == VirtualCarDriverAssistanceManager.getCategoryId()) {
            return VirtualCarDriverAssistanceManager.getAllFuncID();
        } else if (categoryType == VirtualCarVideoManager.getCategoryId()) {
            return VirtualCarVideoManager.getAllFuncID();
        } else if (categoryType == VirtualCarInstrumentClusterManager.getCategoryId()) {
            return VirtualCarInstrumentClusterManager.getAllFuncID();
        } else if (categoryType == VirtualCarAPAManager.getCategoryId()) {
            return VirtualCarAPAManager.getAllFuncID();
        } else if (categoryType == VirtualCarMcuManager.getCategoryId()) {
            return VirtualCarMcuManager.getAllFuncID();
        } else if (categoryType == VirtualCarOFFLineManager.getCategoryId()) {
            return VirtualCarOFFLineManager.getAllFuncID();
        }
        return null;
    }
}
