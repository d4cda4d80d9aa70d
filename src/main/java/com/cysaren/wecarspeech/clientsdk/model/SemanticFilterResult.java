/*
 * An immutable holder of a result code and an optional hit word, both set once by a constructor;
 * the one-argument form leaves the hit word null.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 语义过滤结果。result: 1 放行, 2 转为命中场景词的唤醒（hitWord 为命中的词）, 3 拦截。
 */
public class SemanticFilterResult {
    private final int mResult;
    private final String mHitWord;

    public SemanticFilterResult(int result) {
        this(result, null);
    }

    public SemanticFilterResult(int result, String hitWord) {
        mResult = result;
        mHitWord = hitWord;
    }

    public int getResult() {
        return mResult;
    }

    public String getHitWord() {
        return mHitWord;
    }
}
