/*
 * Lists two execution orders, each holding a string equal to its constant name, which getName
 * returns.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.dm;

/**
 * 执行顺序
 */
public enum ExecutionOrder {
    /**
     * 命令函数优先
     */
    CommandFirst("CommandFirst"),
    /**
     * 播报优先
     */
    TextFirst("TextFirst");

    private String name;

    ExecutionOrder(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
