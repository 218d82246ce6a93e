/*
 * A Binder interface whose only call, o3, takes a qx and may throw RemoteException.
 */
package app.crypto.util;

import android.os.IInterface;
import android.os.RemoteException;

public interface ix extends IInterface {
    void o3(qx value) throws RemoteException;
}
