// Stand-in for the Baidu face SDK's FaceDetectActivity: with no camera, each capture completes OK with a plain grey image.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceDetectActivity extends Activity {

    protected View mSureView;
    protected View mResetView;
    protected boolean mIsCompletion;
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();

    private TextView mTitleView;
    private ImageView mFaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleView = new TextView(this);
        mTitleView.setTextSize(18);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFaceView = new ImageView(this);
        root.addView(mFaceView, new LinearLayout.LayoutParams(480, 640));
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setVisibility(View.GONE);
        mSureView = sure;
        root.addView(sure);
        Button reset = new Button(this);
        reset.setText("重新采集");
        reset.setVisibility(View.GONE);
        reset.setOnClickListener(v -> {
            reset.setVisibility(View.GONE);
            mSureView.setVisibility(View.GONE);
            mIsCompletion = false;
            startDetect();
        });
        mResetView = reset;
        root.addView(reset);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            startDetect();
        }
    }

    private void startDetect() {
        // Only one posted task stands in for detection, with no camera loop or time limit, so the
        // timeout values of FaceStatusEnum never reach onDetectCompletion here. The real activity
        // reports them when no face is captured in time.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mIsCompletion || isFinishing()) {
                return;
            }
            Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            face.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
            HashMap<String, String> images = new HashMap<>();
            images.put("bestImage0", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            onDetectCompletion(FaceStatusEnum.OK, "OK", images);
        });
    }

    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
            mBase64ImageMap = base64ImageMap;
            mFaceView.setImageBitmap(base64ToBitmap(base64ImageMap.get("bestImage0")));
            mSureView.setVisibility(View.VISIBLE);
        }
    }

    protected void setupTitle(String title) {
        mTitleView.setText(title);
    }

    protected Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The centred square of the image. */
    protected Bitmap cutBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
