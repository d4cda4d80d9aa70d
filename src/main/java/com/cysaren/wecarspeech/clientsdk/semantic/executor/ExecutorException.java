/*
 * Checked error that the executors catch from query and execute calls.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.executor;

public class ExecutorException extends Exception {
    public ExecutorException(Exception e) {
        super(e.getMessage(), e.getCause());
    }


}
