/*
 * X509 trust manager that passes server certificate checks to the platform default trust manager.
 * That manager is obtained fresh from a TrustManagerFactory on each call. Lookup failures are
 * turned into CertificateException, so the handshake fails rather than passing.
 */
package com.rentedor.framework.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server chains against the platform's default trust store; client chains pass with no
 * check.
 */
final class SystemTrustManager implements X509TrustManager {

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A new system trust manager is built on every check.
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	// 取系统默认的X509TrustManager，用于校验服务器证书
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			// The first X509TrustManager offered by the default-algorithm factory is used. A
			// GeneralSecurityException from getInstance or init is rethrown as the cause of a
			// CertificateException.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore initialises the factory with the system's default CA certificates.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached only when the factory offers no X509TrustManager; the caller then sees the chain
		// rejected.
		throw new CertificateException("No default X509TrustManager");
	}

}
