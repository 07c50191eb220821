// Stand-in for the map SDK's MKWalkingRouteResult (not the vendor's code): a result type the app only names.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
