package com.rentedor.vfood.push;

import b.b.a.ag;
import b.b.a.ah;
import b.b.a.g_2;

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
    if ((client.xmppConnection == null) || (!client.xmppConnection.e()))
    {
      g_2 localConnectionConfig = new g_2(
        client.serverHost, client.serverPort);

      localConnectionConfig.a(b.b.a.h.required);
      localConnectionConfig.t();
      localConnectionConfig.r();
      ag localXmppConnection = new ag(
        localConnectionConfig);

      client.setXmppConnection(localXmppConnection);
      try {
        localXmppConnection.s();
        b.b.a.d.c.a().a("notification", 
          "androidpn:iq:notification", 
          new NotificationIQProvider());

        b.b.a.d.c.a().a("alive", 
          "androidpn:iq:alive", new AliveIQProvider());
      }
      catch (ah localXmppException) {
      }
      client.runNextTask();
    }
    else
    {
      client.runNextTask();
    }
  }
}
