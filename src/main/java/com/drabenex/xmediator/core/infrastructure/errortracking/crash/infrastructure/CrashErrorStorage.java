package com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure;

import android.app.Application;

import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Storage system for persisting crash error reports to the filesystem.
 *
 * <p>This Java implementation stores crash reports and provides functionality
 * to save errors and list existing error files.</p>
 */
public final class CrashErrorStorage {
    @NotNull
    public final Application application;
    @NotNull
    public final Clock clock;

    /**
     * Creates a new crash error storage.
     *
     * @param application the application context for file access
     * @param clock the clock
     */
    public CrashErrorStorage(@NotNull Application application, @NotNull Clock clock) {
        this.application = application;
        this.clock = clock;
        Executors.newSingleThreadExecutor();
    }

    /**
     * Lists all existing error files in the cache directory.
     *
     * @return list of error files found
     */
    @NotNull
    public List<File> listErrorFiles() {
        // Must stay the same directory name that saveError writes into.
        File errorsDir = new File(application.getApplicationContext().getCacheDir(), "xmediator-errors");
        // mkdir creates only this last level and relies on the cache directory already existing.
        if (!errorsDir.exists()) {
            errorsDir.mkdir();
        }

        // list() returns null when the directory could not be created or read, which leads to the
        // empty list below.
        String[] files = errorsDir.list();
        if (files != null) {
            List<String> errors = new ArrayList<>();
            for (String file : files) {
                // Only names shaped "error-<id>.json", as written by saveError, are returned;
                // other files in the directory are ignored.
                if (file.startsWith("error-")) {
                    errors.add(file);
                }
            }
            List<String> jsonFiles = new ArrayList<>();
            for (String file : errors) {
                if (file.endsWith(".json")) {
                    jsonFiles.add(file);
                }
            }

            List<File> result = new ArrayList<>();
            for (String fileName : jsonFiles) {
                result.add(new File(errorsDir, fileName));
            }
            return result;
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Saves an error report to the filesystem.
     *
     * @param errorReport the error report to save
     */
    public void saveError(@NotNull ErrorReport errorReport) {
        // Any failure, from JSON mapping through the disk write, is swallowed; a write that fails
        // midway can leave an empty or partial file.
        try {
            JSONObject json = ErrorJsonMapper.toJson(errorReport);
            String errorId = errorReport.id;
            File cacheDir = application.getApplicationContext().getCacheDir();
            File errorsDir = new File(cacheDir, "xmediator-errors");
            if (!errorsDir.exists()) {
                errorsDir.mkdir();
            }

            // A report with the same id as an earlier one overwrites its file, e.g. id "abc" gives
            // "error-abc.json".
            String fileName = "error-" + errorId + ".json";
            File errorFile = new File(errorsDir, fileName);
            try (FileWriter writer = new FileWriter(errorFile)) {
                writer.write(json.toString());
            }
        } catch (Throwable ignored) {
        }
    }
}
