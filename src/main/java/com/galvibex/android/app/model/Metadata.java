package com.galvibex.android.app.model;

import android.os.Parcelable;

/**
 * Base of the metadata an entry carries (MetadataBattle: the screen, sequence and gameplay of a
 * battle). Each subclass parcels its own fields and has its own CREATOR.
 */
public abstract class Metadata implements Parcelable {
}
