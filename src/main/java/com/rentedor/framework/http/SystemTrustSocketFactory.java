/*
 * SSL socket factory for the client's https scheme whose sockets come from its own TLS SSLContext.
 * The constructor passes the truststore to the parent. It then initialises that context with no
 * key managers and a single FactoryTrustManager built around this factory. Both createSocket
 * overrides draw their sockets from that context.
 */
package com.rentedor.framework.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 给https请求提供的SSLSocketFactory，由FactoryTrustManager校验服务器证书，作为client请求参数
 */
final class SystemTrustSocketFactory extends SSLSocketFactory {

	/**
	 * Initialised after super(truststore) returns and before the constructor body builds tm.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public SystemTrustSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
		NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		X509TrustManager tm = new FactoryTrustManager(this);
		// Server chains are checked by FactoryTrustManager rather than by the truststore given to
		// super. A null random uses the default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Both socket methods use sslContext, not the parent's context.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket. autoClose decides whether closing the TLS
		// socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
