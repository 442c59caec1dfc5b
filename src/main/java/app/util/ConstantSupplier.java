package app.util;

import l0.b_2;

/**
 * Returns the same instance on every call, null included.
 */
public final class ConstantSupplier implements b_2 {
  public final Object value;

  public ConstantSupplier(Object value) {
    this.value = value;
  }

  @Override
  public Object get() {
    return value;
  }
}
