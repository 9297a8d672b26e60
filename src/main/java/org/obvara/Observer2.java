/*
 * Declares an empty generic interface with one type parameter and no members.
 */
package org.obvara;

public interface Observer2<T> {
}
