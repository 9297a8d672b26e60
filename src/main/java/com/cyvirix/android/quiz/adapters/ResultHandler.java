package com.cyvirix.android.quiz.adapters;

final class ResultHandler implements a.a.d.e<Object> {
    private final AnswerAdapter owner;

    ResultHandler(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object o) throws Exception {
        owner.e();
    }
}
