package com.cysaren.wecarspeech.clientsdk.semantic.nativeapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标识nativeApi的方法.
 */
@Documented
@Inherited // 指定此注解可以被继承
@Retention(RetentionPolicy.RUNTIME) // 注释将被编译器记录在 class 文件中，并且在运行时可以被虚拟机读入
@Target(ElementType.METHOD) // 注解修饰的对象范围，Method表示可用于类的方法上
public @interface NativeApiAnnotation {
    /**
     * Action name.
     *
     * @return action
     */
    String method();

}
