// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements WritableMap {
  private final HashMap<String, Object> values = new HashMap<>();

  @Override
  public void putInt(String key, int value) {
    values.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    values.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(values);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
