/*
 * Plain holder for one recording; path stays null and dur stays 0 until their setters run, and no
 * setter checks its value.
 */
package com.wt.funbox.service.manager.audiorecorder.bean;

/**
 * A finished recording: the file's path and its duration in seconds.
 */
public class RecordInfo {
    private String path;
    private long dur;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }
}
