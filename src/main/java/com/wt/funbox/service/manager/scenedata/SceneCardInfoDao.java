/*
 * Gives Room data access to shouting_card rows: single and list insert, delete and update, lookups
 * by id, class code and playId, a title or content substring search, and a full scan. Delete and
 * update match rows by the primary key id.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SceneCardInfoDao {

	/**
	 * With no conflict strategy given, inserting a card whose id already exists fails with a
	 * constraint error.
	 */
	@Insert
	void insert(SceneCardInfo beans);

	@Insert
	void insert(List<SceneCardInfo> beans);

	@Delete
	void delete(SceneCardInfo beans);

	@Delete
	void deleteAll(List<SceneCardInfo> beans);

	@Update
	void update(SceneCardInfo beans);

	@Update
	void update(List<SceneCardInfo> beans);

	//根据id获取
	@Query("SELECT * FROM shouting_card WHERE id = :id")
	SceneCardInfo queryById(int id);

	@Query("SELECT * FROM shouting_card WHERE classOne = :classOne")
	List<SceneCardInfo> queryByClassOne(int classOne);

	/**
	 * Returns a single object. When several rows share the code, Room maps the first row, and when
	 * none match it returns null.
	 */
	@Query("SELECT * FROM shouting_card WHERE classTwo = :classTwo")
	SceneCardInfo queryByClassTwo(int classTwo);

	//根据播放id获取
	@Query("SELECT * FROM shouting_card WHERE playId = :playId")
	SceneCardInfo queryByPlayId(String playId);

	//根据标题或内容模糊查询
	@Query("SELECT * FROM shouting_card WHERE title LIKE '%' || :enName || '%' OR content LIKE '%' || :enName || '%'")
	List<SceneCardInfo> queryByName(String enName);

	//查询全部
	@Query("SELECT * FROM shouting_card")
	List<SceneCardInfo> queryAll();
}
