/*
 * Stores the value it is resumed with, sets the top bit of state, and passes itself with 0 to the
 * owner's f, returning whatever that call returns.
 */
package app.bookmark3;

import com.google.firebase.concurrent.f_2;

import h9.c_2;

public final class ResultContinuation extends c_2 {
    public final f_2 owner;
    public Object result;
    public int state;

    public ResultContinuation(f_2 owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.f(0, this);
    }
}
