// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: the coordinate
// systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
