// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): headless fragment that receives the permission result.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import android.util.SparseArray;

import io.reactivex.subjects.PublishSubject;

@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    /**
     * Each request gets its own code in this stub, and its subject is kept under that code, while
     * RxPermissions' fragment uses one fixed request code and keeps its subjects by permission
     * name.
     */
    void request(String[] permissions, PublishSubject<Boolean> result) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, result);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> result = pending.get(requestCode);
        if (result == null) return;
        pending.remove(requestCode);
        boolean allGranted = grantResults.length == permissions.length;
        for (int grant : grantResults) {
            allGranted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        result.onNext(allGranted);
        result.onComplete();
    }
}
