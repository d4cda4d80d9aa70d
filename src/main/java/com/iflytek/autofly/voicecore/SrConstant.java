package com.iflytek.autofly.voicecore;

/**
 * Both nested sets use 0, 1 and 2, so a bare int cannot show whether it is a status mode or a dict
 * mode.
 */
public interface SrConstant {

    /**
     * 运行模式
     */
    interface SrStatusMode {
        /** 混合状态 */
        int CLOUD_WITH_LOCAL = 0;
        /** 与服务器交互 */
        int CLOUD = 1;
        /** 本地状态 */
        int LOCAL = 2;
    }
    /**
     * 加载的语法的模式
     */
    interface SrDictMode {
        /** 字典包由服务器端加载，允许运行时候更新（via UpLoadDictToCloud） */
        int CLOUD_WITH_LOCAL = 0;
        /** 字典包加载入内存后即不能更新（via UpLoadDictToLocal）  */
        int CLOUD = 1;
        /** 字典包以数据资源形式加载，允许运行时更新（via UpLoadDictToLocal） */
        int LOCAL = 2;
    }
}
