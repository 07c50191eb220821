// Stand-in for the XMPP client library's XMPPConnection (not the vendor's code); hands on to Smack
// 4.4.8's XMPPTCPConnection.
package b.b.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.parts.Resourcepart;

public class ag {
	private final XMPPTCPConnection connection;
	private final Map<n, b.b.a.b.i> listeners = new ConcurrentHashMap<n, b.b.a.b.i>();
	private final Map<j, ConnectionListener> connectionListeners = new ConcurrentHashMap<j, ConnectionListener>();

	public ag(g_2 config) {
		connection = new XMPPTCPConnection(config.builder.build());
		// The old library left every reply to the packet listeners.
		connection.setUnknownIqRequestReplyMode(SmackConfiguration.UnknownIqRequestReplyMode.doNotReply);
		connection.addAsyncStanzaListener(stanza -> deliver((IQ) stanza), StanzaTypeFilter.IQ);
	}

	/** Hands an IQ to every packet listener whose filter takes it. */
	private void deliver(IQ iq) {
		b.b.a.c.d packet = b.b.a.c.d.a(iq);
		for (Map.Entry<n, b.b.a.b.i> entry : listeners.entrySet()) {
			if (entry.getValue().a(packet)) {
				entry.getKey().a(packet);
			}
		}
	}

	/** connect */
	public void s() throws ah {
		try {
			connection.connect();
		} catch (Exception e) {
			throw new ah(e);
		}
	}

	/** isConnected */
	public boolean e() {
		return connection.isConnected();
	}

	/** isAuthenticated */
	public boolean f() {
		return connection.isAuthenticated();
	}

	/** login */
	public void a(String username, String password, String resource) throws ah {
		try {
			connection.login(username, password, Resourcepart.from(resource));
		} catch (Exception e) {
			throw new ah(e);
		}
	}

	/** addConnectionListener */
	public void a(j listener) {
		connection.addConnectionListener(connectionListeners.computeIfAbsent(listener, l -> new ConnectionListener() {
			@Override
			public void connectionClosed() {
				l.a();
			}

			@Override
			public void connectionClosedOnError(Exception e) {
				l.a(e);
			}
		}));
	}

	/**
	 * addPacketListener. Smack 4 hands get and set IQs only to request handlers, so one that passes them
	 * to the listeners is registered for each IQ element an IQ provider was added for.
	 */
	public void a(n listener, b.b.a.b.i filter) {
		for (QName iq : b.b.a.d.c.a().iqElements()) {
			for (IQ.Type type : new IQ.Type[] { IQ.Type.get, IQ.Type.set }) {
				connection.registerIQRequestHandler(new AbstractIqRequestHandler(iq.getLocalPart(), iq.getNamespaceURI(),
						type, IQRequestHandler.Mode.async) {
					@Override
					public IQ handleIQRequest(IQ request) {
						deliver(request);
						return null;
					}
				});
			}
		}
		listeners.put(listener, filter);
	}

	/** removePacketListener */
	public void a(n listener) {
		listeners.remove(listener);
	}

	/** sendPacket: the packet's own XML goes out as it is, which also works before login. */
	public void a(final b.b.a.c.j packet) {
		try {
			connection.sendNonza(new Nonza() {
				@Override
				public String getNamespace() {
					return "jabber:client";
				}

				@Override
				public String getElementName() {
					return "iq";
				}

				@Override
				public CharSequence toXML(XmlEnvironment environment) {
					return packet.i();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** disconnect */
	public void j() {
		connection.disconnect();
	}
}
