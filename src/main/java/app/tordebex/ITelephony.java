/*
 * Client-side Binder proxy for a telephony end-call method. A Proxy wraps an IBinder and marshals
 * the call by hand into Parcels. It writes the interface token, sends the first call transaction
 * code, then reads back an exception header and an int that it turns into a boolean.
 */
package app.tordebex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    // 结束通话
    boolean endCall();

    abstract class Stub extends Binder implements ITelephony {

        public static class Proxy implements ITelephony {

            public IBinder remote;

            public Proxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public boolean endCall() {
                boolean result = false;
                // request
                Parcel data = Parcel.obtain();
                // reply
                Parcel reply = Parcel.obtain();
                try {
                    // 写入RPC头
                    data.writeInterfaceToken("com.android.internal.telephony.ITelephony");
                    // The remote side chooses the method from this transaction code. Flags 0 makes
                    // the call synchronous, so reply is filled before transact returns.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply
                    // before the result is read. The int that follows is treated as true when
                    // nonzero.
                    reply.readException();
                    result = reply.readInt() != 0;
                } catch (RemoteException e) {
                    // RemoteException is checked but endCall declares none, so the generic cast in
                    // sneakyThrow rethrows it unchanged.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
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
