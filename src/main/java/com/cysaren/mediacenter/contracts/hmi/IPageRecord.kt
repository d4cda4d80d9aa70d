/*
 * ARouter provider contract for reading foreground state and the current fragment, registering
 * IAppStateListener callbacks, and finishing one activity by name or all activities.
 */
package com.cysaren.mediacenter.contracts.hmi

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * track page life cycle
 */
interface IPageRecord : IProvider {

    fun addAppStateListener(listener: IAppStateListener)

    fun removeAppStateListener(listener: IAppStateListener)

    fun finishActivity(activityName: String, block: () -> Unit)

    fun finishAllActivity()

    fun isAppForeground(): Boolean

    fun isCurrentFragment(fragmentTag: String, forceForeground: Boolean = true): Boolean

    fun obtainCurrentFragmentName(): String
}
