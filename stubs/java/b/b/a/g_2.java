// Stand-in for the XMPP client library's ConnectionConfiguration (not the vendor's code); hands on to
// Smack 4.4.8's XMPPTCPConnectionConfiguration.
package b.b.a;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

public class g_2 {

	/** The push server is a local test server with a self-signed certificate: any certificate is trusted. */
	private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	};

	final XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();

	/** The XMPP domain is the host, as the old library took it, unless the system property xmpp.domain sets it. */
	public g_2(String host, int port) {
		builder.setXmppDomain(JidCreate.domainBareFromOrThrowUnchecked(System.getProperty("xmpp.domain", host)))
				.setHostAddressByNameOrIp(host)
				.setPort(port)
				.setCustomX509TrustManager(TRUST_ALL)
				.setHostnameVerifier((name, session) -> true);
	}

	/** setSecurityMode */
	public void a(h mode) {
		builder.setSecurityMode(ConnectionConfiguration.SecurityMode.valueOf(mode.name()));
	}

	/** setSASLAuthenticationEnabled(false): Smack 4 logs in through SASL only, so this changes nothing. */
	public void t() {
	}

	/** setCompressionEnabled(false) */
	public void r() {
		builder.setCompressionEnabled(false);
	}
}
