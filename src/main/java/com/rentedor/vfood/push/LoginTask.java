/*
 * Queue task that authenticates the XMPP connection with the stored psCode and psDomain and then
 * attaches the listeners that receive pushed packets. It skips the login when the connection is
 * already authenticated. On every path it advances PushConnection's queue, either directly or
 * through reconnect. Login failures choose between rerunning the full startup sequence and
 * starting the reconnection thread.
 */
package com.rentedor.vfood.push;

import android.util.Log;


import com.rentedor.framework.util.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;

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
      .isConnected()) || (!client.xmppConnection
      .isAuthenticated()))
      try {
        // psCode and psDomain are passed as the login user name and password; a null connection
        // here throws and ends in the generic catch below.
        client.getXmppConnection().login(
          client.getPsCode(), 
          client.getPsDomain(), 
          "AndroidpnClient");

        Log.d(PushConnection.TAG, "Loggedn in successfully");
        if (client.getConnectionListener() != null) {
          client.getXmppConnection().addConnectionListener(
            client.getConnectionListener());
        }

        // Each filter passes only packets of one IQ class, so NotificationIQ packets reach the
        // packet listener and AliveIQ packets reach the register listener; DisconnectTask removes
        // these same two instances.
        PacketTypeFilter filter = new PacketTypeFilter(
          NotificationIQ.class);

        PacketListener paramPacketListener = client.getPacketListener();
        client.xmppConnection.addPacketListener(paramPacketListener, filter);
        PacketTypeFilter filter2 = new PacketTypeFilter(
          AliveIQ.class);

        PacketListener paramPacketListener2 = client.getRegisterListener();
        client.xmppConnection.addPacketListener(paramPacketListener2, filter2);

        client.runNextTask();
      } catch (XMPPException localXmppException) {
        Log.e(PushConnection.TAG, 
          "Failed to login to xmpp server. Caused by: " + 
          localXmppException.getMessage());
        String str = localXmppException.getMessage();
        // A failure whose message contains 401 reruns the whole startup chain via reconnect, which
        // also releases this task's queue slot; any other failure starts the reconnection thread
        // and moves the queue on.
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
