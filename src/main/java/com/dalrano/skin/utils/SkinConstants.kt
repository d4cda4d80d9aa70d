package com.dalrano.skin.utils

/*
 * 资源文件存放
 */
object SkinConstants {

    /**
     * 皮肤部署目录
     */
    const val SKIN_DEPLOY_PATH = "skins"

}
