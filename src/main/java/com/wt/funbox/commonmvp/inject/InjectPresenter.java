/*
 * Marker annotation for fields; runtime retention keeps it visible to reflection while the app
 * runs.
 */
package com.wt.funbox.commonmvp.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
}
