/*
 * Runs CharterOrderDetailActivity's callNeed only when the CALL_PHONE permission is granted. If it
 * is not, the permission is requested under request code 0. The activity must pass its permission
 * result to onRequestPermissionsResult here, which then calls callNeed on a grant or callNever on
 * a lasting denial.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CharterOrderDetailActivityPermissionsDispatcher {

  private static final int REQUEST_CALLNEED = 0;

  private static final String[] PERMISSION_CALLNEED = new String[]{"android.permission.CALL_PHONE"};

  private CharterOrderDetailActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is already granted, callNeed runs at once; otherwise the call waits for the
   * permission result.
   */
  static void callNeedWithPermissionCheck(CharterOrderDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLNEED)) {
      target.callNeed();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLNEED, REQUEST_CALLNEED);
    }
  }

  /**
   * Codes other than REQUEST_CALLNEED are ignored, so other requests from the same activity can
   * share this callback.
   */
  static void onRequestPermissionsResult(CharterOrderDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLNEED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callNeed();
        } else {
          // When Android no longer offers a rationale after a denial, the user has chosen never to
          // be asked again, so callNever is called; a plain denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLNEED)) {
            target.callNever();
          }
        }
        break;
      default:
        break;
    }
  }
}
