package com.ralrevel.aabus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.bean.QyBean;

/**
 * <p>描述：SharedPreferences工具类</p>
 * get reads with the type of its default value, so a key must always be read with the type it
 * was written with.
 */
public class SpUtils {
    private static final String FILE_NAME = "aabus";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Stores a bean under the key; the beans stored are plain strings.
     */
    public static void putBean(String key, Object bean) {
        put(key, bean);
    }

    /**
     * @return the value stored by putBean, or null if there is none
     */
    public static Object getBean(String key) {
        return get(key, null);
    }

    /**
     * Never null: before login the fields are null and isNew/isAuth 0.
     */
    public static Passenger getPassenger() {
        SharedPreferences sp = getSp();
        Passenger passenger = new Passenger();
        passenger.uId = sp.getString("uId", null);
        passenger.token = sp.getString("token", null);
        passenger.phone = sp.getString("phone", null);
        passenger.isNew = sp.getInt("isNew", 0);
        passenger.isAuth = sp.getInt("isAuth", 0);
        passenger.openId = sp.getString("openId", null);
        return passenger;
    }

    public static void saveAccount(Passenger passenger) {
        getSp().edit()
                .putString("uId", passenger.uId)
                .putString("token", passenger.token)
                .putString("phone", passenger.phone)
                .putInt("isNew", passenger.isNew)
                .putInt("isAuth", passenger.isAuth)
                .putString("openId", passenger.openId)
                .apply();
    }

    /**
     * 更换手机号后更新账户
     */
    public static void updateAccount(Passenger passenger) {
        saveAccount(passenger);
    }

    /**
     * Saves the current company. A null bean means no current company: null strings remove the
     * stored keys.
     */
    public static void saveCertification(QyBean bean) {
        QyBean qy = bean == null ? new QyBean() : bean;
        getSp().edit()
                .putString("qId", qy.qId)
                .putString("qName", qy.qName)
                .putString("qIcon", qy.qIcon)
                .putString("name", qy.name)
                .putString("cardNo", qy.cardNo)
                .putString("dName", qy.dName)
                .putString("companyUserId", qy.companyUserId)
                .apply();
    }

    /**
     * Also saves the face URL and the company account balance (cents) as "verifyAmount".
     */
    public static void saveCertification(QyBean bean, String verifyFace, int amount) {
        saveCertification(bean);
        getSp().edit()
                .putString("verifyFace", verifyFace)
                .putInt("verifyAmount", amount)
                .apply();
    }

    /**
     * 清除所有数据(包括firstLoad)
     */
    public static void clear() {
        getSp().edit().clear().apply();
    }
}
