// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

public interface WritableMap {
  void putInt(String key, int value);

  void putDouble(String key, double value);

  void putString(String key, String value);

  void putBoolean(String key, boolean value);
}
