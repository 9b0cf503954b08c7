/*
 * Reports whether the device has at least one sensor of a given type, using a shared static
 * SensorManager obtained from the application context held by DataProviderFactory. The manager is
 * fetched lazily: every has...Sensor method first calls checkNull, which runs init only while the
 * field is still null, so callers need not call init themselves. Each check returns false when the
 * sensor list is null or empty, and also when the lookup throws, in which case the exception is
 * logged through AliUserLog.
 */
package com.ali.user.mobile.core.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.log.AliUserLog;

import java.util.List;

/**
 * 传感器信息工具类
 */
public class SensorInfo {

    /**
     * Shared by all checks; stays null until init runs, either when called directly or through
     * checkNull.
     */
    private static SensorManager mSensorManager;
    private static final String TAG = "SensorInfoUtil";

    /**
     * Each call repeats the system-service lookup and replaces whatever manager was cached before.
     */
    public static void init() {
        mSensorManager = (SensorManager) DataProviderFactory.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 陀螺仪传感器
     * @return
     */
    public static boolean hasGyroscopeSensor() {
        // Default answer, kept when the list is empty or when the lookup below throws.
        boolean result = false;
        // Runs outside the try block, so an exception raised while initializing reaches the caller
        // instead of being logged.
        checkNull();
        try {
            // If mSensorManager is still null after checkNull, this throws a NullPointerException,
            // which the catch turns into a logged false.
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
            // One matching sensor is enough: a list of two gyroscopes and a list of one both give
            // true, and an empty list gives false.
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            // The method name in the message is the only way to tell these logged failures apart,
            // since all checks share one tag.
            AliUserLog.e(TAG, "SensorInfoUtil.hasGyroscopeSensor()", e);
        }
        return result;
    }

    /**
     * 光线传感器
     * @return
     */
    public static boolean hasLightSensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_LIGHT);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasLightSensor()", e);
        }
        return result;
    }

    /**
     * 磁场传感器
     * @return
     */
    public static boolean hasMagneticFieldSensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasMagneticFieldSensor()", e);
        }
        return result;
    }

    /**
     * 接近传感器
     * @return
     */
    public static boolean hasProximitySensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasProximitySensor()", e);
        }
        return result;
    }

    /**
     * 温度传感器
     * @return
     */
    public static boolean hasTemperatureSensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_TEMPERATURE);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasTemperatureSensor()", e);
        }
        return result;
    }

    /**
     * 压力传感器
     * @return
     */
    public static boolean hasPressureSensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasPressureSensor()", e);
        }
        return result;
    }

    /**
     *  线性加速度传感器
     * @return
     */
    @SuppressLint("InlinedApi")
    public static boolean hasLinearAccelerationSensor() {
        boolean result = false;
        checkNull();
        try {
            // Sensor type constants are compile-time ints copied into this class, which is what
            // the InlinedApi suppression on this method concerns.
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasLinearAccelerationSensor()", e);
        }
        return result;
    }

    /**
     * 重力传感器
     * @return
     */
    @SuppressLint("InlinedApi")
    public static boolean hasGravitySensor() {
        boolean result = false;
        checkNull();
        try {
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_GRAVITY);
            if (sensors != null && sensors.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "SensorInfoUtil.hasGravitySensor()", e);
        }
        return result;
    }

    /**
     * Guards every check, so a check made before anyone calls init still finds a manager.
     */
    private static void checkNull() {
        if (mSensorManager == null) {
            init();
        }
    }

}
