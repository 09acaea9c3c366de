/*
 * Declares the remote calls for one polyline: setters and getters for its points, width, color,
 * z-index, visibility and geodesic flag, plus remove, an id, and remote equality and hash code.
 * Each method crosses a binder, so every caller has to handle RemoteException.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface. Every call may throw RemoteException if the remote side fails.
 */
public interface IPolylineDelegate
    extends IInterface
{

    void remove()
        throws RemoteException;

    void setWidth(float value)
        throws RemoteException;

    void setColor(int value)
        throws RemoteException;

    /**
     * The list is raw-typed, so this interface does not fix the element type.
     */
    void setPoints(List list)
        throws RemoteException;

    void setVisible(boolean value)
        throws RemoteException;

    /**
     * Compares with another IPolylineDelegate instance through the same binder channel.
     */
    boolean equalsRemote(IPolylineDelegate other)
        throws RemoteException;

    String getId()
        throws RemoteException;

    void setZIndex(float value)
        throws RemoteException;

    void setGeodesic(boolean value)
        throws RemoteException;

    List getPoints()
        throws RemoteException;

    float getWidth()
        throws RemoteException;

    int getColor()
        throws RemoteException;

    float getZIndex()
        throws RemoteException;

    boolean isVisible()
        throws RemoteException;

    boolean isGeodesic()
        throws RemoteException;

    /**
     * Computed on the remote side, like equalsRemote.
     */
    int hashCodeRemote()
        throws RemoteException;
}
