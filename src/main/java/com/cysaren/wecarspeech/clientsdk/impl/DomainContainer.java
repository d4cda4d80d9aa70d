/*
 * Holds two sets of domains, one for system skills and one for app skills, each domain grouping
 * skills under a type string. Registering a skill finds the domain with that type, creates it if
 * absent, adds the skill and stores the domain. Unregistering searches the domains for a skill id.
 * Invalid arguments go to ExceptionCtrlManager, which either throws or only logs; in the logging
 * case each method returns without changing anything.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.enums.DomainType;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.model.Domain;
import com.cysaren.wecarspeech.clientsdk.model.Skill;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DomainContainer {
    private static final String TAG = "DomainContainer";
    /**
     * 系统技能所属的领域集合
     */
    private volatile Set<Domain> mSystemDomainSet;

    /**
     * 应用技能所属的领域集合
     */
    private volatile Set<Domain> mAppDomainSet;

    protected DomainContainer() {
        // Both sets are backed by ConcurrentHashMap, so they can be iterated and changed from
        // several threads without ConcurrentModificationException.
        mSystemDomainSet = Collections.newSetFromMap(new ConcurrentHashMap<Domain, Boolean>());
        mAppDomainSet = Collections.newSetFromMap(new ConcurrentHashMap<Domain, Boolean>());
    }

    public void registerAppDomain(Domain domain) {
        if (domain == null) {
            return;
        }
        mAppDomainSet.add(domain);
    }

    /**
     * Removes every app domain whose type equals the given string, together with all the skills it
     * holds.
     */
    public void unregisterAppDomain(String type) {
        if (TextUtils.isEmpty(type)) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("domainType or skill cannot be empty"));
            return;
        }
        // 查找出 DomainType 是指定内容的
        Iterator<Domain> iterator = mAppDomainSet.iterator();
        while (iterator.hasNext()) {
            Domain domain = iterator.next();
            if (type.equals(domain.getDomainType())) {
                iterator.remove();
            }
        }
    }

    /**
     * Synchronized so that the find-then-create step is atomic; otherwise two callers could each
     * create a separate Domain for the same new type. Example: with an empty set,
     * registerAppSkill("navigation", s1) finds no domain, creates Domain("navigation") holding s1
     * and adds it; a later call with s2 finds that domain and adds s2 to it.
     */
    public synchronized void registerAppSkill(String domainType, Skill skill) {
        if (TextUtils.isEmpty(domainType) || skill == null) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("domainType or skill cannot be empty"));
            return;
        }
        // 查找出 DomainType 是指定内容的
        Domain domain = getAppDomain(domainType);
        if (domain == null) {
            domain = new Domain(domainType);
        }
        domain.addSkill(skill);

        mAppDomainSet.add(domain);
    }

    public void unregisterAppSkill(String skillId) {
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("skillId cannot be empty"));
            return;
        }
        unregisterSkillFromDomainSet(skillId, mAppDomainSet);
    }

    /**
     * Converts the enum to its constant name, so DomainType.traffic is stored under the type
     * string "traffic".
     */
    public void registerSystemSkill(DomainType domainType, Skill skill) {
        if (domainType == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        registerSystemSkill(domainType.name(), skill);
    }

    public synchronized void registerSystemSkill(String domainType, Skill skill) {
        if (TextUtils.isEmpty(domainType) || skill == null) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("domainType or skill cannot be empty"));
            return;
        }
        // 查找出 DomainType 是指定内容的
        Domain domain = getSystemDomain(domainType);
        if (domain == null) {
            domain = new Domain(domainType);
        }
        domain.addSkill(skill);

        mSystemDomainSet.add(domain);
    }

    public synchronized void unregisterSystemSkill(String skillId) {
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("skillId cannot be empty"));
            return;
        }
        LogUtils.d(TAG, "DomainContainer unregisterSystemSkill: " + skillId + "  this: " + this);
        unregisterSkillFromDomainSet(skillId, mSystemDomainSet);
    }

    /**
     * Stops at the first skill whose id matches, across all domains, so only one copy is removed
     * if the same id was registered under several domains. A domain left with no skills stays in
     * the set.
     */
    private void unregisterSkillFromDomainSet(String skillId, Set<Domain> domainSet) {
        if (domainSet != null) {
            // 外层遍历的是 domain
            Iterator<Domain> domainIterator = domainSet.iterator();
            while (domainIterator.hasNext()) {
                Domain domain = domainIterator.next();
                Set<Skill> skillSet = domain.getSkillSet();
                if (skillSet != null) {
                    boolean unregisterd = false;
                    // 内层遍历的是 skill
                    Iterator<Skill> skillIterator = skillSet.iterator();
                    while (skillIterator.hasNext()) {
                        Skill skill = skillIterator.next();
                        if (skillId.equals(skill.getSkillId())) {
                            skillIterator.remove();
                            unregisterd = true;
                            break;
                        }
                    }
                    if (unregisterd) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first app domain with an exactly equal type string, or null for an empty type or
     * no match.
     */
    private Domain getAppDomain(String domainType) {
        LogUtils.d(TAG, "DomainContainer getAppDomain: " + domainType);
        if (TextUtils.isEmpty(domainType)) {
            return null;
        }
        LogUtils.d(TAG, "DomainContainer getAppDomain mAppDomainSet: " + mAppDomainSet.toString()
                + "  size: " + mAppDomainSet.size() + "  this: " + this);
        Iterator<Domain> iterator = mAppDomainSet.iterator();
        while (iterator.hasNext()) {
            Domain domain = iterator.next();
            if (domainType.equals(domain.getDomainType())) {
                return domain;
            }
        }
        return null;
    }

    /**
     * Returns null when either the domain type or the skill id is not found.
     */
    public Skill getAppSkill(String domainType, String skillId) {
        Skill appSkill = null;
        Domain appDomain = getAppDomain(domainType);
        if (appDomain != null) {
            appSkill = appDomain.getSkill(skillId);
        }
        return appSkill;
    }

    public Skill getSystemSkill(String domainType, String skillId) {
        Skill systemSkill = null;
        Domain systemDomain = getSystemDomain(domainType);
        if (systemDomain != null) {
            systemSkill = systemDomain.getSkill(skillId);
        }
        return systemSkill;
    }

    /**
     * Same lookup as getAppDomain but over the system set; returns null for an empty type or no
     * match.
     */
    public synchronized Domain getSystemDomain(String domainType) {
        if (TextUtils.isEmpty(domainType)) {
            return null;
        }
        Iterator<Domain> iterator = mSystemDomainSet.iterator();
        while (iterator.hasNext()) {
            Domain domain = iterator.next();
            if (domainType.equals(domain.getDomainType())) {
                return domain;
            }
        }
        return null;
    }

    /**
     * Returns the live set, not a copy.
     */
    public synchronized Set<Domain> getSystemDomainSet() {
        return mSystemDomainSet;
    }

    public Set<Domain> getAppDomainSet() {
        return mAppDomainSet;
    }
}
