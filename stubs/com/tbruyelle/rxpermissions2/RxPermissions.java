// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): the members the app calls, handing the checks and
// the system request on to PermissionX (served) and giving the answer as an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return PermissionX.isGranted(fragment.requireContext(), permission);
    }

    /** Asks when subscribed (on the main thread); emits true once all are granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionX.init(fragment).permissions(permissions)
                .request((allGranted, granted, denied) -> {
                    emitter.onNext(allGranted);
                    emitter.onComplete();
                }));
    }
}
