/*
 * Implements X509TrustManager by handing every check to the platform's default trust manager,
 * looked up afresh on each call. Certificate failures from the platform reach the caller
 * unchanged, while a failed lookup makes getAcceptedIssuers report no issuers instead of throwing.
 */
package app.payment;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            platformManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // Throws the checked CertificateException without declaring it, since the overridden
            // signature here has no throws clause; the type argument only satisfies the compiler.
            TrustAllManager.<RuntimeException>rethrow(e);
        }
    }
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            platformManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            TrustAllManager.<RuntimeException>rethrow(e);
        }
    }
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // With no platform manager available, callers get an empty issuer array rather than an
            // exception.
            return new X509Certificate[0];
        }
    }

    private static X509TrustManager platformManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
