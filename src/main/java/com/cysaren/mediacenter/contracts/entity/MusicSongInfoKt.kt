package com.cysaren.mediacenter.contracts.entity

// 音乐品质查询
val QUALITY_NONE = -1 // 无可播放品质
/**
 * These negative markers sit outside 0 to 9, so they never collide with a real quality level.
 */
val QUALITY_TRY = -2 // 试听
val QUALITY_STANDARD = 0 // 普通品质
val QUALITY_HIGH = 1 // 高品质
val QUALITY_SUPER = 2 // 超品质
val QUALITY_HIRES = 3 // HiRes
val QUALITY_VINYLRECORD = 4 // 黑胶唱片
val QUALITY_MULTICHANNEL = 5 // 多声道
val QUALITY_LQ = 6 // 超清母带
val QUALITY_SQ = 7 // 蓝光品质(SQ)
val QUALITY_HQ = 8 // HQ超高品质
val QUALITY_DOLBY = 9 // 杜比全景声

// 歌曲可播放状态
val PLAYABLE_CODE_OK = 0 // 可播放
val PLAYABLE_CODE_OVERSEAS = 1 // 海外版权
val PLAYABLE_CODE_NO_COPYRIGHT = 2 // 无版权
val PLAYABLE_CODE_NEED_VIP = 3 // 需要VIP
val PLAYABLE_CODE_NEED_PAY = 4 // 需要购买
val PLAYABLE_CODE_NIU_NEED_VIP = 5 // 牛音需要VIP
val PLAYABLE_CODE_PLATFORM_NO_COPYRIGHT = 6 // 平台没有版权
/**
 * Codes 7 and 8 are not defined here.
 */
val PLAYABLE_CODE_UNKNOWN = 9 // 未知
