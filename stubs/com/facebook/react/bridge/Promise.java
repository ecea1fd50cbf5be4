// Stand-in for React Native (see README.md): plain Java, no bridge, no JS engine.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
