/*
 * Declares a final class in the utils package with no fields or methods.
 */
package com.galtatec.fantasycam.utils;

public final class ReservedHelper {
}
