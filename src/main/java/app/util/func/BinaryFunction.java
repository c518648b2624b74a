/*
 * Generic two-argument function that returns a result.
 */
package app.util.func;

public interface BinaryFunction<P1, P2, R> {
  R invoke(P1 p1, P2 p2);
}
