/*
 * Groups HVAC setting values into nested classes, one class per setting, each holding only
 * compile-time constants. The nested classes are inner, non-static classes, but constant fields
 * need no instance, so code reads them as HvacDefine.RecircMode.AUTO_LOOP and so on. Values repeat
 * across classes, so a number only has meaning with the class it comes from.
 */
package android.car.hardware.hvac;

import android.annotation.SystemApi;

@SystemApi
public final class HvacDefine {
   // hvac property value
   public class HvacPropertyValue {
      /**
       * Numbering starts at 1, so 0 is not a defined property value.
       */
      public static final int OFF  = 0x01;
      public static final int ON  = 0x02;
      public static final int REQUEST  = 0x03;
      public static final int ACTIVE  = 0x04;
      public static final int INACTIVE  = 0x05;
   }
   /** comfort mode  **/
   public  class ComfortModeValue {
      public static final int NORMAL_SPEED  = 0x01;
      public static final int SLOW_SPEED  = 0x02;
   }

   /** airquality level  **/
   public class AirQualityLevel {
      /**
       * Levels rise with the number, from EXCELLENT at 0 to SERIOUS at 5.
       */
      public static final int EXCELLENT  = 0;
      public static final int GOOD  = 1;
      public static final int LIGHT  = 2;
      public static final int MODERATEMODERATE  = 3; 
      public static final int SEVERE  = 4;
      public static final int SERIOUS  = 5;
   }

   /** ventilation value **/
   public class VentilationValue {
      public static final int OFF = 0x01;
      public static final int DEF = 0x02;
      public static final int USER_DEFINED = 0x03;
   }

   public class RecircMode {
      /**
       * Unlike most groups here, numbering starts at 0.
       */
      public static final int INNER_LOOP = 0x00;
      public static final int OUTSIDE_LOOP = 0x01;
      public static final int AUTO_LOOP = 0x02;
      public static final int REQUEST = 0x03;
   }

   /** dual state values */
   public class DualState {
      /**
       * Mode numbers run 0 to 3, one below the zone count each name gives.
       */
      public static final int SINGEL_MODE = 0x00;
      public static final int DUAL_MODE = 0x01;
      public static final int TRIPLE_MODE = 0x02;
      public static final int QUADRUPLE_MODE = 0x3;
   }

   /** fan direction values */
   public class HvacFanDirection {
      /**
       * Not a bit mask: FOOT_DEFROST is 5, not FOOT | DEFROST (6), and the press variants sit at 8
       * to 10, so compare values for equality.
       */
      public static final int FACE = 0x01;
      public static final int FOOT = 0x02;
      public static final int FACE_FOOT = 0x03;
      public static final int DEFROST = 0x04;
      public static final int FOOT_DEFROST = 0x05;
      public static final int FACE_PRESS = 0x08;
      public static final int FOOT_PRESS = 0x09;
      public static final int DEFROST_PRESS = 0x0A;
   }
   public class VibrationFeedBackValue {
  	 public static final int LOW = 0x01;
  	 public static final int MIDDLE = 0x02;
  	 public static final int HIGH = 0x03;
   }
   public class SenceMode {
     /**
      * VOID takes 0 and each MODEn takes n, from 1 to 7.
      */
     public static final int VOID = 0;
     public static final int MODE1 = 1;
     public static final int MODE2 = 2;
     public static final int MODE3 = 3;
     public static final int MODE4 = 4;
     public static final int MODE5 = 5;
     public static final int MODE6 = 6;
     public static final int MODE7 = 7;
  }
   
}
