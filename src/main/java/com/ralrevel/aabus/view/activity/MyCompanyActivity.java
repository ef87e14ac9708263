/*
 * Shows the company profile passed in by start, along with the user's stored face photo, and opens
 * face detection when the user icon is tapped. start puts a QyBean into the intent, and initViews
 * reads it back to fill the text views and the company icon. Each onResume reads the "verifyFace"
 * preference. When that value is non-empty, onResume records hasFace, hides the set-icon hint and
 * loads the photo. A tap goes through the permissions dispatcher to needCamera, or to neverCamera
 * if camera access was refused permanently. onRequestPermissionsResult feeds the system's answer
 * back into that dispatcher.
 */
package com.ralrevel.aabus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.utils.GlideCircleImage;
import com.ralrevel.aabus.utils.SpUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyCompanyActivity extends BaseActivity {
    @Bind(R.id.my_company_user_icon)
    ImageView myCompanyUserIcon;
    @Bind(R.id.my_company_user_name)
    TextView myCompanyUserName;
    @Bind(R.id.my_company_user_department)
    TextView myCompanyUserDepartment;
    @Bind(R.id.my_company_user_no)
    TextView myCompanyUserNo;
    @Bind(R.id.my_company_name)
    TextView myCompanyName;
    @Bind(R.id.my_company_icon)
    ImageView myCompanyIcon;
    @Bind(R.id.my_company_set_user_icon)
    TextView myCompanySetUserIcon;
    /**
     * Set to true by onResume once a stored face path is found. It is passed inverted as addFace,
     * so with no stored face the detection screen starts with addFace true.
     */
    private boolean hasFace;

    /**
     * The extra key "QyBean" must match the key initViews reads. Without this extra, the first
     * setText in initViews would throw on the null bean.
     */
    public static void start(Context context, QyBean qyBean) {
        Intent intent =new Intent(context,MyCompanyActivity.class);
        intent.putExtra("QyBean", qyBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_company;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.company_info));
        QyBean user= (QyBean) getIntent().getSerializableExtra("QyBean");
        myCompanyUserName.setText(user.name);
        myCompanyUserDepartment.setText(user.dName);
        // A null or empty card number is shown as "--" instead of a blank field.
        myCompanyUserNo.setText(TextUtils.isEmpty(user.cardNo) ? "--" : user.cardNo);
        myCompanyName.setText(user.qName);
        // The placeholder stays in the icon until Glide finishes loading qIcon, or stays for good
        // if the load fails.
        Glide.with(this).load(user.qIcon).placeholder(R.mipmap.ic_my_head_login)
                .transform(new GlideCircleImage(this)).into(myCompanyIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is re-read on every resume, so a face path stored while another screen was in front
        // shows up on return. The empty default means that no face is stored.
        String face = (String) SpUtils.get("verifyFace", "");
        if(!TextUtils.isEmpty(face)){
            hasFace=true;
            myCompanySetUserIcon.setVisibility(View.GONE);
            Glide.with(this).load(face)
                    .asBitmap()
                    .placeholder(R.mipmap.ic_my_head_default)
                    .transform(new GlideCircleImage(this))
                    .into(myCompanyUserIcon);
        }
    }

    @OnClick(R.id.my_company_user_icon)
    public void onViewClicked() {
        // Passes !hasFace, which becomes the addFace argument of needCamera, either at once or
        // after the permission is granted.
        MyCompanyActivityPermissionsDispatcher.needCameraWithPermissionCheck(this,!hasFace);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets the dispatcher run the stored request or call neverCamera.
        // Without it, a first-time grant would never open the detection screen.
        MyCompanyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void needCamera(boolean addFace){
        FaceDetectMdActivity.start(this,addFace);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverCamera() {
        showSettingDialog("\u5e94\u7528\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650,\n\u53bb\u8bbe\u7f6e\uff1f");
    }

}
