/*
 * An empty final class with no members, state or behaviour.
 */
package app.crypto.util;

public final class iw2 {}
