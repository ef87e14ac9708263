/*
 * Holds the face-recognition SDK's license ID and the license file's asset name.
 */
package com.ralrevel.aabus.utils;

/**
 * <p>描述：常量</p>
 */
public class ConstUtils {
    /**
     * 百度人脸识别的License ID和License文件名(assets)
     */
    public static final String FACE_LICENSE_ID = "aabus-face-android";
    public static final String FACE_LICENSE_NAME = "idl-license.face-android";
}
