/*
 * Result of a session that can also end in wake-up. The type is fixed at construction, and the
 * wake word can be set afterwards. Semantic text, timeout message and interrupt reason are exposed
 * only through getters and hold null, null and 0 unless otherwise assigned.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class STrvResult{
    /**
     * Same kinds as SSRResult.SSResultType, with WAKEUP added.
     */
    public static enum STrvResultType {
        SR,
        WAKEUP,
        TIMEOUT,
        INTERRUPT,
        REJECT
    }
    private STrvResultType type;
    private String semantic;
    private String word;
    private String timeoutMsg;
    private int interruptReason;

    public STrvResult(STrvResultType resultType) {
        type = resultType;
    }


    /**
     * 获取语义
     * @return 语义
     */
    public String getSemantic() {
        return semantic;
    }

    /**
     * 设置唤醒词
     * @param w 唤醒词
     */
    public void setWord(String w){
        word = w;
    }

    /**
     * Null until setWord is called.
     */
    public String getWord(){
        return word;
    }

    public String getTimeoutMsg() {
        return timeoutMsg;
    }

    public int getInterruptReason() {
        return interruptReason;
    }

    public STrvResultType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "STrvResult{" +
                "type=" + type +
                ", semantic='" + semantic + '\'' +
                ", word='" + word + '\'' +
                ", timeoutMsg='" + timeoutMsg + '\'' +
                ", interruptReason=" + interruptReason +
                '}';
    }
}
