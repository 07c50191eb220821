package com.rentedor.vfood.push;

import android.util.Log;

import com.rentedor.framework.util.Logger;

final class RegisterListener
  implements b.b.a.n
{
  final RegisterTask registerTask;
  private final String username;
  private final String password;

  RegisterListener(RegisterTask registerTask, String username, String password)
  {
    this.registerTask = registerTask;
    this.username = username;
    this.password = password;
  }

  public final void a(b.b.a.c.j paramPacket) {
    Logger.debug("processPacket().....");
    Logger.debug("packet=" + paramPacket.i());
    if ((paramPacket instanceof b.b.a.c.d)) {
      b.b.a.c.d localRegistrationResult = (b.b.a.c.d)paramPacket;
      if (localRegistrationResult
        .h() == b.b.a.c.e.d)
      {
        if (!localRegistrationResult.m().toString().contains("409")) {
          Log.e(PushConnection.TAG, 
            "Unknown error while registering XMPP account! " + 
            localRegistrationResult.m().a());
        }
      } else if (localRegistrationResult
        .h() == b.b.a.c.e.c) {
        registerTask.client.setPsCode(username);
        registerTask.client.setPsDomain(password);
        Log.i(PushConnection.TAG, "Account registered successfully");
        try {
        if(!registerTask.client.serverHost.equals("2000"))
        {
  	      HttpPostClient hpc = new HttpPostClient(registerTask.client);
  	      hpc.setUrl("http://api.vendor.example/interface/user/registerUser");
  	       hpc.post("appId=YOUR_APP_ID&appUid="+registerTask.client.appUid+"&deviceType=0&psCode="+registerTask.client.psCode+"&psDomain="+registerTask.client.serverHost);
  	      String response = hpc.getResponse();
  	      Log.d(PushConnection.TAG, response);
        }
          registerTask.client.accountStore.updateCredentials(registerTask.client.appUid, username, password);
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        registerTask.client.runNextTask();
      }
    }
  }
}
