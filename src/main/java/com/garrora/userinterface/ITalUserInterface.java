/*
 * Declares a binder interface that returns user info as a string. A service subclasses Stub to
 * answer calls that arrive as Binder transactions.
 */
package com.garrora.userinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程获取登录信息的接口（AIDL 形式：Stub 在服务端实现）
 */
public interface ITalUserInterface extends IInterface {

    String getUserInfo() throws RemoteException;

    abstract class Stub extends Binder implements ITalUserInterface {
        private static final String DESCRIPTOR = "com.garrora.userinterface.ITalUserInterface";
        static final int TRANSACTION_getUserInfo = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets a local lookup of this binder return this object
            // itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getUserInfo) {
                // The caller must have written the same descriptor first. enforceInterface rejects
                // a mismatch before getUserInfo runs.
                data.enforceInterface(DESCRIPTOR);
                String result = getUserInfo();
                // writeNoException goes before the result, in the order the reading side expects.
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
