/*
 * Binder stub base whose subclasses are told when speech becomes active and when it goes quiet.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public abstract class ISpeechActiveListener extends com.cysaren.wecarspeech.vframework.ISpeechActiveListener.Stub {

  /**
   * 语音激活
   */
  @Override
  public abstract void onActive();

  /**
   * 语音休眠
   */
  @Override
  public abstract void onQuiet();

}
