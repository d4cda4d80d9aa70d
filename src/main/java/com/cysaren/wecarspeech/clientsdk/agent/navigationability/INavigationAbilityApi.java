package com.cysaren.wecarspeech.clientsdk.agent.navigationability;

import com.cysaren.wecarspeech.commonability.AsyncAbilityResultListener;
import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;

import java.util.Map;

/**
 * Navigation ability that a map app implements and registers for speech. Home and work codes
 * differ between methods. checkHomeOrCompanyParam and naviToHomeOrCompany take 1 for home and 2
 * for work, while getFavoriteAddress and setFavorite take 0 for home and 1 for company. Passing
 * one method's code to another selects the wrong place. Many String results carry a code, 0 on
 * success, together with a message. Methods that take an AsyncAbilityResultListener deliver their
 * result through it rather than a return value. checkHomeOrCompanyParam returns 0 when unset, 1
 * when navigation can start directly and 2 when a configuration choice is needed.
 */
public interface INavigationAbilityApi extends IAgentAbilityApi {

    /**
     * 查询回家/上班的状态信息
     * @param type 1-回家 2-上班
     * @return -1 异常，0-未设置 1-直接导航 2-调算具去选择配置
     */
    int checkHomeOrCompanyParam(int type, String poiType);

    /**
     * 进入回家/上班导航。建议先调用checkHomeOrCompanyParam()，根据返回值，去做对应处理
     * @param type 1-回家 2-上班
     * @return 返回码msg
     */
    String naviToHomeOrCompany(int type);

    /**
     * 查询poi列表的item选中后的点位信息。
     * @param poiId poi唯一索引
     * @param poiName poi名字
     * @return 成功code 0，返回msg/错误码code和错误信息msg
     */
    String selectPoiItem(String poiId, String poiName);

    /**
     * 查询路径列表的item选中后的路径信息
     * @param routeId 路径唯一索引
     * @param routeName 路径名字
     * @return 成功code 0，返回msg/错误码code和错误信息msg
     */
    String selectRouteItem(String routeId, String routeName);

    /**
     * 查询收藏的家和公司的地址
     * @param type 0-家 1-公司
     * @return 成功code 0，返回 地址信息ReqInfo / 错误码code和错误信息msg
     */
    String getFavoriteAddress(int type);

    /**
     * 设置收藏家或公司
     * @param type 0-家 1-公司
     * @param targetJson 目的地json
     * @return 返回码msg
     */
    int setFavorite(int type, String targetJson);

    /**
     * 获取导航历史POI
     * @param params 查询参数
     * @param callback 返回值
     */
    void getNaviHistoryPoi(Map params, AsyncAbilityResultListener callback);

    /**
     * 获取路线列表信息
     * @return 成功code 0 返回msg/错误码code和错误信息msg
     */
    String getRouteList();

    /**
     * 查询route偏好
     * @param uid 该条route的uid
     */
    int isRoutePreference(String uid);

    /**
     * 调用算具的onNaviOpera()接口
     * @param typeId 地图算具naviModel
     * @param value 操作值
     * @param callback 操作回调
     */
    void naviOpera(int typeId, int value, AsyncAbilityResultListener callback);

    /**
     * 获取剩余行程
     * @param callback myLocation: 当前实时定位经纬度
     *                restDist: 剩余距离
     *                restTime: 剩余时间
     *                taskCode: 返回值：taskCode
     */
    void getRemainInfo(AsyncAbilityResultListener callback);

    /**
     * 地图设置
     * @param param param
     * @param value value
     * @param callback 操作回调
     */
    void setMapSetting(int param, int value, AsyncAbilityResultListener callback);

    /**
     * 切换地图显示的车头朝上和北朝上
     * @param mode 1-北朝上，2-车头朝上
     */
    void setNaviType(int mode, AsyncAbilityResultListener callback);
    
    /**
     * 根据key查询当前poi列表
     * @param ktype 类型
     * @return 成功CODE 0，返回当前信息
     */
    String getNaviPoiInfoFromType(String ktype);

    /**
     * 修改途径点路径规划
     */
    String calRouteForAddVia();

    /**
     * 显示我的位置
     */
    void showMyLocation(AsyncAbilityResultListener callback);

    /**
     * 按路线ID开始导航
     */
    void startNaviWithRouteId(int mode);
    
    /**
     * 获取当前路线策略
     */
    int getRouteStrategy();

    /**
     * 从poi列表返回
     * @return 0：正常
     */
    int backFromPoiList();
    
    /**
     * 获取当前车机skinMode
     * @return SKIN_MODE_DAY和SKIN_MODE_NIGHT
     */
    int getCurrentSkinMode();

    /**
     * 获取当前正在展示的Fragment的Tag
     */
    String getCurrentFragmentTag();

    /**
     * 搜索POI
     */
    void searchPoi(String poi, String city, AsyncAbilityResultListener callback);

    /**
     * selectInCity
     * @param select 传递关键词
     * @param id 选中项对于选中列表id
     */
    void selectInCity(String select, int id, AsyncAbilityResultListener callback);

    /**
     * 获取当前路线限速
     */
    int getCurrentRoadSpeedLimit();

    /**
     * 周边检索
     * @param distance 距离
     * @param pointType 终端定义的POI点分类，以’;‘分割 (示例：汽车服务;汽车销售;汽车维修;)
     * @param sortRule 终端定义的POI点排序规则，按优先级次序排列 1：距离最近优先,2：底图呈现等级优先
     */
    String aroundSearch(double distance, String pointType, String sortRule);

    /**
     * 查询沿途搜的可用状态
     */
    int conditionStateForAlongSearch();

    /**
     * 沿途搜
     */
    void alongSearch(int kschemaId, AsyncAbilityResultListener callback);

    /**
     * marker点击沿途搜
     * @return 返回码code
     */
    int markerClickForAlongSearch(double lat, double lng, String boxName, String boxDesc);

    /**
     * 获取PoiList信息
     */
    String getPoiList();

    /**
     * 选中导航列表选项
     * @return 返回code/msg
     */
    String showAndGetPoiDetail(int poiIndex);

    /**
     * 导航到指定索引的poi
     * @return 0 和相应的poi位置信息，错误时返回错误码
     */
    String naviToPoiIndex(int index);

    /**
     * 打开导航应用
     * @return 返回码code
     */
    int openNaviApp();

    /**
     * 关闭地图UI，退出地图
     */
    void exitApp(AsyncAbilityResultListener callback);

    boolean isAppFront();

    int isInOverview();
    
    int getMapDirectionMode();

    void startNavi();

    int isCameraConnected();

    int isSupportARNavi();

    int getNaviState();

    int getNaviMode();

    /**
     * 地图放大缩小
     * @param direction {EM_MapNaviDirection} 缩小0,放大1
     * @return {NaviModel.EM_MapNaviRet} #EM_MapNaviRet_option_failed 失败
     */
    int canAdjustMapScale(int direction);

    /**
     * @param mapScale {EM_MapScaleLevel} 小比例0,大比例1
     */
    int mapOperate(int direction, int mapScale);

    /**
     * 选中poi列表选项
     * @return
     * 成功：err==0, msg={目的地导航信息数组列表}
     * 失败：err==-1, msg={错误信息}
     */
    String naviFromPoiDetails();

    int showHomePage();

    /**
     * 设置途径点
     */
    void checkValidityForModifyVia(double lat, double lon, String poiName, String poiAddress, AsyncAbilityResultListener callback);

    /**
     * 打开导航用户协议页面
     */
    int openNaviUserPolicy();
    /**
     * 打开指定UI页面
     * @param page 页面ID
     * @param lat 纬度
     * @param lon 经度
     */
    int openUIPage(int page, double lat, double lon);

}
