/*
 * Holds the state of one push connection and runs its work as a strictly serial queue of Runnables
 * on the TaskSubmitter. enqueueTask submits a task at once only when nothing is running or
 * waiting, otherwise it appends it. Every task must finish by calling runNextTask, which frees the
 * slot, submits the next queued task and decrements the TaskTracker count. connect2 queues
 * ServerDomainTask, RegisterTask and LoginTask in that order, because each relies on state the
 * previous one leaves here: first host and port, then the XMPP connection and credentials.
 */
package com.rentedor.vfood.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.db.schema.UserInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class PushConnection {

	static final String TAG = Logger.makeLogTag(PushConnection.class);

	/**
	 * Written by ServerDomainTask from the backend reply; RegisterTask and RegisterListener also
	 * send serverHost to the backend as psDomain.
	 */
	String serverHost;
	int serverPort;

	/**
	 * A null or blank psCode or psDomain makes RegisterTask create a new account; LoginTask passes
	 * the pair to login as user name and password.
	 */
	String psCode;

	String psDomain;

	String appUid;

	UserInfoDao accountStore;
	private Context context;
	XMPPConnection xmppConnection;
	private TaskSubmitter taskRunner;
	private TaskTracker taskCounter;
	private ConnectionListener connectionListener;
	private PacketListener packetListener;
	private PacketListener registerListener;
	private Handler handler;
	private List pendingTasks;
	/**
	 * Guarded by pendingTasks together with the queue; true from submission until the task calls
	 * runNextTask.
	 */
	private boolean taskRunning = false;

	private Future currentTask;
	private Thread connectionThread;
	private SharedPreferences preferences;

	public PushConnection(NotificationService Service, String AppUid) {

		appUid = AppUid;
		accountStore = UserInfoDao.getInstance();
		context = Service;
		taskRunner = Service.getTaskSubmitter();
		taskCounter = Service.getTaskTracker();
		preferences = Service.getSharedPreferences();
		try {

			// If loading fails, psCode and psDomain stay null, so the startup chain registers a
			// fresh account.
			MapEntity entity = accountStore.loadUserInfo(appUid);
			psCode = entity.getString(10);
			psDomain = entity.getString(11);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		connectionListener = new PersistentConnectionListener(this);
		packetListener = new NotificationPacketListener(this);
		registerListener = new AliveIQListener(this);

		handler = new Handler();
		pendingTasks = new ArrayList();
		connectionThread = new ReconnectionThread(this);
	}

	private void enqueueTask(Runnable paramRunnable) {
		TaskTracker tc = this.taskCounter;
		// Each task is counted on the TaskTracker before it is queued; runNextTask decrements the
		// count when the task finishes.
		synchronized (tc.notificationService.getTaskTracker()) {
			tc.notificationService.getTaskTracker().count++;
			Log.d(NotificationService.TAG, "Incremented task count to "
					+ tc.count);
		}
		synchronized (pendingTasks) {
			// A waiting or running task sends this one to the back, so tasks never overlap and run
			// in submission order.
			if ((!pendingTasks.isEmpty()) || (taskRunning)) {
				pendingTasks.add(paramRunnable);
			} else {
				taskRunning = true;
				currentTask = taskRunner.submit(paramRunnable);
				// A null Future means nothing was submitted, so the count just added is taken
				// back.
				if (currentTask == null)
					this.taskCounter.decrease();
			}
		}
	}

	private void enqueueStartupTasks() {
		enqueueTask(new ServerDomainTask(this));
		enqueueTask(new RegisterTask(this));
		enqueueTask(new LoginTask(this));

	}

	public final Context getContext() {
		return context;
	}

	public final void setXmppConnection(XMPPConnection xmppConnection) {
		this.xmppConnection = xmppConnection;
	}

	public final void setPsCode(String psCode) {
		this.psCode = psCode;
	}

	public final void connect2() {
		Log.d(TAG, "connect()...");
		enqueueStartupTasks();
	}

	public final void setPsDomain(String psDomain) {
		this.psDomain = psDomain;
	}

	public final void disconnect2() {
		Log.d(TAG, "disconnect()...");

		Log.d(TAG, "terminatePersistentConnection()...");
		synchronized (this) {
			if (connectionThread != null)
				connectionThread.interrupt();
			// A Thread can only be started once, so an unstarted ReconnectionThread replaces the
			// interrupted one for the next startConnectionThread call.
			connectionThread = new ReconnectionThread(this);
		}
		enqueueTask(new DisconnectTask(this));
	}

	public final XMPPConnection getXmppConnection() {
		return xmppConnection;
	}

	public final String getPsCode() {
		return psCode;
	}

	public final String getPsDomain() {
		return psDomain;
	}

	public final ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public final PacketListener getPacketListener() {
		return packetListener;
	}

	public final void startConnectionThread() {
		synchronized (this) {
			// Starts the thread only if it is not already running; it synchronizes on this to pair
			// with the replacement in disconnect2.
			if ((connectionThread != null) && (!connectionThread.isAlive())) {
				connectionThread.setName("Xmpp Reconnection Thread");
				connectionThread.start();
			}
		}
	}

	public final Handler getHandler() {
		return handler;
	}

	public final void reconnect() {
		// When a running task calls this, the startup tasks are queued behind it, and runNextTask
		// then frees that task's slot and launches ServerDomainTask.
		enqueueStartupTasks();
		runNextTask();
	}

	public final void runNextTask() {
		Log.d(TAG, "runTask()...");
		synchronized (pendingTasks) {
			// Clearing the running flag first means an empty queue leaves the connection idle, so
			// the next enqueueTask submits at once.
			taskRunning = false;
			currentTask = null;
			if (!pendingTasks.isEmpty()) {
				Runnable localRunnable = (Runnable) pendingTasks.get(0);
				pendingTasks.remove(0);
				taskRunning = true;
				currentTask = taskRunner.submit(localRunnable);
				if (currentTask == null)
					this.taskCounter.decrease();
			} 
		} 
		// Decrements for the task that just finished, balancing the increment made in enqueueTask.
		this.taskCounter.decrease();
	} 

	public final PacketListener getRegisterListener() {
		return registerListener;
	}

}
