/*
 * Generic one-argument function that returns a result.
 */
package app.util.func;

public interface UnaryFunction<P1, R> {
  R invoke(P1 p1);
}
