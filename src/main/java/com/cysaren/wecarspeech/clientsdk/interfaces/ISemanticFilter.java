/*
 * Maps a session's semantic event and slot values to a SemanticFilterResult.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.clientsdk.model.SemanticFilterResult;

import java.util.Map;
import java.util.Set;

public interface ISemanticFilter {
  SemanticFilterResult mapSemanticToEvent(long session, String event, Map<String, Set<String>> slots);
}
