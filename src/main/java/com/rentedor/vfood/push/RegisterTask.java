/*
 * Queue task that makes sure the device has XMPP credentials. With a stored psCode and psDomain it
 * only reports them to the backend again and advances the queue. Otherwise it generates a random
 * user name and password and sends an XMPP registration IQ. RegisterListener then saves the result
 * and advances the queue when the reply arrives.
 */
package com.rentedor.vfood.push;

import android.util.Log;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;

import com.rentedor.framework.util.Logger;

import java.util.HashMap;
import java.util.UUID;

final class RegisterTask
  implements Runnable
{
  final PushConnection client;

  RegisterTask(PushConnection PushConnection)
  {
    this.client = PushConnection;
  }

  public final void run()
  {
    // Both values must be non-null and non-blank after trim to count as an existing account.
    if ((client.psCode != null) && (client.psDomain != null) && 
      (!"".equals(client.psCode.trim())) && 
      (!"".equals(client.psDomain.trim())))
    {
      Logger.info("Account registered already");
      if(!client.serverHost.equals("2000"))
      {
	      HttpPostClient hpc = new HttpPostClient(client);
	      hpc.setUrl("http://api.vendor.example/interface/user/registerUser");
	       hpc.post("appId=YOUR_APP_ID&appUid="+client.appUid+"&deviceType=0&psCode="+client.psCode+"&psDomain="+client.serverHost);
	      String response = hpc.getResponse();
	      Log.d(PushConnection.TAG, response);
      }
      client.runNextTask();
    }
    else
    {
      // A UUID string is 36 characters including four dashes; removing them leaves 32 hex
      // characters, and the password is made the same way.
      String str1 = UUID.randomUUID().toString();
      str1 = str1.replaceAll("-", "");
      String str2 = UUID.randomUUID().toString();
      str2 = str2.replaceAll("-", "");
      Registration regProp = new Registration();
      // The filter matches only IQ packets carrying this request's packet ID, so the listener sees
      // the reply to this registration and nothing else.
      AndFilter pftest = new AndFilter(new PacketIDFilter(regProp
        .getPacketID()), new PacketTypeFilter(IQ.class));

      PushConnection pc = client;
      RegisterListener localXmppRegisterListener = new RegisterListener(RegisterTask.this, str1, str2);

      // The listener is attached before sendPacket so that a fast reply cannot arrive with no
      // listener in place; this needs the connection ServerDomainTask created.
      pc.xmppConnection.addPacketListener(localXmppRegisterListener, pftest);
      regProp.setType(IQ.Type.SET);
      HashMap  localHashMap = new HashMap();
      localHashMap.put("username", str1);
      localHashMap.put("password", str2);
      regProp.setAttributes(localHashMap);

      PushConnection localXmppConnection = client;

      XMPPConnection pushConnection = localXmppConnection.xmppConnection;
      // runNextTask is not called here; the queue stays held until RegisterListener handles the
      // RESULT reply.
      pushConnection.sendPacket(regProp);
    }
  }
}
