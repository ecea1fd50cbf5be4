// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }
}
