// Stand-in for React Native (see README.md): plain Java, no bridge, no JS engine.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
