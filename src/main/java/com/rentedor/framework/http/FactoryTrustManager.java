/*
 * Trust manager that checks server certificate chains by handing them, with the auth type, to a
 * new SystemTrustManager on each call; a rejected chain surfaces as that manager's
 * CertificateException.
 */
package com.rentedor.framework.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class FactoryTrustManager implements X509TrustManager {
	
	final SystemTrustSocketFactory factory;
	
	FactoryTrustManager(SystemTrustSocketFactory factory) {
		this.factory = factory;
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		new SystemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
