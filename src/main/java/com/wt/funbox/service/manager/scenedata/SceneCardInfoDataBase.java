/*
 * Declares the Room database, version 2, holding the shouting_card and prumpet_card entities, with
 * one DAO accessor for each table.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {SceneCardInfo.class, ScenePrumpetCardInfo.class}, version = 2, exportSchema = false)
public abstract class SceneCardInfoDataBase extends RoomDatabase {
	public abstract SceneCardInfoDao sceneCardInfoDao();
	public abstract ScenePrumpetCardInfoDao scenePrumpetCardInfoDao();
}
