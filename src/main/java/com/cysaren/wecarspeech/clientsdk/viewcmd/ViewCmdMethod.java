/*
 * Runtime-retained method annotation whose value names a handler; ViewCmdAbilityExecutor reads it
 * by reflection to map that name to the annotated method.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented @Inherited @Retention(value = RetentionPolicy.RUNTIME) @Target(value = ElementType.METHOD)
public @interface ViewCmdMethod {
    String method();
}
