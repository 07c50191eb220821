/*
 * Handles the reply to the registration IQ that RegisterTask sends, matched by packet ID. On
 * success it stores the generated credentials in PushConnection and in the UserInfoDao and reports
 * them to the backend. Only then does it let the task queue continue.
 */
package com.rentedor.vfood.push;

import android.util.Log;

import com.rentedor.framework.util.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

final class RegisterListener
  implements PacketListener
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

  public final void processPacket(Packet paramPacket) {
    Logger.debug("processPacket().....");
    Logger.debug("packet=" + paramPacket.toXML());
    if ((paramPacket instanceof IQ)) {
      IQ localRegistrationResult = (IQ)paramPacket;
      if (localRegistrationResult
        .getType() == IQ.Type.ERROR)
      {
        // Errors whose text contains 409 are not logged; any other error is logged, and the queue
        // is advanced only on a RESULT reply.
        if (!localRegistrationResult.getError().toString().contains("409")) {
          Log.e(PushConnection.TAG, 
            "Unknown error while registering XMPP account! " + 
            localRegistrationResult.getError().getCondition());
        }
      } else if (localRegistrationResult
        .getType() == IQ.Type.RESULT) {
        // The generated user name becomes psCode and the generated password becomes psDomain,
        // which LoginTask then passes to login.
        registerTask.client.setPsCode(username);
        registerTask.client.setPsDomain(password);
        Log.i(PushConnection.TAG, "Account registered successfully");
        try {
        // The backend post is skipped when serverHost equals the string "2000"; the body sends
        // serverHost as psDomain.
        if(!registerTask.client.serverHost.equals("2000"))
        {
  	      HttpPostClient hpc = new HttpPostClient(registerTask.client);
  	      hpc.setUrl("http://api.vendor.example/interface/user/registerUser");
  	       hpc.post("appId=YOUR_APP_ID&appUid="+registerTask.client.appUid+"&deviceType=0&psCode="+registerTask.client.psCode+"&psDomain="+registerTask.client.serverHost);
  	      String response = hpc.getResponse();
  	      Log.d(PushConnection.TAG, response);
        }
          // Persisting the pair lets the next PushConnection load it in its constructor and skip
          // registration.
          registerTask.client.accountStore.updateCredentials(registerTask.client.appUid, username, password);
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        // Sits outside the try, so the queue moves on to LoginTask even if the post or the store
        // throws.
        registerTask.client.runNextTask();
      }
    }
  }
}
