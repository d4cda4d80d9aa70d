/*
 * Defines integer codes for cabin and vehicle signals: headlight switch and state, sunroof motion
 * and mode, remote lock feedback, unlock modes and sources, ambient light, lane-change flash
 * count, welcome light, a steering wheel key, and power, steering-assist and drive modes. Each
 * nested class groups the codes of one signal as static final int constants. Callers compare raw
 * signal values against these constants. The classes have no methods and no state, so no call
 * order applies. The same name can carry different numbers in different groups, so each value must
 * be read against its own group.
 */
package android.car.hardware.cabin;

/**
 * @hide
 */
public final class CabinDefine {
    /**
     * The private constructor blocks instances, so the outer class serves only as a namespace for
     * the nested constant groups.
     */
    private CabinDefine() {
    }

    /**
     * 近光灯状态信号
     */
    public class VehicleLightSwitch {

        /**
         * 关闭（灵动岛）
         */
        public static final int OFF = 0;

        /**
         * 近光灯（灵动岛） "危险闪烁--切到--灯光"
         */
        public static final int ON = 1;

        /**
         * 日间行车灯  （灵动岛） "后雾灯+鸭尾+贴地灯浅+大灯浅+车外灯光消失"
         */
        public static final int DAYTIME_RUNNING = 2;

        /**
         * 自动
         */
        public static final int AUTOMATIC = 256;

        /**
         * 错误
         */
        public static final int ERROR = 0x03;
    }

    /**
     * Uses the same codes 0 to 3 as VehicleLightSwitch, but has no counterpart to AUTOMATIC (256),
     * so a switch value of 256 matches nothing in this group.
     */
    public class VehicleLightState {
        public static final int OFF = 0x00;
        public static final int ON = 0x01;
        public static final int DAYTIME_RUNNING = 0x02;
        public static final int ERROR = 0x03;
    }

    /**
     * sunshadeSportState : Sport模式天窗状态信号
     */
    public class VehicleWindowSunshadeSportState {
        /**
         * 停止
         */
        public static final int STOPPED = 0x00;
        /**
         * 打开滑动天窗
         */
        public static final int OPENING_SLIDE = 0x01;
        /**
         * 关闭滑动天窗
         */
        public static final int CLOSING_SLIDE = 0x02;
        /**
         * 反向
         */
        public static final int REVERSING = 0x03;
        /**
         * 移动未初始化
         */
        public static final int MOVING_UNINITIALIZED = 0x04;
    }

    /**
     * sunroofMode : 天窗控制状态
     */
    public class VehicleSunroofMode{
        /**
         * [0x03]：停止
         */
        public static final int STOPPED = 0x03;
        /**
         * [0x01]：关闭
         */
        public static final  int CLOSED = 0x01;// 1
        /**
         * [0x02]：打开
         */
        public static final  int OPENED = 0x02;
        /**
         * [0x04]: 倾斜开启天窗
         */
        public static final int OPENING_TILT = 0x04;
        /**
         * [0x05]： 倾斜关闭天窗
         */
        public static final int CLOSING_TILT = 0x05;
        /**
         * [0x06]： 开启滑动天窗
         */
        public static final int OPENING_SLIDE = 0x06;
        /**
         * [0x07]：关闭滑动天窗
         */
        public static final int CLOSING_SLIDE = 0x07;
        /**
         * [0x08]：反向
         */
        public static final int REVERSING = 0x08;
        /**
         * [0x09]：移动未初始化
         */
        public static final int MOVING_UNINITIALIZE = 0x09;
        /**
         * [0x0C]：开启
         */
        public static final int OPENING = 0x0C;//12
        /**
         * [0x0D]：关闭
         */
        public static final int CLOSING = 0x0D;//13
    }

    /**
     * app打开或关闭车辆返回数据值（解锁）
     */
    public class VehicleRemoteLockFeedback{
        /**
         * 8 Invalid
         */
        public static final int INVALID = 0x08;//8
        /**
         * 1 No_Feedback
         */
        public static final int NO_FEEDBACK = 0x01;// 1
        /**
         * 2 Success
         */
        public static final int SUCCESS = 0x02; //2
        /**
         * 3 Door_Open
         */
        public static final int DOOR_OPEN = 0x03;// 3
        /**
         * 4 Boot_Open
         */
        public static final int BOOT_OPEN = 0x04;// 4
        /**
         * 5 N0_Off_Gear
         */
        public static final int N0_OFF_GEAR = 0x05; //5
        /**
         * 6 Thermal_Protection
         */
        public static final int THERMAL_PROTECTION = 0x06;// 6
        /**
         * 7 Obligate
         */
        public static final int OBLIGATE = 0X07;//7
    }

    /**
     * 固定解锁模式becuplusUnlockMode:大灯提示模式（解锁）
     */
    public class VehicleUnlockDoorMode {

        /**
         * become_plus车型，一车四钥匙遥控器的控制解锁方式之一
         */
        public static final int FOURDOOR = 0x01;
        /**
         * become_plus车型，一车四钥匙遥控器的控制解锁方式之一
         */
        public static final int DRIVERDOOR = 0x02;
    }

    /**
     * Codes for the source of an unlock start at 0x01, and this group defines no constant for 0.
     */
    public class VehicleDoorUnlockState{

        /**
         * 遥控解锁
         */
        public static final int REMOTE_UNLOCK = 0x01;
        /**
         * 左前PE解锁
         */
        public static final int LEFT_FRONT_PE_UNLOCK = 0x02;
        /**
         *  右前PE解锁
         */
        public static final int RIGHT_FRONT_PE_UNLOCK = 0x03;
    }

    /**
     * Only two codes are defined: 1 for a faint flicker and 2 for closed. Any other value,
     * including 0, matches neither constant.
     */
    public class AtomLightStatus{
        /**
         *  氛围灯微闪
         */
        public static final int DARKLE = 1;
        /**
         *  氛围灯闭合
         */
        public static final int CLOSE = 2;
    }

    /**
     * The stored value is a code, not the flash count. For example, 0x03 means five flashes and
     * 0x04 means seven, and the lowest code, 0x01, turns flashing off.
     */
    public class LaneTurnTimes {
        /**
         * 灯光闪烁次数 0x01：OFF
         */
        public static final int OFF = 0x01;
        /**
         * 0x02: 为3次
         */
        public static final int THREE_TIMES = 0x02;
        /**
         * 0x03: 为5次
         */
        public static final int FIVE_TIMES = 0x03;
        /**
         * 0x04: 为7次
         */
        public static final int SEVEN_TIMES = 0x04;

    }

    /**
     * 迎宾灯模式
     */
    public class VehicleWelcomeLightMode{
        /**
         * 关闭welcome
         */
        public static final int OFF = 0x01;
        /**
         * 异步式点亮灯
         */
        public static final int Mode1 = 0x02;
        /**
         * 由暗到明点亮大灯
         */
        public static final int Mode2 = 0x03;
        /**
         * 同步式点亮灯
         */
        public static final int Mode3 = 0x04;
        /**
         * 短暂亮起
         */
        public static final int Mode4 = 0x05;
    }

    /**
     * vehicleSteeringWheelCustomeState: 方向盘揿键A状态
     */
    public class VehicleSteeringWheelCustomeState {
        /**
         * Button not pressed
         */
        public static final int KEY_NO_PRESS = 0x0;
        /**
         * Button pressed
         */
        public static final int KEY_PRESS = 0x1;
        /**
         * Spurious signals
         */
        public static final int SPURIOUS_KEY = 0x2;
        /**
         * Error
         */
        public static final int ERROR = 0x3;

    }

    /**
     * 动力模式切换状态
     */
    public class PowerModeType {
        /**
         * Power mode codes start at 0x01, while DriveModeStatus numbers the same mode names from
         * 0x00. For example, SPORT is 0x03 here but 0x02 in DriveModeStatus, so a value must be
         * mapped by name, not copied, when moving between the two groups.
         */
        public static final int NORMAL = 0x01;
        public static final int ECO = 0x02;
        public static final int SPORT = 0x03;
        public static final int SNOW = 0x04;
    }

    /**
     *电子助力转向系统模式切换状态
     */
    public class EPSModeType{
        /**
         * Zero means steering assist is inactive, and 0x01 to 0x03 select the normal, light and
         * heavy assist levels.
         */
        public static final int INACTIVE = 0x00;
        public static final int NORMAL = 0x01;
        public static final int LIGHT = 0x02;
        public static final int HEAVY = 0x03;
    }

    /**
     * Drive mode codes run from 0x00 to 0x04 and add SPORT_PLUS. Its code 0x04 is the same number
     * as PowerModeType.SNOW, so a bare 4 cannot be read correctly without knowing which group it
     * belongs to.
     */
    public class DriveModeStatus {
        public static final int NORMAL = 0x00;
        public static final int ECO = 0x01;
        public static final int SPORT = 0x02;
        public static final int SNOW = 0x03;
        public static final int SPORT_PLUS = 0x04;
    }
}
