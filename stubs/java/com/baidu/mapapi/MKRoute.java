// Stand-in for the map SDK's MKRoute (not the vendor's code): one route as the points it passes.
package com.baidu.mapapi;

public class MKRoute {
	final GeoPoint[] points;

	MKRoute(GeoPoint[] points) {
		this.points = points;
	}
}
