/*
 * Result of a voice session. The type is fixed at construction. Semantic text, timeout message and
 * interrupt reason are read through getters and hold null, null and 0 unless otherwise assigned.
 * The series-session flag is the only field with a setter.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 *  语音会话和识别结果类，所有参数均非必填。
 */
public class SSRResult {

    public static enum SSResultType {
        SR,
        TIMEOUT,
        INTERRUPT,
        REJECT
    }

    /**
     * Prints every field, quoting the two strings, for logging.
     */
    @Override
    public String toString() {
        return "SSRResult{" +
                "type=" + type +
                ", semantic='" + semantic + '\'' +
                ", timeoutMsg='" + timeoutMsg + '\'' +
                ", interruptReason=" + interruptReason +
                ", seriesSession=" + seriesSession +
                '}';
    }

    private SSResultType type;
    private String semantic;//语义，可空
    private String timeoutMsg;//超时语，可空
    private int interruptReason;
    /**
     * False unless setSeriesSession is called.
     */
    private boolean seriesSession;

    public SSRResult(SSResultType resultType) {
        type = resultType;
    }


    /**
     * 获取语义
     * @return 语义
     */
    public String getSemantic() {
        return semantic;
    }

    public String getTimeoutMsg() {
        return timeoutMsg;
    }

    public int getInterruptReason() {
        return interruptReason;
    }

    public SSResultType getType() {
        return type;
    }

    public boolean isSeriesSession() {
        return seriesSession;
    }

    public void setSeriesSession(boolean seriesSession) {
        this.seriesSession = seriesSession;
    }
}
