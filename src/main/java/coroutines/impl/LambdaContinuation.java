/*
 * Records a fixed arity for a lambda continuation and reports it through FunctionWithArity.
 */
package coroutines.impl;

import coroutines.context.Continuation;

import util.checks.Checks;
import util.checks.FunctionWithArity;
import util.checks.ReflectionHelper;

public abstract class LambdaContinuation extends ContinuationImpl implements FunctionWithArity {
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        String str;
        // With no completion, the text comes from ReflectionHelper's lambda renderer and is
        // checked for null; otherwise it comes from the superclass.
        if (this.completion == null) {
            String str2 = ReflectionHelper.factory.renderLambdaToString(this);
            Checks.checkValueNotNull(str2, "renderLambdaToString(...)");
            str = str2;
        } else {
            str = super.toString();
        }
        return str;
    }
}
