/*
 * Integer codes for cluster interaction states, grouped into nested classes that only hold
 * constants and are read as ClusterInteractionDefine.Group.NAME. Groups number their values
 * independently, so the same name can carry different codes in different groups.
 */
package android.car.hardware.cluster;

public final class ClusterInteractionDefine {

    /**
     * The private constructor keeps the outer class from being instantiated, since it only serves
     * as a namespace.
     */
    private ClusterInteractionDefine(){}
    public class RampType{
        public static final int UNKNOWN = 0;//匝道类型未知
        public static final int RAMP_EXIST = 1;//低速状态下，前方有高速匝道（有）
        public static final int ENTER_HIGH_SPEED = 2;//高速状态下，前方有即将要驶入的高速（有）
        public static final int EXIT_HIGH_SPEED = 3;//高速状态下，前方有即将要驶出的高速（有）
    }
    /*** 自定义配置子主题*/
    public class DriveModeCustomStatus {
        public static final int CLASSIC = 1;//经典自定义配置
        public static final int SPORT = 2;//运动自定义配置
        public static final int TECHNOLOGY= 3;//科技自定义配置
    }

    public class NaviState {
        public static final int CLOSE= 0;//导航关闭
        public static final int CRUISE= 1;//导航巡航
        public static final int ON= 2;//导航诱导
    }

    /**
     * Values start at 1, so a 0 read for this group matches none of these names.
     */
    public class MediaState {
        public static final int STOP= 1;
        public static final int PLAYING= 2;
        public static final int FORWARD= 3;
        public static final int BACKWARD= 4;
        public static final int RECORDING= 5;
        public static final int UNRECORDING= 6;
    }

    /**
     * Unlike IPDisplayMode, 0 here is AUTO, so each shared name sits one higher: SPORT is 2 here
     * but 1 in IPDisplayMode.
     */
    public class ThemeDisplayMode {
        public static final int AUTO = 0;
        public static final int CLASSIC = 1;
        public static final int SPORT= 2;
        public static final int TECHNOLOGY= 3;
        public static final int GT = 4;
    }
    public class IPDisplayMode {
        public static final int CLASSIC = 0;
        public static final int SPORT = 1;
        public static final int TECHNOLOGY = 2;
        public static final int GT = 3;
    }

    /**
     * 0 stands for the absence of any request; 1 to 5 name the requesting source or state.
     */
    public class IPMediaDisplayRequest {
        public static final int NO_REQUESET = 0;
        public static final int MEDIA = 1;
        public static final int VRD = 2;
        public static final int TEL = 3;
        public static final int NORMAL = 4;
        public static final int UNNORMAL = 5;
    }

     public class IPNaviStatus {
        public static final int NORMAL = 0;//正常
        public static final int UNNORMAL = 1;//不正常
     }

    public class ThemeChangeFeedBack {
        public static final int NORMAL = 0;//正常
        public static final int RESTRUCTURE = 1;//重构
        public static final int UPGRADE = 2;//升级
        public static final int IN_IACC = 3;//IACC状态调用
        public static final int IN_OFF = 4;//OFF档状态调用
    }

    public class PhoneState {
        public static final int NO_CALL= 0;//无通话
        public static final int INCOMING_CALL= 1;//来电提醒
        public static final int OUTGOING = 2;//去电提醒
        public static final int HANG_UP= 3;//挂断
    }
}
