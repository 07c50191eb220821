/*
 * Queue task that closes a connected XMPP session by detaching the two packet listeners LoginTask
 * attached, disconnecting, and then always handing the queue on.
 */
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
    if ((client.xmppConnection != null) && (client.xmppConnection.isConnected())) {
      Log.d(PushConnection.TAG, "terminatePersistentConnection()... run()");
      // PushConnection holds one instance of each listener, so these calls remove exactly the
      // objects LoginTask registered.
      client.getXmppConnection()
        .removePacketListener(client.getRegisterListener());
      client.getXmppConnection()
        .removePacketListener(client.getPacketListener());
      client.getXmppConnection().disconnect();
    }
    // Called even when nothing was connected, so queued tasks never wait on this one.
    client.runNextTask();
  }
}
