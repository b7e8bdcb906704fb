// Stand-in for Microsoft Clarity's log levels (com.microsoft.clarity:clarity, not served here).
package com.microsoft.clarity.models;

public enum LogLevel { None }
