// Stand-in for Huawei HiAnalytics (not served): keeps the report policies; events are dropped, nothing is sent.
package com.huawei.hms.analytics;

import android.os.Bundle;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.Set;

public final class HiAnalyticsInstance {
    private Set<ReportPolicy> reportPolicies;

    public void setReportPolicies(Set<ReportPolicy> policies) {
        reportPolicies = policies;
    }

    public void onEvent(String eventName, Bundle params) {
    }
}
