package com.cysaren.mediacenter.contracts.ann

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Tags a class with a source type string and a display name. Runtime retention lets code read
 * these through reflection, and only classes can carry the annotation.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Source(val sourceType: String, val displayName: String = "应用", val exInfo: String = "")
