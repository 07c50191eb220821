/*
 * Background runnable that downloads the upgrade apk through UpgradeService.downloadFile and
 * reports the outcome to the service handler as message what 0 on success or 1 on failure.
 */
package com.rentedor.vfood.service.upgrade;

import android.os.Message;

final class DownloadTask implements Runnable {
	
	final UpgradeService service;
	Message message;
	
	DownloadTask(UpgradeService service) {
		this.service = service;
		// The Message is obtained at construction and sent at most once from run().
		message = service.handler.obtainMessage();
	}
	
	public void run() {
		if (service.upgradeApkUrl != null) {
			message.what = 0;
			try {
				if (!service.downloadDir.exists()) {
					service.downloadDir.mkdirs();
				}
				if (!service.apkFile.exists()) {
					service.apkFile.createNewFile();
				}
				
				// Only a positive byte count sends the success message; a zero-byte result sends
				// nothing.
				if (service.downloadFile(service.upgradeApkUrl, service.apkFile)>0) {
					service.handler.sendMessage(message);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 1; //下载失败消息
				service.handler.sendMessage(message);
			}
		}
	}
}
