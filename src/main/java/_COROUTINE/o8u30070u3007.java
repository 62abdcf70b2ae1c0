/*
 * Package-private empty final class whose simple name tags synthetic stack frames.
 */
package _COROUTINE;

final class o8u30070u3007 {
    public o8u30070u3007() {
    }
}
