/*
 * Stores two lists of sound cards, shouting cards and prumpet cards, in a Room database and pushes
 * each changed list outward. init must run first: it opens the database, keeps both DAOs in static
 * fields, picks the resource root, fills the oil voice map and, on the first start only, copies
 * bundled audio and seeds default cards. Add, delete and update calls write through a DAO and
 * re-query the table. Most of them post the list as JSON through FunBoxServiceManager events, and
 * shouting changes also send a slimmed list to Settings.Global. Oil card audio is chosen by a key
 * built from the saved voice role, amount code and fuel code.
 */
package com.wt.funbox.service.manager.scenedata;

import android.content.Context;
import android.provider.Settings;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.wt.funbox.R;
import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.scenedata.bean.PrumpetListBean;
import com.wt.funbox.service.manager.scenedata.bean.SceneShoutingListBean;
import com.wt.funbox.service.manager.scenedata.bean.SceneVehicleCardInfo;
import com.wt.funbox.util.FileUtils;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MethodUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景喊话转寄数据库管理类
 */
public class SceneDataBaseManager {
    private static final String TAG = "SceneDataBaseManager";
    // 场景喊话卡片
    private static SceneCardInfoDao sceneCardInfoDao;
    // 捣蛋器卡片
    private static ScenePrumpetCardInfoDao scenePrumpetCardInfoDao;
    // SharePreferences 默认卡片是否已初始化
    public static final String CUSTOM_CARD_INIT = "custom_card_init";
    // SharePreferences 油卡金额
    public static final String CACHE_OIL_MONEY = "cache_oil_money";
    // 油卡金额充值
    public static final String OIL_MONEY_TOP_UP = "1";
    //油卡金额200
    public static final String OIL_MONEY_TWO_HUNDRED = "3";
    //油卡金额500
    public static final String OIL_MONEY_FIVE_HUNDRED = "2";
    //油卡金额100
    public static final String OIL_MONEY_HUNDRED = "4";
    // SharePreferences 油卡类型
    public static final String CACHE_OIL_TYPE = "cache_oil_type";
    //油卡类型92
    public static final String OIL_TYPE_NINETY_TWO = "1";
    //油卡类型93
    public static final String OIL_TYPE_NINETY_THREE = "2";
    //油卡类型95
    public static final String OIL_TYPE_NINETY_FIVE = "3";
    //油卡类型98
    public static final String OIL_TYPE_NINETY_EIGHT = "4";
    // SharePreferences音色选择 cache_tts_role
    public static final String CACHE_TTS_ROLE = "cache_tts_role";
    // 中控本地资源路径
    public static final String RESOURCE_PATH = "/resources/appdata/cysaren/WT_IncallFunBox";
    /**
     * Root folder that every audio path in this class is built on. init sets it to RESOURCE_PATH
     * when ConfigUtil reports a divided resource layout, otherwise to the app's external files
     * directory. initOilMap, fileCheck and both default-card builders concatenate it when they
     * run, so they must run after init assigns it.
     */
    private static String LOCAL_RESOURCE_PATH = "";
    // 92号油各音色语音
    public static final String DOUDOU_HUNDRED_NINETY_TWO = "DOUDOU_HUNDRED_NINETY_TWO";
    /**
     * Each voice key string equals its own constant name and follows ROLE_AMOUNT_FUEL, the same
     * pattern pingOilKey builds at run time. The _URL partner is the file path relative to
     * LOCAL_RESOURCE_PATH. With five roles, four amounts and three fuels there are sixty key and
     * path pairs, all loaded by initOilMap.
     */
    public static final String DOUDOU_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/doudou/92/hundred.mp3";
    public static final String DOUDOU_TOP_UP_NINETY_TWO = "DOUDOU_TOP_UP_NINETY_TWO";
    public static final String DOUDOU_TOP_UP_NINETY_TWO_URL = "/funboxres/shoutingoutside/doudou/92/top_up.mp3";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_TWO = "DOUDOU_TWO_HUNDRED_NINETY_TWO";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/doudou/92/two_hundred.mp3";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_TWO = "DOUDOU_FIVE_HUNDRED_NINETY_TWO";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/doudou/92/five_hundred.mp3";
    public static final String LINFEICHEN_HUNDRED_NINETY_TWO = "LINFEICHEN_HUNDRED_NINETY_TWO";
    public static final String LINFEICHEN_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linfeichen/92/hundred.mp3";
    public static final String LINFEICHEN_TOP_UP_NINETY_TWO = "LINFEICHEN_TOP_UP_NINETY_TWO";
    public static final String LINFEICHEN_TOP_UP_NINETY_TWO_URL = "/funboxres/shoutingoutside/linfeichen/92/top_up.mp3";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_TWO = "LINFEICHEN_TWO_HUNDRED_NINETY_TWO";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linfeichen/92/two_hundred.mp3";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_TWO = "LINFEICHEN_FIVE_HUNDRED_NINETY_TWO";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linfeichen/92/five_hundred.mp3";
    public static final String LINXIAOQI_HUNDRED_NINETY_TWO = "LINXIAOQI_HUNDRED_NINETY_TWO";
    public static final String LINXIAOQI_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linxiaoqi/92/hundred.mp3";
    public static final String LINXIAOQI_TOP_UP_NINETY_TWO = "LINXIAOQI_TOP_UP_NINETY_TWO";
    public static final String LINXIAOQI_TOP_UP_NINETY_TWO_URL = "/funboxres/shoutingoutside/linxiaoqi/92/top_up.mp3";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_TWO = "LINXIAOQI_TWO_HUNDRED_NINETY_TWO";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linxiaoqi/92/two_hundred.mp3";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_TWO = "LINXIAOQI_FIVE_HUNDRED_NINETY_TWO";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/linxiaoqi/92/five_hundred.mp3";
    public static final String WENZHU_HUNDRED_NINETY_TWO = "WENZHU_HUNDRED_NINETY_TWO";
    public static final String WENZHU_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/wenzhu/92/hundred.mp3";
    public static final String WENZHU_TOP_UP_NINETY_TWO = "WENZHU_TOP_UP_NINETY_TWO";
    public static final String WENZHU_TOP_UP_NINETY_TWO_URL = "/funboxres/shoutingoutside/wenzhu/92/top_up.mp3";
    public static final String WENZHU_TWO_HUNDRED_NINETY_TWO = "WENZHU_TWO_HUNDRED_NINETY_TWO";
    public static final String WENZHU_TWO_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/wenzhu/92/two_hundred.mp3";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_TWO = "WENZHU_FIVE_HUNDRED_NINETY_TWO";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/wenzhu/92/five_hundred.mp3";
    public static final String XIAOYUE_HUNDRED_NINETY_TWO = "XIAOYUE_HUNDRED_NINETY_TWO";
    public static final String XIAOYUE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/xiaoyue/92/hundred.mp3";
    public static final String XIAOYUE_TOP_UP_NINETY_TWO = "XIAOYUE_TOP_UP_NINETY_TWO";
    public static final String XIAOYUE_TOP_UP_NINETY_TWO_URL = "/funboxres/shoutingoutside/xiaoyue/92/top_up.mp3";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_TWO = "XIAOYUE_TWO_HUNDRED_NINETY_TWO";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/xiaoyue/92/two_hundred.mp3";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_TWO = "XIAOYUE_FIVE_HUNDRED_NINETY_TWO";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_TWO_URL = "/funboxres/shoutingoutside/xiaoyue/92/five_hundred.mp3";

    // 95号油各音色语音
    public static final String DOUDOU_HUNDRED_NINETY_FIVE = "DOUDOU_HUNDRED_NINETY_FIVE";
    /**
     * Same scheme as the 92 block, with the fuel folder and key suffix switched to 95 and
     * NINETY_FIVE.
     */
    public static final String DOUDOU_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/doudou/95/hundred.mp3";
    public static final String DOUDOU_TOP_UP_NINETY_FIVE = "DOUDOU_TOP_UP_NINETY_FIVE";
    public static final String DOUDOU_TOP_UP_NINETY_FIVE_URL = "/funboxres/shoutingoutside/doudou/95/top_up.mp3";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_FIVE = "DOUDOU_TWO_HUNDRED_NINETY_FIVE";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/doudou/95/two_hundred.mp3";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_FIVE = "DOUDOU_FIVE_HUNDRED_NINETY_FIVE";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/doudou/95/five_hundred.mp3";
    public static final String LINFEICHEN_HUNDRED_NINETY_FIVE = "LINFEICHEN_HUNDRED_NINETY_FIVE";
    public static final String LINFEICHEN_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linfeichen/95/hundred.mp3";
    public static final String LINFEICHEN_TOP_UP_NINETY_FIVE = "LINFEICHEN_TOP_UP_NINETY_FIVE";
    public static final String LINFEICHEN_TOP_UP_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linfeichen/95/top_up.mp3";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_FIVE = "LINFEICHEN_TWO_HUNDRED_NINETY_FIVE";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linfeichen/95/two_hundred.mp3";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_FIVE = "LINFEICHEN_FIVE_HUNDRED_NINETY_FIVE";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linfeichen/95/five_hundred.mp3";
    public static final String LINXIAOQI_HUNDRED_NINETY_FIVE = "LINXIAOQI_HUNDRED_NINETY_FIVE";
    public static final String LINXIAOQI_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linxiaoqi/95/hundred.mp3";
    public static final String LINXIAOQI_TOP_UP_NINETY_FIVE = "LINXIAOQI_TOP_UP_NINETY_FIVE";
    public static final String LINXIAOQI_TOP_UP_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linxiaoqi/95/top_up.mp3";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_FIVE = "LINXIAOQI_TWO_HUNDRED_NINETY_FIVE";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linxiaoqi/95/two_hundred.mp3";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_FIVE = "LINXIAOQI_FIVE_HUNDRED_NINETY_FIVE";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/linxiaoqi/95/five_hundred.mp3";
    public static final String WENZHU_HUNDRED_NINETY_FIVE = "WENZHU_HUNDRED_NINETY_FIVE";
    public static final String WENZHU_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/wenzhu/95/hundred.mp3";
    public static final String WENZHU_TOP_UP_NINETY_FIVE = "WENZHU_TOP_UP_NINETY_FIVE";
    public static final String WENZHU_TOP_UP_NINETY_FIVE_URL = "/funboxres/shoutingoutside/wenzhu/95/top_up.mp3";
    public static final String WENZHU_TWO_HUNDRED_NINETY_FIVE = "WENZHU_TWO_HUNDRED_NINETY_FIVE";
    public static final String WENZHU_TWO_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/wenzhu/95/two_hundred.mp3";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_FIVE = "WENZHU_FIVE_HUNDRED_NINETY_FIVE";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/wenzhu/95/five_hundred.mp3";
    public static final String XIAOYUE_HUNDRED_NINETY_FIVE = "XIAOYUE_HUNDRED_NINETY_FIVE";
    public static final String XIAOYUE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/xiaoyue/95/hundred.mp3";
    public static final String XIAOYUE_TOP_UP_NINETY_FIVE = "XIAOYUE_TOP_UP_NINETY_FIVE";
    public static final String XIAOYUE_TOP_UP_NINETY_FIVE_URL = "/funboxres/shoutingoutside/xiaoyue/95/top_up.mp3";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_FIVE = "XIAOYUE_TWO_HUNDRED_NINETY_FIVE";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/xiaoyue/95/two_hundred.mp3";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_FIVE = "XIAOYUE_FIVE_HUNDRED_NINETY_FIVE";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_FIVE_URL = "/funboxres/shoutingoutside/xiaoyue/95/five_hundred.mp3";

    // 98号油各音色语音
    public static final String DOUDOU_HUNDRED_NINETY_EIGHT = "DOUDOU_HUNDRED_NINETY_EIGHT";
    /**
     * Same scheme again for 98. No block exists for NINETY_THREE, so a built key ending in
     * NINETY_THREE finds no entry in oilMap.
     */
    public static final String DOUDOU_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/doudou/98/hundred.mp3";
    public static final String DOUDOU_TOP_UP_NINETY_EIGHT = "DOUDOU_TOP_UP_NINETY_EIGHT";
    public static final String DOUDOU_TOP_UP_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/doudou/98/top_up.mp3";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_EIGHT = "DOUDOU_TWO_HUNDRED_NINETY_EIGHT";
    public static final String DOUDOU_TWO_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/doudou/98/two_hundred.mp3";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_EIGHT = "DOUDOU_FIVE_HUNDRED_NINETY_EIGHT";
    public static final String DOUDOU_FIVE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/doudou/98/five_hundred.mp3";
    public static final String LINFEICHEN_HUNDRED_NINETY_EIGHT = "LINFEICHEN_HUNDRED_NINETY_EIGHT";
    public static final String LINFEICHEN_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linfeichen/98/hundred.mp3";
    public static final String LINFEICHEN_TOP_UP_NINETY_EIGHT = "LINFEICHEN_TOP_UP_NINETY_EIGHT";
    public static final String LINFEICHEN_TOP_UP_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linfeichen/98/top_up.mp3";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_EIGHT = "LINFEICHEN_TWO_HUNDRED_NINETY_EIGHT";
    public static final String LINFEICHEN_TWO_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linfeichen/98/two_hundred.mp3";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_EIGHT = "LINFEICHEN_FIVE_HUNDRED_NINETY_EIGHT";
    public static final String LINFEICHEN_FIVE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linfeichen/98/five_hundred.mp3";
    public static final String LINXIAOQI_HUNDRED_NINETY_EIGHT = "LINXIAOQI_HUNDRED_NINETY_EIGHT";
    public static final String LINXIAOQI_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linxiaoqi/98/hundred.mp3";
    public static final String LINXIAOQI_TOP_UP_NINETY_EIGHT = "LINXIAOQI_TOP_UP_NINETY_EIGHT";
    public static final String LINXIAOQI_TOP_UP_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linxiaoqi/98/top_up.mp3";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT = "LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT";
    public static final String LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linxiaoqi/98/two_hundred.mp3";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_EIGHT = "LINXIAOQI_FIVE_HUNDRED_NINETY_EIGHT";
    public static final String LINXIAOQI_FIVE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/linxiaoqi/98/five_hundred.mp3";
    public static final String WENZHU_HUNDRED_NINETY_EIGHT = "WENZHU_HUNDRED_NINETY_EIGHT";
    public static final String WENZHU_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/wenzhu/98/hundred.mp3";
    public static final String WENZHU_TOP_UP_NINETY_EIGHT = "WENZHU_TOP_UP_NINETY_EIGHT";
    public static final String WENZHU_TOP_UP_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/wenzhu/98/top_up.mp3";
    public static final String WENZHU_TWO_HUNDRED_NINETY_EIGHT = "WENZHU_TWO_HUNDRED_NINETY_EIGHT";
    public static final String WENZHU_TWO_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/wenzhu/98/two_hundred.mp3";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_EIGHT = "WENZHU_FIVE_HUNDRED_NINETY_EIGHT";
    public static final String WENZHU_FIVE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/wenzhu/98/five_hundred.mp3";
    public static final String XIAOYUE_HUNDRED_NINETY_EIGHT = "XIAOYUE_HUNDRED_NINETY_EIGHT";
    public static final String XIAOYUE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/xiaoyue/98/hundred.mp3";
    public static final String XIAOYUE_TOP_UP_NINETY_EIGHT = "XIAOYUE_TOP_UP_NINETY_EIGHT";
    public static final String XIAOYUE_TOP_UP_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/xiaoyue/98/top_up.mp3";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_EIGHT = "XIAOYUE_TWO_HUNDRED_NINETY_EIGHT";
    public static final String XIAOYUE_TWO_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/xiaoyue/98/two_hundred.mp3";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_EIGHT = "XIAOYUE_FIVE_HUNDRED_NINETY_EIGHT";
    public static final String XIAOYUE_FIVE_HUNDRED_NINETY_EIGHT_URL = "/funboxres/shoutingoutside/xiaoyue/98/five_hundred.mp3";
    //喊话转寄
    public static final String SHOUTING_CARD_LIST = "shouting_card_list";

    //后座卡片是否开启了功能
    public static final String CACHE_BACK_CAR_STATUS = "cache_back_car_status";
    //掏卡Key值
    public static final String CACHE_PRUMPT_CARD_ID = "cache_prumpt_card_id";
    //掏卡播放状态Key值
    public static final String CACHE_PRUMPT_PLAY_STATUS = "cache_prumpt_play_status";
    //默认资源包大小
    private final long FIXED_AUDIO_FILE_SIZE;
    // 油品音色与价格map
    private static Map<String, String> oilMap = new HashMap<>();
    /**
     * 查询间隔时间，单位：ms
     */
    private static final int QUERY_DELAY = 200;
    /**
     * Lazily created instance returned by getInstance; it is filled under the class lock.
     */
    private static SceneDataBaseManager instance;
    // 数据库实例
    private SceneCardInfoDataBase mSceneDataBase;
    // 上下文
    private Context mContext;

    /**
     * 构造函数
     */
    public SceneDataBaseManager() {
        FIXED_AUDIO_FILE_SIZE = 24088985L;
    }

    /**
     * 获取单例
     */
    public static SceneDataBaseManager getInstance() {
        // Takes the class lock on every call, so concurrent first calls still create only one
        // instance. The constructor is public, so separately built instances can exist; they share
        // the static DAOs and map but not mContext or mSceneDataBase.
        synchronized (SceneDataBaseManager.class) {
            if (instance == null) {
                instance = new SceneDataBaseManager();
            }
        }
        return instance;
    }

    /**
     * Room applies this when it upgrades a database file from version 1 to 2. It only creates a
     * table with an integer primary key and a text column, and leaves the card tables untouched.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `NewTable` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        }
    };
    /**
     * 初始化函数
     */
    public void init(Context context) {
        // Call this once before any other method. Every DAO call below goes through the static
        // fields set here, and later steps in init depend on the ones before them.
        mContext = context;
        // allowMainThreadQueries lets every DAO call in this class run synchronously on whichever
        // thread calls it, the UI thread included, instead of Room rejecting main-thread access.
        mSceneDataBase = Room.databaseBuilder(context, SceneCardInfoDataBase.class,
                "funbox_card.db").allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .build();
        sceneCardInfoDao = mSceneDataBase.sceneCardInfoDao();
        scenePrumpetCardInfoDao = mSceneDataBase.scenePrumpetCardInfoDao();
        //判断是否需要分区
        LOCAL_RESOURCE_PATH = ConfigUtil.getInstance().getIsResourceDivide() ?
                RESOURCE_PATH : mContext.getExternalFilesDir(null).toString();
        // Both the oil map and the seeded cards bake LOCAL_RESOURCE_PATH into strings, so they
        // must run after the root is chosen above. initOilMap must also run before seeding,
        // because the default oil card looks up its path in oilMap.
        initOilMap();
        initFunboxCustomCardToDB();
        // A screen that queried before the database was ready gets the cards now.
        getAllSceneShoutingCardInfos();
        getAllScenePrumpetCardInfos();
    }

    /**
     * Maps each voice key to an absolute audio path by prefixing the current LOCAL_RESOURCE_PATH
     * to the matching relative _URL constant. HashMap.put replaces existing keys, so a second call
     * after the root changes rewrites all sixty entries instead of adding new ones.
     */
    public void initOilMap() {
        oilMap.put(DOUDOU_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + DOUDOU_HUNDRED_NINETY_TWO_URL);
        oilMap.put(DOUDOU_TWO_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + DOUDOU_TWO_HUNDRED_NINETY_TWO_URL);
        oilMap.put(DOUDOU_FIVE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + DOUDOU_FIVE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(DOUDOU_TOP_UP_NINETY_TWO, LOCAL_RESOURCE_PATH + DOUDOU_TOP_UP_NINETY_TWO_URL);
        oilMap.put(LINFEICHEN_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINFEICHEN_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINFEICHEN_TWO_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINFEICHEN_TWO_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINFEICHEN_FIVE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINFEICHEN_FIVE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINFEICHEN_TOP_UP_NINETY_TWO, LOCAL_RESOURCE_PATH + LINFEICHEN_TOP_UP_NINETY_TWO_URL);
        oilMap.put(LINXIAOQI_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINXIAOQI_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINXIAOQI_TWO_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINXIAOQI_TWO_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINXIAOQI_FIVE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + LINXIAOQI_FIVE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(LINXIAOQI_TOP_UP_NINETY_TWO, LOCAL_RESOURCE_PATH + LINXIAOQI_TOP_UP_NINETY_TWO_URL);
        oilMap.put(WENZHU_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + WENZHU_HUNDRED_NINETY_TWO_URL);
        oilMap.put(WENZHU_TWO_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + WENZHU_TWO_HUNDRED_NINETY_TWO_URL);
        oilMap.put(WENZHU_FIVE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + WENZHU_FIVE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(WENZHU_TOP_UP_NINETY_TWO, LOCAL_RESOURCE_PATH + WENZHU_TOP_UP_NINETY_TWO_URL);
        oilMap.put(XIAOYUE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + XIAOYUE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(XIAOYUE_TWO_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + XIAOYUE_TWO_HUNDRED_NINETY_TWO_URL);
        oilMap.put(XIAOYUE_FIVE_HUNDRED_NINETY_TWO, LOCAL_RESOURCE_PATH + XIAOYUE_FIVE_HUNDRED_NINETY_TWO_URL);
        oilMap.put(XIAOYUE_TOP_UP_NINETY_TWO, LOCAL_RESOURCE_PATH + XIAOYUE_TOP_UP_NINETY_TWO_URL);
        oilMap.put(DOUDOU_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + DOUDOU_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(DOUDOU_TWO_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + DOUDOU_TWO_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(DOUDOU_FIVE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + DOUDOU_FIVE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(DOUDOU_TOP_UP_NINETY_FIVE, LOCAL_RESOURCE_PATH + DOUDOU_TOP_UP_NINETY_FIVE_URL);
        oilMap.put(LINFEICHEN_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINFEICHEN_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINFEICHEN_TWO_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINFEICHEN_TWO_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINFEICHEN_FIVE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINFEICHEN_FIVE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINFEICHEN_TOP_UP_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINFEICHEN_TOP_UP_NINETY_FIVE_URL);
        oilMap.put(LINXIAOQI_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINXIAOQI_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINXIAOQI_TWO_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINXIAOQI_TWO_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINXIAOQI_FIVE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINXIAOQI_FIVE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(LINXIAOQI_TOP_UP_NINETY_FIVE, LOCAL_RESOURCE_PATH + LINXIAOQI_TOP_UP_NINETY_FIVE_URL);
        oilMap.put(WENZHU_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + WENZHU_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(WENZHU_TWO_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + WENZHU_TWO_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(WENZHU_FIVE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + WENZHU_FIVE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(WENZHU_TOP_UP_NINETY_FIVE, LOCAL_RESOURCE_PATH + WENZHU_TOP_UP_NINETY_FIVE_URL);
        oilMap.put(XIAOYUE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + XIAOYUE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(XIAOYUE_TWO_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + XIAOYUE_TWO_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(XIAOYUE_FIVE_HUNDRED_NINETY_FIVE, LOCAL_RESOURCE_PATH + XIAOYUE_FIVE_HUNDRED_NINETY_FIVE_URL);
        oilMap.put(XIAOYUE_TOP_UP_NINETY_FIVE, LOCAL_RESOURCE_PATH + XIAOYUE_TOP_UP_NINETY_FIVE_URL);
        oilMap.put(DOUDOU_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + DOUDOU_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(DOUDOU_TWO_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + DOUDOU_TWO_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(DOUDOU_FIVE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + DOUDOU_FIVE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(DOUDOU_TOP_UP_NINETY_EIGHT, LOCAL_RESOURCE_PATH + DOUDOU_TOP_UP_NINETY_EIGHT_URL);
        oilMap.put(LINFEICHEN_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINFEICHEN_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINFEICHEN_TWO_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINFEICHEN_TWO_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINFEICHEN_FIVE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINFEICHEN_FIVE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINFEICHEN_TOP_UP_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINFEICHEN_TOP_UP_NINETY_EIGHT_URL);
        oilMap.put(LINXIAOQI_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINXIAOQI_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINXIAOQI_FIVE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINXIAOQI_FIVE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(LINXIAOQI_TOP_UP_NINETY_EIGHT, LOCAL_RESOURCE_PATH + LINXIAOQI_TOP_UP_NINETY_EIGHT_URL);
        oilMap.put(WENZHU_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + WENZHU_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(WENZHU_TWO_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + WENZHU_TWO_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(WENZHU_FIVE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + WENZHU_FIVE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(WENZHU_TOP_UP_NINETY_EIGHT, LOCAL_RESOURCE_PATH + WENZHU_TOP_UP_NINETY_EIGHT_URL);
        oilMap.put(XIAOYUE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + XIAOYUE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(XIAOYUE_TWO_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + XIAOYUE_TWO_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(XIAOYUE_FIVE_HUNDRED_NINETY_EIGHT, LOCAL_RESOURCE_PATH + XIAOYUE_FIVE_HUNDRED_NINETY_EIGHT_URL);
        oilMap.put(XIAOYUE_TOP_UP_NINETY_EIGHT, LOCAL_RESOURCE_PATH + XIAOYUE_TOP_UP_NINETY_EIGHT_URL);
    }
    /**
     * 首次启动初始化funboxcustomcard数据库
     */
    public void initFunboxCustomCardToDB() {
        // 是否已初始化
        boolean isInit = SharedPreferencesUtil.getInstance().getBoolean(CUSTOM_CARD_INIT, false);
        MLogUtil.i(TAG, "initFunboxCustomCardToDB isInit=" + isInit);
        // Runs only while the saved flag is false, which is the first start or any start after
        // preferences are cleared. Once the flag is true, later starts skip copying, checking and
        // seeding entirely.
        if (!isInit) {
            // 拷贝资源
            FileUtils.copyFileOrDir(mContext, "funboxres");
            // 文件校验
            fileCheck();
            // The flag is stored before the two seeding calls. A later start therefore treats the
            // database as seeded whatever those calls did.
            SharedPreferencesUtil.getInstance().putBoolean(CUSTOM_CARD_INIT, true);
            // Shouting cards are seeded and sent to Settings.Global first, then the prumpet cards
            // are inserted.
            initSceneCards();
            initScenePrumpetCards();
        }
    }

    /**
     * 文件校验
     */
    private void fileCheck() {
        // 资源路径
        File resourceFile = new File(LOCAL_RESOURCE_PATH, "funboxres");
        // getFolderSize walks the whole tree, and it is called twice here: once for the log and
        // again for the comparison.
        MLogUtil.i(TAG, "path = " + resourceFile.getAbsolutePath() + "file size = " + getFolderSize(resourceFile));
        // 判断大小，不符时重新拷贝
        if (getFolderSize(resourceFile) != 9045312L) {
            // Runs when the summed byte count of all files under funboxres differs from the
            // expected total. The folder is deleted and the assets are copied again. The delete
            // result is only logged and the copy runs either way, with no second size check
            // afterwards.
            boolean isDelete = resourceFile.delete();
            MLogUtil.i(TAG, "isDelete=" + isDelete);
            FileUtils.copyFileOrDir(mContext, "funboxres");
        }
    }

    /**
     * Sums file lengths recursively: a directory adds the sizes of all its children, and a plain
     * file adds its own length. A path that does not exist is not a directory, and File.length
     * gives 0 for it, so a missing folder totals 0. Example: a folder holding files of 100 and 250
     * bytes plus an empty subfolder returns 350.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                size += getFolderSize(f);
            }
        } else {
            size = file.length();
        }
        return size;
    }

    // 初始化场景喊话卡片列表
    private void initSceneCards() {
        // Inserts the default shouting cards, then sends that same list to Settings.Global so the
        // vehicle side has the cards without waiting for a later change.
        List<SceneCardInfo> list = getShoutOutList();
        sceneCardInfoDao.insert(list);
        updateVehicleParam(list);
    }
    /**
     * 默认喊话转寄卡片
     * @return 卡片列表
     */
    private List<SceneCardInfo> getShoutOutList() {
        // Builds, but does not store, the four default shouting cards.
        // getAllSceneShoutingCardInfos also calls this to show the defaults when the table is
        // empty.
        List<SceneCardInfo> sceneCardInfoList = new ArrayList<>();
        SceneCardInfo pleasePassFirst = new SceneCardInfo();
        // Each id is the clock read anew plus a per-card offset of 1, 2, 3 and then 5 for the oil
        // card. The ids rise in the order the cards are added as long as the clock does not step
        // back.
        pleasePassFirst.id = System.currentTimeMillis() + 1;
        // Default shouting cards get fixed playIds, while the default prumpet cards draw theirs
        // from MethodUtil.getRandomCode.
        pleasePassFirst.playId = "GC5NLD";
        pleasePassFirst.title = mContext.getResources().getString(R.string.shouting_outside_please_pass_first);
        pleasePassFirst.typeClassOne = 1;
        pleasePassFirst.typeClassTwo = SceneCardClassTwo.PASS_FIRST_CARD;
        // This card keeps a separate path for every voice role. The oil card below instead stores
        // one voicePath, for the role saved at build time.
        pleasePassFirst.voiceDouDouPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/doudou/pleasepassfirst.mp3";
        pleasePassFirst.voiceLinFeiChenPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linfeichen/pleasepassfirst.mp3";
        pleasePassFirst.voiceLinXiaoQiPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linxiaoqi/pleasepassfirst.mp3";
        pleasePassFirst.voiceWenZhuPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/wenzhu/pleasepassfirst.mp3";
        pleasePassFirst.voiceXiaoYuePath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/xiaoyue/pleasepassfirst.mp3";
        sceneCardInfoList.add(pleasePassFirst);
        SceneCardInfo payAttention = new SceneCardInfo();
        payAttention.id = System.currentTimeMillis() + 2;
        payAttention.playId = "PX6T98";
        payAttention.title = mContext.getResources().getString(R.string.shouting_outside_pay_attention);
        payAttention.typeClassOne = 1;
        payAttention.typeClassTwo = SceneCardClassTwo.PAY_ATTENTION_CARD;
        payAttention.voiceDouDouPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/doudou/payattention.mp3";
        payAttention.voiceLinFeiChenPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linfeichen/payattention.mp3";
        payAttention.voiceLinXiaoQiPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linxiaoqi/payattention.mp3";
        payAttention.voiceWenZhuPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/wenzhu/payattention.mp3";
        payAttention.voiceXiaoYuePath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/xiaoyue/payattention.mp3";
        sceneCardInfoList.add(payAttention);
        SceneCardInfo here = new SceneCardInfo();
        here.id = System.currentTimeMillis() + 3;
        here.playId = "BCR2NT";
        here.title = mContext.getResources().getString(R.string.shouting_outside_here);
        here.typeClassOne = 1;
        here.typeClassTwo = SceneCardClassTwo.HERE_CARD;
        here.voiceDouDouPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/doudou/here.mp3";
        here.voiceLinFeiChenPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linfeichen/here.mp3";
        here.voiceLinXiaoQiPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/linxiaoqi/here.mp3";
        here.voiceWenZhuPath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/wenzhu/here.mp3";
        here.voiceXiaoYuePath = LOCAL_RESOURCE_PATH + "/funboxres/shoutingoutside/xiaoyue/here.mp3";
        sceneCardInfoList.add(here);
        // When nothing is stored, the fuel code defaults to "1" and the amount code to "1". A
        // first start therefore builds a key of the form ROLE_TOP_UP_NINETY_TWO.
        String oilType = SharedPreferencesUtil.getInstance().getString(CACHE_OIL_TYPE, OIL_TYPE_NINETY_TWO);
        String oilMoney = SharedPreferencesUtil.getInstance().getString(CACHE_OIL_MONEY, OIL_MONEY_TOP_UP);
        MLogUtil.i(TAG, "initSceneCards oilType=" + oilType + ",oilMoney=" + oilMoney);
        SceneCardInfo oil = new SceneCardInfo();
        oil.id = System.currentTimeMillis() + 5;
        oil.playId = "3EI27U";
        oil.title = mContext.getResources().getString(R.string.shouting_outside_petrol);
        oil.typeClassOne = 1;
        oil.typeClassTwo = SceneCardClassTwo.OIL_CARD;
        oil.oilType = oilType;
        oil.oilMoney = oilMoney;
        // Reads oilMap, so initOilMap must already have run. The stored path belongs to the voice
        // role saved at this moment and stays as it is in the row until the card is updated.
        oil.voicePath = getOilVoicePath(oil.oilMoney, oil.oilType);
        sceneCardInfoList.add(oil);
        return sceneCardInfoList;
    }

    /**
     * 查询喊话转寄地址
     * @param oilMoney 油卡金额
     * @param oilType 油卡类型
     * @return 语音路径
     */
    public String getOilVoicePath(String oilMoney, String oilType) {
        // Example: with no role saved, oilMoney "3" and oilType "4" give key
        // LINXIAOQI_TWO_HUNDRED_NINETY_EIGHT, which maps to LOCAL_RESOURCE_PATH plus
        // /funboxres/shoutingoutside/linxiaoqi/98/two_hundred.mp3. A key with no entry returns
        // null; this covers any NINETY_THREE key and a role string that matches no prefix.
        String playKey = pingOilKey(oilMoney, oilType);
        MLogUtil.i(TAG, "getOilVoicePath key=" + playKey);
        return oilMap.get(playKey);
    }

    /**
     * Turns an amount code into a key segment: "1" gives TOP_UP, "3" TWO_HUNDRED, "2" FIVE_HUNDRED
     * and "4" HUNDRED. Any other code falls back to HUNDRED. A null code throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    private String getOilMoneyString(String oilMoney) {
        String oilMoneyType = "HUNDRED";
        switch (oilMoney) {
            case OIL_MONEY_TOP_UP:
                oilMoneyType = "TOP_UP";
                break;
            case OIL_MONEY_TWO_HUNDRED:
                oilMoneyType = "TWO_HUNDRED";
                break;
            case OIL_MONEY_FIVE_HUNDRED:
                oilMoneyType = "FIVE_HUNDRED";
                break;
            case OIL_MONEY_HUNDRED:
                oilMoneyType = "HUNDRED";
                break;
            default:
                break;
        }
        MLogUtil.i(TAG, "getOilMoneyString oilMoney=" + oilMoney + ",oilMoneyString=" + oilMoneyType);
        return oilMoneyType;
    }

    /**
     * Turns a fuel code into a key segment: "1" gives NINETY_TWO, "2" NINETY_THREE, "3"
     * NINETY_FIVE and "4" NINETY_EIGHT. Any other code falls back to NINETY_TWO, and null throws
     * NullPointerException as in the amount switch.
     */
    private String getOilTypeString(String oilType) {
        String oilTypeString = "NINETY_TWO";
        switch (oilType) {
            case OIL_TYPE_NINETY_TWO:
                oilTypeString = "NINETY_TWO";
                break;
            case OIL_TYPE_NINETY_THREE:
                oilTypeString = "NINETY_THREE";
                break;
            case OIL_TYPE_NINETY_FIVE:
                oilTypeString = "NINETY_FIVE";
                break;
            case OIL_TYPE_NINETY_EIGHT:
                oilTypeString = "NINETY_EIGHT";
                break;
            default:
                break;
        }
        MLogUtil.i(TAG, "getOilMoneyString oilMoney=" + oilType + ",oilMoneyString=" + oilTypeString);
        return oilTypeString;
    }

    /**
     * Joins role, amount and fuel with underscores in that order, matching the constant key names.
     * The role comes from preferences, with LINXIAOQI when none is saved. It is used unchanged, so
     * its case and spelling must match the key prefixes exactly for the lookup to succeed.
     */
    private String pingOilKey(String oilMoney, String oilType) {
        String tts_role = SharedPreferencesUtil.getInstance().getString(CACHE_TTS_ROLE, "LINXIAOQI");
        String oilMoneyString = getOilMoneyString(oilMoney);
        String oilTypeString = getOilTypeString(oilType);
        MLogUtil.i(TAG, "pingOilKey ttsRole=" + tts_role + ",oilType=" + oilType + ",oilMoney=" + oilMoney);
        String playKey = tts_role + "_" + oilMoneyString + "_" + oilTypeString;
        return playKey;
    }

    // 初始化捣蛋器卡片列表
    private void initScenePrumpetCards() {
        // Inserts the nine default prumpet cards. Unlike the shouting seed, nothing is sent to
        // Settings.Global.
        MLogUtil.i(TAG, "initScenePrumpetCards");
        List<ScenePrumpetCardInfo> prumpetList = getPrumpetList();
        scenePrumpetCardInfoDao.insert(prumpetList);
    }
    /**
     * 默认捣蛋器卡片
     * @return 卡片列表
     */
    private List<ScenePrumpetCardInfo> getPrumpetList() {
        // Builds, but does not store, nine default prumpet cards, each with type 1, a subtype, a
        // localized title and one audio file under personalizedprumpet. Ids are the clock plus
        // offsets 1 through 9, so they rise in list order. playIds come from
        // MethodUtil.getRandomCode, so two calls need not produce matching playIds.
        List<ScenePrumpetCardInfo> prumpetCardInfoList = new ArrayList<>();
        ScenePrumpetCardInfo applause = new ScenePrumpetCardInfo();
        applause.id = System.currentTimeMillis() + 1;
        applause.playId = MethodUtil.getRandomCode();
        applause.title = mContext.getResources().getString(R.string.shouting_prumpet_applause);
        applause.type = 1;
        applause.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/applause.mp3";
        applause.subType = PrumpetCardSbuType.APPLAUSE;
        prumpetCardInfoList.add(applause);
        ScenePrumpetCardInfo awkwardSheep = new ScenePrumpetCardInfo();
        awkwardSheep.id = System.currentTimeMillis() + 2;
        awkwardSheep.playId = MethodUtil.getRandomCode();
        awkwardSheep.title = mContext.getResources().getString(R.string.shouting_prumpet_awkward_sheep);
        awkwardSheep.type = 1;
        awkwardSheep.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/awkward_sheep.mp3";
        awkwardSheep.subType = PrumpetCardSbuType.SHEEP;
        prumpetCardInfoList.add(awkwardSheep);
        ScenePrumpetCardInfo cough = new ScenePrumpetCardInfo();
        cough.id = System.currentTimeMillis() + 3;
        cough.playId = MethodUtil.getRandomCode();
        cough.title = mContext.getResources().getString(R.string.shouting_prumpet_cough);
        cough.type = 1;
        cough.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/cough.mp3";
        cough.subType = PrumpetCardSbuType.COUGH;
        prumpetCardInfoList.add(cough);
        ScenePrumpetCardInfo crowAwkwardness = new ScenePrumpetCardInfo();
        crowAwkwardness.id = System.currentTimeMillis() + 4;
        crowAwkwardness.playId = MethodUtil.getRandomCode();
        crowAwkwardness.title = mContext.getResources().getString(R.string.shouting_prumpet_crow_awkwardness);
        crowAwkwardness.type = 1;
        crowAwkwardness.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/crow_awkwardness.mp3";
        crowAwkwardness.subType = PrumpetCardSbuType.CROW;
        prumpetCardInfoList.add(crowAwkwardness);
        ScenePrumpetCardInfo hiccup = new ScenePrumpetCardInfo();
        hiccup.id = System.currentTimeMillis() + 5;
        hiccup.playId = MethodUtil.getRandomCode();
        hiccup.title = mContext.getResources().getString(R.string.shouting_prumpet_hiccup);
        hiccup.type = 1;
        hiccup.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/hiccup.mp3";
        hiccup.subType = PrumpetCardSbuType.HICCUP;
        prumpetCardInfoList.add(hiccup);
        ScenePrumpetCardInfo mightyLion = new ScenePrumpetCardInfo();
        mightyLion.id = System.currentTimeMillis() + 6;
        mightyLion.playId = MethodUtil.getRandomCode();
        mightyLion.title = mContext.getResources().getString(R.string.shouting_prumpet_mighty_lion);
        mightyLion.type = 1;
        mightyLion.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/mighty_lion.mp3";
        mightyLion.subType = PrumpetCardSbuType.LION;
        prumpetCardInfoList.add(mightyLion);
        ScenePrumpetCardInfo singleCylinderTractors = new ScenePrumpetCardInfo();
        singleCylinderTractors.id = System.currentTimeMillis() + 7;
        singleCylinderTractors.playId = MethodUtil.getRandomCode();
        singleCylinderTractors.title = mContext.getResources().getString(R.string.shouting_prumpet_single_cylinder_tractors);
        singleCylinderTractors.type = 1;
        singleCylinderTractors.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/single_cylinder_tractors.mp3";
        singleCylinderTractors.subType = PrumpetCardSbuType.TRACTOR;
        prumpetCardInfoList.add(singleCylinderTractors);
        ScenePrumpetCardInfo surprise = new ScenePrumpetCardInfo();
        surprise.id = System.currentTimeMillis() + 8;
        surprise.playId = MethodUtil.getRandomCode();
        surprise.title = mContext.getResources().getString(R.string.shouting_prumpet_surprise);
        surprise.type = 1;
        surprise.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/surprise.mp3";
        surprise.subType = PrumpetCardSbuType.SURPRISE;
        prumpetCardInfoList.add(surprise);
        ScenePrumpetCardInfo yawn = new ScenePrumpetCardInfo();
        yawn.id = System.currentTimeMillis() + 9;
        yawn.playId = MethodUtil.getRandomCode();
        yawn.title = mContext.getResources().getString(R.string.shouting_prumpet_yawn);
        yawn.type = 1;
        yawn.voicePath = LOCAL_RESOURCE_PATH + "/funboxres/personalizedprumpet/yawn.mp3";
        yawn.subType = PrumpetCardSbuType.YAWN;
        prumpetCardInfoList.add(yawn);
        return prumpetCardInfoList;
    }
    /**
     * 添加场景喊话卡片列表
     * @param sceneCardInfoList 卡片列表
     */
    public void addSceneCardListDao(List<SceneCardInfo> sceneCardInfoList) {
        // Replaces the whole shouting table: every current row is deleted, then the given list is
        // inserted, so the table ends up holding exactly the given cards with the ids they already
        // carry. Settings.Global then gets the caller's list; no UI event is posted.
        SceneCardInfoDao curSceneCardInfoDao = SceneDataBaseManager.sceneCardInfoDao;
        curSceneCardInfoDao.deleteAll(curSceneCardInfoDao.queryAll());
        SceneDataBaseManager.sceneCardInfoDao.insert(sceneCardInfoList);
        SceneShoutingListBean sceneShoutingListBean = new SceneShoutingListBean();
        sceneShoutingListBean.setShoutingList(SceneDataBaseManager.sceneCardInfoDao.queryAll());
        //同步卡片列表到车控
        updateVehicleParam(sceneCardInfoList);
    }

    /**
     * SceneCardInfo 添加到场景喊话数据库中
     * @param sceneCardInfo 喊话卡片
     */
    public void addSceneCardInfoDao(SceneCardInfo sceneCardInfo) {
        // The new card takes the first listed card's id minus one; for example, a first id of 5000
        // gives 4999. With an empty table it gets the current clock time minus one. Where the card
        // lands in later lists depends on how queryAll orders rows.
        sceneCardInfo.id = getFirstSceneCardId() - 1;
        MLogUtil.i(TAG, "before list = " + sceneCardInfoDao.queryAll());
        sceneCardInfoDao.insert(sceneCardInfo);
        try {
            // Blocks the calling thread for QUERY_DELAY, 200 ms, between the insert and the
            // re-query. An interruption is caught, logged and otherwise ignored.
            Thread.sleep(QUERY_DELAY);
        } catch (Exception e) {
            MLogUtil.e(TAG, e.toString());
        }
        SceneShoutingListBean sceneShoutingListBean = new SceneShoutingListBean();
        List<SceneCardInfo> sceneCardList = sceneCardInfoDao.queryAll();
        MLogUtil.i(TAG, "after list = " + sceneCardList);
        sceneShoutingListBean.setShoutingList(sceneCardList);
        // Posts the full re-read list to the UI as JSON under the show-all event, then sends the
        // same rows to Settings.Global.
        FunBoxServiceManager.getInstance().postEvent(
                "shouting_outside_show_all_shouting_sence_event", GsonUtil.toJsonStr(sceneShoutingListBean));
        //同步卡片列表到车控
        updateVehicleParam(sceneShoutingListBean.getShoutingList());
    }

    /**
     * Returns the id of the first row queryAll yields. It falls back to the current clock time
     * when the list is null or empty or its first element is null. addSceneCardInfoDao subtracts
     * one from the result.
     */
    private long getFirstSceneCardId() {
        long id;
        List<SceneCardInfo> cardInfoList = sceneCardInfoDao.queryAll();
        if (cardInfoList == null || cardInfoList.isEmpty() || cardInfoList.get(0) == null) {
            id = System.currentTimeMillis();
        } else {
            id = cardInfoList.get(0).getId();
        }
        return id;
    }

    /**
     * 删除场景喊话数据库中指定语音
     */
    public void deleteSceneCardInfoDao(SceneCardInfo sceneCardInfo) {
        // After the delete the table is re-read. That list is both posted to the UI and written to
        // Settings.Global, so both match what remains.
        sceneCardInfoDao.delete(sceneCardInfo);
        SceneShoutingListBean sceneShoutingListBean = new SceneShoutingListBean();
        sceneShoutingListBean.setShoutingList(sceneCardInfoDao.queryAll());
        FunBoxServiceManager.getInstance().postEvent(
                "shouting_outside_show_all_shouting_sence_event", GsonUtil.toJsonStr(sceneShoutingListBean));
        //同步卡片列表到车控
        updateVehicleParam(sceneShoutingListBean.getShoutingList());
    }
    /**
     * 更新场景喊话数据库指定语音
     */
    public void updateSceneCardInfoDao(SceneCardInfo sceneCardInfo) {
        // Writes the changed card and refreshes Settings.Global from a fresh query, but posts no
        // UI event, unlike the add and delete methods.
        sceneCardInfoDao.update(sceneCardInfo);
        SceneShoutingListBean sceneShoutingListBean = new SceneShoutingListBean();
        sceneShoutingListBean.setShoutingList(sceneCardInfoDao.queryAll());
        //同步卡片列表到车控
        updateVehicleParam(sceneShoutingListBean.getShoutingList());
    }

    /**
     * 给座舱车控透传数据
     * @param shoutingList  喊话列表
     */
    public void updateVehicleParam(List<SceneCardInfo> shoutingList) {
        // Reduces each card to a SceneVehicleCardInfo holding only playId, title and the two type
        // classes. The list is serialized with GsonUtil and stored under the global setting
        // shouting_card_list, replacing the previous value. An empty list stores an empty JSON
        // array, and a null list throws at the loop.
        MLogUtil.i(TAG, "updateVehicleParam");
        List<SceneVehicleCardInfo> sceneVehicleCardInfoList = new ArrayList<>();
        for (SceneCardInfo itemInfo : shoutingList) {
            SceneVehicleCardInfo sceneVehicleCardInfo = new SceneVehicleCardInfo(itemInfo.playId, itemInfo.title,
                    itemInfo.typeClassOne, itemInfo.typeClassTwo);
            sceneVehicleCardInfoList.add(sceneVehicleCardInfo);
        }
        String sceneVehicleCardList = GsonUtil.toJsonStr(sceneVehicleCardInfoList);
        // Uses mContext, so init must have run. Writing to Settings.Global needs the
        // WRITE_SECURE_SETTINGS permission, which Android grants only to privileged or system
        // apps.
        Settings.Global.putString(mContext.getContentResolver(), SHOUTING_CARD_LIST, sceneVehicleCardList);
        MLogUtil.i(TAG, "updateVehicleParam" + sceneVehicleCardList);
    }

    /**
     * 所有喊话转寄卡片
     */
    public void getAllSceneShoutingCardInfos() {
        // Before init() has opened the database there is nothing to post; init() posts the list.
        if (sceneCardInfoDao == null) {
            return;
        }
        // Reads the table twice, once into the bean and once to test whether it is empty. When it
        // is empty, the bean gets freshly built default cards instead. Those defaults are only
        // posted, not inserted, so the table stays empty.
        SceneShoutingListBean sceneShoutingListBean = new SceneShoutingListBean();
        sceneShoutingListBean.setShoutingList(sceneCardInfoDao.queryAll());
        List<SceneCardInfo> sceneShoutingList = sceneCardInfoDao.queryAll();
        if (sceneShoutingList.size() <= 0) {
            sceneShoutingListBean.setShoutingList(getShoutOutList());
        }
        FunBoxServiceManager.getInstance().postEvent(
                "shouting_outside_show_all_shouting_sence_event", GsonUtil.toJsonStr(sceneShoutingListBean));
    }

    /**
     * 根据卡片类型查询场景喊话卡片数量
     * @param typeClassOne  卡片類型
     * @return              卡片数量
     */
    public int getCardsCountByType(int typeClassOne) {
        // Counts by loading the matching rows for one first-level class. All four seeded shouting
        // cards use class 1.
        List<SceneCardInfo> sceneCardInfoList = sceneCardInfoDao.queryByClassOne(typeClassOne);
        return sceneCardInfoList.size();
    }

    /**
     * 根据类型查询捣蛋器卡片数量
     * @param typeClassOne  卡片類型
     * @return  卡片数量
     */
    public int getPrumpetCardsCountByType(int typeClassOne) {
        // Counts by loading the matching prumpet rows. All nine seeded prumpet cards have type 1.
        List<ScenePrumpetCardInfo> scenePrumpetCardInfoList = scenePrumpetCardInfoDao.queryByClassOne(typeClassOne);
        return scenePrumpetCardInfoList.size();
    }

    /**
     * 根據類型查詢喊話卡片信息
     * @param classTwo 卡片类型
     * @return 返回卡片信息
     */
    public SceneCardInfo getCardInfoByType(int classTwo) {
        // Each default shouting card carries a distinct SceneCardClassTwo value, so this can find
        // a default card by its kind, for example OIL_CARD for the oil card.
        return sceneCardInfoDao.queryByClassTwo(classTwo);
    }

    /**
     * 根據喊話的id查詢喊話信息
     * @param playId 播放id
     * @return 卡片信息
     */
    public SceneCardInfo getCardInfoByShoutingPlayId(String playId) {
        // Looks a card up by the same playId that updateVehicleParam publishes, so an id read from
        // the global setting can be turned back into the full card.
        return sceneCardInfoDao.queryByPlayId(playId);
    }

    /**
     * 查詢所有喊話的數量的方法
     * @return 返回數量
     */
    public int getAllCardsCount() {
        // Counts by loading every row; seeded default cards are included in the total.
        List<SceneCardInfo> sceneCardInfoList = sceneCardInfoDao.queryAll();
        return sceneCardInfoList.size();
    }

    /**
     * 判斷卡片是否存在的方法
     * @param name 喊話卡片的名称
     * @return 返回判斷結果
     */
    public boolean dbContainsName(String name) {
        // Returns true only when the DAO returns a non-null, non-empty list. A null result counts
        // as not found.
        List<SceneCardInfo> cardInfoList = sceneCardInfoDao.queryByName(name);
        return cardInfoList != null && cardInfoList.size() > 0;
    }

    /**
     * 判斷捣蛋器卡片是否存在的方法
     * @param name  卡片名稱
     * @return  判斷結果
     */
    public boolean dbPrumpetContainsName(String name) {
        // Same check as dbContainsName, run against the prumpet table.
        List<ScenePrumpetCardInfo> cardInfoList = scenePrumpetCardInfoDao.queryByName(name);
        return cardInfoList != null && cardInfoList.size() > 0;
    }

    /**
     * 查询所有捣蛋器场景卡片
     */
    public void getAllScenePrumpetCardInfos() {
        // Before init() has opened the database there is nothing to post; init() posts the list.
        if (scenePrumpetCardInfoDao == null) {
            return;
        }
        // Mirrors getAllSceneShoutingCardInfos for prumpet cards. An empty table makes it post
        // nine newly built defaults under prumpet_show_all_cards_event without inserting them.
        PrumpetListBean prumpetListBean = new PrumpetListBean();
        prumpetListBean.setPrumpetList(scenePrumpetCardInfoDao.queryAll());
        List<ScenePrumpetCardInfo> scenePrumpetCardInfoList = scenePrumpetCardInfoDao.queryAll();
        if (scenePrumpetCardInfoList.size() <= 0) {
            prumpetListBean.setPrumpetList(getPrumpetList());
        }
        FunBoxServiceManager.getInstance().postEvent("prumpet_show_all_cards_event",
                GsonUtil.toJsonStr(prumpetListBean));
    }
    /**
     * 添加捣蛋器场景卡片数据
     * @param prumpetCardInfoList 卡片列表
     */
    public void addPrumpetCardListDao(List<ScenePrumpetCardInfo> prumpetCardInfoList) {
        // Replaces the whole prumpet table with the given list. Nothing is posted and nothing is
        // sent to Settings.Global.
        ScenePrumpetCardInfoDao prumpetCardInfoDao = SceneDataBaseManager.scenePrumpetCardInfoDao;
        prumpetCardInfoDao.deleteAll(prumpetCardInfoDao.queryAll());
        SceneDataBaseManager.scenePrumpetCardInfoDao.insert(prumpetCardInfoList);
        PrumpetListBean prumpetListBean = new PrumpetListBean();
        prumpetListBean.setPrumpetList(SceneDataBaseManager.scenePrumpetCardInfoDao.queryAll());
    }

    /**
     * 添加捣蛋器卡片数据
     * @param scenePrumpetCardInfo 捣蛋器卡片
     */
    public void addPrumpetCardInfoDao(ScenePrumpetCardInfo scenePrumpetCardInfo) {
        // Uses the same id scheme as shouting cards: the first listed prumpet id minus one, or the
        // clock minus one for an empty table. The re-read list is posted to the UI right away,
        // with no delay.
        scenePrumpetCardInfo.id = getFirstPrumpetCardId() - 1;
        scenePrumpetCardInfoDao.insert(scenePrumpetCardInfo);
        PrumpetListBean prumpetListBean = new PrumpetListBean();
        prumpetListBean.setPrumpetList(scenePrumpetCardInfoDao.queryAll());
        FunBoxServiceManager.getInstance().postEvent("prumpet_show_all_cards_event", GsonUtil.toJsonStr(prumpetListBean));
    }

    /**
     * Returns the first prumpet row's id, or the current clock time when the list is null or empty
     * or its first element is null.
     */
    private long getFirstPrumpetCardId() {
        long id;
        List<ScenePrumpetCardInfo> cardInfoList = scenePrumpetCardInfoDao.queryAll();
        if (cardInfoList != null && !cardInfoList.isEmpty() && cardInfoList.get(0) != null) {
            id = cardInfoList.get(0).getId();
        } else {
            id = System.currentTimeMillis();
        }
        return id;
    }

    /**
     * 删除指定捣蛋器卡片
     * @param scenePrumpetCardInfo 捣蛋器卡片
     */
    public void deletePrumpetCardInfoDao(ScenePrumpetCardInfo scenePrumpetCardInfo) {
        // Deletes the card and posts the remaining prumpet list. Settings.Global is not written
        // here; only shouting cards are written there.
        scenePrumpetCardInfoDao.delete(scenePrumpetCardInfo);
        PrumpetListBean prumpetListBean = new PrumpetListBean();
        prumpetListBean.setPrumpetList(scenePrumpetCardInfoDao.queryAll());
        FunBoxServiceManager.getInstance().postEvent("prumpet_show_all_cards_event", GsonUtil.toJsonStr(prumpetListBean));
    }

    /**
     * 更新捣蛋器卡片数据
     * @param scenePrumpetCardInfo 捣蛋器卡片
     */
    public void updatePrumpetCardInfoDao(ScenePrumpetCardInfo scenePrumpetCardInfo) {
        // Writes only the row. No event is posted, so a screen showing the list keeps its old copy
        // until another list is posted.
        scenePrumpetCardInfoDao.update(scenePrumpetCardInfo);
    }

    /**
     * 根據playID查询卡片信息
     * @param playId 播放id
     * @return 卡片信息
     */
    public ScenePrumpetCardInfo getCardInfoByPrumptPlayId(String playId) {
        // Looks up a prumpet card by its playId; seeded prumpet cards get theirs from
        // MethodUtil.getRandomCode.
        return scenePrumpetCardInfoDao.queryByPlayId(playId);
    }

    /**
     * 第一個捣蛋器播放卡片
     * @return 卡片信息
     */
    public ScenePrumpetCardInfo getFirstPrumptCard() {
        // Precondition: the prumpet table holds at least one row, since get(0) throws
        // IndexOutOfBoundsException on an empty list. Returns the first row in queryAll order.
        List<ScenePrumpetCardInfo> infoList = scenePrumpetCardInfoDao.queryAll();
        return infoList.get(0);
    }

}
