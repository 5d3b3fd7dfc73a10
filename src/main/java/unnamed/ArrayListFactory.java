/*
 * Serializable singleton whose newList returns a new, empty ArrayList with initial capacity two.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListFactory implements Serializable, ListFactory {
  public static final ArrayListFactory INSTANCE = new ArrayListFactory();

  @Override
  public Object newList() {
    return new ArrayList(2);
  }
}
