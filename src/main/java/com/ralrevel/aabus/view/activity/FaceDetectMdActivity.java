/*
 * Runs the Baidu face-capture screen and sends the captured face to the server as a new
 * registration or as an update, depending on the boolean "addFace" extra. onCreate initializes the
 * face SDK with the app's license constants and builds the presenter. Tapping the inherited
 * confirm view turns each captured base64 image into a bitmap, crops it, writes it to a cache file
 * and hands it to the presenter. The presenter reports back through addSuccess, updateSuccess or
 * error; success closes the screen, while an error or a detection timeout shows the reset view.
 * Umeng analytics is told of each pause and resume.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.ralrevel.aabus.presenter.FaceDetectPresenter;
import com.ralrevel.aabus.presenter.IFaceDetectContract;
import com.ralrevel.aabus.utils.ConstUtils;
import com.ralrevel.aabus.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能: 人脸识别
 */

public class FaceDetectMdActivity extends FaceDetectActivity implements IFaceDetectContract.FaceDetectView {

    /**
     * The flag picks both the title and which presenter call saveImage makes.
     */
    public static void start(Context context, boolean b) {
        Intent intent = new Intent(context, FaceDetectMdActivity.class);
        intent.putExtra("addFace", b);
        context.startActivity(intent);
    }

    private FaceDetectPresenter mFaceDetectPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized after the base onCreate and before any capture can be confirmed.
        FaceSDKManager.getInstance().initialize(this, ConstUtils.FACE_LICENSE_ID, ConstUtils.FACE_LICENSE_NAME);
        mFaceDetectPresenter = new FaceDetectPresenter(this, this);
        // Reads mBase64ImageMap at the moment of the tap, so it sends whatever images the base
        // class has stored by then.
        mSureView.setOnClickListener(view -> {
            saveImage(mBase64ImageMap);
        });
        boolean add = getIntent().getBooleanExtra("addFace", false);
        setupTitle(add ? "录入人像" : "更改人像");
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        // A successful completion needs nothing extra here; the user still confirms through the
        // confirm view.
        if (status == FaceStatusEnum.OK && mIsCompletion) {

        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Each of the three timeout statuses stops detection and shows the reset view for
            // another try.
            onStop();
            mResetView.setVisibility(View.VISIBLE);
        }
    }

    //保存图片
    private void saveImage(HashMap<String, String> base64ImageMap) {
        Set<Map.Entry<String, String>> entrySet = base64ImageMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String value = entry.getValue();
            //裁剪图片
            Bitmap afterBitmap = cutBitmap(base64ToBitmap(value));
            // Every entry is written to the same cache path, and each one is passed to the
            // presenter in turn. A failed write is reported through error and returns at once, so
            // later entries are not sent.
            File faceFile = saveBitmapFile(afterBitmap, getCacheDir().getAbsolutePath() + "/face.jpg");
            if (faceFile == null) {
                error("图片保存失败");
                return;
            }
            if (getIntent().getBooleanExtra("addFace", false)) {
                mFaceDetectPresenter.uploadAndRegister(faceFile);
            } else {
                mFaceDetectPresenter.uploadAndUpdateFace(faceFile);
            }
        }
    }

    /**
     * Writes JPEG at quality 100. Returns null after an IOException.
     */
    private File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Close errors in the finally block are only logged, so the file is still returned once
        // compress and flush have succeeded.
        return file;
    }

    @Override
    public void addSuccess() {
        ToastUtils.showShortToast("录入成功");
        finish();
    }

    @Override
    public void updateSuccess() {
        ToastUtils.showShortToast("更新成功");
        finish();
    }

    /**
     * Besides the toast, showing the reset view lets the user capture again.
     */
    @Override
    public void error(String error) {
        ToastUtils.showShortToast(error);
        mResetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics, paired with the resume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
