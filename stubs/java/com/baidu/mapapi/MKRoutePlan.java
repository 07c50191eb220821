// Stand-in for the map SDK's MKRoutePlan (not the vendor's code): the routes of one plan.
package com.baidu.mapapi;

public class MKRoutePlan {
	private final MKRoute[] routes;

	MKRoutePlan(MKRoute... routes) {
		this.routes = routes;
	}

	public MKRoute getRoute(int index) {
		return routes[index];
	}
}
