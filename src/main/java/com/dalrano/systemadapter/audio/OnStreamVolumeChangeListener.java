/*
 * Volume comes per stream type; mute status comes for the master, for a group with its index, and
 * for HU, each as a plain int status, plus the active hard-key type.
 */
package com.dalrano.systemadapter.audio;

/**
 * Told of the system adapter's volume and mute changes. Empty methods, so subclasses override only
 * what they need.
 */
public class OnStreamVolumeChangeListener {
    public void onStreamVolumeChange(int streamType, int volume) {}

    public void onMasterMuteChanged(int status) {}

    public void onGroupMuteChanged(int groupId, int index, int status) {}

    public void onHUMuteChanged(int status) {}

    public void onHardKeyPriorityChanged(int hardKeyActiveType) {}
}
