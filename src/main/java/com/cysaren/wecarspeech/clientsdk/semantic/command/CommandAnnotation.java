/*
 * Marks public methods that AbilityExecutor registers as command handlers, under the name in
 * method and each name in methods. It is kept at runtime for reflection.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.command;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CommandAnnotation {
    String method() default "";
    String[] methods() default {};
}
