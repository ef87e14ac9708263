/*
 * Pairs a face-detection view callback interface with a view-model interface whose two upload
 * methods each take an image file, one to register a face and one to update it.
 */
package com.ralrevel.aabus.presenter;

import java.io.File;

/**
 * 人脸识别的接口
 */
public interface IFaceDetectContract {

    interface FaceDetectView {

        /**
         * 人脸添加成功
         */
        void addSuccess();

        /**
         * 人脸识别更新
         */
        void updateSuccess();

        /**
         * 错误
         * @param errCode 错误
         */
        void error(String errCode);
    }

    interface ViewModel {
        void uploadAndRegister(File file);

        void uploadAndUpdateFace(File file);
    }
}
