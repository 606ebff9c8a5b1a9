/*
 * Gson fills the action and the expressions from one element of eventTriggers. Equality is by
 * action and by the expressions in list order, so the same expressions in another order make two
 * triggers unequal; a null list equals only a null list, not an empty one.
 */
package com.ixlera.sdk.injector.inapp.net.model.eventTrigger;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

/**
 * An event action and the expressions the event must all fulfil.
 */
public class EventTrigger {

    @SerializedName("action")
    private TriggerAction action;
    @SerializedName("expressions")
    private List<Expression> expressions;

    public TriggerAction getAction() {
        return action;
    }

    public List<Expression> getExpressions() {
        return expressions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventTrigger that = (EventTrigger) o;
        return Objects.equals(action, that.action) && Objects.equals(expressions, that.expressions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, expressions);
    }
}
