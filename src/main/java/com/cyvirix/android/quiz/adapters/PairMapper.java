/*
 * RxJava map function that casts each item to Pair and returns AnswerAdapter.mapPair's result;
 * other item types throw ClassCastException.
 */
package com.cyvirix.android.quiz.adapters;

import android.util.Pair;

import io.reactivex.functions.Function;

class PairMapper implements Function {
    private final AnswerAdapter owner;

    PairMapper(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return owner.mapPair((Pair) o);
    }
}
