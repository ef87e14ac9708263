// Stand-in for the Baidu map SDK's MassTransitRouteResult: never produced here (only driving routes are planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
