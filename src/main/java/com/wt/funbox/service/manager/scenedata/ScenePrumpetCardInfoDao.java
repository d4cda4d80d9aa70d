/*
 * Gives Room data access to prumpet_card rows: insert, delete and update by primary key, lookups
 * by id, type and playId, a title substring search and a full scan.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ScenePrumpetCardInfoDao {

	@Insert
	void insert(ScenePrumpetCardInfo beans);

	/**
	 * Room inserts the whole list in one transaction, so a single duplicate id aborts the entire
	 * list.
	 */
	@Insert
	void insert(List<ScenePrumpetCardInfo> beans);

	@Delete
	void delete(ScenePrumpetCardInfo beans);

	@Delete
	void deleteAll(List<ScenePrumpetCardInfo> beans);

	/**
	 * Unlike SceneCardInfoDao, there is no list overload here, so rows are updated one at a time.
	 */
	@Update
	void update(ScenePrumpetCardInfo beans);

	//根据id获取
	@Query("SELECT * FROM prumpet_card WHERE id = :id")
	ScenePrumpetCardInfo queryById(int id);

	/**
	 * Filters on the type column (1 preset, 2 USB), as the generated query does.
	 */
	@Query("SELECT * FROM prumpet_card WHERE type = :classOne")
	List<ScenePrumpetCardInfo> queryByClassOne(int classOne);

	//根据播放id获取
	@Query("SELECT * FROM prumpet_card WHERE playId = :playId")
	ScenePrumpetCardInfo queryByPlayId(String playId);

	//根据标题模糊查询
	@Query("SELECT * FROM prumpet_card WHERE title LIKE '%' || :enName || '%'")
	List<ScenePrumpetCardInfo> queryByName(String enName);

	//查询全部
	@Query("SELECT * FROM prumpet_card")
	List<ScenePrumpetCardInfo> queryAll();
}
