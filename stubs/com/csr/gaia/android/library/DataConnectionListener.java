// Stand-in for CSR's GAIA library (com.csr.gaia.android.library): told when the GaiaLink's data
// connection comes up or goes down.
package com.csr.gaia.android.library;

public interface DataConnectionListener {

	void update(boolean connected);
}
