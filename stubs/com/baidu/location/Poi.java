package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's Poi (a place near a fix); the stand-in client lists none.
 */
public final class Poi {
}
