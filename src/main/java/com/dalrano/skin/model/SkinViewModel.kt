/*
 * Exposes one skin-info LiveData held in the companion, so every SkinViewModel instance reads and
 * posts the same value.
 */
package com.dalrano.skin.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrano.skin.info.SkinInfo

class SkinViewModel:ViewModel (){
    companion object{
        @JvmStatic
        val skinInfoLiveData = MutableLiveData<SkinInfo>()
    }

    fun getSkinInfo():MutableLiveData<SkinInfo>{
        return skinInfoLiveData
    }

}
