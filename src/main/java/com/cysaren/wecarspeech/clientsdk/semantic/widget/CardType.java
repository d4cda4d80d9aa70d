package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控件类型（卡片）
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CardType {
    /**
     * 天气卡片
     */
    int WEATHER = 101;
    /**
     * 天气（空气质量）卡片
     */
    int WEATHER_AIRQUALITY = 102;
    /**
     * 天气（风力）卡片
     */
    int WEATHER_WINDPOWER = 103;
    /**
     * 天气（洗车）卡片
     */
    int WEATHER_WASHCAR = 104;
    /**
     * 天气（穿衣）卡片
     */
    int WEATHER_DRESSING = 105;
    /**
     * 天气（紫外线）卡片
     */
    int WEATHER_ULTRAVIOLETRAYS = 106;
    /**
     * 天气（湿度）卡片
     */
    int WEATHER_HUMIDITY = 107;
    /**
     * 股票卡片
     */
    int STOCK = 201;
    /**
     * 大盘卡片
     */
    int STOCK_INDEXMARK = 202;
    /**
     * 成语卡片
     */
    int GAMEIDIOM = 301;
    /**
     * 百科卡片
     */
    int BAIKE = 401;
    /**
     * 电话拨打卡片
     */
    int TEL = 601;
    /**
     * 电话拨打选择卡片
     */
    int TEL_DIALOG = 602;
    /**
     * 翻译卡片
     */
    int TRANSLATE = 501;
    /**
     * 路况搜索卡片
     */
    int TRAFFICSEARCH = 801;
    /**
     * 限行卡片
     */
    int TRAFFIC_RESTRICTION = 901;
    /**
     * 诗歌卡片
     */
    int POETRY = 701;
    /**
     * 星座卡片
     */
    int CONSTELLATION = 1001;
    /**
     * 星座查询卡片
     */
    int CONSTELLATION_LIST = 1002;
    /**
     * 火车票卡片
     */
    int TRAIN_TICKET = 1102;
    /**
     * 飞机票卡片
     */
    int PLANE_TICKET = 1103;
    /**
     * 计算卡片
     */
    int COMPUTER = 1101;
    /**
     * 时间卡片
     */
    int TIME = 1201;
    /**
     * 历史卡片
     */
    int HISTORY = 1301;
    /**
     * 节假日卡片
     */
    int HOLIDAY = 1401;
}
