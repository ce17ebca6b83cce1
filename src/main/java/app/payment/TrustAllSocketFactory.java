/*
 * SSL socket factory that wraps a TLS SSLContext built in the constructor and routes each
 * createSocket call through that context's factory. If the context is null, each call falls back
 * to the process-wide default SSLSocketFactory instead. All socket methods synchronize on the
 * instance, and the field is volatile so the constructor's write is visible to them.
 */
package app.payment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Null only when getInstance failed on both attempts in the constructor.
     */
    public volatile SSLContext sslContext;

    public TrustAllSocketFactory() {
        try {
            synchronized (LanguageNames.class) {}
            LanguageNames.i();
            SSLContext sc = SSLContext.getInstance("TLS");
            sslContext = sc;
            // the platform's default trust managers verify the server
            sc.init(null, null, null);
            LanguageNames.i();
        } catch (Exception e) {
            LanguageNames.i();
            LanguageNames.w(e);
            // A failure in the first attempt leads to one more build of a fresh context; if that
            // also fails the constructor still returns, keeping whatever context was last
            // assigned.
            try {
                LanguageNames.i();
                SSLContext sc2 = SSLContext.getInstance("TLS");
                sslContext = sc2;
                sc2.init(null, null, null);
                LanguageNames.i();
            } catch (Exception e2) {
                LanguageNames.i();
                LanguageNames.w(e2);
            }
        }
    }

    @Override
    public final synchronized String[] getDefaultCipherSuites() { return null; }
    @Override
    public final synchronized String[] getSupportedCipherSuites() { return null; }

    /**
     * Each overload reads sslContext on every call, so the factory is chosen per call rather than
     * cached.
     */
    @Override
    public final synchronized Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s when the context exists.
        if (sslContext != null) {
            return sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        }
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }

    @Override
    public final synchronized Socket createSocket(String host, int port) throws IOException {
        if (sslContext != null) {
            return sslContext.getSocketFactory().createSocket(host, port);
        }
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }

    @Override
    public final synchronized Socket createSocket(InetAddress address, int port) throws IOException {
        if (sslContext != null) {
            return sslContext.getSocketFactory().createSocket(address, port);
        }
        return SSLSocketFactory.getDefault().createSocket(address, port);
    }

    @Override
    public final synchronized Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        if (sslContext != null) {
            return sslContext.getSocketFactory().createSocket(host, port, localAddress, localPort);
        }
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }

    @Override
    public final synchronized Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        if (sslContext != null) {
            return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
        }
        return SSLSocketFactory.getDefault().createSocket(address, port, localAddress, localPort);
    }
}
