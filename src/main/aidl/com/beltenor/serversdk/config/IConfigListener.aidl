package com.beltenor.serversdk.config;

/**
 * Called by the car configuration service when its configuration is loaded.
 */
interface IConfigListener {
    void onInitSuccess();
}
