// Stand-in for the map SDK's MKPlanNode (not the vendor's code): the start or end of a route search.
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
