/*
 * Source of T events that is itself an Observer2 and accepts subscribers.
 */
package org.obvara;

public interface EventSource<T> extends Observer2 {

    /**
     * Subscribers may observe T or any supertype of T.
     */
    void subscribe(Observer2<? super T> stream);
}
