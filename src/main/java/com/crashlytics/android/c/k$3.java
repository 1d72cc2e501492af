/*
 * Callable task that returns FALSE without further work when the outer k's c() is true; otherwise
 * it hands the stored p to k and returns TRUE.
 */
package com.crashlytics.android.c;

import a.a.a.a.a.g.p;
import java.io.IOException;
import java.util.concurrent.Callable;

final class k$3 implements Callable {
   final p settings;
   final k controller;

   k$3(k outer, p data) {
      this.controller = outer;
      this.settings = data;
   }

   @Override
   public final Object call() throws IOException {
      if (this.controller.c()) {
         a.a.a.a.c.a();
         return Boolean.FALSE;
      } else {
         a.a.a.a.c.a();
         // An IOException thrown here passes straight out of call().
         k.access$1200(this.controller, this.settings);
         a.a.a.a.c.a();
         return Boolean.TRUE;
      }
   }
}
