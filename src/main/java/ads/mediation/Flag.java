/*
 * Defines typed flags that add themselves to a shared registry when constructed. The factory
 * methods fix the type code for each value kind: 1 for int, 2 for long and 4 for string, while the
 * boolean factory takes its type code from the caller.
 */
package ads.mediation;

import ads.client.FlagRegistry;
import java.util.Collection;

public abstract class Flag
{
  public final String name;
  public final int type;
  public final Object value;

  public Flag(int type, String name, Object value)
  {
    this.type = type;
    this.name = name;
    this.value = value;
    ((Collection) FlagRegistry.store.collections.flags).add(this);
  }

  public static void createIntFlag(int value, String name) {
    new FlagValue(1, Integer.valueOf(value), name);
  }

  public static void createLongFlag(long value, String name) {
    new FlagValue(2, Long.valueOf(value), name);
  }

  public static FlagValue createBooleanFlag(int type, String name, Boolean value) {
    return new FlagValue(type, name, value);
  }

  public static FlagValue createStringFlag(String name, String value) {
    return new FlagValue(4, value, name);
  }

  public static void registerExperimentId() {
    // The string flag gets no default value and is also listed among the experiment ids, so it
    // ends up in both collections.
    FlagValue flag = Flag.createStringFlag("gads:sdk_core_constants:experiment_id", null);
    ((Collection) FlagRegistry.store.collections.experimentIds).add(flag);
  }
}
