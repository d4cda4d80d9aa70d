/*
 * Plain holder for a list of FileInfo entries, read and replaced through one getter and setter
 * pair.
 */
package com.wt.funbox.service.manager.usb.bean;

import java.util.List;

public class AudioListBean {
    private List<FileInfo> audioList;

    public List<FileInfo> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<FileInfo> audioList) {
        this.audioList = audioList;
    }

}
