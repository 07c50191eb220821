// Stand-in for the XMPP client library's XMPPError (not the vendor's code): the condition of an error
// that Smack 4.4.8 received, with the legacy code the old library showed beside it.
package b.b.a.c;

import java.util.HashMap;
import java.util.Map;

public class q {
	/** Legacy error codes (XEP-0086). */
	private static final Map<String, String> CODES = new HashMap<String, String>();

	static {
		String[] codes = ("bad-request 400 conflict 409 feature-not-implemented 501 forbidden 403 gone 302"
				+ " internal-server-error 500 item-not-found 404 jid-malformed 400 not-acceptable 406 not-allowed 405"
				+ " not-authorized 401 payment-required 402 recipient-unavailable 404 redirect 302"
				+ " registration-required 407 remote-server-not-found 404 remote-server-timeout 504"
				+ " resource-constraint 500 service-unavailable 503 subscription-required 407"
				+ " undefined-condition 500 unexpected-request 400").split(" ");
		for (int k = 0; k < codes.length; k += 2) {
			CODES.put(codes[k], codes[k + 1]);
		}
	}

	private final String condition;

	q(String condition) {
		this.condition = condition;
	}

	/** getCondition */
	public String a() {
		return condition;
	}

	/** As the old library wrote it, e.g. "conflict(409)". */
	@Override
	public String toString() {
		String code = CODES.get(condition);
		return code == null ? condition : condition + "(" + code + ")";
	}
}
