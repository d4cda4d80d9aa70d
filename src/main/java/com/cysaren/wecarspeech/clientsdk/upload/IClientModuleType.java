package com.cysaren.wecarspeech.clientsdk.upload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模块类型
 *
 */
public interface IClientModuleType {
    /**
     * 音乐
     */
    String MUSIC = "music";
    /**
     * 音乐游戏
     */
    String MUSIC_GAME= "musicGame";
    /**
     * 意愿游戏：如猜歌游戏
     */
    String VOICE_WILL= "voiceWill";
    /**
     * 电台
     */
    String FM = "fm";
    /**
     * 视频
     */
    String VIDEO = "video";
    /**
     * 故事
     */
    String PODCAST = "podcast";
    /**
     * 电话
     */
    String TELEPHONE = "telephone";
    /**
     * 地图
     */
    String MAP = "map";
    /**
     * 日期时间
     */
    String DATETIMEX= "datetimeX";
    /**
     * 长霸
     */
    String CHANG_BA = "changBa";
    /**
     * 新闻
     */
    String NEWS = "news";
    /**
     * 股票
     */
    String STOCK = "stock";
    /**
     * 航班
     */
    String FLIGHT = "flight";
    /**
     * 天气
     */
    String WEATHER = "weather";
    /**
     * 车次
     */
    String TRAIN = "train";
    /**
     * 百科
     */
    String BAIKE = "baike";
    /**
     * 诗词
     */
    String POETRY = "poetry";
    /**
     * 翻译
     */
    String TRANSLATE = "translate";
    /**
     * 计算
     */
    String CALC = "calc";
    /**
     * 星座
     */
    String CONSTELLATION = "constellation";
    /**
     * 历史
     */
    String HISTORYTODAY = "historyToday";
    /**
     * 成语接龙
     */
    String IDIOMGAME = "idiomGame";
    /**
     * 诗词接龙
     */
    String POETRY_GAME = "poetryGame";
    /**
     * 聊天
     */
    String CHAT = "chat";
    /**
     * 节假日
     */
    String HOLIDAY="holiday";
    /**
     * 空调
     */
    String AIR_CONTROL = "airControl";
    /**
     * 默认
     */
    String DEFAULT = "default";
    /**
     * 控制
     */
    String CONTROL = "devicecontrol";
    /**
     * 车牌
     */
    String CARNUMBER = "carNumber";
    /**
     * 动物叫声
     */
    String ANIMALCRIES = "animalCries";
    /**
     * 全局指令
     */
    String GLOBALCMD = "globalCmd";
    /**
     * 帮助
     */
    String HELP = "help";
    /**
     * 笑话
     */
    String JOKE = "joke";
    /**
     * 上传类型
     */
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface ClientModuleType {
    }
}
