/*
 * Runs TravelCompanyFragment.locationPermission only once fine location and external storage write
 * are both granted. If they are already held it calls straight through; otherwise it stores the
 * call's arguments as one pending request and asks the system. The fragment's
 * onRequestPermissionsResult must forward here. An all-granted result replays the stored call, and
 * a denial with no rationale to show brings up the never-ask dialog.
 */
package com.ralrevel.aabus.view.fragment;

import com.ralrevel.aabus.bean.CompanyRouteBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TravelCompanyFragmentPermissionsDispatcher {
    private static final int REQUEST_LOCATIONPERMISSION = 3;

    private static final String[] PERMISSION_LOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one request is pending at a time, so a second check before the result arrives
     * overwrites the first. The field is cleared after every result for request code 3.
     */
    private static GrantableRequest PENDING_LOCATIONPERMISSION;

    private TravelCompanyFragmentPermissionsDispatcher() {
    }

    static void locationPermissionWithPermissionCheck(TravelCompanyFragment target, int type, int position, CompanyRouteBean companyRouteBean) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATIONPERMISSION)) {
            target.locationPermission(type, position, companyRouteBean);
        } else {
            PENDING_LOCATIONPERMISSION = new TravelCompanyFragmentLocationPermissionPermissionRequest(target, type, position, companyRouteBean);
            target.requestPermissions(PERMISSION_LOCATIONPERMISSION, REQUEST_LOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(TravelCompanyFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_LOCATIONPERMISSION != null) {
                        PENDING_LOCATIONPERMISSION.grant();
                    }
                } else {
                    // A denial with no rationale to show means the user chose never to be asked
                    // again, so only then is the settings dialog offered; a plain denial does
                    // nothing.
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

    private static final class TravelCompanyFragmentLocationPermissionPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so a pending request does not keep a destroyed fragment reachable; grant and
         * proceed do nothing once it is collected.
         */
        private final WeakReference<TravelCompanyFragment> weakTarget;

        private final int type;

        private final int position;

        private final CompanyRouteBean view;

        private TravelCompanyFragmentLocationPermissionPermissionRequest(TravelCompanyFragment target, int type, int position, CompanyRouteBean view) {
            this.weakTarget = new WeakReference<TravelCompanyFragment>(target);
            this.type = type;
            this.position = position;
            this.view = view;
        }

        @Override
        public void proceed() {
            TravelCompanyFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_LOCATIONPERMISSION, REQUEST_LOCATIONPERMISSION);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            TravelCompanyFragment target = weakTarget.get();
            if (target == null) return;
            target.locationPermission(type, position, view);
        }
    }
}
