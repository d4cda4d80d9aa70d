/*
 * Room row for one horn card in table prumpet_card; id is generated on insert while it is 0, and
 * PrumpetFragment.moveUp rewrites it to set the cards' order.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * @Description: 捣蛋器（个性喇叭）卡片实体
 */
@Entity(tableName = "prumpet_card")
public class ScenePrumpetCardInfo {

	@PrimaryKey(autoGenerate = true)
	public long id;
	//提供给外部作为uniqueId来用
	public String playId;
	public String title;
	public String voicePath;
	public int subType;
	public boolean isNew;
	public int type;

	public long getId() {
		return id;
	}
}
