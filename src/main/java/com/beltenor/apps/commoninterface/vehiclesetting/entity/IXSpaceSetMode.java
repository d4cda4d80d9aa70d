/*
 * A plain mutable holder with no validation. The ints start at 0 and tips starts at null until
 * their setters run.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.entity;

/**
 * One space (driving) mode: energy level, coasting level, VSAP sound, target state of charge and
 * its tip text.
 */
public class IXSpaceSetMode {
    private int energetic;
    private int coastLevel;
    private int vsap;
    private int targetSoc;
    /**
     * Set and returned as given; null is allowed.
     */
    private String tips;

    public int getEnergetic() {
        return energetic;
    }

    public void setEnergetic(int energetic) {
        this.energetic = energetic;
    }

    public int getCoastLevel() {
        return coastLevel;
    }

    public void setCoastLevel(int coastLevel) {
        this.coastLevel = coastLevel;
    }

    public int getVsap() {
        return vsap;
    }

    public void setVsap(int vsap) {
        this.vsap = vsap;
    }

    public int getTargetSoc() {
        return targetSoc;
    }

    public void setTargetSoc(int targetSoc) {
        this.targetSoc = targetSoc;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
