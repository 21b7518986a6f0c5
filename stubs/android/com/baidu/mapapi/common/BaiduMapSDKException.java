// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: what the SDK
// throws when it cannot start. The stand-in SDKInitializer never throws it.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
}
