/*
 * Callback contract through which recorded audio bytes are handed to a consumer.
 */
package com.wt.funbox.service.manager.shouting;

public interface AudioRecordListener {
    //录音数据回调
    void recordCallback(byte bytes[]);
}
