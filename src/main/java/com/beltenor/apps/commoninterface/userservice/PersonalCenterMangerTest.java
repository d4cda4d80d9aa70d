/*
 * Runs a fixed sequence of manual checks against the PersonalCenterManager singleton as soon as
 * the class is constructed, and logs each result instead of asserting it. Each group passes
 * complete, partial and null input to one manager call: setUserLogin, queryUserInfo, savekeysInfo
 * and saveUserInfo. The full-input login and user-save cases read the data back and log whether
 * the toString forms match. All cases share one manager, so data written by an earlier case can
 * change what a later case sees.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.Context;

import com.beltenor.apps.commoninterface.userservice.bean.Keys;
import com.beltenor.apps.commoninterface.userservice.bean.User;
import com.beltenor.apps.commoninterface.userservice.bean.UserLogin;
import com.beltenor.apps.commoninterface.util.LogUtil;

public class PersonalCenterMangerTest {

    private final static String TAG = "PersonalCenterMangerTest";
    private Context context;
    private PersonalCenterManager manager;

    public PersonalCenterMangerTest(Context context) {
        this.context = context;
        manager = PersonalCenterManager.getInstance(context);
        // The tests run synchronously inside the constructor on the calling thread, so creating
        // this object blocks until every case has finished.
        beginTest();
    }

    /**
     * Order matters here. The login cases run first, and the query cases run before any
     * saveUserInfo call, so they see whatever was stored before this run, not the user 1001 saved
     * later.
     */
    private void beginTest() {
        testSetUserLogin1("=====================testSetUserLogin1:", "上传完整登录用户信息测试");
        testSetUserLogin2("=====================testSetUserLogin2:", "上传缺损登录用户信息测试");
        testSetUserLogin3("=====================testSetUserLogin3:", "上传nukk登录用户信息测试");

        testQueryUserInfo1("=====================testQueryUserInfo1:", "传入正确userid");
        testQueryUserInfo2("=====================testQueryUserInfo2:", "传入错误userid");
        testQueryUserInfo3("=====================testQueryUserInfo3:", "传入null");

        testSavekeysInfo1("=====================testSavekeysInfo1", "传入完整的keys");
        testSavekeysInfo2("=====================testSavekeysInfo2", "传入不完整的keys");
        testSavekeysInfo3("=====================testSavekeysInfo3", "传入null");

        testSaveUserInfo1("=====================testSaveUserInfo1", "传入完整用户信息");
        testSaveUserInfo2("=====================testSaveUserInfo2", "传入不完整用户信息");
        testSaveUserInfo3("=====================testSaveUserInfo3", "传入null");
    }

    private void testSaveUserInfo1(String testId, String testDesc) {
        User user = new User();
        user.setImgUrl("");
        user.setUserId("1001");
        user.setName("132");
        user.setBirthday("1992-12-12");
        user.setSignature("1");
        user.setGender("man");
        user.setDefaultHeadImage("");
        // The timestamp is taken at call time, so the saved record differs on every run.
        user.setTime("" + System.currentTimeMillis());
        user.setUserToken("asdqwdasdawdas");
        boolean result = manager.saveUserInfo(user);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
        if (result) {
            // The record is read back by the same id set above, and only when the save reported
            // true.
            User queryUser = manager.queryUserInfo("1001");
            // The check compares toString output, not equals, so it matches only if both objects
            // print every field identically. The outcome is logged, never asserted.
            LogUtil.d(TAG, "queryUser.toString() = " + queryUser.toString() + "     user.toString()=" + user.toString() + "equals = " + queryUser.toString().equals(user.toString()));
        }
    }

    private void testSaveUserInfo2(String testId, String testDesc) {
        // User id, token, gender and image fields are left unset to see how saveUserInfo treats a
        // record without them.
        User user = new User();
        user.setName("132");
        user.setBirthday("1992-12-12");
        user.setSignature("1");

        boolean result = manager.saveUserInfo(user);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testSaveUserInfo3(String testId, String testDesc) {
        // Null input case; whatever the manager returns is only logged.
        boolean result = manager.saveUserInfo(null);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testSavekeysInfo1(String testId, String testDesc) {
        Keys keys = new Keys();
        // Uses the same id as the user saved in testSaveUserInfo1.
        keys.setUser("1001");
        keys.setCar("1");
        keys.setBluetooth("adqwdqwdq");
        keys.setFace("qwdqwdqwd");
        boolean result = manager.savekeysInfo(keys);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testSavekeysInfo2(String testId, String testDesc) {
        // User and face are left unset, and only car and bluetooth are filled.
        Keys keys = new Keys();
        keys.setCar("1");
        keys.setBluetooth("adqwdqwdq");
        boolean result = manager.savekeysInfo(keys);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testSavekeysInfo3(String testId, String testDesc) {
        boolean result = manager.savekeysInfo(null);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testQueryUserInfo1(String testId, String testDesc) {
        // This long id differs from the 1001 used elsewhere, so it finds a record only if one with
        // this id was stored before this run.
        String userId = "1270541500850520064";
        User result = manager.queryUserInfo(userId);
        // The null guard makes a missing record log "null" instead of throwing.
        LogUtil.d(TAG, testId + testDesc + "   result = " + (result != null ? result.toString() : null));
    }

    private void testQueryUserInfo2(String testId, String testDesc) {
        String userId = "12705";
        User result = manager.queryUserInfo(userId);
        LogUtil.d(TAG, testId + testDesc + "   result = " + (result != null ? result.toString() : null));
    }

    private void testQueryUserInfo3(String testId, String testDesc) {
        User result = manager.queryUserInfo(null);
        LogUtil.d(TAG, testId + testDesc + "   result = " + (result != null ? result.toString() : null));
    }

    private void testSetUserLogin1(String testId, String testDesc) {
        UserLogin userLogin = new UserLogin();
        userLogin.setImgUrl("");
        userLogin.setUserId("1001");
        userLogin.setName("132");
        userLogin.setBirthday("1992-12-12");
        userLogin.setSignature("1");
        userLogin.setGender("man");
        userLogin.setDefaultHeadImage("");
        userLogin.setTime("" + System.currentTimeMillis());
        userLogin.setUserToken("asdqwdasdawdas");
        boolean result = manager.setUserLogin(userLogin);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
        if (result) {
            // The read-back takes no id, so it returns the current login record rather than one
            // looked up by user.
            UserLogin quesyUserLogin = manager.getUserLogin();
            LogUtil.d(TAG, "quesyUserLogin.toString() = " + quesyUserLogin.toString() + "     userLogin.toString()=" + userLogin.toString() + "equals = " + quesyUserLogin.toString().equals(userLogin.toString()));
        }
    }

    private void testSetUserLogin2(String testId, String testDesc) {
        UserLogin userLogin = new UserLogin();
        // Only name and signature are set, leaving user id and token empty.
        userLogin.setName("132");
        userLogin.setSignature("1");

        boolean result = manager.setUserLogin(userLogin);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }

    private void testSetUserLogin3(String testId, String testDesc) {
        boolean result = manager.setUserLogin(null);
        LogUtil.d(TAG, testId + testDesc + "   result = " + result);
    }


}
