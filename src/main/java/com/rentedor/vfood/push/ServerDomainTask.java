/*
 * First startup task: asks the backend which push server to use and records its host and port on
 * PushConnection. If no connection is connected yet, it opens a TLS-required XMPP connection there
 * and registers the IQ providers for notification and alive packets. It always advances the queue,
 * whether or not the connection succeeded.
 */
package com.rentedor.vfood.push;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;

final class ServerDomainTask
  implements Runnable
{
  final PushConnection client;
  
  ServerDomainTask(PushConnection paramPushConnection)
  {
    client = paramPushConnection;
  }

  public final void run() {
    HttpPostClient hpc = new HttpPostClient(client);
    hpc.setUrl("http://api.vendor.example/interface/push/getPushServerDomain");
    hpc.post("appId=YOUR_APP_ID");
    String response = hpc.getResponse();
    String[] parts = response.split(":");
    // Accepts a reply of the form host:port. For example "abcdefgh:5222" is 13 characters, splits
    // into two parts and its port matches, giving port 5222. At most nine digits means parseInt
    // cannot overflow. An empty or short reply falls back to the fixed values below.
    if ((response.length() > 10) && (parts.length > 1) && parts[1].matches("\\d{1,9}"))
    {
      client.serverHost = parts[0];
      client.serverPort = Integer.parseInt(parts[1]);
    }
    else
    {
      client.serverHost = "0.0.0.0";
      client.serverPort = 2000;
    }
    // A connection that is already connected is kept as it is, even if the reply named another
    // host.
    if ((client.xmppConnection == null) || (!client.xmppConnection.isConnected()))
    {
      ConnectionConfiguration localConnectionConfig = new ConnectionConfiguration(
        client.serverHost, client.serverPort);

      localConnectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
      localConnectionConfig.setSASLAuthenticationEnabled(false);
      localConnectionConfig.setCompressionEnabled(false);
      XMPPConnection localXmppConnection = new XMPPConnection(
        localConnectionConfig);

      client.setXmppConnection(localXmppConnection);
      try {
        localXmppConnection.connect();
        // Reached only when connect succeeded; these providers parse the elements into
        // NotificationIQ and AliveIQ so that LoginTask's type filters can match them.
        ProviderManager.getInstance().addIQProvider("notification", 
          "androidpn:iq:notification", 
          new NotificationIQProvider());

        ProviderManager.getInstance().addIQProvider("alive", 
          "androidpn:iq:alive", new AliveIQProvider());
      }
      catch (XMPPException localXmppException) {
      }
      // A failed connect is swallowed above, so LoginTask runs next against an unconnected
      // connection.
      client.runNextTask();
    }
    else
    {
      client.runNextTask();
    }
  }
}
