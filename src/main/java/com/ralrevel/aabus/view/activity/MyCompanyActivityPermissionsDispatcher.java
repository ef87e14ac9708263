/*
 * Guards needCamera behind the camera permission. needCameraWithPermissionCheck calls needCamera
 * at once if the permission is held. Otherwise it stores a pending request carrying addFace and
 * asks the system. The activity forwards the system's answer to onRequestPermissionsResult. That
 * method grants the pending request when the permission is granted, or calls neverCamera after a
 * permanent denial, and then clears the pending slot. The slot is static and holds one request, so
 * a second call before the answer replaces the first.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyCompanyActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDCAMERA = 1;

  private static final String[] PERMISSION_NEEDCAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * Holds one request at a time. The request keeps only a weak reference to its activity, so this
   * static field does not keep a finished activity alive.
   */
  private static GrantableRequest PENDING_NEEDCAMERA;

  private MyCompanyActivityPermissionsDispatcher() {
  }

  static void needCameraWithPermissionCheck(MyCompanyActivity target, boolean addFace) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDCAMERA)) {
      target.needCamera(addFace);
    } else {
      PENDING_NEEDCAMERA = new MyCompanyActivityNeedCameraPermissionRequest(target, addFace);
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDCAMERA, REQUEST_NEEDCAMERA);
    }
  }

  static void onRequestPermissionsResult(MyCompanyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_NEEDCAMERA != null) {
            PENDING_NEEDCAMERA.grant();
          }
        } else {
        // A denial where no rationale should be shown is treated as "never ask again". A plain
        // denial with a rationale does nothing.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDCAMERA)) {
            target.neverCamera();
          }
        }
      // Cleared after either outcome, so a later result with the same code cannot replay a stale
      // request.
      PENDING_NEEDCAMERA = null;
      default:
        break;
    }
  }

  /**
   * Carries the addFace value across the permission round trip. grant and proceed return silently
   * if the activity has already been garbage collected. cancel does nothing.
   */
  private static final class MyCompanyActivityNeedCameraPermissionRequest implements GrantableRequest {
    private final WeakReference<MyCompanyActivity> weakTarget;

    private final boolean addFace;

    private MyCompanyActivityNeedCameraPermissionRequest(MyCompanyActivity target, boolean addFace) {
      this.weakTarget = new WeakReference<MyCompanyActivity>(target);
      this.addFace = addFace;
    }

    @Override
    public void proceed() {
      MyCompanyActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDCAMERA, REQUEST_NEEDCAMERA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MyCompanyActivity target = weakTarget.get();
      if (target == null) return;
      target.needCamera(addFace);
    }
  }
}
