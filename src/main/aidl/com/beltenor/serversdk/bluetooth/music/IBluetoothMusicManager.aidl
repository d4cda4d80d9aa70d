package com.beltenor.serversdk.bluetooth.music;

interface IBluetoothMusicManager {
    void setBtMusicMute(boolean mute);
}
