/*
 * Carries the previous turn's semantic state: the current domain, the current intent and a JSON
 * context string, tagged with a version. The three strings start as empty strings rather than
 * null. The version is whatever the constructor received. Setters accept any value, null included,
 * so the empty-string default holds only until a setter overwrites it.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class SemanticContext {
    /**
     * Version labels "0.1" and "1.0"; nothing here checks that mVersion is one of them.
     */
    public final static String VERSION_0 = "0.1";
    public final static String VERSION_1 = "1.0";

    private String mCurrentDomain = "";
    private String mCurrentIntent = "";
    private String mSemanticJsonContext = "";
    private String mVersion;

    public SemanticContext(String version) {
        mVersion = version;
    }

    public String getCurrentDomain() {
        return mCurrentDomain;
    }

    public void setCurrentDomain(String currentDomain) {
        this.mCurrentDomain = currentDomain;
    }

    public String getCurrentIntent() {
        return mCurrentIntent;
    }

    public void setCurrentIntent(String currentIntent) {
        this.mCurrentIntent = currentIntent;
    }

    public String getSemanticJsonContext() {
        return mSemanticJsonContext;
    }

    public void setSemanticJsonContext(String semanticContext) {
        this.mSemanticJsonContext = semanticContext;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    @Override
    public String toString() {
        return "SemanticContext{" +
            "mCurrentDomain='" + mCurrentDomain + '\'' +
            ", mCurrentIntent='" + mCurrentIntent + '\'' +
            ", mSemanticContext='" + mSemanticJsonContext + '\'' +
            ", mVersion='" + mVersion + '\'' +
            '}';
    }
}
