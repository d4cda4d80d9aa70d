package com.cysaren.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.enums.SkillType;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.interfaces.IDmListener;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.UUID;

/**
 * Equality and hashing use only the skill type name, not skillId. Two Skills of the same type
 * therefore collide in sets and maps even though each gets its own UUID.
 */
public class Skill {
    public static final String TAG = "Skill";

    // a skill to handle universal wakeup & command local input
    public static final String UNIVERSAL_SKILL = "*ALL*";

    @SerializedName("skillId")
    private String skillId;

    /**
     * The JSON key "skillType" holds skillName. The listener is transient, so it never goes into
     * the JSON.
     */
    @SerializedName("skillType")
    private String skillName;

    private transient IDmListener dmListener;

    /**
     *
     * @param skill the skill type name, must not be empty.
     * @param listener the callback to be invoked when the results is ready.
     */
    public Skill(String skill, IDmListener listener) {
        // If throwException returns instead of throwing, the constructor exits with skillId,
        // skillName and the listener all null.
        if (TextUtils.isEmpty(skill)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("skill cannot be null"));
            return;
        }

        skillId = UUID.randomUUID().toString();
        skillName = skill;
        dmListener = listener;
    }

    /**
     *
     * @param skill the skill type name, must not be empty.
     */
    public Skill(String skill) {
        this(skill, (IDmListener) null);
    }

    /**
     * Uses the enum constant name, so a SkillType X gives the same skill type as new Skill("X").
     */
    public Skill(SkillType skill,IDmListener listener){
        this(skill.name(),listener);
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillType() {
        return skillName;
    }

    /**
     * used to handle callback, which only be called in sdk package.
     */
    public void onSREvent(long taskId, String result, int type) {
        // A Skill built without a listener only logs here, and the result is dropped.
        if (dmListener != null) {
            dmListener.onSemanticResult(taskId, result, type);
        } else {
            LogUtils.d(TAG, "onSREvent , callback == null");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Skill skill = (Skill) o;
        // A null skillName never equals another instance, only the same reference.
        return skillName == null ? false : skillName.equals(skill.skillName);

    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null name hashes to 31 * 17 + 0 = 527.
        result = 31 * result + (skillName == null ? 0 : skillName.hashCode());
        return result;
    }

}
