/*
 * Holds the sensor category's table of vehicle property IDs: a fixed category number, one int
 * constant per signal, and a private array of the IDs this category reports. Callers read
 * getCategoryId for the category and getAllFuncID for the reported IDs. getAllFuncID returns a
 * fresh copy each time, so the shared array never changes. The class keeps no instance state.
 * Every constant is a compile-time constant, so other classes compile its value into their own
 * code. Only some constants are in the array: none valued in the 14000s are listed, and the
 * larger-valued ones are.
 */
package com.dalrano.virtualcar.property;

/**
 * Every member declared here is static, so IDs and the category number are read through the class
 * name without creating an instance.
 */
public class VirtualCarSensorManager extends VirtualCarBaseManager{
    /**
     * Holds the simple class name, "VirtualCarSensorManager", which tracks the class if it is
     * renamed.
     */
    private static final String TAG = VirtualCarSensorManager.class.getSimpleName();
    /**
     * Static, so it hides rather than overrides any same-named static in the superclass: the class
     * named at the call site decides which value is returned, not the runtime type of an object.
     */
    public static int getCategoryId(){
        // A fixed literal; VirtualCarVideoManager returns a different one (1792), so each manager
        // class reports its own category.
        return 512;
    }
    private static final int ID_CAR_SENSOR_START = 14000;
    /**
     * Each call returns a new int array, so a caller may sort, fill or overwrite the result
     * without changing what later calls return. The cost is one allocation and copy per call.
     */
    public static int[] getAllFuncID() {
        // clone on an int array copies every element by value, so the result shares no storage
        // with mFuncIDs.
        return mFuncIDs.clone();
    }

/**
 * IG 信号状态
 */
public static final  int SENSOR_TYPE_IGNITION_STATE=826278401;
/**
 * 发动机状态
 */
public static final  int SENSOR_TYPE_ENGINE_RUN_STATUS=826278433;
/**
 * 车速
 */
public static final  int SENSOR_TYPE_CAR_SPEED=828375554;
/**
 * 总里程(km)
 */
public static final  int SENSOR_TYPE_ODOMETER=828375556;
/**
 * 剩余里程(km)
 */
public static final  int SENSOR_TYPE_REMAINDER_ODOMETER=828375557;
/**
 * 行驶里程(km)
 */
public static final  int SENSOR_TYPE_DRIVING_ODOMETER=828375558;
/**
 * 行驶时间(即时)(时:分)
 */
public static final  int SENSOR_TYPE__DRIVING_TIME=826278407;
/**
 * 当前挡位
 */
public static final  int SENSOR_TYPE_CURRENT_GEAR=826278449;
/**
 * 制动踏板状态
 */
public static final  int SENSOR_TYPE_ABS_BRAKE_PEDAL_STATUS=826278450;
/**
 * 离合踏板位置
 */
public static final  int SENSOR_TYPE_EMS_CLUTCH_PEDAL_STATUS=826278451;
/**
 * (℃)
 */
public static final  int SENSOR_TYPE_ENGINE_COOLAN_TEMPERATURE=826278537;
/**
 * 发动机转速
 */
public static final  int SENSOR__TYPE_ENGINE_SPEED=828375586;
/**
 * 驻车制动器状态
 */
public static final  int SENSOR_TYPE_HAND_BREAK_STATUS=826278452;
/**
 * 电瓶电压
 */
public static final  int SENSOR_TYPE_POWER_BATTERY_U=826278487;
/**
 * 发动机启停状态
 */
public static final  int SENSOR_TYPE_ENGINE_STT_STATUS=826278439;
/**
 * 电机运行状态
 */
public static final  int SENSOR_TYPE_ELECTRIC_MOTOR_RUN_STATUS=826278440;
/**
 * 机油液位过低报警
 */
public static final  int SENSOR_TYPE_OIL_LOW_WARN=14066;
/**
 * 无线手机充电报警提示
 */
public static final  int SENSOR_TYPE_WIRELESS_CHARGE_WARN=14068;
/**
 * Valued 14067, between SENSOR_TYPE_OIL_LOW_WARN (14066) and SENSOR_TYPE_WIRELESS_CHARGE_WARN
 * (14068), but declared after both. Like them, it is not in mFuncIDs, so getAllFuncID does not
 * report it.
 */
public static final  int SENSOR_TYPE_BATTERY_LOW_WARN=14067;
/**
 * 舱外温度
 */
public static final  int SENSOR_TYPE_ENV_OUTSIDE_TEMPERATURE=14015;
/**
 * 夜间模式
 */
public static final  int SENSOR_TYPE_NIGHT=14014;
/**
 * 昼夜状态
 */
public static final  int SENSOR_TYPE_DAY_NIGHT_STATUS=826278410;
/**
 * 发动机机油压力故障
 */
public static final  int SENSOR_TYPE_EMS_OilPressureSts=826278499;
/**
 * 发动机水温故障
 */
public static final  int SENSOR_TYPE_EMS_EngineCoolanTemperatureError=826278500;
/**
 * 发动机不可用信息提示
 */
public static final  int SENSOR_TYPE_EMS_STTUnavailDisplay=826278501;
/**
 * 燃油箱盖故障提示
 */
public static final  int SENSOR_TYPE_FuelCapLeakDisplay=826278502;
/**
 * 变速箱失效故障
 */
public static final  int SENSOR_TYPE_TCU_TransFailureStatus=826278503;
/**
 * 变速箱指示灯
 */
public static final int SENSOR_TYPE_TCU_FailureLamp=826278504;
/**
 * 线压故障状态
 */
public static final  int SENSOR_TYPE_TCU_LinePressureFailureStatus=826278505;
/**
 * 变速箱油温故障
 */
public static final  int SENSOR_TYPE_TCU_ReqTranTempWarning=826278506;
/**
 * Listed in mFuncIDs, next to SENSOR_TYPE_ACM_ESLFaultIPReq, which is declared just after it with
 * the next value up.
 */
public static final  int SENSOR_TYPE_TCU_ESLFaultIPReq=826278507;
/**
 * ACM_ESL故障
 */
public static final  int SENSOR_TYPE_ACM_ESLFaultIPReq=826278508;
/**
 * Listed in mFuncIDs. Its value sits between the two ACM fault IDs that flank it here, so it is
 * one more than the ESL entry above.
 */
public static final  int SENSOR_TYPE_TCU_ARCFaultIPReq=826278509;
/**
 * ACM 防盗故障
 */
public static final  int SENSOR_TYPE_ACM_ARCFaultIPReq=826278510;
/**
 * 驻车制动故障指示灯
 */
public static final  int SENSOR_TYPE_EPB_FailureLamp=826278511;
/**
 * 左转向故障指示灯
 */
public static final  int SENSOR_TYPE_BCM_TurnIndicatorLeftError=826278512;
/**
 * 右转向故障指示灯
 */
public static final  int SENSOR_TYPE_BCM_TurnIndicatorRightError=826278513;
/**
 * 刹车灯故障指示
 */
public static final  int SENSOR_TYPE_BCM_BrakeLampError=826278514;
/**
 * PEPS系统故障
 */
public static final  int SENSOR_TYPE_PEPS_PEPSFailStatus=826278515;
/**
 * Listed in mFuncIDs, in the same place as its declaration among the PEPS entries.
 */
public static final  int SENSOR_TYPE_PEPS_PowerDistributionFaultBit=826278516;
/**
 * 转向管柱锁止系统故障
 */
public static final  int SENSOR_TYPE_PEPS_UnallowStart_ESCL_Error=826278517;
/**
 * 发动机防盗系统故障
 */
public static final  int SENSOR_TYPE_PEPS_IMMOFailedAlarmsignal=826278518;
/**
 * 雨刷故障指示灯
 */
public static final  int SENSOR_TYPE_BCM_Statusrainsensor=826278519;
/**
 * 高位刹车指示灯故障
 */
public static final  int SENSOR_TYPE_BCM_CHMLampError=826278520;
/**
 * Listed in mFuncIDs between SENSOR_TYPE_BCM_CHMLampError and
 * SENSOR_TYPE_BCM_FrontPositionLampError, keeping the declaration order of this run of BCM lamp
 * IDs.
 */
public static final  int SENSOR_TYPE_BCM_StatusLowBeam=826278521;
/**
 * 前示廓灯指示灯故障
 */
public static final  int SENSOR_TYPE_BCM_FrontPositionLampError=826278522;
/**
 * 后示廓灯指示灯故障
 */
public static final  int SENSOR_TYPE_BCM_RearPositionLampError=826278523;
/**
 * 示廓灯指示灯故障（左侧）
 */
public static final  int SENSOR_TYPE_BCM_LeftPositionLampError=826278524;
/**
 * 示廓灯指示灯故障（右侧）
 */
public static final  int SENSOR_TYPE_BCM_RightPositionLampError=826278525;
/**
 * 左侧近光灯故障
 */
public static final  int SENSOR_TYPE_BCM_LeftLowBeamError=826278526;
/**
 * 右侧近光灯故障
 */
public static final  int SENSOR_TYPE_BCM_RightLowBeamError=826278527;
/**
 * RRS系统故障
 */
public static final  int SENSOR_TYPE_RRS_SystemFailureFlag=826278528;
/**
 * 左前雾灯故障
 */
public static final  int SENSOR_TYPE_BCM_LeftFrontFoglampError=826278529;
/**
 * 右前雾灯故障
 */
public static final  int SENSOR_TYPE_BCM_RightFrontFoglampError=826278530;
/**
 * 左后雾灯故障
 */
public static final  int SENSOR_TYPE_BCM_LeftRearFoglampError=826278531;
/**
 * 右后雾灯故障
 */
public static final  int SENSOR_TYPE_BCM_RightRearFoglampError=826278532;
/**
 * 左侧日间行车灯故障
 */
public static final  int SENSOR_TYPE_BCM_LeftDayLampError=826278533;
/**
 * 右侧间行车灯故障
 */
public static final  int SENSOR_TYPE_BCM_RightDayLampError=826278534;
/**
 * 倒车灯指示灯故障
 */
public static final  int SENSOR_TYPE_BCM_ReverseLampError=826278535;
/**
 * 四轮失效状态
 */
public static final  int SENSOR_TYPE_ESP_WheelStatus_STATE=926941716;
/**
 * 方向盘加热状态
 */
public static final  int SENSOR_TYPE_STEER_WHEEL_HEATG=826278467;
/**
 * 驻车制动信号
 */
public static final  int SENSOR_TYPE_PARKING_BRAKE_STATUS=826278454;
/**
 * 驻车制动警告灯信息提示
 */
public static final  int SENSOR_TYPE_EPB_TextDisplay=826278544;
/**
 * ESP_HBB 功能失效状态
 */
public static final  int SENSOR_TYPE_ESP_HBBFunctionStatus=826278543;
/**
 * 可行驶里程
 */
public static final  int SENSOR_TYPE_EV_REMAINING=826278541;
/**
 * EBD系统故障
 */
public static final  int SENSOR_TYPE_ESP_EBDFailStatus=826278542;
/**
 * 充电进度
 */
public static final  int SENSOR_TYPE_BODY_MIX_INFO_CHRGSTS=826278538;
/**
 * 驾驶模式
 */
public static final  int SENSOR_TYPE_BODY_MIX_INFO_OPER_MOD=826278539;
/**
 * 车辆阻塞状态
 */
public static final  int SENSOR_TYPE_BODY_MIX_INFO_SOD=826278540;
/**
 * 车钥匙远程无钥匙进入启动系统
 */
public static final  int SENSOR_TYPE_PEPS_KeyStandbyPositionIndicator=826278549;
/**
 * 钥匙不在车内
 */
public static final  int SENSOR_TYPE_PEPS_KeyUndetectedAlarmSignal=826278548;
/**
 * 钥匙在车内，关闭车门，踩刹车
 */
public static final  int SENSOR_TYPE_PEPS_StartIndicatorSignal=826278546;
/**
 * 钥匙在车内
 */
public static final  int SENSOR_TYPE_PEPS_KeyInCarAlarmSignal=826278550;
/**
 * Title:防盗状态
 */
public static final  int SENSOR_TYPE_BCM_BuzzerWarningMode=826278551;
/**
 * BLE钥匙状态
 */
public static final  int SENSOR_TYPE_BCM_BLEKeyIndicator=826278552;
/**
 * BLE定时预警
 */
public static final  int SENSOR_TYPE_GW_DigKeyTimWarn=826278553;
/**
 * Listed in mFuncIDs, just before SENSOR_TYPE_PEPS_SEARCH_CAR_SIGNAL, which holds the next value.
 */
public static final  int SENSOR_TYPE_BCM_UNLOCK_TRIGGER=826278555;
/**
 * 寻车灯信号
 */
public static final  int SENSOR_TYPE_PEPS_SEARCH_CAR_SIGNAL=826278556;
/**
 * 电子操作仪挡位
 */
public static final int SENSOR_TYPE_GEAR_SHIFT_POSITION = 826344192;
/**
 * Title:电瓶电量
 */
public static final int SENSOR_TYPE_BATTERY_REMAIN = 826278484;

/**
 * Title:IP_WARNING_MESSAGE_NOTIFY
 */
public static final int SENSOR_TYPE_IP_WARNING_MESSAGE_NOTIFY = 826344034;

/**
 * Title:轮胎压力信号值
 */
public static final int SENSOR_TYPE_TIRE_PRESSURE = 929038865;

/**
 * Title:TPMS_STATE
 */
public static final int SENSOR_TYPE_TPMS_STATE = 926941714;

/**
 * Title: TPMS_LEAKAGE_STATE
 */
public static final int SENSOR_TYPE_TPMS_LEAKAGE_STATE = 926941715;

/**
 * Title: TPMS_SUGGESTION
 */
public static final int SENSOR_TYPE_TPMS_SUGGESTION = 826278420;

/**
 * Listed in mFuncIDs even though it has no description comment. Its value is below those of the
 * neighbouring fuel and battery constants.
 */
public static final int SENSOR_TYPE_ENGINE_COOLANT_LEVEL = 826278438;

/**
 * Valued in the 14000s and left out of mFuncIDs, so getAllFuncID never returns it.
 */
public static final int SENSOR_TYPE_PARKING_BRAKE = 14008;

/**
 * Also outside mFuncIDs. It differs from SENSOR_TYPE_PARKING_BRAKE above by 3, so the two are
 * separate IDs, not aliases.
 */
public static final int SENSOR_TYPE_PARKING_BRAKE_AUTO = 14011;

/**
 * Title:油箱和油面状况长期提示
 */
public static final int SENSOR_TYPE_FUEL_WARN = 826278481;
/**
 * Title:电瓶状态长期提示
 */
public static final int SENSOR_TYPE_BATTERY_POWER_STATUS = 826278483;
/**
 * Listed in mFuncIDs between SENSOR_TYPE_FUEL_WARN and SENSOR_TYPE_BATTERY_POWER_STATUS, although
 * its value (…482) falls between their values (…481 and …483) in numeric order.
 */
public static final int SENSOR_TYPE_FUEL_LEVEL = 826278482;
/**
 * (剩余电量 % , 剩余电量 km)
 */
public static final int SENSOR_TYPE_POWER_BATTERY_REMAIN_SOC = 826278488;
/**
 * Title:电量时间
 */
public static final int SENSOR_TYPE_POWER_BATTERY_TIME = 826278559;
/**
 * Title:电池健康程度
 */
public static final int SENSOR_TYPE_BATTERY_HEALTH_LEVEL = 826278485;
/**
 * Title:电量充电电流
 */
public static final int SENSOR_TYPE_POWER_BATTERY_I = 828375638;
/**
 * Title:转向角转速
 */
public static final int SENSOR_TYPE_STEERING_ANGLE_SPEED = 826278466;
/**
 * Title:转向角
 */
public static final int SENSOR_TYPE_STEERING_ANGLE = 828375617;
/**
 * Title:机油状态长期提示
 */
public static final int SENSOR_TYPE_ENGINE_OIL_LEVEL = 826278436;

/**
 * 油温换档提示
 */
public static final int SENSOR_TYPE_ENGINE_OIL_TEMP = 828375587;

/**
 * 发动机转速
 */
public static final int SENSOR_TYPE_ENGINE_SPEED = 828375586;
/**
 * This constant and the four below form a block in the 14020–14024 range that is declared out of
 * numeric order. None of the five is in mFuncIDs.
 */
public static final  int SENSOR_TYPE_FUEL_DOOR_OPEN=14020;
public static final  int SENSOR_TYPE_EV_CHARGE_PORT_CONNECTED=14023;
public static final  int SENSOR_TYPE_EV_BATTERY_CHARGE_RATE=14024;
public static final  int SENSOR_TYPE_EV_CHARGE_PORT_OPEN=14022;
public static final  int SENSOR_TYPE_EV_BATTERY_LEVEL=14021;

/**
 * Listed in mFuncIDs. It is a separate value from SENSOR_TYPE_ENGINE_COOLAN_TEMPERATURE, which is
 * also listed, so callers get two different coolant-temperature IDs.
 */
public static final int SENSOR_TYPE_ENGINE_COOLANT_TEMP = 828375589;

/**
 * Title:胎温
 */
public static final int ID_SENSOR_TYPE_TIRE_TEMPERATURE = 14028;
/**
 * Title:胎温提醒
 */
public static final int ID_SENSOR_TYPE_TIRE_TEMPERATURE_WARNING = 14029;

/**
 * Starts a run of IDs from 14031 to 14036; none of them is in mFuncIDs. Note that 14030 is not
 * used by any constant here.
 */
public static final  int ID_SENSOR_TYPE_RRS_WORKING_MODE=14031;

/**
 * Title:RRS警示器开关
 */
public static final  int ID_SENSOR_TYPE_RRS_SWITCH=14032;

/**
 * Title:RRS警示器开关提示信号
 */
public static final  int ID_SENSOR_TYPE_RRS_SWITCH_INDICATOR=14033;

/**
 * Title:RRS警示提示
 */
public static final  int ID_SENSOR_TYPE_RRS_WARNING_TYPE=14034;

/**
 * Title:雷达状态提示信号
 */
public static final  int ID_SENSOR_TYPE_RADAR_STATUS=14035;

/**
 * Title:RRS系统状态
 */
public static final  int ID_SENSOR_TYPE_RRS_SYSTEM_STATE=14036;

/**
 * Title:SRS系统故障
 */
public static final  int ID_SENSOR_TYPE_OBD2_SRS_SYSTEM_FAULT=14037;

/**
 * Title:轮胎脉冲里程
 */
public static final  int SENSOR_TYPE_WHEEL_TICK_DISTANCE=14017;

/**
 * Title:ABS工作模式
 */
public static final  int SENSOR_TYPE_ABS_ACTIVE=14018;

/**
 * Title:牵引力控制
 */
public static final  int SENSOR_TYPE_TRACTION_CONTROL_ACTIVE=14019;

public static final  int ID_EV_LONG_TERM_DRIVING_ELEC_ATTACHMENT_POWER=826279340;
public static final  int ID_EV_LONG_TERM_DRIVING_ELEC_AVERAGE_POWER=826279338;
public static final  int ID_EV_LONG_TERM_DRIVING_ELEC_DRIVING_POWER=826279339;
/**
 * The reset IDs are declared and listed like the data IDs, so getAllFuncID returns them together
 * with the values they sit beside.
 */
public static final  int ID_EV_LONG_TERM_DRIVING_ELEC_RESET=826279341;
public static final  int ID_EV_RECHARGE_ENERGY_ELEC_ATTACHMENT_POWER=826279333;
public static final  int ID_EV_RECHARGE_ENERGY_ELEC_AVERAGE_POWER=826279331;
public static final  int ID_EV_RECHARGE_ENERGY_ELEC_DRIVING_POWER=826279332;
public static final  int ID_EV_SHORT_TERM_DRIVING_ELEC_ATTACHMENT_POWER=826279336;
public static final  int ID_EV_SHORT_TERM_DRIVING_ELEC_AVERAGE_POWER=826279334;
public static final  int ID_EV_SHORT_TERM_DRIVING_ELEC_DRIVING_POWER=826279335;
public static final  int ID_EV_SHORT_TERM_DRIVING_ELEC_RESET=826279337;
public static final  int ID_REEV_LONG_TERM_DRIVING_ELEC_AVERAGE_POWER=826279326;
public static final  int ID_REEV_LONG_TERM_DRIVING_ELEC_DRIVING_DISTANCE=826279328;
public static final  int ID_REEV_LONG_TERM_DRIVING_ELEC_DRIVING_TIME=826279329;
public static final  int ID_REEV_LONG_TERM_DRIVING_FUEL_AVERAGE_FUEL=826279325;
/**
 * The FUEL distance and time IDs use values (…348, …349) above the ELEC ones next to them. In
 * mFuncIDs they are grouped at the very start of the array.
 */
public static final  int ID_REEV_LONG_TERM_DRIVING_FUEL_DRIVING_DISTANCE=826279348;
public static final  int ID_REEV_LONG_TERM_DRIVING_FUEL_DRIVING_TIME=826279349;
public static final  int ID_REEV_LONG_TERM_DRIVING_RESET=826279330;
public static final  int ID_REEV_RECHARGE_ENERGY_ELEC_AVERAGE_POWER=826279316;
public static final  int ID_REEV_RECHARGE_ENERGY_ELEC_DRIVING_DISTANCE=826279317;
public static final  int ID_REEV_RECHARGE_ENERGY_ELEC_DRIVING_TIME=826279318;
public static final  int ID_REEV_RECHARGE_ENERGY_ELEC_RESET=826279319;
public static final  int ID_REEV_RECHARGE_ENERGY_FUEL_AVERAGE_FUEL=826279314;
public static final  int ID_REEV_RECHARGE_ENERGY_FUEL_DRIVING_DISTANCE=826279344;
public static final  int ID_REEV_RECHARGE_ENERGY_FUEL_DRIVING_TIME=826279345;
public static final  int ID_REEV_RECHARGE_ENERGY_FUEL_RESET=826279315;
public static final  int ID_REEV_SHORT_TERM_DRIVING_ELEC_AVERAGE_POWER=826279321;
public static final  int ID_REEV_SHORT_TERM_DRIVING_ELEC_DRIVING_DISTANCE=826279322;
public static final  int ID_REEV_SHORT_TERM_DRIVING_ELEC_DRIVING_TIME=826279323;
public static final  int ID_REEV_SHORT_TERM_DRIVING_FUEL_AVERAGE_FUEL=826279320;
public static final  int ID_REEV_SHORT_TERM_DRIVING_FUEL_DRIVING_DISTANCE=826279346;
public static final  int ID_REEV_SHORT_TERM_DRIVING_FUEL_DRIVING_TIME=826279347;
public static final  int ID_REEV_SHORT_TERM_DRIVING_RESET=826279324;
/**
 * The four this-trip IDs close the block. In mFuncIDs the fuel pair comes first and the electric
 * pair comes much later.
 */
public static final  int ID_REEV_THIS_TRIP_ELEC_DRIVING_DISTANCE=826279312;
public static final  int ID_REEV_THIS_TRIP_ELEC_DRIVING_TIME=826279313;
public static final  int ID_REEV_THIS_TRIP_FUEL_DRIVING_DISTANCE=826279342;
public static final  int ID_REEV_THIS_TRIP_FUEL_DRIVING_TIME=826279343;

public static final  int ID_DRIVING_DISTANCE=826279230;
public static final  int SENSOR_GEAR_SHIFT_POSITION_VALID=826279308;

/**
 * Listed in mFuncIDs, though it is declared apart from the other radar and warning IDs.
 */
public static final  int SENSOR_DRIVE_RADAR_CRASH_OUTPUT_STATE=826278673;
/**
 * Valued 14069 and not in mFuncIDs, unlike the constants on either side of it.
 */
public static final  int SENSOR_CAR_WARNING=14069;

/**
 * Listed in mFuncIDs, directly after SENSOR_DRIVE_RADAR_CRASH_OUTPUT_STATE, whose value is one
 * above its own.
 */
public static final  int SENSOR_WARNING_VEH_INDICATE_INFO=826278672;
public static final  int ID_EMS_AGSERRORSTATEDISPLAY=826279208;
public static final  int ID_PCU_FLTINFO_SYSHILVLFLT=826279210;
public static final  int ID_IP_FIT_INFO_PARTS_FIT=826279211;
public static final  int ID_IP_DRV_PROTECCTION_REMIND=826279209;
public static final  int ID_IP_RESOLVER_CALIBR_STATUS=826279212;
/**
 * Unlike its neighbours, which start with 826, its value starts with 828, the same leading digits
 * as the speed and odometer IDs. It is still listed in mFuncIDs.
 */
public static final  int ID_DRV_ENG_CON_SUM=828375576;
public static final  int SENSOR_TYPE_PCU_TIPINFO_DCHASTRTENGINDCN=826278670;
public static final  int SENSOR_TYPE_PCU_DCACDTELOWINFODISP=826278671;
public static final  int ID_LOSS_SIGNAL_LIST_CAN=826279232;
public static final  int ID_FUEL_CNS_AVG_AFT_REFUEL=828375581;

public static final  int SENSOR_TYPE_TPMS_TIRE_TEMPERATURE=826278657;
/**
 * Has no SENSOR_ or ID_ prefix but is treated like the others: it is listed in mFuncIDs, near the
 * end of the block of newer IDs.
 */
public static final  int LAS_HMASTATUS=826280713;

public static final  int ID_ACC_VEHICLESTARTREMINDSTS=826280722;
public static final  int ID_CDCAFTPWRSPLYEVMILG=828375559;
public static final  int ID_CDCAFTSTRTEVMILG=828375560;
public static final  int ID_CDCLONGEVLMILG=828375562;
public static final  int ID_FUEL_CHARGE_DRIVE_DISTANCE=828375578;
public static final  int ID_REV_CHARGE_DRIVE_DISTANCE=828375580;
public static final  int ID_SENSOR_TYPE_EPB_LAMP=14071;
public static final  int ID_SENSOR_TYPE_GEARBOX_TYPE=14012;
public static final  int ID_SENSOR_TYPE_OBD2_ABS_SYSTEM_FAULT=14038;
public static final  int ID_SENSOR_TYPE_OBD2_AP_FAULT=14043;
public static final  int ID_SENSOR_TYPE_OBD2_BCM_SYSTEM_FAULT=14048;
public static final  int ID_SENSOR_TYPE_OBD2_BRAKE_FLUID_WARNING=14046;
public static final  int ID_SENSOR_TYPE_OBD2_EBD_SYSTEM_FAULT=14039;
public static final  int ID_SENSOR_TYPE_OBD2_EMS_SYSTEM_FAULT=14041;
public static final  int ID_SENSOR_TYPE_OBD2_EPB_SYSTEM_FAULT=14047;
public static final  int ID_SENSOR_TYPE_OBD2_EPS_SYSTEM_FAULT=14049;
public static final  int ID_SENSOR_TYPE_OBD2_ESP_SYSTEM_FAULT=14040;
public static final  int ID_SENSOR_TYPE_OBD2_IATS_FAULT=14044;
public static final  int ID_SENSOR_TYPE_OBD2_TCU_SYSTEM_FAULT=14045;
public static final  int ID_SENSOR_TYPE_OBD2_TPS_FAULT=14042;
public static final  int ID_SENSOR_TYPE_SHIFT_GEAR_MODE=14013;
public static final  int ID_VCUAFTPWRSPLYFUCNS=828375564;
public static final  int ID_VCUDRVGCYCFUCNS=828375563;
public static final  int ID_VCULONGTIMEAVRGFUCNS=828375565;
public static final  int ID_VCUSMALLEVMILG=828375561;
public static final  int ID_VCUTRIPAFUCNS=828375566;
public static final  int ID_WHEEL_TORQUE_DISP=826279307;
public static final  int SENSOR_BMS_FLT_RNK=826279233;
public static final  int SENSOR_BMS_HEAT_SFTYSTS=826279229;
/**
 * Its value falls inside the run of BCM lamp-error IDs declared earlier, but it is listed in
 * mFuncIDs among the newer IDs near the start.
 */
public static final  int SENSOR_TYPE_BCM_ESP_TCSFailLampError=826278536;
public static final  int SENSOR_TYPE_BMS_CHRHSTS=826279194;
public static final  int SENSOR_TYPE_EMS_GPF_STATE=826278557;
public static final  int SENSOR_TYPE_EMS_STT_QUIT_DISPLAY=826278558;
/**
 * Its value falls within the pedal-status IDs declared near the top, but it is listed in mFuncIDs
 * after the lamp-error entries.
 */
public static final  int SENSOR_TYPE_GAS_PEDAL_STATUS=826278453;
/**
 * Valued 14009, so it is not in mFuncIDs. It is separate from SENSOR_TYPE_CURRENT_GEAR and
 * SENSOR_TYPE_GEAR_SHIFT_POSITION, which are both listed.
 */
public static final  int SENSOR_TYPE_GEAR=14009;
/**
 * Listed in mFuncIDs among the other PEPS start and key signals, not where it is declared.
 */
public static final  int SENSOR_TYPE_PEPS_UnallowStartSignal_Not_PN=826278545;
public static final  int SENSOR_TYPE_PEPS_UnallowStart_ESCL_LOCK=826278547;
/**
 * Listed in mFuncIDs, just before the VCU and CDC mileage IDs.
 */
public static final  int SENSOR_TYPE_TCU_GEARFORDISPLAY=826280754;
    /**
     * getAllFuncID copies this array and keeps its order, so callers receive the IDs in the order
     * written here. A newly declared ID is reported only after it is added here.
     * SENSOR__TYPE_ENGINE_SPEED and SENSOR_TYPE_ENGINE_SPEED share one value, and only the second
     * is listed, so that value appears once. The static final reference cannot be reassigned, but
     * the elements could be changed, which is why getAllFuncID hands out a copy instead.
     */
    private static final int[] mFuncIDs = new int[] {
            ID_REEV_LONG_TERM_DRIVING_FUEL_DRIVING_TIME,
            ID_REEV_LONG_TERM_DRIVING_FUEL_DRIVING_DISTANCE,
            ID_REEV_SHORT_TERM_DRIVING_FUEL_DRIVING_TIME,
            ID_REEV_SHORT_TERM_DRIVING_FUEL_DRIVING_DISTANCE,
            ID_REEV_RECHARGE_ENERGY_FUEL_DRIVING_TIME,
            ID_REEV_RECHARGE_ENERGY_FUEL_DRIVING_DISTANCE,
            ID_REEV_THIS_TRIP_FUEL_DRIVING_TIME,
            ID_REEV_THIS_TRIP_FUEL_DRIVING_DISTANCE,
            ID_EV_LONG_TERM_DRIVING_ELEC_RESET,
            ID_EV_LONG_TERM_DRIVING_ELEC_ATTACHMENT_POWER,
            ID_EV_LONG_TERM_DRIVING_ELEC_DRIVING_POWER,
            ID_EV_LONG_TERM_DRIVING_ELEC_AVERAGE_POWER,
            ID_EV_SHORT_TERM_DRIVING_ELEC_RESET,
            ID_EV_SHORT_TERM_DRIVING_ELEC_ATTACHMENT_POWER,
            ID_EV_SHORT_TERM_DRIVING_ELEC_DRIVING_POWER,
            ID_EV_SHORT_TERM_DRIVING_ELEC_AVERAGE_POWER,
            ID_EV_RECHARGE_ENERGY_ELEC_ATTACHMENT_POWER,
            ID_EV_RECHARGE_ENERGY_ELEC_DRIVING_POWER,
            ID_EV_RECHARGE_ENERGY_ELEC_AVERAGE_POWER,
            ID_REEV_LONG_TERM_DRIVING_RESET,
            ID_REEV_LONG_TERM_DRIVING_ELEC_DRIVING_TIME,
            ID_REEV_LONG_TERM_DRIVING_ELEC_DRIVING_DISTANCE,
            ID_REEV_LONG_TERM_DRIVING_ELEC_AVERAGE_POWER,
            ID_REEV_LONG_TERM_DRIVING_FUEL_AVERAGE_FUEL,
            ID_REEV_SHORT_TERM_DRIVING_RESET,
            ID_REEV_SHORT_TERM_DRIVING_ELEC_DRIVING_TIME,
            ID_REEV_SHORT_TERM_DRIVING_ELEC_DRIVING_DISTANCE,
            ID_REEV_SHORT_TERM_DRIVING_ELEC_AVERAGE_POWER,
            ID_REEV_SHORT_TERM_DRIVING_FUEL_AVERAGE_FUEL,
            ID_REEV_RECHARGE_ENERGY_ELEC_RESET,
            ID_REEV_RECHARGE_ENERGY_ELEC_DRIVING_TIME,
            ID_REEV_RECHARGE_ENERGY_ELEC_DRIVING_DISTANCE,
            ID_REEV_RECHARGE_ENERGY_ELEC_AVERAGE_POWER,
            ID_REEV_RECHARGE_ENERGY_FUEL_RESET,
            ID_REEV_RECHARGE_ENERGY_FUEL_AVERAGE_FUEL,
            ID_REEV_THIS_TRIP_ELEC_DRIVING_TIME,
            ID_REEV_THIS_TRIP_ELEC_DRIVING_DISTANCE,
            SENSOR_TYPE_BCM_ESP_TCSFailLampError,
            SENSOR_GEAR_SHIFT_POSITION_VALID,
            ID_FUEL_CNS_AVG_AFT_REFUEL,
            ID_WHEEL_TORQUE_DISP,
            SENSOR_TYPE_PCU_DCACDTELOWINFODISP,
            SENSOR_TYPE_PCU_TIPINFO_DCHASTRTENGINDCN,
            SENSOR_BMS_FLT_RNK,
            ID_LOSS_SIGNAL_LIST_CAN,
            ID_DRIVING_DISTANCE,
            SENSOR_BMS_HEAT_SFTYSTS,
            SENSOR_DRIVE_RADAR_CRASH_OUTPUT_STATE,
            SENSOR_WARNING_VEH_INDICATE_INFO,
            ID_REV_CHARGE_DRIVE_DISTANCE,
            ID_FUEL_CHARGE_DRIVE_DISTANCE,
            SENSOR_TYPE_TPMS_TIRE_TEMPERATURE,
            SENSOR_TYPE_EMS_STT_QUIT_DISPLAY,
            SENSOR_TYPE_EMS_GPF_STATE,
            ID_IP_RESOLVER_CALIBR_STATUS,
            ID_IP_FIT_INFO_PARTS_FIT,
            ID_PCU_FLTINFO_SYSHILVLFLT,
            ID_IP_DRV_PROTECCTION_REMIND,
            ID_EMS_AGSERRORSTATEDISPLAY,
            SENSOR_TYPE_BMS_CHRHSTS,
            ID_DRV_ENG_CON_SUM,
            SENSOR_TYPE_TCU_GEARFORDISPLAY,
            ID_VCUTRIPAFUCNS,
            ID_VCULONGTIMEAVRGFUCNS,
            ID_VCUAFTPWRSPLYFUCNS,
            ID_VCUDRVGCYCFUCNS,
            ID_CDCLONGEVLMILG,
            ID_VCUSMALLEVMILG,
            ID_CDCAFTSTRTEVMILG,
            ID_CDCAFTPWRSPLYEVMILG,
            ID_ACC_VEHICLESTARTREMINDSTS,
            LAS_HMASTATUS,
            SENSOR_TYPE_IGNITION_STATE,
            SENSOR_TYPE_ENGINE_RUN_STATUS,
            SENSOR_TYPE_CAR_SPEED,
            SENSOR_TYPE_ODOMETER,
            SENSOR_TYPE_REMAINDER_ODOMETER,
            SENSOR_TYPE_DRIVING_ODOMETER,
            SENSOR_TYPE__DRIVING_TIME,
            SENSOR_TYPE_CURRENT_GEAR,
            SENSOR_TYPE_ABS_BRAKE_PEDAL_STATUS,
            SENSOR_TYPE_EMS_CLUTCH_PEDAL_STATUS,
            SENSOR_TYPE_ENGINE_COOLANT_TEMP,
            SENSOR_TYPE_TIRE_PRESSURE,
            SENSOR_TYPE_TPMS_STATE,
            SENSOR_TYPE_TPMS_LEAKAGE_STATE,
            SENSOR_TYPE_TPMS_SUGGESTION,
            SENSOR_TYPE_ENGINE_COOLANT_LEVEL,
            SENSOR_TYPE_HAND_BREAK_STATUS,
            SENSOR_TYPE_ENGINE_OIL_TEMP,
            SENSOR_TYPE_ENGINE_SPEED,
            SENSOR_TYPE_FUEL_WARN,
            SENSOR_TYPE_FUEL_LEVEL,
            SENSOR_TYPE_BATTERY_POWER_STATUS,
            SENSOR_TYPE_BATTERY_REMAIN,
            SENSOR_TYPE_POWER_BATTERY_REMAIN_SOC,
            SENSOR_TYPE_BATTERY_HEALTH_LEVEL,
            SENSOR_TYPE_POWER_BATTERY_U,
            SENSOR_TYPE_POWER_BATTERY_I,
            SENSOR_TYPE_ELECTRIC_MOTOR_RUN_STATUS,
            SENSOR_TYPE_STEERING_ANGLE_SPEED,
            SENSOR_TYPE_STEERING_ANGLE,
            SENSOR_TYPE_ENGINE_OIL_LEVEL,
            SENSOR_TYPE_ENGINE_STT_STATUS,
            SENSOR_TYPE_DAY_NIGHT_STATUS,
            SENSOR_TYPE_IP_WARNING_MESSAGE_NOTIFY,
            SENSOR_TYPE_EMS_OilPressureSts,
            SENSOR_TYPE_EMS_EngineCoolanTemperatureError,
            SENSOR_TYPE_EMS_STTUnavailDisplay,
            SENSOR_TYPE_FuelCapLeakDisplay,
            SENSOR_TYPE_TCU_TransFailureStatus,
            SENSOR_TYPE_TCU_FailureLamp,
            SENSOR_TYPE_TCU_LinePressureFailureStatus,
            SENSOR_TYPE_TCU_ReqTranTempWarning,
            SENSOR_TYPE_TCU_ESLFaultIPReq,
            SENSOR_TYPE_ACM_ESLFaultIPReq,
            SENSOR_TYPE_TCU_ARCFaultIPReq,
            SENSOR_TYPE_ACM_ARCFaultIPReq,
            SENSOR_TYPE_EPB_FailureLamp,
            SENSOR_TYPE_BCM_TurnIndicatorLeftError,
            SENSOR_TYPE_BCM_TurnIndicatorRightError,
            SENSOR_TYPE_BCM_BrakeLampError,
            SENSOR_TYPE_PEPS_PEPSFailStatus,
            SENSOR_TYPE_PEPS_PowerDistributionFaultBit,
            SENSOR_TYPE_PEPS_UnallowStart_ESCL_Error,
            SENSOR_TYPE_PEPS_IMMOFailedAlarmsignal,
            SENSOR_TYPE_BCM_Statusrainsensor,
            SENSOR_TYPE_BCM_CHMLampError,
            SENSOR_TYPE_BCM_StatusLowBeam,
            SENSOR_TYPE_BCM_FrontPositionLampError,
            SENSOR_TYPE_BCM_RearPositionLampError,
            SENSOR_TYPE_BCM_LeftPositionLampError,
            SENSOR_TYPE_BCM_RightPositionLampError,
            SENSOR_TYPE_BCM_LeftLowBeamError,
            SENSOR_TYPE_BCM_RightLowBeamError,
            SENSOR_TYPE_RRS_SystemFailureFlag,
            SENSOR_TYPE_BCM_LeftFrontFoglampError,
            SENSOR_TYPE_BCM_RightFrontFoglampError,
            SENSOR_TYPE_BCM_LeftRearFoglampError,
            SENSOR_TYPE_BCM_RightRearFoglampError,
            SENSOR_TYPE_BCM_LeftDayLampError,
            SENSOR_TYPE_BCM_RightDayLampError,
            SENSOR_TYPE_BCM_ReverseLampError,
            SENSOR_TYPE_GAS_PEDAL_STATUS,
            SENSOR_TYPE_STEER_WHEEL_HEATG,
            SENSOR_TYPE_PARKING_BRAKE_STATUS,
            SENSOR_TYPE_ENGINE_COOLAN_TEMPERATURE,
            SENSOR_TYPE_BODY_MIX_INFO_CHRGSTS,
            SENSOR_TYPE_BODY_MIX_INFO_OPER_MOD,
            SENSOR_TYPE_BODY_MIX_INFO_SOD,
            SENSOR_TYPE_EV_REMAINING,
            SENSOR_TYPE_ESP_EBDFailStatus,
            SENSOR_TYPE_ESP_HBBFunctionStatus,
            SENSOR_TYPE_EPB_TextDisplay,
            SENSOR_TYPE_PEPS_UnallowStartSignal_Not_PN,
            SENSOR_TYPE_PEPS_StartIndicatorSignal,
            SENSOR_TYPE_PEPS_UnallowStart_ESCL_LOCK,
            SENSOR_TYPE_PEPS_KeyUndetectedAlarmSignal,
            SENSOR_TYPE_PEPS_KeyStandbyPositionIndicator,
            SENSOR_TYPE_PEPS_KeyInCarAlarmSignal,
            SENSOR_TYPE_BCM_BuzzerWarningMode,
            SENSOR_TYPE_ESP_WheelStatus_STATE,
            SENSOR_TYPE_BCM_BLEKeyIndicator,
            SENSOR_TYPE_GW_DigKeyTimWarn,
            SENSOR_TYPE_BCM_UNLOCK_TRIGGER,
            SENSOR_TYPE_PEPS_SEARCH_CAR_SIGNAL,
            SENSOR_TYPE_GEAR_SHIFT_POSITION,
            SENSOR_TYPE_POWER_BATTERY_TIME,
    };
}
