/*
 * Gives the rest of the program one shared place to reach its services through ARouter. Each
 * property looks its service up only on first read and then returns that same instance. Every
 * property except userManager asks ARouter for an implementation of the property's interface type.
 * The default lazy delegate is synchronized, so threads that read a property at the same moment
 * trigger a single lookup. ARouter has to be initialised before the first read of any property.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.launcher.ARouter
import com.cysaren.mediacenter.contracts.hmi.IPageLauncher
import com.cysaren.mediacenter.contracts.hmi.IPageRecord
import com.cysaren.mediacenter.contracts.listener.IBtService
import com.cysaren.mediacenter.contracts.listener.IHddService
import com.cysaren.mediacenter.contracts.listener.ILogin
import com.cysaren.mediacenter.contracts.listener.IUsbService
import com.cysaren.mediacenter.contracts.play.IOnlineMusicLyric
import com.cysaren.mediacenter.contracts.play.IOnlineMusicPlayer
import com.cysaren.mediacenter.contracts.play.IOnlineMvPlayer
import com.cysaren.mediacenter.contracts.source.ISourceManager
import com.cysaren.mediacenter.contracts.speech.IOnlineMusicSpeech
import com.cysaren.mediacenter.contracts.speech.IOnlineRadioSpeech
import com.cysaren.mediacenter.contracts.speech.ITtsSpeech

object MusicServiceProvider {
    /**
     * Like every property here, this keeps the first instance it gets, so registering a different
     * implementation later has no effect on it.
     */
    val sourceManager: ISourceManager by lazy {
        ARouter.getInstance().navigation(ISourceManager::class.java)
    }

    val onlineMusicApi: IOnlineMusicApi by lazy {
        ARouter.getInstance().navigation(IOnlineMusicApi::class.java)
    }

    // Resolved by route path rather than by interface type
    val userManager: IUserManager by lazy {
        // The cast throws on first read when the route yields null or an object that is not an
        // IUserManager; because the initialiser then fails, lazy leaves the value unset and the
        // next read tries the lookup again.
        ARouter.getInstance().build("/app/onlineMusic/userManager").navigation() as IUserManager
    }

    val collectManager: IOnlineMusicCollect by lazy {
        ARouter.getInstance().navigation(IOnlineMusicCollect::class.java)
    }

    val playManager: IOnlineMusicPlayer by lazy {
        ARouter.getInstance().navigation(IOnlineMusicPlayer::class.java)
    }

    val mvPlayManager: IOnlineMvPlayer by lazy {
        ARouter.getInstance().navigation(IOnlineMvPlayer::class.java)
    }

    val historyManager: IOnlineMusicHistory by lazy {
        ARouter.getInstance().navigation(IOnlineMusicHistory::class.java)
    }

    val downloadHelper: IDownLoadHelper by lazy {
        ARouter.getInstance().navigation(IDownLoadHelper::class.java)
    }

    val lyric: IOnlineMusicLyric by lazy {
        ARouter.getInstance().navigation(IOnlineMusicLyric::class.java)
    }

    val onlineMusicSpeechManager: IOnlineMusicSpeech by lazy {
        ARouter.getInstance().navigation(IOnlineMusicSpeech::class.java)
    }

    val onlineRadioSpeechManager: IOnlineRadioSpeech by lazy {
        ARouter.getInstance().navigation(IOnlineRadioSpeech::class.java)
    }

    val ttsManager: ITtsSpeech by lazy {
        ARouter.getInstance().navigation(ITtsSpeech::class.java)
    }

    val btManager: IBtService by lazy {
        ARouter.getInstance().navigation(IBtService::class.java)
    }

    val hddManager: IHddService by lazy {
        ARouter.getInstance().navigation(IHddService::class.java)
    }

    val usbManager: IUsbService by lazy {
        ARouter.getInstance().navigation(IUsbService::class.java)
    }

    val loginManager: ILogin by lazy {
        ARouter.getInstance().navigation(ILogin::class.java)
    }

    val pageLauncher: IPageLauncher by lazy {
        ARouter.getInstance().navigation(IPageLauncher::class.java)
    }

    val pageRecord: IPageRecord by lazy {
        ARouter.getInstance().navigation(IPageRecord::class.java)
    }
}
