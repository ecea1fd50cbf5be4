// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {
  private final List<Object> values;

  private JavaOnlyArray(List<Object> values) {
    this.values = values;
  }

  public static JavaOnlyArray of(Object... values) {
    return new JavaOnlyArray(Arrays.asList(values));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    return new ArrayList<>(values);
  }
}
