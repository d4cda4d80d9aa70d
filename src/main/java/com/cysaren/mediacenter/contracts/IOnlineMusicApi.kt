/*
 * Declares the contract of the online music backend, obtained through ARouter as an IProvider.
 * Every call is a suspend function whose answer arrives wrapped in Result, so callers need a
 * coroutine to use any of it. Browsing, search, collect, purchase and account calls all go through
 * it. Paged results come back as PageData, while tab, group and category lookups return plain
 * lists. Collect and cancel-collect calls come in pairs that take the same identifiers and answer
 * with Result<Boolean>.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.entity.DeviceLoginFreeInfo
import com.cysaren.mediacenter.contracts.entity.MusicAlbum
import com.cysaren.mediacenter.contracts.entity.MusicAlbumInfo
import com.cysaren.mediacenter.contracts.entity.MusicPlaylist
import com.cysaren.mediacenter.contracts.entity.MusicPlaylistCategory
import com.cysaren.mediacenter.contracts.entity.MusicPlaylistCategoryGroup
import com.cysaren.mediacenter.contracts.entity.MusicRadioGroup
import com.cysaren.mediacenter.contracts.entity.MusicResourceGroup
import com.cysaren.mediacenter.contracts.entity.MusicResourceInfo
import com.cysaren.mediacenter.contracts.entity.MusicSearchComplexResult
import com.cysaren.mediacenter.contracts.entity.MusicSinger
import com.cysaren.mediacenter.contracts.entity.MusicSong
import com.cysaren.mediacenter.contracts.entity.MusicTops
import com.cysaren.mediacenter.contracts.entity.MusicVideo
import com.cysaren.mediacenter.contracts.entity.PageData
import com.cysaren.mediacenter.contracts.entity.Result
import com.cysaren.mediacenter.contracts.entity.User

/**
 * Paged calls do not share one argument order. getSongList, getTopSongList, getSingerSongList and
 * getAlbumSongList put the id first, while getNewClassifyPlaylist, getPlaylistByCategoryId and
 * getSingerAlbumList put page and size first, so positional Int arguments are easy to swap.
 * Defaults such as sort = 2 in getSingerAlbumList and the null filters of getSingerList are
 * declared here. Kotlin forbids overrides from redeclaring defaults, so every implementation
 * receives these values when callers omit the arguments.
 */
interface IOnlineMusicApi : IProvider {
    /**
     * These are const, so their values are inlined into callers at compile time, and changing one
     * means recompiling the code that reads it.
     */
    companion object {
        /**
         * Nothing in this interface refers to it, since paged methods such as getSongList take
         * their size from the caller.
         */
        const val SONG_PAGE_SIZE = 10

        /**
         * The ACTIVE_OP_ and ACTIVE_FREE_ pairs both use the values 0 and 1, so the compiler
         * cannot catch one being passed where the other is meant.
         */
        const val ACTIVE_OP_UPDATE = 0 //更新
        const val ACTIVE_OP_QUERY = 1 //查询

        /**
         * These are plain Ints rather than an enum, so any Int is accepted where they are
         * expected, with no range check at this level.
         */
        const val ACTIVE_FREE_LISTEN = 0 //免费听
        const val ACTIVE_FREE_SING = 1 //免费唱

        //QQ 请求的起始页码
        const val QQ_REQUEST_START_PAGE = 0
    }

    /**
     * 获取热门歌单中的tabs
     */
    suspend fun getHotPlaylist(): Result<List<MusicPlaylistCategory>>

    /**
     * 获取推荐歌曲
     */
    suspend fun getRecommendList(): Result<PageData<MusicSong>>

    /**
     * 获取最新推荐
     */
    suspend fun getNewRecommendPlayList(page: Int, pageSize: Int): Result<PageData<MusicPlaylist>>

    /**
     * 根据歌单ID获取歌单通用属性
     */
    suspend fun getPlaylistInfo(playlistId: String): Result<MusicPlaylist>

    /**
     * 获取收藏的歌单列表
     */
    suspend fun getCollectPlaylistList(): Result<List<MusicPlaylist>>

    /**
     * 获取歌单中的歌曲列表
     *
     * @param playListId 歌单ID
     * @param page 页码
     * @param size 每页展示的数量
     */
    suspend fun getSongList(
        playListId: String, //"playlist_qq_7315283919" / "klplaylist_13150"
        page: Int,
        size: Int,
    ): Result<PageData<MusicSong>>

    /**
     * Takes a List of ids, whereas getBatchQuerySongInfoList takes an Array. Both answer with a
     * PageData page rather than a plain list.
     */
    suspend fun batchQueryMvs(mvIds: List<String>): Result<PageData<MusicVideo>>

    /**
     * 批量查询歌曲信息
     */
    suspend fun getBatchQuerySongInfoList(songIdArray: Array<String>): Result<PageData<MusicSong>>

    /**
     * 收藏歌曲
     */
    suspend fun collectSong(playlistId: String, songId: String, songExtraId: String): Result<Boolean>

    /**
     * 取消收藏歌曲
     */
    suspend fun cancelCollectSong(playlistId: String, songId: String, songExtraId: String): Result<Boolean>

    /**
     * 收藏歌单
     */
    suspend fun collectPlaylist(playlistId: String, playlistExtraId: String): Result<Boolean>

    /**
     * 取消收藏歌单
     */
    suspend fun cancelCollectPlaylist(playlistId: String, playlistExtraId: String): Result<Boolean>

    /**
     * 收藏视频
     */
    suspend fun collectMv(mvIds: List<String>): Result<Boolean>

    /**
     * 取消收藏视频
     */
    suspend fun cancelCollectMv(mvIds: List<String>): Result<Boolean>

    /**
     * 获取收藏的视频
     */
    suspend fun getCollectMvList(page: Int, size: Int): Result<PageData<MusicVideo>>

    /**
     * 根据MV id获取MV的视频信息
     */
    suspend fun getMvInfo(mvId: String): Result<MusicVideo>

    /**
     * 获取VIP支付链接
     */
    suspend fun getVipPayUrl(): Result<String>

    /**
     * 根据搜索关键字获取搜索关键字列表
     */
    suspend fun getSongSearchTips(keyword: String): Result<List<String>>

    /**
     * 根据搜索关键字，搜索歌曲
     */
    suspend fun getSearchSongList(page: Int, pageSize: Int, keyword: String): Result<PageData<MusicSong>>

    /**
     * 获取首页排行榜tab
     */
    suspend fun getTopList(): Result<List<MusicTops>>


    /**
     * 根据排行榜tab id获取歌曲列表
     */
    suspend fun getTopSongList(
        topId: String, //"topId_6"
        page: Int,
        pageSize: Int,
    ): Result<PageData<MusicSong>>

    /**
     * 获取电台列表分组tab
     */
    suspend fun getRadioList(): Result<List<MusicRadioGroup>>

    /**
     * 根据电台id获取列表分组下面的歌曲列表
     */
    suspend fun getRadioSongList(
        radioId: String, //"fm_199" / "fmplaylist_84644496"
    ): Result<PageData<MusicSong>>

    /**
     * 获取推荐资源
     */
    suspend fun getRecommendResource(id: String): Result<List<MusicResourceGroup>>

    /**
     * 获取模块的更多
     */
    suspend fun getDiyMoreInfo(moduleId: String): Result<List<MusicResourceInfo>>

    /**
     * 获取获取歌手列表
     */
    suspend fun getSingerList(
        page: Int,
        size: Int,
        area: Int,
        type: Int,
        initial: String? = null,
        langIds: IntArray? = null,
    ): Result<PageData<MusicSinger>>

    /**
     * 根据歌手id获取歌手的专辑列表
     */
    suspend fun getSingerAlbumList(
        page: Int,
        size: Int,
        singerId: String, //"singerid_398564239"
        sort: Int = 2,
    ): Result<PageData<MusicAlbum>>

    /**
     * 根据专辑id获取专辑信息
     */
    suspend fun getAlbumInfoList(
        albumId: String,
        page: Int,
        pageSize: Int,
    ): Result<MusicAlbumInfo>

    /**
     * 根据歌手id获取歌手的歌曲列表
     */
    suspend fun getSingerSongList(
        singerId: String, //"singerid_398564239"
        page: Int,
        size: Int,
    ): Result<PageData<MusicSong>>

    /**
     * 搜索综合搜索页
     */
    suspend fun searchComplexList(keyword: String): Result<MusicSearchComplexResult>

    /**
     * 根据专辑id获取歌曲列表
     */
    suspend fun getAlbumSongList(
        albumId: String, //"albumid_51443216"
        page: Int,
        pageSize: Int,
    ): Result<PageData<MusicSong>>

    /**
     * 获取专辑详情
     */
    suspend fun getAlbumDetail(albumId: String): Result<MusicAlbumInfo>


    /**
     * 获取用户已购歌曲
     */
    suspend fun getPurchasedSongList(page: Int): Result<PageData<MusicSong>>

    /**
     *
     * 获取用户已购专辑
     */
    suspend fun getPurchasedAlbumList(page: Int, size: Int): Result<PageData<MusicAlbum>>

    /**
     * 获得每日推荐
     */
    suspend fun getDailyRecommendList(): Result<PageData<MusicSong>>

    /**
     * 获取热搜tab
     */
    suspend fun searchHotTab(): Result<List<Pair<String, Int>>>

    /**
     * 根据分类id获取歌单
     */
    suspend fun getNewClassifyPlaylist(
        page: Int,
        size: Int,
        categoryId: String,
    ): Result<PageData<MusicPlaylist>>

    /**
     * 根据分类id获取歌单
     */
    suspend fun getPlaylistByCategoryId(
        page: Int,
        size: Int,
        categoryId: String,
    ): Result<PageData<MusicPlaylist>>

    /**
     * 获取歌单层级结构
     */
    suspend fun getPlaylistCategoryList(): Result<List<MusicPlaylistCategoryGroup>>

    /**
     * MV分类列表查询
     * @param categoryId 分类id
     * @param page 页码
     * @param size 页大小
     * @param sort 排序方式
     * @param typeArray 类型
     */
    suspend fun getMvListByCategoryId(
        categoryId: String,
        page: Int, size: Int,
        sort: Int,
        typeArray: IntArray,
    ): Result<PageData<MusicVideo>>

    /**
     * 获取Hi-Res文件夹
     * @return MusicPlaylist集合
     */
    suspend fun getHiresFolders(): Result<List<MusicPlaylist>>

    /* 激活或查询设备免登录 */
    suspend fun activeOrQueryDeviceFreeLogin(
        optionType: Int,
        freeType: Int,
    ): Result<DeviceLoginFreeInfo>

    /**
     * 获取AI歌单
     *
     */
    suspend fun getFetchGetAiSongList(): Result<PageData<MusicPlaylist>>

    /**
     * Here type is a String, unlike the Int type and sort codes of other calls. There is no size
     * argument, so page length is left to the implementation.
     */
    suspend fun getSongListInFavPlaylistList(
        playlistId: String,
        page: Int,
        type: String,
    ): Result<PageData<MusicSong>>

    /** 获取首发歌曲  */
    suspend fun getFirstPublish(
        page: Int,
        size: Int,
        topId: Int,
    ): Result<PageData<MusicSong>>

    /**
     * Returns a PageData of User, so this answer arrives as a page of users even though the call
     * takes no paging arguments.
     */
    suspend fun getFetchGreenMemberInfo(): Result<PageData<User>>

    /**
     * 获取收藏的歌单
     */
    suspend fun getFavPlaylist(page: Int, size: Int): Result<PageData<MusicPlaylist>>

    /**
     * 获取自建歌单
     */
    suspend fun getSelfBuiltPlaylist(page: Int, size: Int): Result<PageData<MusicPlaylist>>

    /**
     * 获取电台歌曲
     *
     */
    suspend fun fetchSongOfJustListenRadio(): Result<List<MusicSong>>


    /**
     * 获取个性推荐歌单
     */
    suspend fun getPersonalRecommendPlayList(page: Int, size: Int): Result<PageData<MusicPlaylist>>
}
