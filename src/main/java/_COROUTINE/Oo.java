/*
 * Package-private empty final class whose simple name tags synthetic stack frames.
 */
package _COROUTINE;

final class Oo {
    public Oo() {
    }
}
