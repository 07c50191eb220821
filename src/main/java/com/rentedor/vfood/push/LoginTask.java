package com.rentedor.vfood.push;

import android.util.Log;

import b.b.a.ah;

import com.rentedor.framework.util.Logger;

final class LoginTask
  implements Runnable
{
  final PushConnection client;

  LoginTask(PushConnection paramPushConnection)
  {
    client = paramPushConnection;
  }

  public final void run() {
    Logger.info("LoginTask.run()...");
    if ((client.xmppConnection == null) || (!client.xmppConnection
      .e()) || (!client.xmppConnection
      .f()))
      try {
        client.getXmppConnection().a(
          client.getPsCode(), 
          client.getPsDomain(), 
          "AndroidpnClient");

        Log.d(PushConnection.TAG, "Loggedn in successfully");
        if (client.getConnectionListener() != null) {
          client.getXmppConnection().a(
            client.getConnectionListener());
        }

        b.b.a.b.d filter = new b.b.a.b.d(
          NotificationIQ.class);

        b.b.a.n paramPacketListener = client.getPacketListener();
        client.xmppConnection.a(paramPacketListener, filter);
        b.b.a.b.d filter2 = new b.b.a.b.d(
          AliveIQ.class);

        b.b.a.n paramPacketListener2 = client.getRegisterListener();
        client.xmppConnection.a(paramPacketListener2, filter2);

        client.runNextTask();
      } catch (ah localXmppException) {
        Log.e(PushConnection.TAG, 
          "Failed to login to xmpp server. Caused by: " + 
          localXmppException.getMessage());
        String str = localXmppException.getMessage();
        if ((str != null) && (str.contains("401"))) {
          client.reconnect();
        } else {
          client.startConnectionThread();
          client.runNextTask();
        }
      }
      catch (Exception localException)
      {
        Log.e(PushConnection.TAG, 
          "Failed to login to xmpp server. Caused by: " + 
          localException.getMessage());
        client.startConnectionThread();
        client.runNextTask();
      }
    else {
      Log.i(PushConnection.TAG, "Logged in already");
      client.runNextTask();
    }
  }
}
