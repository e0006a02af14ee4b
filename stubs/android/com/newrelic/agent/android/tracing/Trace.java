// Stand-in for the New Relic Android agent (com.newrelic.agent.android.tracing.Trace): the type of
// the agent's per-class trace field; nothing is traced here.
package com.newrelic.agent.android.tracing;

public class Trace {
}
