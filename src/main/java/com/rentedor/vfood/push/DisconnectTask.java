package com.rentedor.vfood.push;

import android.util.Log;

final class DisconnectTask
  implements Runnable
{
  final PushConnection client;

  DisconnectTask(PushConnection paramPushConnection)
  {
    client = paramPushConnection;
  }

  public final void run() {
    if ((client.xmppConnection != null) && (client.xmppConnection.e())) {
      Log.d(PushConnection.TAG, "terminatePersistentConnection()... run()");
      client.getXmppConnection()
        .a(client.getRegisterListener());
      client.getXmppConnection()
        .a(client.getPacketListener());
      client.getXmppConnection().j();
    }
    client.runNextTask();
  }
}
