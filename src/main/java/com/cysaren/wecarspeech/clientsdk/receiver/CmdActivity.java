/*
 * Entry-point activity that shows nothing of its own: each time it resumes it reads its current
 * intent and forwards it to CmdParser only when the intent is not marked intra and comes from one
 * of the two accepted package names, then it finishes.
 */
package com.cysaren.wecarspeech.clientsdk.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CmdActivity extends Activity {
    public static final String KEY_IS_INTRA = "isIntraSpeech";
    private static final String KEY_FROM_PKG_NAME = "fromPkgName";
    private static final String FROM_PKG_NAME_SYSTEM = "com.cysaren.wecarspeech";
    private static final String FROM_PKG_NAME = "com.tencent.wecar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume handle the newest launch rather than the
        // intent that first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleCmd(getIntent());
    }

    private void handleCmd(Intent intent) {
        boolean isIntra = intent.getBooleanExtra(KEY_IS_INTRA, false);
        if(!isIntra){
            String fromPkgName = intent.getStringExtra(KEY_FROM_PKG_NAME);
            if (FROM_PKG_NAME_SYSTEM.equals(fromPkgName) || FROM_PKG_NAME.equals(fromPkgName)) {
                //当是语义生效的第三方应用跳转过来的，执行对应的语义操作
                CmdParser.cmdExecute(intent);
            }
        }
        // Finishes in every case, whether or not the command was forwarded, so the activity never
        // stays open.
        finish();
    }
}
