/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.galvibex.gamewebview;

public class BR {
}
