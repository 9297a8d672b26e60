/*
 * RxJava consumer that ignores the emitted value and makes the AnswerAdapter refresh all of its
 * rows.
 */
package com.cyvirix.android.quiz.adapters;

import io.reactivex.functions.Consumer;

final class ResultHandler implements Consumer<Object> {
    private final AnswerAdapter owner;

    ResultHandler(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) throws Exception {
        owner.notifyDataSetChanged();
    }
}
