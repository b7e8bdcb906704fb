package com.galvibex.android.app.client.request;

/**
 * Base request.
 */
public abstract class BaseRequest {

}
