package com.beltenor.serversdk.mediascanner;

interface IMediaScannerManager {
    List<String> getCurrentUIDs();
    void postFileChange(int type, String uid, in List<String> paths);
}
