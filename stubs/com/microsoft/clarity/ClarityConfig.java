// Stand-in for Microsoft Clarity's configuration (com.microsoft.clarity:clarity, not served here).
package com.microsoft.clarity;

import com.microsoft.clarity.models.LogLevel;

public class ClarityConfig {
    final String projectId;
    final String userId;
    final LogLevel logLevel;

    public ClarityConfig(String projectId, String userId, LogLevel logLevel) {
        this.projectId = projectId;
        this.userId = userId;
        this.logLevel = logLevel;
    }
}
