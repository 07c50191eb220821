/*
 * Steps a GeoCoder through its Wi-Fi scan by message code, but only while this is still the
 * GeoCoder's current handler. While state is 2, message 2 re-posts itself every 600 ms. In state
 * 2, message 5 moves to state 3 and sends the access-point JSON to a new WifiLocationTask. Message
 * 10 turns Wi-Fi off in state 1 when the scan enabled it and keepWifiOn is false.
 */
package com.rentedor.framework.util.cellinfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONArray;

final class ScanHandler extends Handler {

    final GeoCoder geoCoder;

    private ScanHandler(GeoCoder geoCoder) {
        this.geoCoder = geoCoder;
    }

    ScanHandler(GeoCoder geoCoder, byte b) {
        this(geoCoder);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Messages still queued on a handler that the GeoCoder has since replaced are dropped
        // here.
        if (this.geoCoder.handler == this) {
            switch (message.what) {
                case 2:
                    if (this.geoCoder.state == 2) {
                        sendEmptyMessageDelayed(2, 600L);
                        break;
                    }
                    break;
                case 5:
                    if (this.geoCoder.state == 2) {
                        // Clearing pending 2 and 10 stops the 600 ms loop and any queued Wi-Fi
                        // shutdown once results are being sent.
                        removeMessages(2);
                        removeMessages(10);
                        this.geoCoder.state = 3;
                        if (this.geoCoder.locationTask != null) {
                            this.geoCoder.locationTask.cancel();
                        }
                        this.geoCoder.locationTask = new WifiLocationTask(this.geoCoder);
                        JSONArray[] arrays = new JSONArray[1];
                        arrays[0] = this.geoCoder.locationStore.toJson();
                        if (arrays[0] != null) {
                            Log.i("WIFITownerJSON", arrays[0].toString());
                        }
                        GeoCoder.log(this.geoCoder, "Post json");
                        this.geoCoder.locationTask.execute(arrays);
                    }
                    break;
                case 10:
                    if (this.geoCoder.state == 1 && !this.geoCoder.keepWifiOn && this.geoCoder.wifiEnabledByScan) {
                        boolean wifiEnabled = this.geoCoder.locationStore.getWifiManager().setWifiEnabled(false);
                        // The flag is cleared only when the call succeeds, so a later message 10
                        // can try again.
                        if (wifiEnabled) {
                            this.geoCoder.wifiEnabledByScan = false;
                            return;
                        }
                        return;
                    }
                    return;
            }
        }
    }
}
