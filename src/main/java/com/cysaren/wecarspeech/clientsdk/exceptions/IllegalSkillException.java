/*
 * Unchecked exception for invalid skill parameters; its constructors just forward an optional
 * message and cause to RuntimeException.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * 处理不合法的技能参数异常
 */
public class IllegalSkillException extends RuntimeException{
    public IllegalSkillException() {
    }

    public IllegalSkillException(String message) {
        super(message);
    }

    public IllegalSkillException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalSkillException(Throwable cause) {
        super(cause);
    }
}
