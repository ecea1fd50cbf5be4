// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
  private CatalystInstance catalystInstance;

  public ReactContext(Context base) {
    super(base);
  }

  public void initializeWithInstance(CatalystInstance catalystInstance) {
    this.catalystInstance = catalystInstance;
  }

  /** Each call on the returned module reaches JS as callFunction(module, method, arguments). */
  public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
    // Throws only when a call is made without an instance; React Native's getJSModule throws at
    // once.
    return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
        new Class<?>[] {moduleInterface}, (proxy, method, args) -> {
          catalystInstance.callFunction(moduleInterface.getSimpleName(), method.getName(),
              JavaOnlyArray.of(args));
          return null;
        }));
  }
}
