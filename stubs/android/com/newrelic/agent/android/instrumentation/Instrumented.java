// Stand-in for the New Relic Android agent (com.newrelic.agent.android.instrumentation.Instrumented): marks a class
// rewritten by the agent; a marker only, as no monitoring service can be had here.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
