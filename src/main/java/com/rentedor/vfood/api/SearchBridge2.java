/*
 * Loads menus: load runs SearchCallback with id 1 on the caller's array, which must hold three
 * strings for getMenus on this bridge's MenuApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.MenuApi;

public final class SearchBridge2 extends TaskRunner {
	public final void load(Callback callback, String[] param) {
		execute(LOAD_ID_MENUS, callback, new SearchCallback(this), param);
	}

	MenuApi service = new MenuApi();
	private final static int LOAD_ID_MENUS = 1;

}
