/*
 * A single shared INSTANCE whose b returns false for every key. A node that returns it from
 * getFilter therefore never has its children skipped by SubtreeVisitor.
 */
package app.visit;

import app.keys.DefaultKeys;
import app.runtime.Intrinsics;

// Filter that contains no key; f() is not supported
public final class NoMatchFilter extends com.bumptech.glide.e_2 {
   public static final NoMatchFilter INSTANCE = new NoMatchFilter();

   @Override
   public final boolean b(VisitKey key) {
      Intrinsics.h(key, "key");
      return false;
   }

   @Override
   public final Object f() {
      NoopAction noop = DefaultKeys.NOOP;
      throw new IllegalStateException("".toString());
   }
}
