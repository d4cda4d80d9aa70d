/*
 * Package-private state for series verification: the semantic index to clarify (0 by default) and
 * whether clarification applies.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 系列二次验证中的语义相关解析
 */
public class SeriesVerifySemanticInfo {
    /**
     * 一般clarifyslot获取的是多个语义中的第一个语义
     */
    int mClarifySemanticIndex = 0;
    boolean mIsClarifySemantic = false;
}
