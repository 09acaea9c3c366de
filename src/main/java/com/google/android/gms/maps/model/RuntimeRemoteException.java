/*
 * Carries a RemoteException as the cause of an unchecked exception, where getCause() can reach it
 * again.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Unchecked wrapper so a RemoteException can pass through methods that don't declare it.
 */
public final class RuntimeRemoteException extends RuntimeException
{

    public RuntimeRemoteException(RemoteException remoteexception)
    {
        super(remoteexception);
    }
}
