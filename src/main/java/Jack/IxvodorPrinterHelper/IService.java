/*
 * Defines a one-method Binder interface in the standard AIDL shape: Stub is the service-side
 * Binder that unpacks calls and Proxy is the client-side wrapper that packs them. asInterface
 * chooses between them, returning the local object when the Binder lives in this process and
 * wrapping it in a Proxy otherwise. Both sides must agree on the descriptor string and on
 * transaction code 1.
 */
package Jack.IxvodorPrinterHelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IService extends IInterface {

    public static abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "Jack.IxvodorPrinterHelper.IService";
        static final int TRANSACTION_callMethodInService = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IService) {
                return (IService) iin;
            }

            return new Proxy(obj);
        }


        public IBinder asBinder() {
            return this;
        }


        /**
         * Code 1 checks the caller's interface token before running the method, then writes the
         * no-exception marker before the string result, the order Proxy reads them back in; other
         * codes fall to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {

                case TRANSACTION_callMethodInService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.callMethodInService();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public String callMethodInService() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token and code are literals that must stay equal to DESCRIPTOR and
                    // TRANSACTION_callMethodInService; flag 0 makes the call synchronous, waiting
                    // for the reply.
                    _data.writeInterfaceToken("Jack.IxvodorPrinterHelper.IService");
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "Jack.IxvodorPrinterHelper.IService";
            }
        }

    }

    String callMethodInService() throws RemoteException;
}
