/*
 * Opens the system SMS composer through ACTION_SENDTO with an smsto: URI for a fixed recipient,
 * prefilling the message text through the sms_body extra. Nothing is sent until the user sends it
 * from that app.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SmsIntroduceClickListener implements View.OnClickListener {

	final SMSRegisterIntroduceActivity activity;
	
	SmsIntroduceClickListener (SMSRegisterIntroduceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse( "smsto:10690000000" );  
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri );
        intent.putExtra( "sms_body", "@示例账号");
        activity.startActivity( intent );
	}

}
