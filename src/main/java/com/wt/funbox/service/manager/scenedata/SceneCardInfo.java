/*
 * Maps one row of the Room table shouting_card. Each row is a card with a title and content, two
 * class codes, a recorded voice path plus five default voice paths, a new flag and two oil fields.
 * Room uses the no-argument constructor to build instances, and the three-argument constructor is
 * marked @Ignore so Room never picks it. Three fields are stored under different column names:
 * typeClassOne as classOne, typeClassTwo as classTwo and oilMoney as oilCount. Raw SQL must use
 * these column names.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * @Description: 各种场景自定义卡片实体
 */
@Entity(tableName = "shouting_card")
public class SceneCardInfo {

	/**
	 * With autoGenerate, inserting a card whose id is 0 lets SQLite assign the next id. A nonzero
	 * id is stored exactly as given.
	 */
	@PrimaryKey(autoGenerate = true)
	public long id;
	//提供给外部作为uniqueId来用
	public String playId;
	@ColumnInfo
	public String title;
	@ColumnInfo
	public String content;
	/**
	 * The column is classOne, not typeClassOne, so queries such as
	 * SceneCardInfoDao.queryByClassOne must filter on classOne.
	 */
	@ColumnInfo(name = "classOne")
	public int typeClassOne;
	/**
	 * The column is classTwo. As a primitive int it is NOT NULL, and a card that never sets it
	 * stores 0.
	 */
	@ColumnInfo(name = "classTwo")
	public int typeClassTwo;
	@ColumnInfo
	public String voicePath;
	//默认语音
	@ColumnInfo
	public String voiceDouDouPath;
	//默认语音
	@ColumnInfo
	public String voiceLinFeiChenPath;
	//默认语音
	@ColumnInfo
	public String voiceLinXiaoQiPath;
	//默认语音
	@ColumnInfo
	public String voiceWenZhuPath;
	//默认语音
	@ColumnInfo
	public String voiceXiaoYuePath;
	/**
	 * Room stores this boolean as INTEGER NOT NULL, with 0 for false and 1 for true.
	 */
	@ColumnInfo
	public boolean isNew;
	@ColumnInfo
	public String oilType;
	/**
	 * The column name oilCount differs from the field name. The value is kept as text, not as a
	 * number.
	 */
	@ColumnInfo(name = "oilCount")
	public String oilMoney;



	/**
	 * Room uses this constructor when reading rows, then fills the fields from the matching
	 * columns.
	 */
	public SceneCardInfo(){

	}

	@Ignore
	public SceneCardInfo(int id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPlayId() {
		return playId;
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getTypeClassOne() {
		return typeClassOne;
	}

	public void setTypeClassOne(int typeClassOne) {
		this.typeClassOne = typeClassOne;
	}

	public int getTypeClassTwo() {
		return typeClassTwo;
	}

	public void setTypeClassTwo(int typeClassTwo) {
		this.typeClassTwo = typeClassTwo;
	}

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	public String getVoiceDouDouPath() {
		return voiceDouDouPath;
	}

	public void setVoiceDouDouPath(String voiceDouDouPath) {
		this.voiceDouDouPath = voiceDouDouPath;
	}

	public String getVoiceLinFeiChenPath() {
		return voiceLinFeiChenPath;
	}

	public void setVoiceLinFeiChenPath(String voiceLinFeiChenPath) {
		this.voiceLinFeiChenPath = voiceLinFeiChenPath;
	}

	public String getVoiceLinXiaoQiPath() {
		return voiceLinXiaoQiPath;
	}

	public void setVoiceLinXiaoQiPath(String voiceLinXiaoQiPath) {
		this.voiceLinXiaoQiPath = voiceLinXiaoQiPath;
	}

	public String getVoiceWenZhuPath() {
		return voiceWenZhuPath;
	}

	public void setVoiceWenZhuPath(String voiceWenZhuPath) {
		this.voiceWenZhuPath = voiceWenZhuPath;
	}

	public String getVoiceXiaoYuePath() {
		return voiceXiaoYuePath;
	}

	public void setVoiceXiaoYuePath(String voiceXiaoYuePath) {
		this.voiceXiaoYuePath = voiceXiaoYuePath;
	}

	/**
	 * Reads the same isNew value that Room persists in the isNew column.
	 */
	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean aNew) {
		isNew = aNew;
	}

	public String getOilType() {
		return oilType;
	}

	public void setOilType(String oilType) {
		this.oilType = oilType;
	}

	public String getOilMoney() {
		return oilMoney;
	}

	public void setOilMoney(String oilMoney) {
		this.oilMoney = oilMoney;
	}

	@Override
	public String toString() {
		// Wraps every String field in single quotes and leaves numbers and the boolean bare. A
		// null voice path therefore prints as 'null', and a fresh card prints id=0.
		return "SceneCardInfo{" +
                       "id=" + id +
                       ", playId='" + playId + '\'' +
                       ", title='" + title + '\'' +
                       ", content='" + content + '\'' +
                       ", typeClassOne=" + typeClassOne +
                       ", typeClassTwo=" + typeClassTwo +
                       ", voicePath='" + voicePath + '\'' +
                       ", voiceDouDouPath='" + voiceDouDouPath + '\'' +
                       ", voiceLinFeiChenPath='" + voiceLinFeiChenPath + '\'' +
                       ", voiceLinXiaoQiPath='" + voiceLinXiaoQiPath + '\'' +
                       ", voiceWenZhuPath='" + voiceWenZhuPath + '\'' +
                       ", voiceXiaoYuePath='" + voiceXiaoYuePath + '\'' +
                       ", isNew=" + isNew +
                       ", oilType='" + oilType + '\'' +
                       ", oilMoney='" + oilMoney + '\'' +
                       '}';
	}
}
