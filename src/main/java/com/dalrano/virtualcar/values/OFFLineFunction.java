/*
 * Integer flags for offline writing: SUPPORT is 1, and DvrType numbers its four kinds from 1 to 4.
 */
package com.dalrano.virtualcar.values;

/**
 * offline manual write help
 */
public class OFFLineFunction {

    public static final int SUPPORT = 0x01;

    public static class DvrType {
        public static final int AONLE = 0x01;
        public static final int INTGRATED_AVM = 0x02;
        public static final int INTGRATED_ROM = 0x03;
        public static final int INTGRATED_APA = 0x04;
    }
}
