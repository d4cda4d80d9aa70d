/*
 * Integer codes for the sound-source direction. Coarse values run from 0 to 3, and seat-position
 * values run from 10 to 15.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/** 声源方向 */
public interface DoaDirection {
  int DIRECTION_NONE = 0;
  int DIRECTION_ALL = 1;
  int DIRECTION_LEFT = 2;
  int DIRECTION_RIGHT = 3;
  int DIRECTION_FRONT_LEFT = 10;
  int DIRECTION_FRONT_RIGHT = 11;
  int DIRECTION_MIDDLE_LEFT = 12;
  int DIRECTION_MIDDLE_RIGHT = 13;
  int DIRECTION_BEHIND_LEFT = 14;
  int DIRECTION_BEHIND_RIGHT = 15;
}
