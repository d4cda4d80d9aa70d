/*
 * Groups skills under a named domain type and looks them up by skill type, falling back to a
 * wildcard "*ALL*" skill when no exact match exists. The skill set stays null until a constructor
 * with skills, addSkill or setSkills creates it. Once created, the set is backed by a
 * ConcurrentHashMap and so cannot hold null. Methods that touch the set synchronize on the
 * instance. Equality depends only on the type name.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.enums.DomainType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Domain {
    protected String domainType;
    /**
     * Null after the String-only constructor; callers of getSkillSet must handle that case.
     */
    protected Set<Skill> skills;
    protected boolean keepSessionDM;

    public Domain(String domainType) {
        this.domainType = domainType;
    }

    public Domain(DomainType domainType, HashSet<Skill> skills) {
        this(domainType.name(), skills);
    }

    public Domain(String domainType, HashSet<Skill> skills) {
        this.domainType = domainType;

        // The elements are copied into a new set. A null argument, or a null element in it, throws
        // NullPointerException here; setSkills strips nulls instead.
        this.skills = Collections.newSetFromMap(new ConcurrentHashMap<Skill, Boolean>());
        this.skills.addAll(skills);
    }


    /**
     * 增加指定的Skill到当前Domain内
     * @param skill
     */
    public synchronized void addSkill(Skill skill) {
        if (skill == null) {
            return;
        }
        if (skills == null) {
            skills = Collections.newSetFromMap(new ConcurrentHashMap<Skill, Boolean>());
        }
        skills.add(skill);
    }

    /**
     * 获取Domain的名字
     * @return 返回domain的名字
     */
    public synchronized String getDomainType() {
        return domainType;
    }



    /**
     * 获取当前包含的所有的skill
     * @return 返回包括了所有的skill的HashSet,包括该Domain内默认的skill以及用户自己新定义的skill
     */
    @Deprecated
    public synchronized HashSet<Skill> getSkills() {
        // Returns a fresh copy that the caller may change, and an empty set rather than null when
        // no skills exist.
        HashSet<Skill> retSkillSet = new HashSet<Skill>();
        if (skills != null) {
            retSkillSet.addAll(skills);
        }
        return retSkillSet;
    }


    /**
     * 获取当前包含的所有的skill
     * @return 返回包括了所有的skill的Set,包括该Domain内默认的skill以及用户自己新定义的skill
     */
    public synchronized Set<Skill> getSkillSet() {
        // Returns the live set, or null, rather than a copy. Changes made through it alter this
        // domain directly.
        return skills;
    }

    /**
     * 向Domain中设置Skill的集合，如果集合为null,不做任何处理
     * @param skills 需要设置到Domain中去的Skill集合
     */
    public synchronized void setSkills(HashSet<Skill> skills) {
        if (null == skills){
            return;
        }
        if (this.skills == null){
            this.skills = Collections.newSetFromMap(new ConcurrentHashMap<Skill, Boolean>());
        } else if (this.skills.size() != 0){
            this.skills.clear();
        }
        // the backing ConcurrentHashMap does not accept null elements
        if (skills.contains(null)){
            // This removes null from the caller's own set as well.
            skills.remove(null);
        }

        this.skills.addAll(skills);
    }

    public boolean isKeepSessionDM() {
        return keepSessionDM;
    }

    public void setKeepSessionDM(boolean keepSessionDM) {
        this.keepSessionDM = keepSessionDM;
    }

    /**
     * 根据指定的skill名字在Domain中查找指定的skill
     * @param skillType 需要特定的skillName
     * @return 返回指定的skill
     */
    public synchronized Skill getSkill(String skillType) {
        if (TextUtils.isEmpty(skillType)) {
            return null;
        }
        if (skills == null) {
            return null;
        }

        for (Skill skill : skills) {
            String st = skill.getSkillType();
            if (skillType.equals(st)){
                return skill;
            }
        }
        // 未找到时回退到通配skill
        if (!"*ALL*".equals(skillType)){
            // Example: with only an "*ALL*" skill present, getSkill("weather") finds no match and
            // recurses once. The guard above stops a second recursion at "*ALL*", and the lock is
            // reentrant.
            return getSkill("*ALL*");
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Domain domain = (Domain) o;

        // Skills and keepSessionDM are ignored. Two distinct domains whose type is null compare
        // unequal even though both hash to the same value.
        return domainType != null && domainType.equals(domain.domainType);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (domainType == null ? 0 : domainType.hashCode());
        return result;
    }
}
