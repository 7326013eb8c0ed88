package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's MapStatusUpdate: the parts of a map status to change.
 */
public final class MapStatusUpdate {
	private final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}

	/** The given status with the set parts (a target, a zoom >= 0) replaced. */
	MapStatus applyTo(MapStatus status) {
		return new MapStatus(change.target != null ? change.target : status.target,
				change.zoom >= 0 ? change.zoom : status.zoom);
	}
}
