/*
 * True when an exclude slot is set, or Language and Song both are.
 */
@file:JvmName("MusicModelKt")

package com.cysaren.mediacenter.contracts.speech.entity

fun MusicModel.isExcludeCommand(): Boolean =
    ExcludeSong != null || ExcludeSinger != null || (Language != null && Song != null)
