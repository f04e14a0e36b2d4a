package app.tordebex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Telephony extends IInterface {

    // 结束通话
    boolean endCall();

    abstract class TelephonyStub extends Binder implements Telephony {

        public static final int NO_TRANSACTION = 0;

        public static class TelephonyProxy implements Telephony {

            public IBinder remote;

            public TelephonyProxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public boolean endCall() {
                boolean result = false;
                // request
                Parcel _data = Parcel.obtain();
                // reply
                Parcel reply = Parcel.obtain();
                try {
                    // 写入RPC头
                    _data.writeInterfaceToken("com.android.internal.telephony.ITelephony");
                    if (!remote.transact(TelephonyStub.NO_TRANSACTION + 1, _data, reply, 0)) {
                        // transact 的返回值未使用
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // 不包装地抛出受检异常
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

    }

}
