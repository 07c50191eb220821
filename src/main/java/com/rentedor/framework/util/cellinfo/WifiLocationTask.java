/*
 * Background task tied to one GeoCoder: doInBackground returns its first argument unchanged, and
 * onPostExecute sets the coder back to state 1 and sends message 10 to its handler.
 */
package com.rentedor.framework.util.cellinfo;

/**
 * 提交一次扫描得到的热点列表(JSONArray)，完成后回到空闲状态，由消息10关闭扫描时打开的wifi
 */
final class WifiLocationTask extends UserTask {

    final GeoCoder geoCoder;

    WifiLocationTask(GeoCoder geoCoder) {
        this.geoCoder = geoCoder;
    }

    @Override
    public Object doInBackground(Object... params) {
        // Calling this with no arguments throws ArrayIndexOutOfBoundsException.
        return params[0];
    }

    @Override
    public void onPostExecute() {
        GeoCoder.log(geoCoder, "Posted");
        geoCoder.state = 1;
        geoCoder.handler.sendEmptyMessage(10);
    }
}
