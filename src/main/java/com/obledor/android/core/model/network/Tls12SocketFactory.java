/*
 * Wraps another SSLSocketFactory and forwards every socket-creating call to it, then passes the
 * new socket through enableTls12 before returning it. Cipher-suite queries are forwarded
 * unchanged.
 */
package com.obledor.android.core.model.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that enables TLS 1.2 on every socket created by the factory it wraps. Older
 * Android versions (below API 22) support TLS 1.2 but do not enable it by default.
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * The only protocol name set. setEnabledProtocols replaces the socket's whole enabled list, so
     * TLS 1.0, 1.1 and 1.3 are switched off on these sockets.
     */
    private static final String[] TLS_V12_ONLY = {"TLSv1.2"};

    private final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket s; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSockets come back untouched; SSLSockets are changed in place and the
     * same object is returned.
     */
    private Socket enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_V12_ONLY);
        }
        return socket;
    }
}
