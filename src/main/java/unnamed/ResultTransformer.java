/*
 * Single-method contract that turns one Transformable into another, given a TransformContext.
 */
package unnamed;

public interface ResultTransformer {
    Transformable transform(Transformable input, TransformContext context);
}
