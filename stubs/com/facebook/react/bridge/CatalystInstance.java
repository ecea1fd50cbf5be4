// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

public interface CatalystInstance {
  void callFunction(String module, String method, ReadableArray arguments);
}
