/*
 * Resolves and caches, with lazy double-checked locking, the reflective handles to View's listener
 * holder that the click hookers rely on.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewReflectionUtils {
    /**
     * Volatile so a handle published inside the lock is seen fully set by threads that skip the
     * lock; null means not yet found.
     */
    private static volatile Field sFiled;
    private static volatile Method sMethod;

    /**
     * Throwing here also blocks creating an instance through reflection.
     */
    private ViewReflectionUtils(){
        throw new RuntimeException("util can not be instance");
    }

    /**
     * 获取 ListenerInfo 方法
     */
    static Method getListenerInfoMethod(){
        // Returns null when the method is missing; the lookup is then repeated on every call.
        if(null == sMethod){
            synchronized (ViewReflectionUtils.class) {
                if (null == sMethod) {
                    try {
                        Method method = View.class.getDeclaredMethod("getListenerInfo");
                        method.setAccessible(true);
                        sMethod = method;
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return sMethod;
    }

    public static boolean isListenerInfoNull(View view){
        Object listenerInfo = null;
        if(null == sFiled){
            synchronized (ViewReflectionUtils.class){
                if(null == sFiled){
                    try {
                        Field field = View.class.getDeclaredField("mListenerInfo");
                        field.setAccessible(true);
                        sFiled = field;
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Answers true when the field cannot be found or read, so HookerImpl then skips the click
        // hooks; otherwise true only when the view has no listener holder yet.
        if(null == sFiled){ //反射无结果，认为是空
            return true;
        }else{
            try {
                 listenerInfo = sFiled.get(view);
            } catch (IllegalAccessException e) {
               e.printStackTrace();
               return true;
            }
        }

        return null == listenerInfo ? true : false;
    }
}
