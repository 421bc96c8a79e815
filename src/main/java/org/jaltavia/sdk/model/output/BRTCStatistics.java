package org.jaltavia.sdk.model.output;

import java.util.List;

/**
 * One round of statistics. CPU figures are percent; rtt and jitter ms; losses percent.
 */
public class BRTCStatistics {
    public List<Object> localStatistics;
    public List<Object> remoteStatistics;
    public int appCpu;
    public int systemCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
    public int jitter;
}
