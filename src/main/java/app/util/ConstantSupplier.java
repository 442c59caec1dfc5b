/*
 * Supplier whose get returns, every time, the object given at construction.
 */
package app.util;

import java.util.function.Supplier;

public final class ConstantSupplier implements Supplier {
  public final Object value;

  public ConstantSupplier(Object value) {
    this.value = value;
  }

  @Override
  public Object get() {
    return value;
  }
}
