package com.rentedor.vfood.push;

import android.util.Log;

import b.b.a.ag;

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
      String str1 = UUID.randomUUID().toString();
      str1 = str1.replaceAll("-", "");
      String str2 = UUID.randomUUID().toString();
      str2 = str2.replaceAll("-", "");
      b.b.a.c.o regProp = new b.b.a.c.o();
      b.b.a.b.a_2 pftest = new b.b.a.b.a_2(new b.b.a.b.c(regProp
        .j()), new b.b.a.b.d(b.b.a.c.d.class));

      PushConnection pc = client;
      RegisterListener localXmppRegisterListener = new RegisterListener(RegisterTask.this, str1, str2);

      pc.xmppConnection.a(localXmppRegisterListener, pftest);
      regProp.a(b.b.a.c.e.b);
      HashMap  localHashMap = new HashMap();
      localHashMap.put("username", str1);
      localHashMap.put("password", str2);
      regProp.a(localHashMap);

      PushConnection localXmppConnection = client;

      ag pushConnection = localXmppConnection.xmppConnection;
      pushConnection.a(regProp);
    }
  }
}
