/*
 * Uploads a face image and then registers or updates it on the server. The two requests are
 * chained with flatMap, so the second starts only after the upload emits, and it uses the returned
 * URL. The URL is saved under "uploadFace" as soon as the upload returns, and it is copied to
 * "verifyFace" only when the second request succeeds. Unlike the activity presenters, this class
 * holds the view and context given to its constructor, and its callbacks call the view directly.
 */
package com.ralrevel.aabus.presenter;

import android.content.Context;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class FaceDetectPresenter implements IFaceDetectContract.ViewModel {

    private IFaceDetectContract.FaceDetectView mFaceDetectView;
    private Context                            mContext;

    public FaceDetectPresenter(IFaceDetectContract.FaceDetectView faceDetectView, Context context) {
        mFaceDetectView = faceDetectView;
        mContext = context;
    }

    @Override
    public void uploadAndRegister(File file) {
        PassengerAPIWrapper.getInstance().uploadSingleFile(file)
                           .flatMap(result -> {
                               SpUtils.put("uploadFace", result.getUrl());
                               return PassengerAPIWrapper.getInstance().registerMd(result.getUrl());
                           })
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new BaseObserver<String>(mContext, true, R.string.progress_solve) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   mFaceDetectView.error(e.message);
                               }

                               @Override
                               protected void onHandleSuccess(String result) {
                                   // Copies the URL saved during the upload step rather than using
                                   // result, which is never read.
                                   SpUtils.put("verifyFace", SpUtils.get("uploadFace", ""));
                                   mFaceDetectView.addSuccess();
                               }
                           });
    }

    @Override
    public void uploadAndUpdateFace(File file) {
        PassengerAPIWrapper.getInstance().uploadSingleFile(file)
                           .flatMap(result -> {
                               SpUtils.put("uploadFace", result.getUrl());
                               return PassengerAPIWrapper.getInstance().updateMd(result.getUrl());
                           })
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new BaseObserver<String>(mContext, true, R.string.progress_solve) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   mFaceDetectView.error(e.message);
                               }

                               @Override
                               protected void onHandleSuccess(String result) {
                                   // Does the same bookkeeping as registration; only the final
                                   // view callback differs.
                                   SpUtils.put("verifyFace", SpUtils.get("uploadFace", ""));
                                   mFaceDetectView.updateSuccess();
                               }
                           });
    }
}
