/*
 * Runs a fragment action only when location and storage permissions are held, and asks for them
 * first otherwise. When they are missing, the type and position are stored in one static pending
 * request. onRequestPermissionsResult later either replays the action through that request or,
 * after a denial with no rationale allowed, shows the fragment's settings dialog.
 */
package com.ralrevel.aabus.view.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RouteFragmentPermissionsDispatcher {
  private static final int REQUEST_LOCATIONPERMISSION = 2;

  private static final String[] PERMISSION_LOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only one request is kept: a new check made before a result arrives replaces the earlier one,
   * and the field is cleared after every result for code 2.
   */
  private static GrantableRequest PENDING_LOCATIONPERMISSION;

  private RouteFragmentPermissionsDispatcher() {
  }

  static void locationPermissionWithPermissionCheck(RouteFragment target, final int type, final int position) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATIONPERMISSION)) {
      target.locationPermission(type, position);
    } else {
      PENDING_LOCATIONPERMISSION = new RouteFragmentLocationPermissionPermissionRequest(target, type, position);
      target.requestPermissions(PERMISSION_LOCATIONPERMISSION, REQUEST_LOCATIONPERMISSION);
    }
  }

  static void onRequestPermissionsResult(RouteFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATIONPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_LOCATIONPERMISSION != null) {
          PENDING_LOCATIONPERMISSION.grant();
        }
      } else {
        // A denial where no rationale may be shown is treated as never ask again; otherwise
        // nothing happens.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONPERMISSION)) {
          target.locationNeverAsk();
        }
      }
      PENDING_LOCATIONPERMISSION = null;
        break;
      default:
        break;
    }
  }

  private static final class RouteFragmentLocationPermissionPermissionRequest implements GrantableRequest {
    /**
     * Weak, so the pending request does not keep the fragment alive; if the fragment has been
     * collected, grant and proceed do nothing.
     */
    private final WeakReference<RouteFragment> weakTarget;

    private final int type;

    private final int position;

    private RouteFragmentLocationPermissionPermissionRequest(RouteFragment target, int type,
        int position) {
      this.weakTarget = new WeakReference<RouteFragment>(target);
      this.type = type;
      this.position = position;
    }

    @Override
    public void proceed() {
      RouteFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_LOCATIONPERMISSION, REQUEST_LOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      RouteFragment target = weakTarget.get();
      if (target == null) return;
      target.locationPermission(type, position);
    }
  }
}
