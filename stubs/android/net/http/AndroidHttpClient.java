// Stand-in for android.net.http.AndroidHttpClient (Android's optional legacy HTTP library, not in
// android-all 15): the app only declares a field of this type.
package android.net.http;

/**
 * This stub has no methods, unlike the library class, which has newInstance and the HttpClient
 * calls.
 */
public final class AndroidHttpClient {

	private AndroidHttpClient() {
	}
}
