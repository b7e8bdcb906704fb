package com.galvibex.gamewebview;

public final class BuildConfig {
}
