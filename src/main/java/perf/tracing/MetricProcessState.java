/*
 * Pairs a metric builder with an application process state, both fixed at construction. The
 * builder object itself remains mutable.
 */
package perf.tracing;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

// Holds a PerfMetric.Builder together with its ApplicationProcessState
public final class MetricProcessState {
  public final PerfMetric.Builder metricBuilder;
  public final ApplicationProcessState processState;

  public MetricProcessState(PerfMetric.Builder metricBuilder, ApplicationProcessState processState) {
    this.metricBuilder = metricBuilder;
    this.processState = processState;
  }
}
