// Stand-in for the New Relic Android agent (com.newrelic.agent.android.api.v2.TraceFieldInterface):
// marks a class that carries the agent's trace field.
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}
