/*
 * An output stream that forwards every write to the wrapped stream first and only then inspects
 * the item list given at construction. With an empty list, writes behave like plain delegation and
 * close closes the wrapped stream. For write(int) and write(byte[], int, int), a non-empty list
 * makes the call throw whatever NavigationPreferences.createUnexpectedItem returns. close walks
 * the list and, on the first non-null entry, calls ServiceFactory.failCast and returns without
 * closing the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedOutputStream extends DelegatingOutputStream {
  public final ArrayList items;

  public static final int FLAG_NONE = 0;

  public GuardedOutputStream(OutputStream paramOutputStream, ArrayList paramArrayList) {
    super(paramOutputStream);
    this.items = paramArrayList;
  }

  @Override
  public final void close() {
    try {
      ArrayList items = this.items;
      int size = items.size();
      int i = 0;
      while (i < size) {
        Object item = items.get(i);
        i++;
        if (item != null) {
          ServiceFactory.failCast();
          return;
        }
        // a null entry is skipped
        try {
          throw null;
        } catch (Throwable ignored) {}
      }
      super.close();
    } catch (Throwable throwable) {
      // Checked exceptions from the wrapped stream leave unchanged, even though close declares
      // none.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public final void write(byte[] paramArrayOfbyte) {
    try {
      this.out.write(paramArrayOfbyte);
      Iterator iterator = this.items.iterator();
      if (!iterator.hasNext())
        return; 
      if (iterator.next() == null) {
        int length = paramArrayOfbyte.length;
        throw null;
      }
      ServiceFactory.failCast();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public final void write(int paramInt) throws IOException {
    this.out.write(paramInt);
    Iterator iterator = this.items.iterator();
    if (iterator.hasNext())
      throw NavigationPreferences.createUnexpectedItem(iterator); 
  }

  @Override
  public final void write(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException {
    this.out.write(paramArrayOfbyte, paramInt1, paramInt2);
    Iterator iterator = this.items.iterator();
    if (iterator.hasNext())
      throw NavigationPreferences.createUnexpectedItem(iterator); 
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original throwable propagates as it is; the
    // declared return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
