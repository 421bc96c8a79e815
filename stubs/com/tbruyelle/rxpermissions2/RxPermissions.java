// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks the Activity for permissions as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Requests the permissions (call on the main thread); emits once whether all of them were granted. */
    public Observable<Boolean> n(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= h(permission);
        }
        if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(allGranted);
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment().request(permissions, result);
        return result;
    }

    /** Whether the permission is granted already. */
    public boolean h(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
