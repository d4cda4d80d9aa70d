/*
 * Plain holder with public mutable fields; ByteUtil.parseByte(b, start, end) reads such a bit
 * range from one byte.
 */
package com.wt.offline;

/**
 * Where one feature sits in the offline configuration: byte index (from 1) and the bit range
 * start..end within that byte.
 */
public class FeatureProperty {
    public int index;
    public int start;
    public int end;

    public FeatureProperty(int index, int start, int end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}
