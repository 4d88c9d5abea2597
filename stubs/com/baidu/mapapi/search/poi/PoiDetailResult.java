// Stands in for the Baidu map SDK's PoiDetailResult (not served here; no detail search is made).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
