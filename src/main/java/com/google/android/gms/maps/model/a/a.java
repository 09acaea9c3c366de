package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface. Every call may throw RemoteException if the remote side fails.
 */
public interface a
    extends IInterface
{

    void a()
        throws RemoteException;

    void a(float value)
        throws RemoteException;

    void a(int value)
        throws RemoteException;

    void a(List list)
        throws RemoteException;

    void a(boolean value)
        throws RemoteException;

    /**
     * Compares with another a instance through the same binder channel.
     */
    boolean a(a other)
        throws RemoteException;

    String b()
        throws RemoteException;

    void b(float value)
        throws RemoteException;

    void b(boolean value)
        throws RemoteException;

    List c()
        throws RemoteException;

    float d()
        throws RemoteException;

    int e()
        throws RemoteException;

    float f()
        throws RemoteException;

    boolean g()
        throws RemoteException;

    boolean h()
        throws RemoteException;

    int i()
        throws RemoteException;
}
