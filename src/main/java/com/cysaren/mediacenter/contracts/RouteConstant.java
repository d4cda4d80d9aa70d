/*
 * Holds the app's route paths as String constants on an interface, so every field is implicitly
 * public, static and final, and any class can read them by qualified name or by implementing the
 * interface. Each value starts with a slash and splits into two or three segments by further
 * slashes, for example "/login/manager" or "/common/tts/speech". Banner comments group the
 * constants into common, login, app, fragment, local, service, user and HMI paths. There are no
 * methods, no mutable state and no required call order; callers only read the strings.
 */
package com.cysaren.mediacenter.contracts;

/**
 * Each field is a compile-time constant String, so the Java compiler copies its value into every
 * class that uses it. After changing a value, recompile all users, or they keep the old string.
 */
public interface RouteConstant {
    /**
     * ****************************************************************************************************************************************************************************************************
     * Common
     */
    String PATH_COMMON_TTS_SPEECH = "/common/tts/speech";

    /**
     * ****************************************************************************************************************************************************************************************************
     * login
     */
    String PATH_LOGIN_STATE = "/login/manager";  //login

    /**
     * ****************************************************************************************************************************************************************************************************
     * App
     */
    String PATH_ONLINE_MUSIC_API = "/app/onlineMusic/api";
    /**
     * This value has no "/app" prefix, unlike the online-music paths around it. A check on the
     * prefix "/app/onlineMusic" therefore does not match it; it shares only the "onlineMusic"
     * segment with them.
     */
    String PATH_ONLINE_MUSIC_SPEECH = "/onlineMusic/speech"; //Speech
    /**
     * These online-music paths all have three segments and share "/app/onlineMusic". Only the last
     * segment tells them apart, for example "playControl" versus "mvPlayControl".
     */
    String PATH_ONLINE_MUSIC_PLAY_CONTROL = "/app/onlineMusic/playControl";
    String PATH_ONLINE_MUSIC_COLLECT = "/app/onlineMusic/collect";
    String PATH_ONLINE_MUSIC_DOWNLOAD = "/app/onlineMusic/download";
    String PATH_ONLINE_MUSIC_HISTORY = "/app/onlineMusic/history";
    String PATH_ONLINE_MUSIC_USER_MANAGER = "/app/onlineMusic/userManager";
    String PATH_ONLINE_MUSIC_LYRIC = "/app/onlineMusic/lyric";
    String PATH_ONLINE_MV_PLAY_CONTROL = "/app/onlineMusic/mvPlayControl";

    /**
     * The radio paths have two segments under "/onlineRadio" and, like the music speech path,
     * carry no "/app" prefix.
     */
    String PATH_RADIO_PLAYER = "/onlineRadio/player";
    String PATH_RADIO_COLLECT = "/onlineRadio/collect";
    String PATH_RADIO_USER = "/onlineRadio/user";
    String PATH_ONLINE_RADIO_SPEECH = "/onlineRadio/speech"; //Speech

    /**
     * ****************************************************************************************************************************************************************************************************
     * fragment
     */
    String PATH_FRAGMENT_ROOT = "/root/FragmentRoot";
    /**
     * Root and main share the "/root" first segment with the main-activity path and the HMI
     * launcher path further down.
     */
    String PATH_FRAGMENT_MAIN = "/root/FragmentMain";
    /**
     * The search paths share "/search". The four result variants differ only by the suffix after
     * "FragmentSearchResult", so each variant needs its own constant.
     */
    String PATH_FRAGMENT_SEARCH = "/search/FragmentSearch";
    String PATH_FRAGMENT_SEARCH_RESULT = "/search/FragmentSearchResult";
    String PATH_FRAGMENT_SEARCH_RESULT_ALBUM = "/search/FragmentSearchResultAlbum";
    String PATH_FRAGMENT_SEARCH_RESULT_MUSIC = "/search/FragmentSearchResultMusic";
    String PATH_FRAGMENT_SEARCH_RESULT_MUSIC_LIST = "/search/FragmentSearchResultMusicList";
    String PATH_FRAGMENT_SEARCH_RESULT_SINGER = "/search/FragmentSearchResultSinger";
    String PATH_FRAGMENT_KG = "/KuGou/FragmentKG";
    String PATH_FRAGMENT_MEDIA_EFFECTS = "/sound/SoundEffectHomeFragment";

    /**
     * Several last segments in this block, such as "PlayDetailListFragment",
     * "CategoryDetailsFragment" and "MiniListFragment", recur under other first segments. A route
     * is therefore identified only by its full string, never by its last segment alone.
     */
    String PATH_FRAGMENT_KUGOU_LOGIN = "/KuGou/LoginFragment";
    String PATH_FRAGMENT_KUGOU_VIP = "/KuGou/OpeningKugouVipFragment";
    String PATH_FRAGMENT_KUGOU_HIGH_QUALITY = "/KuGou/HighQualityFragment";
    String PATH_FRAGMENT_KUGOU_HOME = "/KuGou/KugouHomeFragment";
    String PATH_FRAGMENT_KUGOU_SINGER = "/KuGou/SingerFragment";
    String PATH_FRAGMENT_KUGOU_SINGER_CATEGORY = "/KuGou/SingerCategoryFragment";
    String PATH_FRAGMENT_KUGOU_SONGLIST = "/KuGou/SongListFragment";
    String PATH_FRAGMENT_KUGOU_SONGLIST_CATEGORY = "/KuGou/SongListCategoryFragment";
    String PATH_FRAGMENT_KUGOU_SONG_SHEET_LIST = "/KuGou/SongSheetListFragment";
    String PATH_FRAGMENT_KUGOU_RADIO = "/KuGou/RadioFragment";
    String PATH_FRAGMENT_KUGOU_RANK = "/KuGou/RankFragment";
    String PATH_FRAGMENT_KUGOU_MINI_LIST = "/KuGou/MiniListFragment";
    String PATH_FRAGMENT_KUGOU_PLAY_DETAIL_LIST = "/KuGou/PlayDetailListFragment";
    String PATH_FRAGMENT_KUGOU_DETAILS_CATEGORY = "/KuGou/CategoryDetailsFragment";
    String PATH_FRAGMENT_KUGOU_DOWNLOAD_MANAGE = "/KuGou/DownloadManageFragment";
    String PATH_FRAGMENT_KUGOU_PLAYLIST_SQUARE = "/KuGou/PlaylistSquareFragment";
    String PATH_FRAGMENT_KUGOU_PLAYLIST_CLASSIFY = "/KuGou/PlayListClassifyFragment";
    String PATH_FRAGMENT_KUGOU_SONG_SQUARE_LIST = "/KuGou/SongSquareListFragment";
    String PATH_FRAGMENT_KUGOU_PLAY_DETAIL = "/KuGou/PlayDetailFragment";
    String PATH_FRAGMENT_KUGOU_SONGLIST_DETAIL = "/KuGou/SongListDetailFragment";
    String PATH_FRAGMENT_KUGOU_LYRICS_DETAIL = "/KuGou/LyricsDetailFragment";
    String PATH_FRAGMENT_KUGOU_BUY_VIP = "/KuGou/BuyVipFragment";
    String PATH_FRAGMENT_KUGOU_ALBUM_DETAIL = "/KuGou/AlbumDetailFragment";
    String PATH_FRAGMENT_KUGOU_MV_PLAY_DETAIL_LIST = "/KuGou/MvPlayDetailListFragment";
    String PATH_FRAGMENT_KUGOU_MV_PLAY_DETAIL = "/KuGou/MvPlayDetailActivity";
    String PATH_FRAGMENT_HIGH_QUALITY_ZONE = "/KuGou/HighQualityZoneFragment";

    /**
     * These paths share one first segment. Pages and a login activity both sit under it, so the
     * segment does not separate activities from fragments.
     */
    String PATH_FRAGMENT_HIMA_HOME = "/AutoPaiRadio/HomeFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_PLAY_DETAIL = "/AutoPaiRadio/RadioPlayDetailFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_PLAY_TRACK_LIST = "/AutoPaiRadio/DetailTrackListFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_PLAY_RADIO_LIST = "/AutoPaiRadio/DetailRadioListFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_PLAY_XM_SPEED = "/AutoPaiRadio/DetailSpeedFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_BROADCASTALL = "/AutoPaiRadio/BroadcastAllCategoryFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_BROADCASTLIST = "/AutoPaiRadio/CommonBroadcastListFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_LIST_RECOMMEND = "/AutoPaiRadio/ListRecommendFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_VIP="/AutoPaiRadio/VipFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_VIP_CATEGORY="/AutoPaiRadio/VipCategoryFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_OPENINGHIMAVIP ="/AutoPaiRadio/OpeningHiMaVipFragment";


    /**
     * These two buy paths have the same last segments as the two buy paths in the user block; only
     * the first segment keeps the strings distinct.
     */
    String PATH_FRAGMENT_AUTOPAIRADIO_ALBUMBUY =  "/AutoPaiRadio/AlbumBuyFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_MEDIA_BUY =  "/AutoPaiRadio/SingleMediaBuyFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_MINI_LIST = "/AutoPaiRadio/MiniListFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_READ_CATEGORY = "/AutoPaiRadio/ReadCategoryFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_READ_CATEGORY_DETAILS = "/AutoPaiRadio/CategoryDetailsFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_AUTHOR_ALBUM_LIST = "/AutoPaiRadio/AuthorAlbumListFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_LECTURE_LIST_DETAIL = "/AutoPaiRadio/LecturerListDetailFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_ALBUM_LIST_DETAIL = "/AutoPaiRadio/AlbumListDetailFragment";
    String PATH_FRAGMENT_AUTOPAIRADIO_ALBUM_INFO = "/AutoPaiRadio/AlbumInfoFragment";
    String PATH_ACTIVITY_AUTOPAIRADIO_XMLOGIN = "/AutoPaiRadio/XMLoginActivity";


    /**
     * All eight paths here share one first segment. The three "AllContentTop" variants differ only
     * in their final word.
     */
    String PATH_FRAGMENT_BBCKIDS_HOME = "/BBCKids/HomeFragment";
    String PATH_FRAGMENT_BBCKIDS_ALL_CONTENT = "/BBCKids/AllContentFragment";
    String PATH_FRAGMENT_BBCKIDS_ALL_CONTENT_TOP_NEW = "/BBCKids/AllContentTopNewFragment";
    String PATH_FRAGMENT_BBCKIDS_ALL_CONTENT_TOP_HOT = "/BBCKids/AllContentTopHotFragment";
    String PATH_FRAGMENT_BBCKIDS_ALL_CONTENT_TOP_QUALITY = "/BBCKids/AllContentTopQualityFragment";
    String PATH_FRAGMENT_BBCKIDS_RECOMMENDATION_DETAIL = "/BBCKids/DailyRecommendationFragment";
    String PATH_FRAGMENT_BBCKIDS_MY_COLLECTION = "/BBCKids/MyCollectionFragment";
    String PATH_FRAGMENT_BBCKIDS_RECENTLY_PLAYED = "/BBCKids/MyRecentlyPlayedFragment";

    /**
     * Rank, radio, singer and category pages in this block share last segments with the earlier
     * block of the same kind. The differing first segment is what makes each string unique.
     */
    String PATH_FRAGMENT_QQMUSIC_HOME = "/QQMusic/QMHomeFragment";
    String PATH_FRAGMENT_QQMUSIC_LYRICS_DETAIL = "/QQMusic/LyricsDetailFragment";
    String PATH_FRAGMENT_QQMUSIC_RANK = "/QQMusic/RankFragment";
    String PATH_FRAGMENT_QQMUSIC_PLAY_DETAIL = "/QQMusic/PlayDetailFragment";
    String PATH_FRAGMENT_QQMUSIC_PLAY_DETAIL_LIST = "/QQMusic/PlayDetailListFragment";
    String PATH_FRAGMENT_QQMUSIC_SONGLIST_CATEGORY = "/QQMusic/SongListCategoryFragment";
    String PATH_FRAGMENT_QQMUSIC_SONGLIST_DETAIL = "/QQMusic/SongListDetailFragment";
    String PATH_FRAGMENT_QQMUSIC_SINGER = "/QQMusic/SingerFragment";
    String PATH_FRAGMENT_QQMUSIC_HIGH_QUALITY_ZONE = "/QQMusic/HighQualityZoneFragment";
    String PATH_FRAGMENT_QQMUSIC_DETAILS_CATEGORY = "/QQMusic/CategoryDetailsFragment";
    String PATH_FRAGMENT_QQMUSIC_RADIO = "/QQMusic/RadioFragment";
    String PATH_FRAGMENT_QQMUSIC_SONG_SQUARE_LIST = "/QQMusic/SongSquareListFragment";

    /**
     * The main-activity path is declared among the fragment constants but uses the "/root"
     * segment, like the root and main fragment paths.
     */
    String PATH_FRAGMENT_ROOT_MAINACTIVITY = "/root/MainActivity";
    /**
     * local
     */
    String PATH_FRAGMENT_LOCAL = "/Local/FragmentLocal";
    /**
     * The local paths share "/Local". "/Local/MiniListFragment" has the same last segment as two
     * other constants, so a lookup by that name alone would be ambiguous.
     */
    String PATH_FRAGMENT_LOCAL_SEARCH = "/Local/FragmentLocalSearch";
    String PATH_FRAGMENT_LOCAL_DETAIL = "/Local/FragmentLocalDetail";
    String PATH_FRAGMENT_LOCAL_DETAIL_LIST = "/Local/PlayDetailListFragment";
    String PATH_FRAGMENT_LOCAL_MINI_LIST = "/Local/MiniListFragment";
    /**
     * These identifiers mix cases ("USB_Folder", "Folder_FullScreen"). Java names are
     * case-sensitive, so callers must use them exactly as written.
     */
    String PATH_FRAGMENT_LOCAL_USB_Folder = "/Local/FragmentFolder";
    String PATH_FRAGMENT_LOCAL_USB_Folder_FullScreen = "/Local/FragmentFolderFullScreen";
    String PATH_FRAGMENT_LOCAL_BT = "/Local/FragmentBt";
    String PATH_FRAGMENT_LOCAL_BT_DETAIL = "/Local/FragmentBtDetail";
    String PATH_FRAGMENT_LOCAL_HDD = "/Local/FragmentHdd";


    /**
     * This path uses "/service" as its first segment. The three device paths below use "/device",
     * so the two groups do not share a prefix.
     */
    String PATH_SERVICE_SOURCE = "/service/source";
    /**
     * Service
     */
    String PATH_SERVICE_USB = "/device/usb";
    /**
     * The USB, Bluetooth and HDD device paths differ only in their last segment.
     */
    String PATH_SERVICE_BT = "/device/bt";
    String PATH_SERVICE_HDD = "/device/hdd";

    /**
     * ****************************************************************************************************************************************************************************************************
     * user
     */
    String PATH_FRAGMENT_MINE_HOME = "/Mine/HomeFragment";
    /**
     * Most user paths share "/Mine"; the exceptions are the two constants with a different first
     * segment and the two login-activity paths further down.
     */
    String PATH_FRAGMENT_MINE_USER_CENTER = "/Mine/UserCenterFragment";
    String PATH_FRAGMENT_MINE_MORE = "/Mine/MoreFragment";
    String PATH_FRAGMENT_MINE_SETTING = "/Mine/SettingFragment";
    String PATH_FRAGMENT_MINE_MUSIC = "/Mine/MusicFragment";
    String PATH_FRAGMENT_MINE_MUSICLIST = "/Mine/MusicListFragment";
    String PATH_FRAGMENT_MINE_ALBUMBUY = "/Mine/AlbumBuyFragment";
    String PATH_FRAGMENT_MINE_MEDIA_BUY = "/Mine/SingleMediaBuyFragment";
    String PATH_FRAGMENT_MINE_MYMUSICLIST = "/Mine/MyMusicListFragment";
    String PATH_FRAGMENT_MINE_ALBUM = "/Mine/AlbumFragment";
    String PATH_FRAGMENT_MINE_BROADCASTING_LIST = "/Mine/BroadcastingFragment";
    String PATH_FRAGMENT_MINE_READING_LIST = "/Mine/ReadingFragment";
    String PATH_FRAGMENT_MINE_RECENTLY = "/Mine/RecentlyFragment";
    String PATH_FRAGMENT_MINE_COLLECT = "/Mine/CollectFragment";
    String PATH_FRAGMENT_MINE_DOWNLOAD = "/Mine/DownloadFragment";
    String PATH_FRAGMENT_MINE_USER_AGREEMENT = "/Mine/UserAgreementFragment";
    String PATH_FRAGMENT_MINE_USER_AGREEMENT_DETAIL = "/Mine/UserAgreementDetailFragment";
    /**
     * These two are named for the user section, but their values begin with the radio block's
     * first segment, not "/Mine". Code that groups routes by "/Mine" does not include them.
     */
    String PATH_FRAGMENT_MINE_BROADCASTING = "/AutoPaiRadio/BroadcastingFragment";
    String PATH_FRAGMENT_MINE_READING = "/AutoPaiRadio/ReadingFragment";
    /**
     * The last segment here matches a constant in the radio block. Only the "/Mine" first segment
     * keeps the two strings distinct.
     */
    String PATH_FRAGMENT_MINE_OPENINGHIMAVIP ="/Mine/OpeningHiMaVipFragment";
    String PATH_FRAGMENT_MINE_OPENINGKUGOUVIP ="/Mine/OpeningKugouVipFragment";
    String PATH_ACTIVITY_MINE_XMLOGIN = "/Mine/XMLoginActivity";
    String PATH_ACTIVITY_MINE_BINDING = "/Mine/BindingActivity";
    String PATH_FRAGMENT_MINE_RECENTLY_MUSICDETAILS = "/Mine/MusicDetailsFragment";
    String PATH_FRAGMENT_MINE_PURCHASED = "/Mine/PurchasedFragment";
    /**
     * These two login-activity paths sit in the user section but carry the first segments of their
     * own provider blocks, not "/Mine".
     */
    String PATH_ACTIVITY_KUGOU_LOGIN = "/KuGou/KGLoginActivity";
    String PATH_ACTIVITY_QQMUSIC_LOGIN = "/QQMusic/QMLoginActivity";
    /**
     * This login path has the same last segment as the login activity two lines up but starts with
     * "/Mine", so it is a separate route string.
     */
    String PATH_ACTIVITY_MINE_KGLOGIN = "/Mine/KGLoginActivity";
    String PATH_FRAGMENT_MINE_KGGETFREEVIP = "/Mine/KGGetFreeVipActivity";
    String PATH_FRAGMENT_MINE_FREE_VIP_RULES = "/Mine/KGFreeVipRulesFragment";
    String PATH_FRAGMENT_MINE_PHONE_MUSIC_LIST = "/Mine/PhoneMusicListFragment";
    String PATH_FRAGMENT_MINE_RADIO = "/Mine/RadioFragment";
    /**
     * ****************************************************************************************************************************************************************************************************
     * HMI
     */
    String PATH_HMI_PAGE_LAUNCHER = "/root/hmi/pageLauncher";
    /**
     * The record path starts with "/base" and the launcher path with "/root". Both have three
     * segments with "hmi" in the middle, so a shared prefix match must skip the first segment.
     */
    String PATH_HMI_PAGE_RECORD = "/base/hmi/pageRecord";


}
