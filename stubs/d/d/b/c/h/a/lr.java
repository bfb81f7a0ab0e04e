// Stand-in for Google Mobile Ads' native-ad loader builder: N0 takes the listener, d builds the
// loader. Both may fail with RemoteException in the SDK.
package d.d.b.c.h.a;

import android.os.RemoteException;

public class lr {
    public void N0(e90 listener) throws RemoteException {
    }

    public wt d() throws RemoteException {
        return new wt(new xt());
    }
}
