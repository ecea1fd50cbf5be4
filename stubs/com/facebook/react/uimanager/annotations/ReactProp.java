// Stand-in for React Native (see README.md): plain Java, no bridge, no JS engine.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReactProp {
  String name();

  int defaultInt() default 0;
}
