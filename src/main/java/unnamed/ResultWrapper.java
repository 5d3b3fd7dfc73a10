/*
 * Final WrapperBase subclass that passes its message node straight to the parent.
 */
package unnamed;

public final class ResultWrapper extends WrapperBase {
  public ResultWrapper(GeneratedMessageBase node) {
    super(node);
  }
}
