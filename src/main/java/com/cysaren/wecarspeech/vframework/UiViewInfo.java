package com.cysaren.wecarspeech.vframework;

/**
 * One view of a page's layout in UiContextInfo (Gson "layout" list). No field of it is read.
 */
public class UiViewInfo {
}
